package com.alvenor.lollivewallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.preference.Preference;
import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WallpaperSettingsActivityTest {
    @Rule
    public ThemeServerRule themeServer = new ThemeServerRule();
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        themeServer.storeThemes(RuntimeEnvironment.getApplication());
    }

    private static WallpaperSettingsActivity open() throws Exception {
        WallpaperSettingsActivity activity = Robolectric.buildActivity(WallpaperSettingsActivity.class).setup().get();
        ThemeServerRule.waitFor(() -> LiveWallpapersApplication.serverSyncState == 1 && !WallpaperSettingsActivity.loadingDialog.isShowing());
        return activity;
    }

    private static Preference find(String key) {
        return WallpaperSettingsActivity.settingsFragment.findPreference(key);
    }

    @Test
    public void theThemeEntryShowsNoneTheSelectedThemeOrTheRotation() throws Exception {
        open();
        assertEquals("Theme: None", find("THEME").getSummary().toString());
        assertEquals("Version 8.2.2", find("LICENSES").getTitle().toString());
        assertEquals("Internal storage", find("STORAGE").getSummary().toString());

        prefs.edit().putString("THEME", "jinx_classic").commit();
        open();
        assertEquals("Theme: Jinx", find("THEME").getSummary().toString());
        ThemeServerRule.waitFor(() -> find("THEME").getIcon() instanceof BitmapDrawable);

        prefs.edit().putBoolean("ROTATION_STATUS", true).putString("ROTATION_LIST_SELECTED", "Favourites")
                .putString("ROTATION_LIST_Favourites", "jinx_classic").commit();
        open();
        assertEquals("Theme rotation is on", find("THEME").getTitle().toString());
        assertEquals("Rotation: Favourites", find("THEME").getSummary().toString());
    }

    @Test
    public void theServerRegionSetsTheAddressAndTheTasksFetchItsData() throws Exception {
        open();
        assertEquals("Europe", find("SERVER").getSummary().toString());
        assertEquals("http://service.wallpapers.example/services", LiveWallpapersApplication.serviceUrl);
        assertEquals("All services running", LiveWallpapersApplication.cachedServerInfo);
        assertNotNull(LiveWallpapersApplication.cachedServerList);

        find("SERVER").getOnPreferenceChangeListener().onPreferenceChange(find("SERVER"), "NA");
        assertEquals("North America", find("SERVER").getSummary().toString());
        assertEquals("http://203.0.113.10/services", LiveWallpapersApplication.serviceUrl);
        assertNull(LiveWallpapersApplication.cachedServerList);
        ThemeServerRule.waitFor(() -> LiveWallpapersApplication.serverSyncState == 1 && LiveWallpapersApplication.cachedServerInfo != null);
        assertTrue(LiveWallpapersApplication.cachedServerList.contains("jinx_classic"));
    }

    @Test
    public void appEventsFollowTheScreenAndARefusedPermissionSaysSo() throws Exception {
        ActivityController<WallpaperSettingsActivity> controller = Robolectric.buildActivity(WallpaperSettingsActivity.class).setup();
        controller.pause();
        int activations = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AppEventsLogger")) activations += item.msg.startsWith("activateApp") ? 1 : -1;
        assertEquals(0, activations);

        controller.get().onRequestPermissionsResult(100, new String[0], new int[0]);
        assertEquals(controller.get().getString(R.string.permission_storage_notgiven), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowLog.getLogsForTag("AppEventsLogger").isEmpty());
    }
}
