/*
 * Screen for choosing, previewing and deleting background music for one entry of a theme spinner:
 * position 0 stands for all themes (key BGM_FILE), other positions for one theme (key
 * BGM_FILE_<key>). Tapping the file name or change text checks storage permission, opens an audio
 * chooser, and onActivityResult copies the picked file into the app's files directory under its
 * display name, saving that name in the default shared preferences. The single mediaPlayer field
 * is shared by the play, delete, theme and pause paths and by the volume listener. Each of these
 * resets it to null once it releases the player. Volume (BGM_VOLUME, 0 to 100, default 30) and the
 * action bar switch (BGM_ENABLED) are written to the same preferences.
 */
package com.alvenor.lollivewallpapers;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.OpenableColumns;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdView;
import com.alvenor.lollivewallpapers.adapters.ThemeAdapter;
import com.alvenor.lollivewallpapers.utils.AdManager;
import com.alvenor.lollivewallpapers.utils.AppConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * The activity is its own View.OnClickListener, and onCreate registers that listener on both the
 * file name and change views, so both open the chooser.
 */
public class BGMActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * The banner is created only when bannerAdsEnabled is set, and every lifecycle use checks the
     * same flag; otherwise this stays null.
     */
    private AdView adView;

    @Bind(R.id.bgm_file_name)
    TextView mSoundFileName;
    @Bind(R.id.bgm_file_change)
    TextView mSoundFileChange;
    @Bind(R.id.bgm_file_play)
    TextView mSoundFilePlay;
    @Bind(R.id.bgm_file_options)
    LinearLayout mSoundFileOptions;
    @Bind(R.id.bgm_volume_percent)
    TextView mVolumePercent;
    @Bind(R.id.bgm_volume_slider)
    SeekBar mVolumeSeekBar;
    @Bind(R.id.bgm_theme)
    Spinner mThemeSpinner;
    @Bind(R.id.bgm_banner_layout)
    LinearLayout mParentLayout;
    /**
     * Assigned in onCreate; the click handlers, the listeners and onCreateOptionsMenu all read it,
     * so none of them may run earlier.
     */
    SharedPreferences preferences;
    /**
     * Null while no preview is loaded. soundFilePlayClick creates it lazily.
     */
    MediaPlayer mediaPlayer;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets the default font set in the Application apply to this
        // activity's inflated views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 200 is the request code the chooser is started with; a cancelled pick or any other code
        // goes straight to super.
        if ((requestCode == 200) && (resultCode == RESULT_OK)) {
            int themeSelected = mThemeSpinner.getSelectedItemPosition();
            Uri selectedMP3 = data.getData();

            File mp3File;
            // The old file is found through the name still stored for this entry, or "bgm" /
            // "bgm_<key>" when none is stored, and is removed before the new name is known.
            if (themeSelected == 0) {
                mp3File = new File(getFilesDir(), preferences.getString("BGM_FILE", "bgm"));
            } else {
                mp3File = new File(getFilesDir(), preferences.getString("BGM_FILE_" + ((ThemeAdapter) mThemeSpinner.getAdapter()).getThemeKey(themeSelected), "bgm_" + ((ThemeAdapter) mThemeSpinner.getAdapter()).getThemeKey(themeSelected)));
            }

            if (mp3File.exists()) mp3File.delete();

            // For content URIs the name comes from the DISPLAY_NAME column; for file URIs it is
            // the last path segment. For any other scheme no name is stored, and the copy below
            // uses the stored or default name.
            if (selectedMP3.toString().startsWith("content://")) {
                Cursor cursor = null;
                try {
                    cursor = this.getContentResolver().query(selectedMP3, null, null, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        if (themeSelected == 0) {
                            // If fileNameOf returns null, putString with null acts like remove, so
                            // the copy below falls back to the default name "bgm".
                            preferences.edit().putString("BGM_FILE", fileNameOf(cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)))).apply();
                        } else {
                            preferences.edit().putString("BGM_FILE_" + ((ThemeAdapter) mThemeSpinner.getAdapter()).getThemeKey(themeSelected), fileNameOf(cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)))).apply();
                        }
                        cursor.close();
                    }
                } catch (Exception e) {
                    // A failed query returns before any copy, so the entry's stored name is left
                    // unchanged.
                    new android.support.v7.app.AlertDialog.Builder(this).setMessage(R.string.bgm_file_error).setPositiveButton(android.R.string.ok, null).show();
                    return;
                } finally {
                    if (cursor != null) cursor.close();
                }
            } else if (selectedMP3.toString().startsWith("file://")) {
                if (themeSelected == 0) {
                    preferences.edit().putString("BGM_FILE", new File(selectedMP3.toString()).getName()).apply();
                } else {
                    preferences.edit().putString("BGM_FILE_" + ((ThemeAdapter) mThemeSpinner.getAdapter()).getThemeKey(themeSelected), new File(selectedMP3.toString()).getName()).apply();
                }
            }

            try {
                // The copy target re-reads the preference so it uses the name just stored; for
                // example, a display name "song.mp3" becomes files/song.mp3.
                InputStream inputStream = getContentResolver().openInputStream(selectedMP3);
                if (inputStream != null) {
                    OutputStream fos;
                    if (themeSelected == 0) {
                        fos = new FileOutputStream(new File(getFilesDir(), preferences.getString("BGM_FILE", "bgm")));
                    } else {
                        fos = new FileOutputStream(new File(getFilesDir(), preferences.getString("BGM_FILE_" + ((ThemeAdapter) mThemeSpinner.getAdapter()).getThemeKey(themeSelected), "bgm_" + ((ThemeAdapter) mThemeSpinner.getAdapter()).getThemeKey(themeSelected))));
                    }
                    int numRead = 0;
                    // Copies in 1024-byte chunks until read returns -1 at the end of the stream.
                    byte[] buffer = new byte[1024];
                    while ((numRead = inputStream.read(buffer)) > 0) {
                        fos.write(buffer, 0, numRead);
                    }
                    fos.close();

                    inputStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // nothing usable was written: the entry is left with no sound, as a delete leaves it
                preferences.edit().remove(themeSelected == 0 ? "BGM_FILE" : "BGM_FILE_" + ((ThemeAdapter) mThemeSpinner.getAdapter()).getThemeKey(themeSelected)).apply();
                mSoundFileName.setText(getString(R.string.settings_theme_none));
                mSoundFileOptions.setVisibility(View.GONE);
                new android.support.v7.app.AlertDialog.Builder(this).setMessage(R.string.bgm_file_error).setPositiveButton(android.R.string.ok, null).show();
                return;
            }

            // Shows the stored name, or the "none" text when the key was removed, and reveals the
            // play and delete options.
            if (themeSelected == 0) {
                mSoundFileName.setText(preferences.getString("BGM_FILE", getString(R.string.settings_theme_none)));
            } else {
                mSoundFileName.setText(preferences.getString("BGM_FILE_" + ((ThemeAdapter) mThemeSpinner.getAdapter()).getThemeKey(themeSelected), getString(R.string.settings_theme_none)));
            }
            mSoundFileOptions.setVisibility(View.VISIBLE);

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reduces a display name to its last path segment so the copy lands directly in the files
     * directory. For example, "a/b.mp3" becomes "b.mp3". Empty, "." and ".." give null, and so
     * does a null input.
     */
    private static String fileNameOf(String name) {
        if (name == null) return null;
        String fileName = new File(name).getName();
        if (fileName.isEmpty() || fileName.equals(".") || fileName.equals("..")) return null;
        return fileName;
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.stay, R.anim.slide_out);
        super.onBackPressed();
    }


    @Override
    public void onClick(View v) {
        // Without read permission it requests both storage permissions under code 102, and
        // onRequestPermissionsResult opens the chooser once they are granted; with permission it
        // opens the chooser at once.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 102);
        } else {
            Intent intent = new Intent();
            intent.setType("audio/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            // The chooser offers apps that return any audio type, and its result comes back to
            // onActivityResult under code 200.
            startActivityForResult(Intent.createChooser(intent, getString(R.string.bgm_file_choose)), 200);

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bgm);

        // Must run before any @Bind field below is used; it goes through BGMActivity$$ViewBinder.
        ButterKnife.bind(this);


        if (AppConfig.bannerAdsEnabled) {
            // The banner is appended to the bgm_banner_layout container.
            adView = AdManager.createBanner(this, "ca-app-pub-0000000000000000/0000000000", null);
            mParentLayout.addView(adView);
        }

        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        // VOLUME
        mVolumeSeekBar.setMax(100);
        // The value is set before the listener is attached, so restoring it does not write
        // BGM_VOLUME back or touch a player.
        mVolumeSeekBar.setProgress(preferences.getInt("BGM_VOLUME", 30));
        mVolumeSeekBar.setOnSeekBarChangeListener(new VolumeListener(this));

        mVolumePercent.setText(preferences.getInt("BGM_VOLUME", 30) + "%");

        // FILE NAME
        mSoundFileName.setOnClickListener(this);
        mSoundFileChange.setOnClickListener(this);

        // Starts with the all-themes file; the spinner listener replaces this text whenever an
        // entry is selected.
        mSoundFileName.setText(preferences.getString("BGM_FILE", getString(R.string.settings_theme_none)));

        // THEME SPINNER
        ThemeAdapter spAdapter = new ThemeAdapter(this, R.layout.spinner_rotation);
        // Tints the spinner background with the divider colour.
        mThemeSpinner.getBackground().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.hextech_dividers), PorterDuff.Mode.SRC_ATOP);
        spAdapter.setDropDownViewResource(R.layout.spinner_rotation_dropdown);
        mThemeSpinner.setAdapter(spAdapter);

        mThemeSpinner.setOnItemSelectedListener(new ThemeSelectListener(this, spAdapter));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_actionbar_rotation, menu);

        // The switch is a custom action view inside the menu item. Its initial state mirrors
        // BGM_ENABLED, which defaults to off.
        MenuItem rotationSwitchItem = menu.findItem(R.id.menu_actionbar_rotation_switch);
        rotationSwitchItem.setActionView(R.layout.actionbar_rotation_switch);
        SwitchCompat rotationSwitch = rotationSwitchItem.getActionView().findViewById(R.id.theme_rotation_enable_switch);

        if (preferences.getBoolean("BGM_ENABLED", false)) {
            rotationSwitch.setChecked(true);
            rotationSwitch.setText(R.string.theme_rotation_switch_enabled);
        } else {
            rotationSwitch.setChecked(false);
            rotationSwitch.setText(R.string.theme_rotation_switch_disabled);
        }

        // The listener is attached after setChecked, so showing the stored state does not write it
        // back.
        rotationSwitch.setOnCheckedChangeListener(new RotationSwitchListener(this, rotationSwitch));

        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The ad view exists only when banners are enabled, so the same check guards its use.
        if (AppConfig.bannerAdsEnabled) {
            adView.destroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (AppConfig.bannerAdsEnabled) {
            adView.pause();
        }
        // Any preview stops when the screen leaves the foreground. Nulling the field makes the
        // next play click build a fresh player.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // An empty result, as from a cancelled request, counts as a denial. Only the first entry,
        // the read permission, is checked, and requestCode is not compared.
        if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, R.string.permission_storage_notgiven, Toast.LENGTH_LONG).show();
        } else {
            Intent intent = new Intent();
            intent.setType("audio/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(Intent.createChooser(intent, getString(R.string.bgm_file_choose)), 200);
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (AppConfig.bannerAdsEnabled) {
            adView.resume();
        }
        // The player was released in onPause, so the play label is reset to its idle text.
        if (mSoundFileOptions.getVisibility() == View.VISIBLE) {
            mSoundFilePlay.setText(getString(R.string.bgm_file_play));
        }
    }

    @OnClick(R.id.bgm_file_delete)
    void soundFileDeleteClick() {
        // Deletes the selected entry's file and its key, then hides the options. A player is
        // stopped only if it is currently playing.
        int themeSelected = mThemeSpinner.getSelectedItemPosition();
        File mp3File;
        if (themeSelected == 0) {
            mp3File = new File(getFilesDir(), preferences.getString("BGM_FILE", "bgm"));
        } else {
            mp3File = new File(getFilesDir(), preferences.getString("BGM_FILE_" + ((ThemeAdapter) mThemeSpinner.getAdapter()).getThemeKey(themeSelected), "bgm_" + ((ThemeAdapter) mThemeSpinner.getAdapter()).getThemeKey(themeSelected)));
        }
        if (mp3File.exists()) mp3File.delete();
        if (themeSelected == 0) {
            preferences.edit().remove("BGM_FILE").apply();
        } else {
            preferences.edit().remove("BGM_FILE_" + ((ThemeAdapter) mThemeSpinner.getAdapter()).getThemeKey(themeSelected)).apply();
        }
        mSoundFileName.setText(getString(R.string.settings_theme_none));
        mSoundFileOptions.setVisibility(View.GONE);
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            mSoundFilePlay.setText(getString(R.string.bgm_file_play));
        }


    }

    @OnClick(R.id.bgm_file_play)
    void soundFilePlayClick(View v) {

        // The first click builds a player from the selected entry's file. MediaPlayer.create
        // returns null when the file cannot be opened, and then the click does nothing.
        if (mediaPlayer == null) {
            int themeSelected = mThemeSpinner.getSelectedItemPosition();
            File mp3File;
            if (themeSelected == 0) {
                mp3File = new File(getFilesDir(), preferences.getString("BGM_FILE", "bgm"));
            } else {
                mp3File = new File(getFilesDir(), preferences.getString("BGM_FILE_" + ((ThemeAdapter) mThemeSpinner.getAdapter()).getThemeKey(themeSelected), "bgm_" + ((ThemeAdapter) mThemeSpinner.getAdapter()).getThemeKey(themeSelected)));
            }

            mediaPlayer = MediaPlayer.create(this, Uri.fromFile(mp3File));
        }
        if (mediaPlayer != null) {
            // Toggles playback: a playing player is stopped, released and dropped, while an idle
            // one starts at the stored volume.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
                ((TextView) v).setText(getString(R.string.bgm_file_play));
            } else {
                // The percentage becomes a 0 to 1 gain; for example, the default 30 gives 0.3 on
                // both channels.
                float volume = preferences.getInt("BGM_VOLUME", 30) / 100.0F;
                mediaPlayer.setVolume(volume, volume);
                mediaPlayer.start();
                ((TextView) v).setText(getString(R.string.bgm_file_stop));
            }
        }
    }

    @OnClick(R.id.bgm_theme_info)
    void themeInfoClick() {
        // Shows a fixed explanatory message with a single OK button.
        new android.support.v7.app.AlertDialog.Builder(this).setMessage(R.string.bgm_theme_info_desc).setPositiveButton(android.R.string.ok, null).show();
    }

    /** Shows and stores the volume, and applies it to the music that plays. */
    static class VolumeListener implements SeekBar.OnSeekBarChangeListener {
        private final BGMActivity activity;

        VolumeListener(BGMActivity activity) {
            this.activity = activity;
        }

        /**
         * Runs on every progress step, including during a drag. For example, 45 shows "45%",
         * stores 45 and sets an existing player's gain to 0.45.
         */
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            activity.mVolumePercent.setText(progress + "%");
            activity.preferences.edit().putInt("BGM_VOLUME", progress).apply();
            if (activity.mediaPlayer != null) {
                activity.mediaPlayer.setVolume(progress / 100.0F, progress / 100.0F);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    /** Shows the music file of the chosen entry: BGM_FILE for all themes, BGM_FILE_<id> for one. */
    static class ThemeSelectListener implements AdapterView.OnItemSelectedListener {
        private final BGMActivity activity;
        private final ThemeAdapter adapter;

        ThemeSelectListener(BGMActivity activity, ThemeAdapter adapter) {
            this.activity = activity;
            this.adapter = adapter;
        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // A null result means the entry has no file: the label shows the "none" text and the
            // play and delete options are hidden.
            String file = activity.preferences.getString(position == 0 ? "BGM_FILE" : "BGM_FILE_" + adapter.getThemeKey(position), null);
            activity.mSoundFileName.setText(file != null ? file : activity.getString(R.string.settings_theme_none));
            activity.mSoundFileOptions.setVisibility(file != null ? View.VISIBLE : View.GONE);
            // The old entry's player is released so the next play click loads the file of the
            // newly selected entry.
            if (activity.mediaPlayer != null) {
                activity.mediaPlayer.release();
                activity.mediaPlayer = null;
            }
            activity.mSoundFilePlay.setText(R.string.bgm_file_play);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }

    /** The action bar switch: stores BGM_ENABLED and names its state. */
    static class RotationSwitchListener implements CompoundButton.OnCheckedChangeListener {
        private final BGMActivity activity;
        private final SwitchCompat rotationSwitch;

        RotationSwitchListener(BGMActivity activity, SwitchCompat rotationSwitch) {
            this.activity = activity;
            this.rotationSwitch = rotationSwitch;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Each toggle is written at once, so there is no separate save step.
            activity.preferences.edit().putBoolean("BGM_ENABLED", isChecked).apply();
            rotationSwitch.setText(isChecked ? R.string.theme_rotation_switch_enabled : R.string.theme_rotation_switch_disabled);
        }
    }
}
