/*
 * Checks the screen that fetches the theme list from the local server, stores it with its version
 * under PREF_THEMES_VERSION, and then opens ThemeListActivity. The tests differ in what is already
 * stored and in the version the server announces, and that decides whether the list is downloaded
 * again. The failure test points every host at an address with no server, then back at the real
 * one before retrying.
 */
package com.alvenor.lollivewallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;

import themeserver.ThemeServer;

@RunWith(RobolectricTestRunner.class)
public class UpdateActivityTest {
    @Rule
    public ThemeServerRule themeServer = new ThemeServerRule();

    /**
     * Polls until the activity starts another screen. The one-element array lets the lambda keep
     * the intent it saw, because each getNextStartedActivity call takes the intent off
     * Robolectric's queue and a second read would return null.
     */
    private static Intent waitForNextScreen(UpdateActivity activity) throws Exception {
        final Intent[] next = new Intent[1];
        ThemeServerRule.waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** A stored list of one theme, of the version the server announces at first. */
    private static void storeOneThemeList() throws Exception {
        // Mode 0 is MODE_PRIVATE without append, so any list stored earlier is replaced.
        try (FileOutputStream out = RuntimeEnvironment.getApplication().openFileOutput(ThemeManager.THEMES_FILE, 0)) {
            out.write("{\"themes\":[{\"id\":\"jinx_classic\",\"name\":\"Jinx\"}]}".getBytes("UTF-8"));
        }
        // Stamping the one-theme list with the server's current version is what lets the activity
        // treat it as up to date.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("PREF_THEMES_VERSION", ThemeServer.THEMES_VERSION).commit();
    }

    @Test
    public void downloadsAndStoresTheThemeListThenOpensIt() throws Exception {
        UpdateActivity activity = Robolectric.buildActivity(UpdateActivity.class).setup().get();
        assertEquals(ThemeListActivity.class.getName(), waitForNextScreen(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals(ThemeServer.THEMES_VERSION, PreferenceManager.getDefaultSharedPreferences(activity).getInt("PREF_THEMES_VERSION", -1));
        assertTrue(activity.getFileStreamPath(ThemeManager.THEMES_FILE).exists());
        assertEquals("Ahri", ThemeManager.getThemes().get(0).getName());
        // The server's list holds three themes with Ahri at the front, against the one theme that
        // storeOneThemeList writes.
        assertEquals(3, ThemeManager.getThemes().size());
    }

    @Test
    public void aStoredListOfTheServersVersionIsNotDownloadedAgain() throws Exception {
        storeOneThemeList();
        waitForNextScreen(Robolectric.buildActivity(UpdateActivity.class).setup().get());
        // A single loaded theme shows the stored list was used and no new list was fetched.
        assertEquals(1, ThemeManager.getThemes().size());
    }

    @Test
    public void aNewThemesVersionAnnouncedWhileTheAppRunsBringsTheNewList() throws Exception {
        // Services data is loaded first. Then the server's announced version is raised by one, so
        // it no longer matches the stored stamp and the activity must fetch the three-theme list.
        LiveWallpapersApplication.loadServiceData(false);
        storeOneThemeList();
        themeServer.server.themesVersion = ThemeServer.THEMES_VERSION + 1;
        waitForNextScreen(Robolectric.buildActivity(UpdateActivity.class).setup().get());
        assertEquals(3, ThemeManager.getThemes().size());
    }

    @Test
    public void aFailureSaysSoAndTheRetryButtonTriesAgain() throws Exception {
        // No server listens at this address during the test, so each request fails and the retry
        // button appears.
        ThemeServerRule.mapHosts("127.0.0.1:9", "127.0.0.1:9");
        UpdateActivity activity = Robolectric.buildActivity(UpdateActivity.class).setup().get();
        View retry = activity.findViewById(R.id.update_retry);
        ThemeServerRule.waitFor(() -> retry.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.settings_themes_update_err),
                ((TextView) activity.findViewById(R.id.update_status)).getText().toString());

        // The hosts go back to the running server before the retry, so the second attempt succeeds
        // and the activity moves on.
        ThemeServerRule.mapHosts(themeServer.server.address(), themeServer.server.address());
        retry.performClick();
        assertEquals(ThemeListActivity.class.getName(), waitForNextScreen(activity).getComponent().getClassName());
    }
}
