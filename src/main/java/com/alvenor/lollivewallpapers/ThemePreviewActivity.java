/*
 * Previews one theme full screen, with the player's life tied to the surface: onCreate reads the
 * theme id and the QUALITY setting and sets a SurfaceView as content, surfaceCreated builds and
 * starts the MediaPlayer, and surfaceDestroyed releases it. A local file that won't open in high
 * quality is retried in low quality, while a streamed preview shows a cancelable loading dialog
 * whose prepared, error and dismiss listeners share the activity's mediaPlayer. The exit paths run
 * through exitPreview, which releases the player and closes with a slide-out.
 */
package com.alvenor.lollivewallpapers;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Toast;

import com.alvenor.lollivewallpapers.models.Theme;
import com.alvenor.lollivewallpapers.utils.AppConfig;

import java.io.File;

/**
 * Plays a theme full screen on a SurfaceView. It uses a local .themedata file when
 * ThemeManager.isThemeDownloaded(this, themeId) is true, otherwise the theme's preview URL, and it exits when neither is available.
 */
public class ThemePreviewActivity extends AppCompatActivity implements SurfaceHolder.Callback {
    private MediaPlayer mediaPlayer;
    private Theme theme;
    private String themeId;
    /**
     * Starts from the QUALITY preference; surfaceCreated turns it off for the rest of the activity
     * once a high quality file fails to open.
     */
    private boolean highQuality;

    final void exitPreview() {
        if (mediaPlayer != null)
            mediaPlayer.release();
        finish();
        overridePendingTransition(R.anim.stay, R.anim.slide_out);
    }

    @Override
    public void onBackPressed() {
        exitPreview();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null)
            getSupportActionBar().hide();
        // getExtras() must be non-null and carry THEME_ID_PREVIEW; the id is used both for the
        // theme lookup and as the local file name. If getTheme returns null and no file is
        // downloaded, theme.getPreviewUrl() in surfaceCreated throws and the catch there exits.
        themeId = getIntent().getExtras().getString("com.alvenor.lollivewallpapers.THEME_ID_PREVIEW");
        theme = ThemeManager.getTheme(themeId);

