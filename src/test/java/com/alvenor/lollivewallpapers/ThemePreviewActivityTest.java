/*
 * Robolectric tests of the preview screen play a downloaded theme's file chosen by orientation and
 * quality and show a toast for a file that can't be played. A theme not downloaded is streamed
 * from the server's preview URL behind a loading dialog, and the screen finishes when the stream
 * fails. The shadow media player's create listener records every player in creation order, so
 * tests read players.get(0) for the first and players.get(1) for the one made after the surface
 * returns. Playback starts from surfaceCreated, which preview() calls by hand with the view's
 * holder after setup.
 */
package com.alvenor.lollivewallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.SurfaceView;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ThemePreviewActivityTest {
    @Rule
    public ThemeServerRule themeServer = new ThemeServerRule();
    /**
     * Every MediaPlayer created during the test, in creation order; filled by the listener set in
     * setUp.
     */
    private final List<MediaPlayer> players = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        themeServer.storeThemes(RuntimeEnvironment.getApplication());
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    /** A downloaded theme file that the device can play, as its media decoder would report it. */
    static DataSource playableFile(File file) throws Exception {
        // Creates an empty file, so the file exists for the activity to find.
        new FileOutputStream(file).close();
        DataSource source = DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.fromFile(file));
        // Registers a 3000 ms duration with no preparation delay for this source;
        // aFileThatCantBePlayedSaysSo skips this step and expects the not-compatible toast.
        ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(3000, 0));
        return source;
    }

    static DataSource playableFile(String name) throws Exception {
        // Resolves the name in the app's private files folder, where downloaded themes are looked
        // up.
        return playableFile(RuntimeEnvironment.getApplication().getFileStreamPath(name));
    }

    private static ThemePreviewActivity preview(String themeId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThemePreviewActivity.class)
                .putExtra("com.alvenor.lollivewallpapers.THEME_ID_PREVIEW", themeId);
        ThemePreviewActivity activity = Robolectric.buildActivity(ThemePreviewActivity.class, intent).setup().get();
        // Playback begins in surfaceCreated, so the preview calls it here with the view's holder.
        activity.surfaceCreated(surface(activity).getHolder());
        return activity;
    }

    private static SurfaceView surface(ThemePreviewActivity activity) {
        // The SurfaceView is the first child of the content view.
        return (SurfaceView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void aDownloadedThemePlaysItsPortraitFileLoopingUntilATap() throws Exception {
        // In the default portrait orientation with default quality, the portrait high-quality file
        // is the one expected to play.
        DataSource portrait = playableFile("ahri_classic_p_hq.themedata");
        ThemePreviewActivity activity = preview("ahri_classic");
        MediaPlayer player = players.get(0);
        assertTrue(player.isPlaying());
        assertTrue(player.isLooping());
        assertEquals(portrait, shadowOf(player).getDataSource());

        // leaving for the home screen and coming back plays one new player in place of the old
        activity.surfaceDestroyed(surface(activity).getHolder());
        // Destroying the surface releases the first player, leaving it in the END state.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        activity.surfaceCreated(surface(activity).getHolder());
        // Coming back creates a second player that plays, rather than reusing the released one.
        assertTrue(players.get(1).isPlaying());

        surface(activity).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    @Config(qualifiers = "land")
    public void inLandscapeTheLowQualityFileIsPlayedWhenQualityIsOff() throws Exception {
        // The portrait file is registered too, so the choice of the landscape file comes from the
        // orientation alone.
        playableFile("ahri_classic_p_lq.themedata");
        DataSource landscape = playableFile("ahri_classic_l_lq.themedata");
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("QUALITY", false).commit();
        preview("ahri_classic");
        assertEquals(landscape, shadowOf(players.get(0)).getDataSource());
    }

    @Test
    public void aFileThatCantBePlayedSaysSo() throws Exception {
        // An empty file with no registered media info, which the player can't open.
        new FileOutputStream(RuntimeEnvironment.getApplication().getFileStreamPath("ahri_classic_p_hq.themedata")).close();
        preview("ahri_classic");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.wallpaper_not_compatible), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aThemeNotDownloadedStreamsItsPreviewBehindALoadingDialog() throws Exception {
        String url = "http://" + themeServer.server.address() + "/previews/jinx_classic.mp4";
        // The stream needs media info registered under its URL, or the shadow player couldn't play
        // it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(3000, 0));
        ThemePreviewActivity activity = preview("jinx_classic");
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // The player starts once prepared; only then must the loading dialog close.
        ThemeServerRule.waitFor(() -> players.get(0).isPlaying());
        assertFalse(loading.isShowing());
        assertFalse(activity.isFinishing());
        assertTrue(players.get(0).isLooping());
    }

    @Test
    public void aStreamThatFailsLeavesThePreview() throws Exception {
        String url = "http://" + themeServer.server.address() + "/previews/jinx_classic.mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(3000, 0));
        ThemePreviewActivity activity = preview("jinx_classic");
        // A player error on the stream finishes the preview.
        shadowOf(players.get(0)).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        assertTrue(activity.isFinishing());

        // A preview of braum_poro finishes right after setup.
        assertTrue(preview("braum_poro").isFinishing());
    }
}
