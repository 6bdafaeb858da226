/*
 * Robolectric tests for the theme page against ThemeServerRule's local server. They cover what the
 * page shows, a failing preview image, download on Wi-Fi and on mobile data, select, delete,
 * preview, share, the companion app link and the info text. setUp stores the server's themes,
 * loads the service config so the static URLs point at the server, and reports a connected Wi-Fi
 * network. The helpers open a page for a theme id, fetch the newest dialog after draining the main
 * looper, and press a dialog button. download() clicks the button and polls themeDownloaded.
 */
package com.alvenor.lollivewallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class ThemeActivityTest {
    @Rule
    public ThemeServerRule themeServer = new ThemeServerRule();
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        themeServer.storeThemes(RuntimeEnvironment.getApplication());
        // Fills the static URLs from the local server before any page opens, so downloads,
        // previews and share links use its address; the return value is not checked.
        LiveWallpapersApplication.loadServiceData(false);
        // Wi-Fi by default; tests that need mobile data call network() again before opening or
        // clicking.
        network(ConnectivityManager.TYPE_WIFI);
    }

    static void network(int type) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Builds a connected NetworkInfo of the given type and makes it the active network,
        // replacing any set earlier in the test.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * The theme id goes in the SELECTED_THEME extra. setup() runs create through resume, so an
     * unknown id can already have finished the page when this returns.
     */
    static ThemeActivity open(String themeId) {
        Intent page = new Intent(RuntimeEnvironment.getApplication(), ThemeActivity.class)
                .putExtra("com.alvenor.lollivewallpapers.SELECTED_THEME", themeId);
        return Robolectric.buildActivity(ThemeActivity.class, page).setup().get();
    }

    /** The dialog on screen, after the main looper has run. */
    static AlertDialog dialog() {
        // Drains the main looper first, so a dialog posted by the last click exists;
        // getLatestDialog returns the newest dialog, whichever one that is.
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static void press(Dialog dialog, int button) {
        ((AlertDialog) dialog).getButton(button).performClick();
        // Idles after the click so work the button posted has run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void download(ThemeActivity page) throws Exception {
        ThemeServerRule.click(page.mDownloadSelectButton);
        // The download finishes later than the click returns, so this polls until the page sets
        // the flag.
        ThemeServerRule.waitFor(() -> page.themeDownloaded);
    }

    @Test
    public void thePageShowsTheTheme() {
        ThemeActivity page = open("ahri_classic");
        assertEquals("Ahri", page.mThemeTitleView.getText().toString());
        assertEquals(View.VISIBLE, page.mVolImage.getVisibility());
        assertEquals(View.VISIBLE, page.mPreviewShare.getVisibility());
        assertEquals(View.VISIBLE, page.mThemePreviewButton.getVisibility());
        assertEquals(View.GONE, page.mDeleteThemeButton.getVisibility());
        assertEquals("DOWNLOAD", page.mDownloadSelectButton.getText().toString());

        // This theme has no preview, so both the share and the preview controls hide.
        ThemeActivity noPreview = open("braum_poro");
        assertEquals(View.GONE, noPreview.mPreviewShare.getVisibility());
        assertEquals(View.GONE, noPreview.mThemePreviewButton.getVisibility());

        // An id the server does not list finishes the page at once.
        assertTrue(open("unknown_theme").isFinishing());
    }

    @Test
    public void aPreviewImageThatFailsShowsItsStatus() throws Exception {
        // Previews point at a path the server does not serve, so the image load fails and the
        // loading layout shows the failure text.
        LiveWallpapersApplication.championPreviews = "http://" + themeServer.server.address() + "/missing/";
        ThemeActivity page = open("ahri_classic");
        ThemeServerRule.waitFor(() -> page.mPreviewLoadingLayout.getVisibility() == View.VISIBLE);
        assertEquals(page.getString(R.string.theme_preview_loading_failed), page.mPreviewLoadingStatusView.getText().toString());
    }

    @Test
    public void onWifiTheDownloadRunsAndThePageSwitchesToSelect() throws Exception {
        ThemeActivity page = open("ahri_classic");
        download(page);
        assertEquals("SELECT", page.mDownloadSelectButton.getText().toString());
        assertEquals(View.VISIBLE, page.mDeleteThemeButton.getVisibility());
        // A download leaves the per-variant .themedata files and no .theme file.
        assertTrue(page.getFileStreamPath("ahri_classic_p_hq.themedata").exists());
        assertTrue(page.getFileStreamPath("ahri_classic_l_lq.themedata").exists());
        assertFalse(page.getFileStreamPath("ahri_classic.theme").exists());
        boolean interstitial = false;
        // Any InterstitialAd log line starting with show counts; the or-assign keeps one true
        // through the remaining lines.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("InterstitialAd")) interstitial |= item.msg.startsWith("show");
        assertTrue(interstitial);
    }

    @Test
    public void onMobileDataTheDownloadIsConfirmedAndCanStopAsking() throws Exception {
        // On mobile data the download button asks for confirmation first.
        network(ConnectivityManager.TYPE_MOBILE);
        ThemeActivity page = open("jinx_classic");
        ThemeServerRule.click(page.mDownloadSelectButton);
        AlertDialog confirm = dialog();
        ((CheckBox) confirm.findViewById(R.id.dialog_common_nowifi_dontask)).setChecked(true);
        press(confirm, AlertDialog.BUTTON_POSITIVE);
        ThemeServerRule.waitFor(() -> page.themeDownloaded);
        assertTrue(prefs.getBoolean("PREF_DOWNLOAD_NOWIFI", false));
    }

    @Test
    public void selectStoresTheThemeAndAsksToSetTheWallpaper() throws Exception {
        ThemeActivity page = open("ahri_classic");
        download(page);
        ThemeServerRule.click(page.mDownloadSelectButton);
        // The first select stores the theme at once, before its dialog is answered.
        assertEquals("ahri_classic", prefs.getString("THEME", null));
        // The positive answer starts WallpaperLaunch; the negative one on the second select only
        // finishes the page.
        press(dialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals(WallpaperLaunch.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        ThemeServerRule.click(page.mDownloadSelectButton);
        press(dialog(), AlertDialog.BUTTON_NEGATIVE);
        assertTrue(page.isFinishing());
    }

    @Test
    public void deleteRemovesTheFilesAndReturnsToDownload() throws Exception {
        ThemeActivity page = open("ahri_classic");
        download(page);
        ThemeServerRule.click(page.mDeleteThemeButton);
        press(dialog(), AlertDialog.BUTTON_POSITIVE);
        assertFalse(ThemeManager.isThemeDownloaded(page, "ahri_classic"));
        // Checks a variant other than the two the download test looks at, so deletion must cover
        // more than those two files.
        assertFalse(page.getFileStreamPath("ahri_classic_l_hq.themedata").exists());
        assertEquals("DOWNLOAD", page.mDownloadSelectButton.getText().toString());
        assertEquals(View.GONE, page.mDeleteThemeButton.getVisibility());
    }

    @Test
    public void previewOpensAtOnceOnWifiAndAfterAConfirmOnMobileData() {
        ThemeActivity page = open("ahri_classic");
        ThemeServerRule.click(page.mThemePreviewButton);
        // On Wi-Fi the preview starts at once, with the theme id in THEME_ID_PREVIEW.
        assertEquals("ahri_classic", shadowOf(page).getNextStartedActivity().getStringExtra("com.alvenor.lollivewallpapers.THEME_ID_PREVIEW"));

        network(ConnectivityManager.TYPE_MOBILE);
        ThemeServerRule.click(page.mThemePreviewButton);
        // On mobile data nothing starts until the confirmation dialog is answered.
        assertEquals(null, shadowOf(page).getNextStartedActivity());
        AlertDialog confirm = dialog();
        ((CheckBox) confirm.findViewById(R.id.dialog_common_nowifi_dontask)).setChecked(true);
        press(confirm, AlertDialog.BUTTON_POSITIVE);
        assertEquals(ThemePreviewActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // Ticking don't-ask here stores PREF_PREVIEW_NOWIFI, separate from the download setting.
        assertTrue(prefs.getBoolean("PREF_PREVIEW_NOWIFI", false));
    }

    @Test
    public void shareSendsThePreviewAddress() {
        ThemeActivity page = open("ahri_classic");
        ThemeServerRule.click(page.mPreviewShare);
        Intent share = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text is the preview base URL, then the theme id, then .mp4.
        assertEquals("http://" + themeServer.server.address() + "/previews/ahri_classic.mp4", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void voicesOpenTheCompanionAppOrOfferItsStorePage() {
        ThemeActivity page = open("ahri_classic");
        ThemeServerRule.click(page.mVolImage);
        Intent voices = shadowOf(page).getNextStartedActivity();
        assertEquals("com.alvenor.voicesoflol.ChampionActivity", voices.getComponent().getClassName());
        assertEquals("Ahri", voices.getStringExtra("com.alvenor.voicesoflol.champion_codename"));

        // checkActivities(true) leaves the companion activity unresolvable, so the click falls
        // back to offering its store page. It is switched off right after, so the store intent
        // below can start.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ThemeServerRule.click(page.mVolImage);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        press(dialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals("market://details?id=com.alvenor.voicesoflol", shadowOf(page).getNextStartedActivity().getDataString());
    }

    @Test
    public void infoShowsTheServersText() throws Exception {
        ThemeActivity page = open("jinx_classic");
        ThemeServerRule.click(page.findViewById(R.id.theme_preview_info));
        // the spinner is an AlertDialog too, so the wait is for the info's own text
        ThemeServerRule.waitFor(() -> {
            // Keeps reading the newest dialog's message until it holds the server's info text for
            // Jinx.
            TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
            return message != null && message.getText().toString().startsWith("Jinx: rockets over the rooftops.");
        });
    }
}
