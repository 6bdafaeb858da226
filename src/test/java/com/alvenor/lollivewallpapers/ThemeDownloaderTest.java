/*
 * Robolectric tests start theme downloads from the theme page and check the dialogs, notifications
 * and files that result. Each test begins with themes stored by the ThemeServerRule, service data
 * loaded and the device on Wi-Fi. Tests that need a paused or hostile answer point
 * LiveWallpapersApplication.downloadUrl at a local HttpServer started in setUp. Its "/slow"
 * context holds back its later parts until the release semaphore gives a permit, so a test can see
 * a partial file, press stop, then let the server write again. Helpers open a page and press its
 * download button, read the latest dialog's message, and fetch notification 1.
 */
package com.alvenor.lollivewallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.alvenor.lollivewallpapers.utils.ThemeDownloader;
import com.alvenor.lollivewallpapers.views.NumberProgressView;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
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
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.Semaphore;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ThemeDownloaderTest {
    @Rule
    public ThemeServerRule themeServer = new ThemeServerRule();
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /** Answers what the theme server can't: a download that waits, and a zip with an entry outside its folder. */
    private HttpServer rawServer;
    /** A permit lets the slow download send its next part. */
    private final Semaphore release = new Semaphore(0);

    @Before
    public void setUp() throws Exception {
        themeServer.storeThemes(RuntimeEnvironment.getApplication());
        LiveWallpapersApplication.loadServiceData(false);
        ThemeActivityTest.network(android.net.ConnectivityManager.TYPE_WIFI);
        // Port 0 lets the system pick a free port; raw() reads the bound port back, so URLs are
        // only valid after this line.
        rawServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        rawServer.createContext("/slow", exchange -> {
            // Declares the full 12288 bytes (3 × 4096) up front, so the client expects more than
            // the first part while the handler waits.
            exchange.sendResponseHeaders(200, 3 * 4096);
            try (OutputStream out = exchange.getResponseBody()) {
                for (int part = 0; part < 3; part++) {
                    // The first part goes out at once, giving the tests bytes in the file to wait
                    // for; each of the two later parts needs one permit.
                    if (part > 0) release.acquire();
                    out.write(new byte[4096]);
                    out.flush();
                }
            } catch (Exception e) {
                // the client went away
            }
        });
        rawServer.createContext("/evil", exchange -> {
            // A length of 0 makes the HttpServer send the body chunked, as the zip's size isn't
            // known before it is written.
            exchange.sendResponseHeaders(200, 0);
            try (ZipOutputStream zip = new ZipOutputStream(exchange.getResponseBody())) {
                // The "../" prefix resolves to the parent of the folder the zip is extracted into;
                // the custom-folder test checks that parent for this file.
                zip.putNextEntry(new ZipEntry("../ahri_classic_p_hq.themedata"));
                zip.write(new byte[16]);
                zip.closeEntry();
            }
        });
        rawServer.start();
    }

    @After
    public void tearDown() {
        // Two permits cover both waits of a slow handler, so one still blocked in acquire can
        // finish rather than hang past the server stop.
        release.release(2);
        rawServer.stop(0);
    }

    private String raw(String path) {
        return "http://127.0.0.1:" + rawServer.getAddress().getPort() + path;
    }

    /** The text of the message dialog the page shows. */
    static String message() throws Exception {
        // A one-slot array carries the text out of the lambda, which can't assign a local
        // variable.
        final String[] message = new String[1];
        ThemeServerRule.waitFor(() -> {
            // No dialog, or a dialog without a message view, counts as empty text, so the
            // condition stays false until a message appears.
            TextView view = ShadowDialog.getLatestDialog() == null ? null : ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
            message[0] = view == null ? "" : view.getText().toString();
            return !message[0].isEmpty();
        });
        return message[0];
    }

    private static ThemeActivity startDownload(String themeId) throws Exception {
        // Opens the page through ThemeActivityTest and clicks its download button, which starts
        // the download the tests watch.
        ThemeActivity page = ThemeActivityTest.open(themeId);
        ThemeServerRule.click(page.mDownloadSelectButton);
        return page;
    }

    private static Notification downloadNotification() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Null means no notification with id 1 is posted, which the background test uses to see
        // that a failure leaves none.
        return shadowOf(manager).getNotification(1);
    }

    @Test
    public void eachServerAnswerHasItsMessage() throws Exception {
        // The server's answer for braum_poro carries its own text, which the dialog shows word for
        // word.
        startDownload("braum_poro");
        assertEquals("The Braum theme is not released yet. Try again next season.", message());

        // Clears the first dialog so message() can't return its old text.
        ShadowDialog.reset();
        ThemeActivity page = ThemeActivityTest.open("ahri_classic");
        // Calls the downloader directly on its own thread with an id the server doesn't know,
        // bypassing the page's button.
        new Thread(() -> ThemeDownloader.getInstance(page).downloadTheme("unknown_theme_id", page)).start();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.theme_download_err_not_found), message());
    }

    @Test
    public void anOldAppVersionIsAskedToUpdateAndAFailedConnectionSaysSo() throws Exception {
        ThemeServerRule.mapHosts("127.0.0.1:9", "127.0.0.1:9");
        // Stops the default server and starts a rule built with 100; loading the service data from
        // it is what makes the download ask for an update.
        themeServer.after();
        ThemeServerRule server = new ThemeServerRule(100);
        server.before();
        try {
            LiveWallpapersApplication.loadServiceData(false);
            startDownload("ahri_classic");
            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.theme_download_err_update), message());
        } finally {
            server.after();
        }
        ShadowDialog.reset();
        // Nothing is expected to answer on port 9 here, so the connection fails and the
        // unknown-error text is shown.
        LiveWallpapersApplication.downloadUrl = "http://127.0.0.1:9/download";
        startDownload("ahri_classic");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.theme_download_err_unknown), message());
    }

    @Test
    public void stopInTheDialogOrTheNotificationEndsTheDownloadAndDeletesThePartialFile() throws Exception {
        LiveWallpapersApplication.downloadUrl = raw("/slow");
        ThemeActivity page = startDownload("ahri_classic");
        // The downloader fetched here is the one polled for isDownloading after the stop.
        ThemeDownloader downloader = ThemeDownloader.getInstance(page);
        // Waits for the first 4096 bytes to reach the file, so the stop lands mid-download.
        ThemeServerRule.waitFor(() -> page.getFileStreamPath("ahri_classic.theme").length() > 0);
        AlertDialog progress = (AlertDialog) ShadowDialog.getLatestDialog();
        ThemeServerRule.click(progress.findViewById(R.id.progress_dialog_stop));
        // One permit lets the server write again, so a download blocked on reading can return and
        // act on the stop.
        release.release();
        ThemeServerRule.waitFor(() -> !downloader.isDownloading());
        assertFalse(page.getFileStreamPath("ahri_classic.theme").exists());
        assertFalse(page.themeDownloaded);
        assertFalse(progress.isShowing());
    }

    @Test
    public void aPageReopenedDuringTheDownloadShowsItsDialogMovingAndItsStopStopsIt() throws Exception {
        LiveWallpapersApplication.downloadUrl = raw("/slow");
        ThemeActivity first = startDownload("ahri_classic");
        ThemeServerRule.waitFor(() -> first.getFileStreamPath("ahri_classic.theme").length() > 0);
        // Finishing the first page while the download runs checks that the progress dialog
        // attaches to the next page.
        first.finish();
        ThemeActivity reopened = ThemeActivityTest.open("ahri_classic");
        AlertDialog progress = (AlertDialog) ShadowDialog.getLatestDialog();
        NumberProgressView bar = (NumberProgressView) progress.findViewById(R.id.progress_bar);
        // One permit sends the second of three equal parts: 8192 of 12288 bytes, which is 66
        // percent when the fraction is truncated.
        release.release();
        // getPercent is called by reflection, as the test reads it from the view directly.
        ThemeServerRule.waitFor(() -> (int) ReflectionHelpers.callInstanceMethod(bar, "getPercent") == 66);
        ThemeServerRule.click(progress.findViewById(R.id.progress_dialog_stop));
        // The second permit frees the handler's last wait so the stopped download can end.
        release.release();
        ThemeServerRule.waitFor(() -> !ThemeDownloader.getInstance(reopened).isDownloading());
        assertFalse(reopened.getFileStreamPath("ahri_classic.theme").exists());
        assertFalse(progress.isShowing());
    }

    @Test
    public void theStopActionOfTheNotificationStopsTheDownload() throws Exception {
        LiveWallpapersApplication.downloadUrl = raw("/slow");
        ThemeActivity page = startDownload("jinx_classic");
        ThemeServerRule.waitFor(() -> page.getFileStreamPath("jinx_classic.theme").length() > 0);
        // Delivers to a fresh receiver an intent aimed at ThemeDownloader, the same path the
        // notification's stop action takes.
        new ThemeDownloader().onReceive(page, new Intent(page, ThemeDownloader.class));
        release.release();
        ThemeServerRule.waitFor(() -> !ThemeDownloader.getInstance(page).isDownloading());
        assertFalse(page.getFileStreamPath("jinx_classic.theme").exists());
        // Beyond the missing partial file, the theme must not be counted as downloaded.
        assertFalse(ThemeManager.isThemeDownloaded(page, "jinx_classic"));
    }

    @Test
    public void aCustomFolderTakesTheFilesButNoEntryOutsideIt() throws Exception {
        File custom = folder.newFolder("themes");
        // With these two preferences the downloads go to the temporary "themes" folder, which
        // first needs the storage permission.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("STORAGE_TYPE", "CUSTOM").putString("STORAGE_PATH", custom.getPath()).commit();
        ThemeActivity page = startDownload("ahri_classic");
        ThemeActivityTest.press(ThemeActivityTest.dialog(), AlertDialog.BUTTON_POSITIVE);
        // 101 is the request code the page must use for the permission request, and the code the
        // result is delivered with below.
        assertEquals(101, shadowOf(page).getLastRequestedPermission().requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Delivers the grant by hand; the download then continues into the custom folder.
        page.onRequestPermissionsResult(101, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        ThemeServerRule.waitFor(() -> page.themeDownloaded);
        assertTrue(new File(custom, "ahri_classic_l_hq.themedata").exists());
        // The extracted file must be in the custom folder only, not in the app's private files.
        assertFalse(page.getFileStreamPath("ahri_classic_l_hq.themedata").exists());

        // Deletes the first download so the second starts from a theme not yet downloaded.
        ThemeManager.deleteTheme(page, "ahri_classic");
        LiveWallpapersApplication.downloadUrl = raw("/evil");
        ThemeActivity evil = startDownload("ahri_classic");
        assertEquals(evil.getString(R.string.theme_download_err_extract), message());
        // The temporary folder's root is the parent of "themes", where the zip's "../" entry would
        // land.
        assertFalse(new File(folder.getRoot(), "ahri_classic_p_hq.themedata").exists());
        assertFalse(evil.themeDownloaded);
    }

    @Test
    public void aPageNotInFrontGetsTheFinalNotificationOfASuccessOnly() throws Exception {
        ThemeActivity page = pageInBackground("ahri_classic").get();
        // Waits for the final title rather than any notification, since a progress notification
        // comes first under the same id.
        ThemeServerRule.waitFor(() -> downloadNotification() != null
                && "Download completed".equals(String.valueOf(downloadNotification().extras.getCharSequence(Notification.EXTRA_TITLE))));
        assertEquals("Ahri is ready.", downloadNotification().extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        new Thread(() -> ThemeDownloader.getInstance(page).downloadTheme("unknown_theme_id", page)).start();
        // A failed download while the page is paused shows a dialog and leaves no notification 1.
        ThemeServerRule.waitFor(() -> ShadowDialog.getLatestDialog() != null && downloadNotification() == null);
    }

    /** Starts the page's download and sends the page to the background. */
    private static ActivityController<ThemeActivity> pageInBackground(String themeId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThemeActivity.class)
                .putExtra("com.alvenor.lollivewallpapers.SELECTED_THEME", themeId);
        ActivityController<ThemeActivity> controller = Robolectric.buildActivity(ThemeActivity.class, intent).setup();
        // Pausing before the click means the page is already out of front when the download
        // starts.
        controller.pause();
        ThemeServerRule.click(controller.get().mDownloadSelectButton);
        return controller;
    }
}
