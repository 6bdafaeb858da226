/*
 * Exercises the live wallpaper engine from LiveWallpaperService directly, with no theme server.
 * Preferences choose the theme, quality, storage folder and music, and onSurfaceChanged, given a
 * width and height, picks the file the video player plays. Files are made playable through
 * ThemePreviewActivityTest.playableFile, and the DataSource it returns is compared with the
 * player's source. Several tests change preferences after the surface exists and assert the result
 * without calling the engine again, so the engine reacts to preference changes on its own.
 */
package com.alvenor.lollivewallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class WallpaperEngineTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private SharedPreferences prefs;
    private WallpaperEngine engine;
    private SurfaceHolder surface;

    @Before
    public void setUp() {
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // The engine comes from a fully set up service and is cast to WallpaperEngine so the tests
        // can read its videoPlayer and musicPlayer fields.
        engine = (WallpaperEngine) Robolectric.setupService(LiveWallpaperService.class).onCreateEngine();
        // Any holder serves here; only the width and height passed with it change between tests.
        surface = new SurfaceView(RuntimeEnvironment.getApplication()).getHolder();
    }

    @Test
    public void theSelectedThemeLoopsSilentlyWhileVisibleAndStopsWithItsSurface() throws Exception {
        DataSource video = ThemePreviewActivityTest.playableFile("ahri_classic_p_hq.themedata");
        prefs.edit().putString("THEME", "ahri_classic").commit();
        // A width of 720 and height of 1280 is portrait, and with QUALITY unset this picks the
        // _p_hq file.
        engine.onSurfaceChanged(surface, 0, 720, 1280);
        assertEquals(video, shadowOf(engine.videoPlayer).getDataSource());
        assertTrue(engine.videoPlayer.isLooping());
        // A left volume of 0 means the video plays muted.
        assertEquals(0f, shadowOf(engine.videoPlayer).getLeftVolume(), 0f);

        // Showing, hiding and showing again pauses and resumes the same player instead of
        // rebuilding it.
        engine.onVisibilityChanged(true);
        assertTrue(engine.videoPlayer.isPlaying());
        engine.onVisibilityChanged(false);
        assertFalse(engine.videoPlayer.isPlaying());
        engine.onVisibilityChanged(true);
        assertTrue(engine.videoPlayer.isPlaying());

        // Destroying the surface releases the player and leaves the field null.
        engine.onSurfaceDestroyed(surface);
        assertNull(engine.videoPlayer);
    }

    @Test
    public void aLandscapeSurfaceLowQualityAndAChangedThemeChooseTheFile() throws Exception {
        ThemePreviewActivityTest.playableFile("ahri_classic_l_lq.themedata");
        DataSource jinx = ThemePreviewActivityTest.playableFile("jinx_classic_l_lq.themedata");
        prefs.edit().putString("THEME", "ahri_classic").putBoolean("QUALITY", false).commit();
        // A width of 1280 and height of 720 is landscape, and QUALITY false selects low quality,
        // so files end in _l_lq. Both themes' files exist, so the theme change alone decides the
        // final source.
        engine.onSurfaceChanged(surface, 0, 1280, 720);
        prefs.edit().putString("THEME", "jinx_classic").commit();
        assertEquals(jinx, shadowOf(engine.videoPlayer).getDataSource());
    }

    @Test
    public void aCustomFolderIsReadWhenStorageIsNotInternal() throws Exception {
        // The file is placed in the temporary folder, and STORAGE_TYPE CUSTOM with STORAGE_PATH
        // set to that folder makes the engine read it from there.
        DataSource video = ThemePreviewActivityTest.playableFile(new File(folder.getRoot(), "ahri_classic_p_hq.themedata"));
        prefs.edit().putString("THEME", "ahri_classic").putString("STORAGE_TYPE", "CUSTOM")
                .putString("STORAGE_PATH", folder.getRoot().getPath()).commit();
        engine.onSurfaceChanged(surface, 0, 720, 1280);
        assertEquals(video, shadowOf(engine.videoPlayer).getDataSource());
    }

    @Test
    public void highQualityFallsBackToLowQualityAndNeitherSaysSo() throws Exception {
        // Only the low-quality file exists for ahri, so the engine plays it and toasts
        // wallpaper_changed_lq. Jinx has no file at all, so the player becomes null and
        // wallpaper_not_compatible is toasted.
        DataSource low = ThemePreviewActivityTest.playableFile("ahri_classic_p_lq.themedata");
        prefs.edit().putString("THEME", "ahri_classic").commit();
        engine.onSurfaceChanged(surface, 0, 720, 1280);
        assertEquals(low, shadowOf(engine.videoPlayer).getDataSource());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.wallpaper_changed_lq), ShadowToast.getTextOfLatestToast());

        prefs.edit().putString("THEME", "jinx_classic").commit();
        assertNull(engine.videoPlayer);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.wallpaper_not_compatible), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backgroundMusicPlaysTheThemesFileOrTheGlobalOneAtItsVolume() throws Exception {
        ThemePreviewActivityTest.playableFile("ahri_classic_p_hq.themedata");
        DataSource global = ThemePreviewActivityTest.playableFile("all.mp3");
        DataSource own = ThemePreviewActivityTest.playableFile("ahri.mp3");
        // BGM_FILE and BGM_VOLUME are set but BGM_ENABLED is not, so no music player exists yet.
        prefs.edit().putString("THEME", "ahri_classic").putString("BGM_FILE", "all.mp3").putInt("BGM_VOLUME", 50).commit();
        engine.onSurfaceChanged(surface, 0, 720, 1280);
        assertNull(engine.musicPlayer);

        prefs.edit().putBoolean("BGM_ENABLED", true).commit();
        assertEquals(global, shadowOf(engine.musicPlayer).getDataSource());
        // BGM_VOLUME is a percentage scaled to 0 to 1, so 50 becomes a player volume of 0.5.
        assertEquals(0.5f, shadowOf(engine.musicPlayer).getLeftVolume(), 0.001f);
        assertTrue(engine.musicPlayer.isLooping());

        // A per-theme BGM_FILE_<theme id> entry takes precedence over the global BGM_FILE.
        prefs.edit().putString("BGM_FILE_ahri_classic", "ahri.mp3").commit();
        assertEquals(own, shadowOf(engine.musicPlayer).getDataSource());
    }

    @Test
    public void withNoThemeNothingPlays() {
        // With no THEME preference, neither player is made and no toast appears, even after the
        // wallpaper becomes visible.
        engine.onSurfaceChanged(surface, 0, 720, 1280);
        engine.onVisibilityChanged(true);
        assertNull(engine.videoPlayer);
        assertNull(engine.musicPlayer);
        assertNull(ShadowToast.getLatestToast());
    }
}
