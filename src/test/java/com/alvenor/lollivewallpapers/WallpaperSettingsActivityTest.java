/*
 * Checks the settings screen against the local theme server with the server's theme list stored.
 * The tests read the screen through static fields: settingsFragment, loadingDialog, chooserDialog
 * and storagePathText. They cover the theme entry's summary and title, the server region and the
 * data its sync fetches, the storage folder chooser, and app event logging together with a refused
 * permission.
 */
package com.alvenor.lollivewallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class WallpaperSettingsActivityTest {
    @Rule
    public ThemeServerRule themeServer = new ThemeServerRule();
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // Stores the server's list so a theme id such as jinx_classic can be shown as Jinx.
        themeServer.storeThemes(RuntimeEnvironment.getApplication());
    }

    /**
     * Returns only after serverSyncState reads 1 and the static loading dialog is hidden, so the
     * screen's server sync has finished before any preference is read.
     */
    private static WallpaperSettingsActivity open() throws Exception {
        WallpaperSettingsActivity activity = Robolectric.buildActivity(WallpaperSettingsActivity.class).setup().get();
        ThemeServerRule.waitFor(() -> LiveWallpapersApplication.serverSyncState == 1 && !WallpaperSettingsActivity.loadingDialog.isShowing());
        return activity;
    }

    /**
     * Reads preferences from the fragment held in the static settingsFragment field.
     */
    private static Preference find(String key) {
        return WallpaperSettingsActivity.settingsFragment.findPreference(key);
    }

    @Test
    public void theThemeEntryShowsNoneTheSelectedThemeOrTheRotation() throws Exception {
        open();
        // With no THEME preference the summary reads "Theme: None", and the version and storage
        // entries show their defaults.
        assertEquals("Theme: None", find("THEME").getSummary().toString());
        assertEquals("Version 8.2.2", find("LICENSES").getTitle().toString());
        assertEquals("Internal storage", find("STORAGE").getSummary().toString());

        // a fresh process, which has loaded neither the stored list nor the services config yet
        ReflectionHelpers.setStaticField(ThemeManager.class, "themes", null);
        ThemeServerRule.forgetServices();
        // The summary must still name Jinx after the list is reloaded. The icon arrives later as a
        // BitmapDrawable, which is why the test waits for it.
        prefs.edit().putString("THEME", "jinx_classic").commit();
        open();
        assertEquals("Theme: Jinx", find("THEME").getSummary().toString());
        ThemeServerRule.waitFor(() -> find("THEME").getIcon() instanceof BitmapDrawable);

        // With rotation on, the title changes and the summary names the selected rotation list
        // instead of a theme.
        prefs.edit().putBoolean("ROTATION_STATUS", true).putString("ROTATION_LIST_SELECTED", "Favourites")
                .putString("ROTATION_LIST_Favourites", "jinx_classic").commit();
        open();
        assertEquals("Theme rotation is on", find("THEME").getTitle().toString());
        assertEquals("Rotation: Favourites", find("THEME").getSummary().toString());
    }

    @Test
    public void theServerRegionSetsTheAddressAndTheTasksFetchItsData() throws Exception {
        open();
        // The region defaults to Europe, whose address the rule maps to the local server. The sync
        // fills cachedServerInfo and cachedServerList from it.
        assertEquals("Europe", find("SERVER").getSummary().toString());
        assertEquals("https://service.wallpapers.example/services", LiveWallpapersApplication.serviceUrl);
        assertEquals("All services running", LiveWallpapersApplication.cachedServerInfo);
        assertNotNull(LiveWallpapersApplication.cachedServerList);

        // Calls the change listener directly with NA, as a user's pick would. The summary and
        // serviceUrl switch at once and the cached list is cleared; the refill is awaited below.
        find("SERVER").getOnPreferenceChangeListener().onPreferenceChange(find("SERVER"), "NA");
        assertEquals("North America", find("SERVER").getSummary().toString());
        assertEquals("https://203.0.113.10/services", LiveWallpapersApplication.serviceUrl);
        assertNull(LiveWallpapersApplication.cachedServerList);
        ThemeServerRule.waitFor(() -> LiveWallpapersApplication.serverSyncState == 1 && LiveWallpapersApplication.cachedServerInfo != null);
        // The list fetched for the new region holds jinx_classic.
        assertTrue(LiveWallpapersApplication.cachedServerList.contains("jinx_classic"));
    }

    @Test
    public void theFolderChooserReturnsTheChosenFolderAndCancelLeavesIt() throws Exception {
        // The chosen folder sits inside the starting STORAGE_PATH, and the test clicks the first
        // entry of the chooser's list, expecting it to be this folder.
        File chosen = folder.newFolder("themes");
        prefs.edit().putString("STORAGE_PATH", folder.getRoot().getPath()).commit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        open();
        SettingsFragment fragment = WallpaperSettingsActivity.settingsFragment;
        // Simulates a tap on the STORAGE entry, which opens the storage dialog that is then read
        // back as the latest dialog.
        fragment.onPreferenceTreeClick(fragment.getPreferenceScreen(), find("STORAGE"));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ThemeServerRule.click(dialog.findViewById(R.id.storage_custom));
        Dialog chooser = SettingsActivity.chooserDialog.getDialog();
        ListView folders = (ListView) chooser.findViewById(net.rdrei.android.dirchooser.R.id.directoryList);
        folders.performItemClick(null, 0, 0);
        ThemeServerRule.click(chooser.findViewById(net.rdrei.android.dirchooser.R.id.btnConfirm));
        // Confirming removes the chooser fragment. The storage dialog's positive button then saves
        // CUSTOM along with the chosen path.
        assertFalse(SettingsActivity.chooserDialog.isAdded());
        ThemeServerRule.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("CUSTOM", prefs.getString("STORAGE_TYPE", null));
        assertEquals(chosen.getPath(), prefs.getString("STORAGE_PATH", null));

        fragment.onPreferenceTreeClick(fragment.getPreferenceScreen(), find("STORAGE"));
        // Opening the chooser from the path field and cancelling it dismisses it and leaves the
        // shown path at the folder chosen earlier.
        ThemeServerRule.click(ShadowDialog.getLatestDialog().findViewById(R.id.storage_path));
        ThemeServerRule.click(SettingsActivity.chooserDialog.getDialog().findViewById(net.rdrei.android.dirchooser.R.id.btnCancel));
        assertFalse(SettingsActivity.chooserDialog.isAdded());
        assertEquals(chosen.getPath(), SettingsActivity.storagePathText.getText().toString());
    }

    @Test
    public void appEventsFollowTheScreenAndARefusedPermissionSaysSo() throws Exception {
        ActivityController<WallpaperSettingsActivity> controller = Robolectric.buildActivity(WallpaperSettingsActivity.class).setup();
        controller.pause();
        int activations = 0;
        // Each activateApp line adds one and every other AppEventsLogger line subtracts one. A
        // total of zero after pause means the lines balance, for example one activation and one
        // other event.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AppEventsLogger")) activations += item.msg.startsWith("activateApp") ? 1 : -1;
        assertEquals(0, activations);

        // Request code 100 with empty permission and result arrays counts as refused: the screen
        // toasts permission_storage_notgiven, and the test then checks that the logger has
        // recorded lines.
        controller.get().onRequestPermissionsResult(100, new String[0], new int[0]);
        assertEquals(controller.get().getString(R.string.permission_storage_notgiven), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowLog.getLogsForTag("AppEventsLogger").isEmpty());
    }
}