        SurfaceView surfaceView = new SurfaceView(this);
        surfaceView.getHolder().addCallback(this);
        setContentView(surfaceView);
        surfaceView.setOnClickListener(new PreviewClickListener(this));
        highQuality = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("QUALITY", true);
    }

    @Override
    protected void onDestroy() {
        if (mediaPlayer != null)
            mediaPlayer.release();
        super.onDestroy();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Null method
    }

    @SuppressWarnings("deprecation")
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // The file name is the id, l or p for orientation, and hq or lq: id abc in portrait at
            // high quality opens abc_p_hq.themedata, under getFilesDir() when STORAGE_TYPE is
            // INTERNAL and under STORAGE_PATH otherwise. Orientations other than landscape and
            // portrait use the portrait file.
            if (ThemeManager.isThemeDownloaded(this, themeId)) {
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                boolean isInternal = prefs.getString("STORAGE_TYPE", "INTERNAL").equals("INTERNAL");
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    if (isInternal) {
                        mediaPlayer = MediaPlayer.create(getApplicationContext(), Uri.fromFile(new File(getApplicationContext().getFilesDir() +
                                File.separator + themeId + "_l" + "_" + (highQuality ? "hq" : "lq") +".themedata")));
                    } else {
                        mediaPlayer = MediaPlayer.create(getApplicationContext(),
                                Uri.fromFile(new File(prefs.getString("STORAGE_PATH",
                                        AppConfig.defaultStoragePath) +
                                        File.separator + themeId + "_l" + "_" + (highQuality ? "hq" : "lq") +".themedata")));
                    }
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    if (isInternal) {
                        mediaPlayer = MediaPlayer.create(getApplicationContext(),
                                Uri.fromFile(new File(getApplicationContext().getFilesDir() +
                                        File.separator + themeId + "_p" + "_" + (highQuality ? "hq" : "lq") +".themedata")));
                    } else {
                        mediaPlayer = MediaPlayer.create(getApplicationContext(),
                                Uri.fromFile(new File(prefs.getString("STORAGE_PATH",
                                        AppConfig.defaultStoragePath) +
                                        File.separator + themeId + "_p" + "_" + (highQuality ? "hq" : "lq") +".themedata")));
                    }
                } else {
                    if (isInternal) {
                        mediaPlayer = MediaPlayer.create(getApplicationContext(), Uri.fromFile(new File(getApplicationContext().getFilesDir() +
                                File.separator + themeId + "_p" + "_" + (highQuality ? "hq" : "lq") +".themedata")));
                    } else {
                        mediaPlayer = MediaPlayer.create(getApplicationContext(),
                                Uri.fromFile(new File(prefs.getString("STORAGE_PATH",
                                        AppConfig.defaultStoragePath) +
                                        File.separator + themeId + "_p" + "_" + (highQuality ? "hq" : "lq") +".themedata")));
                    }
                }
                // MediaPlayer.create returns null when the file can't be opened or prepared. A high
                // quality file that fails gives way to the low quality one.
                if (mediaPlayer == null) { // Display error if video is incompatible
                    if (highQuality) {
                        highQuality = false;
                        // The nested call rebuilds the path with lq; if that also fails it shows
                        // the not-compatible toast itself, so this level only reports the switch
                        // to low quality when a player came back.
                        surfaceCreated(holder);
                        if (mediaPlayer != null)
                            Toast.makeText(getApplicationContext(), getString(R.string.wallpaper_changed_lq), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(getApplicationContext(), getString(R.string.wallpaper_not_compatible), Toast.LENGTH_LONG).show();
                    }
                } else { // Launch
                    mediaPlayer.setDisplay(holder);
                    mediaPlayer.setLooping(true);
                    mediaPlayer.start();
                }
            } else if (theme.getPreviewUrl() != null) {
                // The stream plays in portrait only; its dialog is cancelable, and cancelling it
                // leaves the preview through PreviewDismissListener.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                final ProgressDialog progressDialog = new ProgressDialog(this);
                progressDialog.setMessage(getString(R.string.preview_loading));
                progressDialog.setIndeterminate(true);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setCancelable(true);
                progressDialog.setOnDismissListener(new PreviewDismissListener(this));
                progressDialog.show();

                mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(theme.getPreviewUrl());
                mediaPlayer.setDisplay(holder);
                // prepareAsync returns at once; playback begins in PreviewPreparedListener and
                // failures reach PreviewErrorListener.
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new PreviewPreparedListener(this, progressDialog));
                mediaPlayer.setOnErrorListener(new PreviewErrorListener(this, progressDialog));
            } else {
                exitPreview();
            }
        } catch (Exception e) {
            // Any exception, from setDataSource, a bad path or a missing theme, leaves the
            // preview.
            exitPreview();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // surfaceCreated makes a new player when the screen comes back
        if (mediaPlayer != null)
            mediaPlayer.release();
        // Nulling the field keeps onDestroy and exitPreview from releasing the same player a
        // second time.
        mediaPlayer = null;
    }

    /** A tap leaves the preview. */
    static class PreviewClickListener implements View.OnClickListener {
        private final ThemePreviewActivity activity;

        PreviewClickListener(ThemePreviewActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.exitPreview();
        }
    }

    /** Leaving the loading dialog before the stream plays leaves the preview. */
    static class PreviewDismissListener implements DialogInterface.OnDismissListener {
        private final ThemePreviewActivity activity;

        PreviewDismissListener(ThemePreviewActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            // The preview stays only when the player is playing; a finishing activity is already
            // on its way out, so exiting again is skipped.
            if (!activity.isFinishing() && (activity.mediaPlayer == null || !activity.mediaPlayer.isPlaying())) {
                activity.exitPreview();
            }
        }
    }

    static class PreviewPreparedListener implements MediaPlayer.OnPreparedListener {
        private final ThemePreviewActivity activity;
        private final ProgressDialog progressDialog;

        PreviewPreparedListener(ThemePreviewActivity activity, ProgressDialog progressDialog) {
            this.activity = activity;
            this.progressDialog = progressDialog;
        }

        @Override
        public void onPrepared(MediaPlayer mp) {
            // start runs before dismiss so PreviewDismissListener sees a playing player and keeps
            // the preview open.
            mp.setLooping(true);
            mp.start();
            progressDialog.dismiss();
        }
    }

    static class PreviewErrorListener implements MediaPlayer.OnErrorListener {
        private final ThemePreviewActivity activity;
        private final ProgressDialog progressDialog;

        PreviewErrorListener(ThemePreviewActivity activity, ProgressDialog progressDialog) {
            this.activity = activity;
            this.progressDialog = progressDialog;
        }

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            Toast.makeText(activity.getApplicationContext(), R.string.wallpaper_not_compatible, Toast.LENGTH_LONG).show();
            progressDialog.dismiss();
            // The isFinishing checks here and in PreviewDismissListener let only the first of the
            // two to run call exitPreview; returning true marks the error handled, so the player
            // doesn't go on to call a completion listener.
            if (!activity.isFinishing()) activity.exitPreview();
            return true;
        }
    }
}
