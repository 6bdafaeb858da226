/*
 * Robolectric tests of the theme list screen cover the grid of stored themes, search, sort order,
 * the theme and music labels read from preferences, the help panels, the update, store, rating and
 * feedback prompts, selector mode and the settings menu. setUp stores the rule's three themes,
 * with Ahri first in the default order and Braum first by newest. It also marks both prompts as
 * handled, so only tests that clear those preferences see their dialogs. open() builds, resumes
 * and shows a fresh activity on each call, so a test changes preferences and then reopens to see
 * their effect.
 */
package com.alvenor.lollivewallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.alvenor.lollivewallpapers.models.Theme;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class ThemeListActivityTest {
    @Rule
    public ThemeServerRule themeServer = new ThemeServerRule();
    /**
     * Default shared preferences of the app; tests write them before opening the activity, which
     * reads them.
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        themeServer.storeThemes(RuntimeEnvironment.getApplication());
        // past the first-launch bookkeeping of the rating and feedback prompts
        prefs.edit().putInt("feedback_status", -1).putBoolean("RATING_DONE", true).commit();
    }

    private ThemeListActivity open() {
        // setup() runs create, start and resume; visible() attaches the window so views can be
        // clicked and laid out.
        return Robolectric.buildActivity(ThemeListActivity.class).setup().visible().get();
    }

    /** Presses a button of the dialog on screen; its handler runs on the main looper. */
    private static void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String shown(ThemeListActivity activity, int position) {
        // The RecyclerView only binds view holders once measured and laid out; the 720 by 4000
        // pixel box is tall enough for all three items.
        activity.mThemeRecyclerView.measure(0, 0);
        activity.mThemeRecyclerView.layout(0, 0, 720, 4000);
        // findViewHolderForAdapterPosition returns null for an item not laid out, so this needs
        // the layout above.
        return ((android.widget.TextView) activity.mThemeRecyclerView.findViewHolderForAdapterPosition(position)
                .itemView.findViewById(R.id.theme_item_name)).getText().toString();
    }

    @Test
    public void theGridShowsEveryThemeAndATapOpensItsPage() {
        ThemeListActivity activity = open();
        assertEquals(3, activity.themeAdapter.getItemCount());
        assertEquals("Ahri", shown(activity, 0));
        // Tapping the first item must start ThemeActivity with that theme's id as its extra.
        activity.mThemeRecyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(ThemeActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("ahri_classic", page.getStringExtra("com.alvenor.lollivewallpapers.SELECTED_THEME"));
    }

    @Test
    public void searchFiltersTheGridOrShowsTheNoResultsView() {
        ThemeListActivity activity = open();
        // Runs pending main-looper work first, which the test needs before searchView is non-null.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.searchView);
        // "jin" matches only Jinx, so the grid keeps one item and the no-results view stays
        // hidden.
        activity.searchView.setQuery("jin", false);
        assertEquals(1, activity.themeAdapter.getItemCount());
        assertEquals(View.VISIBLE, activity.mThemeRecyclerView.getVisibility());
        assertEquals(View.GONE, activity.mNoResultsView.getVisibility());

        // "zed" matches no theme, so the grid is hidden and the no-results view shown.
        activity.searchView.setQuery("zed", false);
        assertEquals(View.GONE, activity.mThemeRecyclerView.getVisibility());
        assertEquals(View.VISIBLE, activity.mNoResultsView.getVisibility());
    }

    @Test
    public void theSortButtonStoresTheOrderAndResortsTheGrid() {
        ThemeListActivity activity = open();
        ThemeServerRule.click(activity.sortButton);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // SORT_NEWEST serves as both position and id of the list item, so the list's order follows
        // the constants.
        dialog.getListView().performItemClick(null, ThemeManager.SORT_NEWEST, ThemeManager.SORT_NEWEST);
        assertEquals(ThemeManager.SORT_NEWEST, prefs.getInt("THEME_SORTING", 0));
        // Braum comes first by newest, unlike the default order.
        assertEquals("Braum", shown(activity, 0));
    }

    @Test
    public void anOrderChangedElsewhereIsTakenUpOnResume() {
        ActivityController<ThemeListActivity> controller = Robolectric.buildActivity(ThemeListActivity.class).setup().visible();
        controller.pause();
        // The order is changed while paused, so only onResume can pick it up.
        prefs.edit().putInt("THEME_SORTING", ThemeManager.SORT_NEWEST).commit();
        controller.resume();
        assertEquals("Braum", shown(controller.get(), 0));
    }

    @Test
    public void theLabelsShowTheThemeRotationAndMusic() {
        // The global music file applies while no per-theme file is stored.
        prefs.edit().putString("THEME", "jinx_classic").putBoolean("BGM_ENABLED", true).putString("BGM_FILE", "all.mp3").commit();
        ThemeListActivity activity = open();
        assertEquals("Theme: Jinx", activity.mSelectedTheme.getText().toString());
        assertEquals("Music: all.mp3", activity.mSelectedBGM.getText().toString());

        // A per-theme music file for the selected theme wins over the global one; rotation is on
        // but the "Favourites" list has no stored themes, so it shows as None.
        prefs.edit().putString("BGM_FILE_jinx_classic", "jinx.mp3").putBoolean("ROTATION_STATUS", true)
                .putString("ROTATION_LIST_SELECTED", "Favourites").commit();
        activity = open();
        assertEquals("Rotation: None", activity.mSelectedTheme.getText().toString());
        assertEquals("Music: jinx.mp3", activity.mSelectedBGM.getText().toString());

        // Once the list has entries its name is shown, and music off hides the music label
        // entirely.
        prefs.edit().putString("ROTATION_LIST_Favourites", "ahri_classic,jinx_classic").putBoolean("BGM_ENABLED", false).commit();
        activity = open();
        assertEquals("Rotation: Favourites", activity.mSelectedTheme.getText().toString());
        assertEquals(View.GONE, activity.mSelectedBGM.getVisibility());
    }

    @Test
    public void withNoThemeDataTheUpdateRuns() throws Exception {
        // Removes the themes file and reloads, so the manager holds no theme data.
        RuntimeEnvironment.getApplication().deleteFile(ThemeManager.THEMES_FILE);
        ThemeManager.loadThemes(RuntimeEnvironment.getApplication());
        // A stored themes version must be removed by the activity, so the update starts over
        // instead of trusting it.
        prefs.edit().putInt("PREF_THEMES_VERSION", 3).commit();
        // Only create() runs, since the activity finishes itself inside onCreate.
        ThemeListActivity activity = Robolectric.buildActivity(ThemeListActivity.class).create().get();
        assertEquals(UpdateActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertFalse(prefs.contains("PREF_THEMES_VERSION"));
    }

    @Test
    public void aStoredThemeMissingFromTheListLeadsToTheUpdate() {
        // A selected theme id absent from the list brings up a dialog whose positive button starts
        // the update.
        prefs.edit().putString("THEME", "removed_theme").commit();
        ThemeListActivity activity = open();
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(UpdateActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theSearchHelpStaysDismissedAndTheWallpaperHelpOpensThePicker() {
        ThemeListActivity activity = open();
        // Without a selected theme, the search help shows and the wallpaper help stays hidden.
        assertEquals(View.VISIBLE, activity.mSearchHelpLayout.getVisibility());
        assertEquals(View.GONE, activity.mLWPHelpLayout.getVisibility());
        ThemeServerRule.click(activity.findViewById(R.id.theme_list_search_help_button_ok));
        // Its OK button stores true under SHOW_SEARCH_HELP, and with that value the next open
        // hides the search help.
        assertTrue(prefs.getBoolean("SHOW_SEARCH_HELP", false));

        // With a theme selected, the wallpaper help shows, and its set button starts the system
        // live wallpaper picker.
        prefs.edit().putString("THEME", "ahri_classic").commit();
        activity = open();
        assertEquals(View.GONE, activity.mSearchHelpLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.mLWPHelpLayout.getVisibility());
        ThemeServerRule.click(activity.findViewById(R.id.theme_list_lwp_help_button_set));
        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void aNewerAppVersionOffersTheStorePage() {
        // Setting appVersion to 90 brings up the store dialog on opening; its positive button
        // starts a market URI for this package.
        LiveWallpapersApplication.appVersion = 90;
        ThemeListActivity activity = open();
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("market://details?id=com.alvenor.lollivewallpapers", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void theFeedbackDialogComesTwoDaysAfterTheFirstLaunch() {
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        // Removing feedback_status puts the prompt back at its first launch.
        prefs.edit().remove("feedback_status").commit();
        open();
        // The first launch stores status 0 and today's day of the year as the last prompt day.
        assertEquals(0, prefs.getInt("feedback_status", -2));
        assertEquals(today, prefs.getInt("last_popup_day", 0));

        // Two days after the stored day, the next launch moves the status to 2.
        prefs.edit().putInt("last_popup_day", today - 2).commit();
        open();
        assertEquals(2, prefs.getInt("feedback_status", -2));

        // At status 2 the feedback dialog shows; its negative button sets status 0 and today
        // again, restarting the wait.
        open();
        AlertDialog feedback = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(feedback.isShowing());
        press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(0, prefs.getInt("feedback_status", -2));
        assertEquals(today, prefs.getInt("last_popup_day", 0));
    }

    @Test
    public void theRatingDialogComesOnTheFifthLaunch() {
        // Clearing RATING_DONE starts the launch count that leads to the rating dialog.
        prefs.edit().remove("RATING_DONE").commit();
        for (int launch = 1; launch < 5; launch++) {
            open();
            // No dialog appears across the first four launches.
            assertEquals(null, ShadowDialog.getLatestDialog());
        }
        ThemeListActivity activity = open();
        // The positive button of the fifth launch's dialog records RATING_DONE and opens the store
        // page.
        press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(prefs.getBoolean("RATING_DONE", false));
        assertEquals("market://details?id=com.alvenor.lollivewallpapers", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void selectorModeHidesTheHelpsAndItsDoneButtonEndsIt() {
        Intent selector = new Intent(RuntimeEnvironment.getApplication(), ThemeListActivity.class)
                .putExtra("com.alvenor.lollivewallpapers.SELECTOR_MODE_ROTATION", true);
        ThemeListActivity activity = Robolectric.buildActivity(ThemeListActivity.class, selector).setup().visible().get();
        assertFalse(activity.getSupportActionBar().isShowing());
        assertEquals(View.GONE, activity.mSearchHelpLayout.getVisibility());
        android.view.ViewGroup content = activity.findViewById(android.R.id.content);
        // The done button is the second child of the content view; clicking it finishes with
        // RESULT_OK.
        ThemeServerRule.click(content.getChildAt(1));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void theSettingsMenuOpensTheSettings() {
        ThemeListActivity activity = open();
        // The settings item of the action bar menu must start SettingsActivity.
        shadowOf(activity).clickMenuItem(R.id.menu_actionbar_theme_list_settings);
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
