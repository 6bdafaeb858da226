/*
 * Robolectric tests for the background-music screen. Each test starts from the themes
 * ThemeServerRule stores plus one empty theme data file. They check the theme spinner, the on/off
 * switch, picking a music file through a fake documents provider, playback, deletion, the volume
 * slider and the info dialog. Picking runs through chooseFile: it grants the read permission,
 * clicks the change button and answers the started request with a content URI. DocumentsProvider
 * then serves the file the test wrote, and the activity copies it into its own files.
 */
package com.alvenor.lollivewallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.preference.PreferenceManager;
import android.support.v7.widget.SwitchCompat;
import android.view.View;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class BGMActivityTest {
    @Rule
    public ThemeServerRule themeServer = new ThemeServerRule();
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private SharedPreferences prefs;
    private BGMActivity activity;

    @Before
    public void setUp() throws Exception {
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        themeServer.storeThemes(RuntimeEnvironment.getApplication());
        // An empty jinx_classic_p_hq.themedata file is what lets Jinx appear after All themes in
        // the spinner, as the spinner test expects; the per-theme pick in the file test relies on
        // it too.
        new FileOutputStream(RuntimeEnvironment.getApplication().getFileStreamPath("jinx_classic_p_hq.themedata")).close();
        // Registers the provider under the authority of the URI chooseFile returns, so the
        // activity's query and open calls on that URI reach DocumentsProvider.
        Robolectric.setupContentProvider(DocumentsProvider.class, "com.android.providers.media.documents");
        // setup() runs create, start and resume; visible() attaches the window so clicks and
        // layout behave as on screen.
        activity = Robolectric.buildActivity(BGMActivity.class).setup().visible().get();
    }

    /** The system's document picker: hands a picked file over as a content:// document. */
    public static class DocumentsProvider extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance itself. chooseFile sets it
         * before delivering the result, and every URI maps to this one file.
         */
        static File picked;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The only column returned is DISPLAY_NAME, which carries the picked file's own name;
            // the tests expect that name as the stored file name.
            MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME});
            cursor.addRow(new Object[]{picked.getName()});
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            return ParcelFileDescriptor.open(picked, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            // Every URI reports audio/mpeg, whatever the file holds.
            return "audio/mpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /** Picks a music file in the system's document picker, as the user would after the permission. */
    private void chooseFile(String name) throws Exception {
        File song = folder.newFile(name);
        try (FileOutputStream out = new FileOutputStream(song)) {
            // 5000 zero bytes, so the copy's length can be checked exactly afterwards.
            out.write(new byte[5000]);
        }
        // Granting first means the click below opens the chooser directly instead of requesting
        // the permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ThemeServerRule.click(activity.mSoundFileChange);
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        // 200 is the request code the activity uses for the file chooser. The result below is
        // delivered for this same started intent, so it reaches that code's branch.
        assertEquals(200, chooser.requestCode);
        // Set before the result is delivered, because the activity reads the file while it handles
        // the result; the asserts right after it see the copy already made.
        DocumentsProvider.picked = song;
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.android.providers.media.documents/document/audio%3A1")));
    }

    @Test
    public void theSpinnerOffersAllThemesThenEachDownloadedTheme() {
        assertEquals(2, activity.mThemeSpinner.getCount());
        assertEquals("All themes", activity.mThemeSpinner.getItemAtPosition(0));
        assertEquals("Jinx", activity.mThemeSpinner.getItemAtPosition(1));
    }

    @Test
    public void theActionBarSwitchTurnsTheMusicOnAndOff() {
        // Drains the main looper so work the activity posted at start has run before the switch is
        // read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        SwitchCompat rotationSwitch = activity.findViewById(R.id.theme_rotation_enable_switch);
        assertEquals("Off", rotationSwitch.getText().toString());
        // setChecked fires the change listener at once, which stores BGM_ENABLED and relabels the
        // switch from Off to On.
        rotationSwitch.setChecked(true);
        assertTrue(prefs.getBoolean("BGM_ENABLED", false));
        assertEquals("On", rotationSwitch.getText().toString());
    }

    @Test
    public void choosingAFileAsksForThePermissionThenCopiesItForAllThemesOrOne() throws Exception {
        ThemeServerRule.click(activity.mSoundFileName);
        // No permission is granted here, so tapping the name requests it with code 102 instead of
        // opening the chooser.
        assertEquals(102, shadowOf(activity).getLastRequestedPermission().requestCode);

        chooseFile("Summoners Rift.mp3");
        assertEquals("Summoners Rift.mp3", prefs.getString("BGM_FILE", null));
        assertTrue(activity.getFileStreamPath("Summoners Rift.mp3").exists());
        assertEquals("Summoners Rift.mp3", activity.mSoundFileName.getText().toString());
        assertEquals(View.VISIBLE, activity.mSoundFileOptions.getVisibility());

        // Choosing Jinx switches the screen to that theme's own file, which has none yet. The next
        // pick is then stored under BGM_FILE_jinx_classic instead of BGM_FILE.
        activity.mThemeSpinner.setSelection(1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("None", activity.mSoundFileName.getText().toString());
        chooseFile("jinx.mp3");
        assertEquals("jinx.mp3", prefs.getString("BGM_FILE_jinx_classic", null));
        assertEquals(5000, activity.getFileStreamPath("jinx.mp3").length());
    }

    @Test
    public void aRefusedPermissionSaysSo() {
        // Calls the result callback directly with a denial; the toast must still appear even
        // though no request was made first.
        activity.onRequestPermissionsResult(102, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(activity.getString(R.string.permission_storage_notgiven), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void playStopsAndDeleteRemovesTheFile() throws Exception {
        // A stored 40 should reach the player as a left volume of 0.4, the percentage over 100.
        prefs.edit().putInt("BGM_VOLUME", 40).commit();
        chooseFile("Summoners Rift.mp3");
        ThemePreviewActivityTest.playableFile(activity.getFileStreamPath("Summoners Rift.mp3"));
        ThemeServerRule.click(activity.mSoundFilePlay);
        assertTrue(activity.mediaPlayer.isPlaying());
        assertEquals(0.4f, shadowOf(activity.mediaPlayer).getLeftVolume(), 0.001f);
        assertEquals("STOP", activity.mSoundFilePlay.getText().toString());
        ThemeServerRule.click(activity.mSoundFilePlay);
        // Stopping releases the player and clears the field, rather than only pausing it.
        assertNull(activity.mediaPlayer);
        assertEquals("PLAY", activity.mSoundFilePlay.getText().toString());

        // Starts playback again, so the delete below must also stop and release the player, as the
        // last assert shows.
        ThemeServerRule.click(activity.mSoundFilePlay);
        ThemeServerRule.click(activity.findViewById(R.id.bgm_file_delete));
        assertFalse(activity.getFileStreamPath("Summoners Rift.mp3").exists());
        assertFalse(prefs.contains("BGM_FILE"));
        assertEquals("None", activity.mSoundFileName.getText().toString());
        assertEquals(View.GONE, activity.mSoundFileOptions.getVisibility());
        assertNull(activity.mediaPlayer);
    }

    @Test
    public void theVolumeSliderStoresAndShowsThePercentage() {
        // 30% is what the screen shows before any volume is stored.
        assertEquals("30%", activity.mVolumePercent.getText().toString());
        // setProgress fires the seek bar listener, which both stores the value and relabels the
        // percentage.
        activity.mVolumeSeekBar.setProgress(70);
        assertEquals(70, prefs.getInt("BGM_VOLUME", 0));
        assertEquals("70%", activity.mVolumePercent.getText().toString());
    }

    @Test
    public void infoExplainsTheThemeChoice() {
        ThemeServerRule.click(activity.findViewById(R.id.bgm_theme_info));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
