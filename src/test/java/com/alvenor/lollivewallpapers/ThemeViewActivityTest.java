/*
 * Drives the theme detail page end to end against the local theme server that ThemeServerRule
 * starts. Each test opens the page for a theme id passed as an intent extra, clicks its buttons,
 * answers its dialogs with press, and polls with waitFor for work the page does off the main
 * thread. The setup order matters: the server's theme list is stored and loaded, loadServiceData
 * runs against the mapped hosts, and the network type is set, all before any page opens, so the
 * page sees a known list and connection.
 */
package com.alvenor.lollivewallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ThemeViewActivityTest {
    @Rule
    public ThemeServerRule themeServer = new ThemeServerRule();

    @Before
    public void setUp() throws Exception {
        // Stores and sorts the server's theme list, so ids such as ahri_classic and jinx_classic
        // resolve to themes when the page opens.
        themeServer.storeThemes(RuntimeEnvironment.getApplication());
        // Runs after the hosts are mapped to the local server, so whatever it fetches comes from
        // the server started for this test.
        LiveWallpapersApplication.loadServiceData(false);
        // Wifi is the default here; the mobile-data test switches it before opening the page,
        // which adds a confirmation step to the download.
        ThemeActivityTest.network(ConnectivityManager.TYPE_WIFI);
    }

    /**
     * Builds the page the way the app launches it, with the theme id in the SELECTED_THEME extra.
     * setup() runs create, start and resume, so the views can be read on return. Passing null
     * leaves the extra empty, which the last test relies on.
     */
    private static ThemeViewActivity open(String themeId) {
        Intent page = new Intent(RuntimeEnvironment.getApplication(), ThemeViewActivity.class);
        page.putExtra("com.alvenor.lollivewallpapers.SELECTED_THEME", themeId);
        return Robolectric.buildActivity(ThemeViewActivity.class, page).setup().get();
    }

    /**
     * Clicks a button of the most recent alert dialog, then drains the main looper so that the
     * click's effects, such as a started activity or a stored preference, are in place for the
     * next assertion.
     */
    private static void press(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void thePageLoadsItsPreviewDownloadsAndSelectsTheTheme() throws Exception {
        ThemeViewActivity page = open("ahri_classic");
        assertEquals("Ahri", page.mThemeTitleView.getText().toString());
        assertEquals(View.VISIBLE, page.mVolGlowImage.getVisibility());
        // The preview loads on another thread, so the test polls until the loading layout is gone
        // and the image has a drawable.
        ThemeServerRule.waitFor(() -> page.mPreviewLoadingLayout.getVisibility() == View.GONE && page.mThemePreviewImage.getDrawable() != null);

        ThemeServerRule.click(page.mDownloadSelectButton);
        // themeInstalled becomes true only when the download finishes off the main thread; waitFor
        // allows up to 200 polls of 50 ms each.
        ThemeServerRule.waitFor(() -> page.themeInstalled);
        assertEquals("SELECT", page.mDownloadSelectButton.getText().toString());
        assertTrue(ThemeManager.isThemeDownloaded(page, "ahri_classic"));
        boolean interstitial = false;
        // The interstitial ad is detected through log lines tagged InterstitialAd. Any line
        // starting with "show" counts, so one such line is enough and several still pass.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("InterstitialAd")) interstitial |= item.msg.startsWith("show");
        assertTrue(interstitial);

        // The second click on the same button, now labelled SELECT, stores the theme under the
        // THEME preference and opens a dialog whose positive button starts WallpaperLaunch.
        ThemeServerRule.click(page.mDownloadSelectButton);
        assertEquals("ahri_classic", PreferenceManager.getDefaultSharedPreferences(page).getString("THEME", null));
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(WallpaperLaunch.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aDownloadShowsItsProgressWithStopAndTheServersMessage() throws Exception {
        ThemeViewActivity page = open("braum_poro");
        // The looper is not idled after this click, so the progress dialog is inspected before the
        // download it reports can run to its end.
        page.mDownloadSelectButton.performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        assertNotNull(progress.findViewById(R.id.progress_dialog_stop));
        // The server answers braum_poro with a message instead of a file, and the test compares
        // that message word for word.
        assertEquals("The Braum theme is not released yet. Try again next season.", ThemeDownloaderTest.message());
    }

    @Test
    public void onMobileDataTheDownloadIsConfirmedAndDeleteReturnsToDownload() throws Exception {
        ThemeActivityTest.network(ConnectivityManager.TYPE_MOBILE);
        ThemeViewActivity page = open("jinx_classic");
        ThemeServerRule.click(page.mDownloadSelectButton);
        press(DialogInterface.BUTTON_POSITIVE);
        ThemeServerRule.waitFor(() -> page.themeInstalled);

        // Deleting asks for confirmation too. Once it is confirmed, the button reads DOWNLOAD
        // again and the preview button is gone, so the preview is offered only for a downloaded
        // theme.
        ThemeServerRule.click(page.mDeleteThemeButton);
        press(DialogInterface.BUTTON_POSITIVE);
        assertFalse(ThemeManager.isThemeDownloaded(page, "jinx_classic"));
        assertEquals("DOWNLOAD", page.mDownloadSelectButton.getText().toString());
        assertEquals(View.GONE, page.mThemePreviewButton.getVisibility());
    }

    @Test
    public void previewVoicesAndInfoOpenTheirScreens() throws Exception {
        ThemeViewActivity page = open("ahri_classic");
        ThemeServerRule.click(page.mThemePreviewButton);
        assertEquals("ahri_classic", shadowOf(page).getNextStartedActivity().getStringExtra("com.alvenor.lollivewallpapers.THEME_ID_PREVIEW"));

        // checkActivities(true) makes startActivity fail when no activity resolves the intent. It
        // is on only for the voices click, so the page finds the other app missing and shows a
        // dialog. It is switched off again before the positive button starts the store link.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ThemeServerRule.click(page.mVolImage);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("market://details?id=com.alvenor.voicesoflol", shadowOf(page).getNextStartedActivity().getDataString());

        // The info text is fetched, so the test waits for a latest alert dialog whose message
        // starts with the theme's description.
        ThemeServerRule.click(page.findViewById(R.id.theme_preview_info));
        ThemeServerRule.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).startsWith("Ahri: a nine-tailed fox"));
    }

    @Test
    public void withoutAThemeThePageHandsOffToTheThemeList() {
        // With no theme id, the page starts ThemeListActivity and finishes itself.
        ThemeViewActivity page = open(null);
        assertEquals(ThemeListActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }
}
