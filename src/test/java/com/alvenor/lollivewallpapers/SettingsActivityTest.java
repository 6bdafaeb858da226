/*
 * Robolectric tests for the settings screen. They reach its fragment, folder chooser and path text
 * through static fields of SettingsActivity. They cover the version and storage summaries, the
 * rows left out, the storage dialog with its folder chooser and permission, and the music entry
 * with its one-time tutorial. The helpers click a preference by calling onPreferenceTreeClick
 * directly and then drain the main looper, so dialogs and started activities exist by the time a
 * test looks for them.
 */
package com.alvenor.lollivewallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.widget.RadioButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private SharedPreferences prefs;
    private SettingsActivity activity;

    @Before
    public void setUp() {
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    /**
     * Goes through the static settingsFragment rather than the activity field, and drains the
     * looper afterwards.
     */
    private static void click(String key) {
        SettingsFragment fragment = SettingsActivity.settingsFragment;
        fragment.onPreferenceTreeClick(fragment.getPreferenceScreen(), fragment.findPreference(key));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static CharSequence summary(String key) {
        return SettingsActivity.settingsFragment.findPreference(key).getSummary();
    }

    @Test
    public void eachResumeShowsTheVersionAndTheStorage() {
        Preference licenses = SettingsActivity.settingsFragment.findPreference("LICENSES");
        assertEquals("Version 8.2.2", licenses.getTitle().toString());
        assertEquals("Internal storage", summary("STORAGE").toString());

        // Written before a second activity is built. Pause then resume shows the summary is
        // rebuilt on resume as Custom folder plus the path.
        prefs.edit().putString("STORAGE_TYPE", "CUSTOM").putString("STORAGE_PATH", "/sdcard/Themes").commit();
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        controller.pause().resume();
        assertEquals("Custom folder: /sdcard/Themes", summary("STORAGE").toString());
    }

    @Test
    public void theRowsOnlyTheOlderScreenServesAreLeftOut() {
        assertNull(SettingsActivity.settingsFragment.findPreference("THEME"));
        assertNull(SettingsActivity.settingsFragment.findPreference("SERVER"));
    }

    @Test
    public void theStorageDialogStoresACustomFolderFromTheChooserOrInternalStorage() {
        // With write permission granted, choosing the custom option opens the chooser instead of
        // asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click("STORAGE");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ThemeServerRule.click(dialog.findViewById(R.id.storage_custom));
        // The chooser is a fragment; isAdded tells whether it is showing.
        assertTrue(SettingsActivity.chooserDialog.isAdded());
        // Calls the chooser's callback directly as if a folder was picked; this must close the
        // chooser and fill the path text.
        activity.onSelectDirectory("/sdcard/Themes");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(SettingsActivity.chooserDialog.isAdded());
        assertEquals("/sdcard/Themes", SettingsActivity.storagePathText.getText().toString());
        // Only the positive button stores the choice, and the summary updates straight away.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("CUSTOM", prefs.getString("STORAGE_TYPE", null));
        assertEquals("/sdcard/Themes", prefs.getString("STORAGE_PATH", null));
        assertEquals("Custom folder: /sdcard/Themes", summary("STORAGE").toString());

        click("STORAGE");
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Tapping the path opens the chooser again; cancelling it leaves the storage dialog up, so
        // the internal option can be chosen.
        ThemeServerRule.click(dialog.findViewById(R.id.storage_path));
        activity.onCancelChooser();
        ((RadioButton) dialog.findViewById(R.id.storage_internal)).setChecked(true);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("INTERNAL", prefs.getString("STORAGE_TYPE", null));
        assertEquals("Internal storage", summary("STORAGE").toString());
    }

    @Test
    public void aCustomFolderAsksForTheStoragePermissionAndARefusalSaysSo() {
        // Nothing is granted in this test, so choosing custom requests WRITE_EXTERNAL_STORAGE.
        click("STORAGE");
        ThemeServerRule.click(ShadowDialog.getLatestDialog().findViewById(R.id.storage_custom));
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // 103 is the storage request code; a denial shows the not-given toast.
        activity.onRequestPermissionsResult(103, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(activity.getString(R.string.permission_storage_notgiven), ShadowToast.getTextOfLatestToast());
        // a cancelled request comes back with no results, and says so too
        activity.onRequestPermissionsResult(103, new String[0], new int[0]);
        // One toast for the denial and one for the empty result, so two in all.
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void theMusicEntryShowsItsTutorialTheFirstTimeOnly() {
        // Both screens are started by this one click while the flag is unset.
        click("BGM");
        // the tutorial opens over the music screen
        assertEquals(BGMTutorialActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(BGMActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // With the flag set, only the music screen starts; the final null shows no tutorial was
        // queued.
        prefs.edit().putBoolean("SHOWN_BGMTUTORIAL", true).commit();
        click("BGM");
        assertEquals(BGMActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
