/*
 * Downloads a theme archive over HTTP into a private file, unpacks it into app storage or a chosen
 * folder, and reports progress through a dialog and an ongoing notification. One static instance
 * is shared: getInstance attaches the current page, showDialog sets the theme name and builds the
 * progress dialog, and downloadTheme runs the blocking transfer, posting its UI steps to the page
 * as small Runnable tasks. A stop from the dialog button or the notification action sets
 * stopRequested, which the copy loop checks between chunks. Once the transfer ends, notification
 * id 1 is either cancelled or replaced by a finished or stopped notice.
 */
package com.alvenor.lollivewallpapers.utils;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alvenor.lollivewallpapers.LiveWallpapersApplication;
import com.alvenor.lollivewallpapers.R;
import com.alvenor.lollivewallpapers.ThemeActivity;
import com.alvenor.lollivewallpapers.ThemeManager;
import com.alvenor.lollivewallpapers.ThemeViewActivity;
import com.alvenor.lollivewallpapers.views.NumberProgressView;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ThemeDownloader extends BroadcastReceiver {

    /**
     * The one shared downloader; getInstance and onReceive create it lazily.
     */
    private static ThemeDownloader instance;

    /**
     * Bytes written so far, compared against totalBytes, the server's Content-Length (-1 when the
     * size is unknown); both stay in bytes so showDialog can rebuild the bar partway through a
     * download.
     */
    int downloadedBytes;
    int totalBytes;
    /**
     * True from the start of downloadTheme until its finally block; while it is set, resetProgress
     * leaves the counts alone.
     */
    boolean downloading;
    /**
     * Set by showDialog and shown in the notification texts, so it is null until a dialog has been
     * shown once.
     */
    private String themeName;
    /**
     * Set at the start of each download; DownloadFinishedTask uses it to update the page.
     */
    private String themeId;
    /**
     * The page currently attached; each getInstance call replaces it, so UI tasks go to the latest
     * page rather than the one that started the download.
     */
    Activity activity;
    /**
     * Set when the dialog's stop button ends a download; the finally block in downloadTheme clears
     * it.
     */
    boolean dialogStopped = false;

    AlertDialog progressDialog;
    NumberProgressView progressView;
    /**
     * Checked by the copy loop before each chunk; the stop button and the notification action set
     * it, and each new download resets it.
     */
    private boolean stopRequested;

    /**
     * Assigned on the first 200 reply and null before that, which is the case the
     * NullPointerException catch at the end of downloadTheme covers.
     */
    NotificationManager notificationManager;
    NotificationCompat.Builder notificationBuilder;

    /**
     * Always returns the same instance, rebinding it to the given page so dialogs and UI tasks
     * follow the page the user is on.
     */
    public static ThemeDownloader getInstance(Activity activity) {
        if (instance == null) {
            instance = new ThemeDownloader();
        }
        instance.activity = activity;
        return instance;
    }

    /**
     * Blocks on network and file I/O, so it must run off the main thread, where Android rejects
     * network calls; UI changes are posted with runOnUiThread. The activity parameter is the
     * starting page, used for the final notification check, while this.activity is whichever page
     * is attached now.
     */
    public final void downloadTheme(final String theme, final Activity activity) {
        resetProgress();
        themeId = theme;
        try {

            downloading = true;
            stopRequested = false;
            // The download URL comes from service data, which is loaded on demand when the URL is
            // not yet set.
            if (LiveWallpapersApplication.downloadUrl == null) {
                LiveWallpapersApplication.loadServiceData(false);
            }
            // building downloader url
            URL url = new URL(LiveWallpapersApplication.downloadUrl
                    + "?theme=" + theme
                    + "&installation_id=" + LiveWallpapersApplication.getAndroidId(this.activity)
                    + "&appv=" + LiveWallpapersApplication.getVersionCode(this.activity));

            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            conn.setRequestProperty("User-Agent", "Northwind Theme Downloader/LLW v" + LiveWallpapersApplication.getVersionCode(this.activity));

            conn.connect();
            // request & parse
            int code = conn.getResponseCode();
            // A 201 reply carries text instead of a file and a 200 reply carries the archive;
            // every other code maps to an error message.
            if (code == HttpURLConnection.HTTP_CREATED || code == HttpURLConnection.HTTP_OK) {

                // can retrieve a short message instead of theme content
                if (code == HttpURLConnection.HTTP_CREATED) {

                    BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    StringBuilder result = new StringBuilder();
                    String line;
                    // The lines are joined with no separator, so line breaks in the reply are
                    // dropped.
                    while((line = reader.readLine()) != null) {
                        result.append(line);
                    }
                    reader.close();

                    this.activity.runOnUiThread(new ResultReceivedTask(this, result.toString()));

                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                } else {


                    FileOutputStream output = this.activity.openFileOutput(theme + ".theme", Context.MODE_PRIVATE);
                    InputStream input = conn.getInputStream();

                    // getContentLength returns -1 when the server sends no size; progress then
                    // stays at 0.
                    totalBytes = conn.getContentLength();

                    // initilizing notification
                    notificationManager = (NotificationManager) this.activity.getSystemService(Context.NOTIFICATION_SERVICE);

                    Intent notificationIntent = new Intent(this.activity, ThemeActivity.class);
                    notificationIntent.putExtra("com.alvenor.lollivewallpapers.SELECTED_THEME", theme);

                    // The Stop action sends this broadcast back to this class, and onReceive flags
                    // the shared instance.
                    Intent stopIntent = new Intent(this.activity, ThemeDownloader.class);

                    notificationBuilder = new NotificationCompat.Builder(this.activity)
                            .setContentTitle(this.activity.getString(R.string.theme_download_progress_info, this.themeName))
                            .setContentText(this.activity.getString(R.string.theme_download_progress) + " (" + 0 + "%)")
                            .setSmallIcon(android.R.drawable.stat_sys_download)
                            .setContentIntent(PendingIntent.getActivity(this.activity, 1, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT))
                            .addAction(R.drawable.ic_theme_download_stop_notification, this.activity.getString(R.string.theme_download_notification_stop),
                                    PendingIntent.getBroadcast(this.activity, 1, stopIntent, PendingIntent.FLAG_UPDATE_CURRENT))
                            .setOngoing(true);

                    // Id 1 belongs to the download; progress updates and the final notice reuse
                    // it.
                    notificationManager.notify(1, notificationBuilder.build());

                    this.activity.runOnUiThread(new DownloadStartedTask(this));

                    // downloading theme to file
                    byte[] buffer = new byte[1024];
                    int length;

                    long lastProgressUpdated = System.currentTimeMillis();
                    // Ends at end of stream or once stopRequested is seen; a stop takes effect
                    // between chunks, after the current chunk has been written.
                    while ((length=input.read(buffer)) > 0 && !stopRequested) {
                        output.write(buffer, 0, length);
                        downloadedBytes += length;

                        // Percent of the expected size: 256000 of 1024000 bytes gives 25.0, and an
                        // unknown size gives 0.
                        final float progress = totalBytes > 0 ? (float) downloadedBytes / totalBytes * 100 : 0;

                        // The notification is rebuilt at most once per 1000 ms, while the dialog
                        // gets a task for every chunk of up to 1024 bytes.
                        if (lastProgressUpdated + 1000L <= System.currentTimeMillis()) {
                            notificationBuilder.setProgress(100, (int) progress, false);
                            notificationBuilder.setContentText(this.activity.getString(R.string.theme_download_progress) + " (" + (int) progress + "%)");
                            notificationManager.notify(1, notificationBuilder.build());

                            lastProgressUpdated = System.currentTimeMillis();
                        }

                        this.activity.runOnUiThread(new ProgressUpdateTask(this, progress, activity));
                    }
                    output.close();
                    input.close();


                    // A completed transfer is unpacked and a stopped one loses its partial file;
                    // both paths then post DownloadFinishedTask, which after a stop only closes
                    // the dialog.
                    if (!stopRequested) {
                        this.activity.runOnUiThread(new DownloadCompleteTask(this));

                        extractTheme(theme);
                    } else {
                        this.activity.deleteFile(theme + ".theme");
                    }

                    this.activity.runOnUiThread(new DownloadFinishedTask(this));
                }
            } else {
                String error;
                switch (code) {
                    // 406 maps to the update-required message, 404 to not-found, and any other
                    // code to the generic error.
                    case HttpURLConnection.HTTP_NOT_ACCEPTABLE:
                        error = this.activity.getString(R.string.theme_download_err_update);
                        break;
                    case HttpURLConnection.HTTP_NOT_FOUND:
                        error = this.activity.getString(R.string.theme_download_err_not_found);
                        break;
                    default:
                        error = this.activity.getString(R.string.theme_download_err_unknown);
                }
                if (this.activity != null && !this.activity.isFinishing()) {
                    this.activity.runOnUiThread(new ErrorMessageTask(this, error));
                }
            }
        } catch (UnknownHostException e){
            // A host that cannot be resolved gets its own message; any other I/O failure gets the
            // generic one.
            this.activity.runOnUiThread(new HostNotFoundTask(this));

            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        } catch (IOException e) {
            this.activity.runOnUiThread(new DownloadFailedTask(this));

            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        } finally {
            // Runs on every outcome, so isDownloading turns false and the stop-button flag clears
            // even after a failure.
            downloading = false;
            dialogStopped = false;
        }

        // updating notification: removed when the page is in front or the download failed
        try {
            // Cancelled when the starting page is in front, or when the download neither stopped
            // nor left the theme's files; otherwise it becomes a stopped or completed notice the
            // user can tap and dismiss, so a finished download while the user is elsewhere leaves
            // a completed notice.
            if (isInFront(activity) || !(stopRequested || ThemeManager.isThemeDownloaded(this.activity, theme))) {
                notificationManager.cancel(1);
            } else {

                Intent notificationIntent = new Intent(this.activity, ThemeActivity.class);
                notificationIntent.putExtra("com.alvenor.lollivewallpapers.SELECTED_THEME", theme);

                NotificationCompat.Builder builder = new NotificationCompat.Builder(this.activity);
                if (stopRequested) {
                    builder.setContentTitle(this.activity.getString(R.string.theme_download_notification_stop_title));
                    builder.setContentText(String.format(this.activity.getString(R.string.theme_download_notification_stop_desc), this.themeName));
                } else {
                    builder.setContentTitle(this.activity.getString(R.string.theme_download_notification_completed));
                    builder.setContentText(String.format(this.activity.getString(R.string.theme_download_notification_completed_desc), this.themeName));
                }

                // Tapping reopens ThemeActivity with the theme id, as the progress notification
                // did.
                builder.setContentIntent(PendingIntent.getActivity(this.activity, 1, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT));
                builder.setSmallIcon(android.R.drawable.stat_sys_download_done);
                // A zero max clears the progress bar left over from the ongoing notification.
                builder.setProgress(0, 0, false);
                builder.setOngoing(false);
                builder.setAutoCancel(true);
                notificationManager.notify(1, builder.build());
            }
        } catch (NullPointerException e) {}
    }

    private void extractTheme(String theme) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);


        // STORAGE_TYPE defaults to INTERNAL; any other value sends entries to the folder in
        // STORAGE_PATH.
        boolean internalMem = prefs.getString("STORAGE_TYPE", "INTERNAL").equals("INTERNAL");
        try {
            // Reads back the archive that downloadTheme just wrote and walks it one entry at a
            // time.
            FileInputStream input = activity.openFileInput(theme + ".theme");
            ZipInputStream zin = new ZipInputStream(new BufferedInputStream(input));
            ZipEntry entry;

            while ((entry=zin.getNextEntry()) != null) {

                int length;
                byte[] buffer = new byte[2048];
                // Internal storage writes each entry as a private app file named after the entry;
                // external storage first resolves the name against the chosen folder.
                FileOutputStream output = internalMem ?
                        activity.openFileOutput(entry.getName(), Context.MODE_PRIVATE) :
                        new FileOutputStream(resolveEntryFile(prefs.getString("STORAGE_PATH", AppConfig.defaultStoragePath), entry.getName()));


                BufferedOutputStream bos = new BufferedOutputStream(output, buffer.length);
                while ((length=zin.read(buffer, 0, buffer.length)) != -1) {
                    bos.write(buffer, 0, length);
                }
                bos.flush();
                bos.close();
            }

            // On success the archive file is deleted as well, leaving only the unpacked files.
            zin.close();
            input.close();
            // delete zip archive
            activity.deleteFile(theme + ".theme");
        } catch (IOException e) {
            // Any I/O failure, including an entry refused by resolveEntryFile, removes the archive
            // and whatever of the theme was unpacked, clears the notification and shows the
            // extract error.
            activity.deleteFile(theme + ".theme");

            ThemeManager.deleteTheme(activity, theme);

            notificationManager.cancel(1);
            activity.runOnUiThread(new ExtractErrorTask(this));
        }
    }

    /**
     * Maps an entry name to a file under baseDir and throws IOException when the canonical path
     * leaves that folder. With base /base/llw, "img/a.png" resolves to /base/llw/img/a.png and is
     * returned, while "../a.png" resolves to /base/a.png and is refused. The trailing separator
     * stops a sibling such as /base/llw2 from passing the prefix test.
     */
    private static File resolveEntryFile(String baseDir, String entryName) throws IOException {
        String basePath = new File(baseDir, ".").getCanonicalPath();
        if (!basePath.endsWith(File.separator)) {
            basePath += File.separator;
        }
        File target = new File(baseDir, entryName);
        if (!target.getCanonicalPath().startsWith(basePath)) {
            throw new IOException("Zip entry is outside the target folder: " + entryName);
        }
        return target;
    }

    /**
     * Builds a fresh progress dialog on the current page on each call, so a page that comes back
     * to a running download can show it again; the bar starts from the byte counts, and the first
     * ProgressUpdateTask afterwards switches it to a 0 to 100 scale.
     */
    public final void showDialog(String theme) {
        this.themeName = theme;

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View contentView = inflater.inflate(R.layout.dialog_theme_download, null);

        // assigning stop button click listener
        contentView.findViewById(R.id.progress_dialog_stop).setOnClickListener(new StopClickListener(this));

        ((TextView)contentView.findViewById(R.id.progress_dialog_title)).setText(activity.getString(R.string.theme_download_progress_info, themeName));

        this.progressView = contentView.findViewById(R.id.progress_bar);
        progressView.setPrimaryColor(ContextCompat.getColor(activity, R.color.material_blue_500));
        progressView.setSecondaryColor(ContextCompat.getColor(activity, R.color.material_blue_500));
        progressView.setProgress(downloadedBytes);
        // Max is set only while the bytes read do not exceed the total; with an unknown size of -1
        // it stays unset here.
        if (downloadedBytes <= totalBytes) {
            progressView.setMax(totalBytes);
        }

        progressDialog = new AlertDialog.Builder(activity).create();
        progressDialog.setView(contentView);
        try {
            // show can throw when the page's window is no longer valid; the dialog then just does
            // not appear.
            progressDialog.show();
        } catch (Exception e) {
            // ignored
        }
    }

    /**
     * Reopens the dialog under the name from the last showDialog(String) call.
     */
    public final void showDialog() {
        showDialog(this.themeName);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (instance == null) {
            instance = new ThemeDownloader();
        }

        instance.stopRequested = true;
    }

    /**
     * downloadTheme calls this first; while a download runs, the counts are kept so a reopened
     * dialog can show them.
     */
    public final void resetProgress() {
        if (!downloading) {
            this.downloadedBytes = 0;
            this.totalBytes = 0;
        }
    }

    public final boolean isDownloading() {
        return downloading;
    }

    /** Whether the theme page that started the download is in front. */
    private static boolean isInFront(Activity page) {
        // Any page other than ThemeActivity is cast to ThemeViewActivity, so only these two page
        // types can start a download.
        return page instanceof ThemeActivity ? ((ThemeActivity) page).isActivityResumed() : ((ThemeViewActivity) page).isInForeground();
    }

    /** Shows the server's text reply. */
    static class ResultReceivedTask extends ErrorMessageTask {
        ResultReceivedTask(ThemeDownloader downloader, String result) {
            super(downloader, result);
        }
    }

    /** The size is known once the download starts. */
    static class DownloadStartedTask implements Runnable {
        private final ThemeDownloader downloader;

        DownloadStartedTask(ThemeDownloader downloader) {
            this.downloader = downloader;
        }

        @Override
        public void run() {
            // Sets the bar's max to the byte size; the first progress update later replaces it
            // with 100.
            if (downloader.progressView != null) downloader.progressView.setMax(downloader.totalBytes);
        }
    }

    /** Moves the dialog of the page now showing the download, which may not be the page that started it. */
    static class ProgressUpdateTask implements Runnable {
        private final ThemeDownloader downloader;
        private final float progress;

        ProgressUpdateTask(ThemeDownloader downloader, float progress, Activity startingPage) {
            this.downloader = downloader;
            this.progress = progress;
        }

        @Override
        public void run() {
            // Skipped when no dialog has been built or the attached page is finishing.
            if (downloader.progressView != null && !downloader.activity.isFinishing()) {
                downloader.progressView.setMax(100);
                downloader.progressView.setProgress((int) progress);
            }
        }
    }

    /** The whole file is in; unpacking follows. */
    static class DownloadCompleteTask implements Runnable {
        private final ThemeDownloader downloader;

        DownloadCompleteTask(ThemeDownloader downloader) {
            this.downloader = downloader;
        }

        @Override
        public void run() {
            if (downloader.progressView != null) {
                downloader.progressView.setMax(100);
                downloader.progressView.setProgress(100);
            }
        }
    }

    /** Closes the dialog; when the theme's files are in place the open theme page switches to Select and the interstitial follows. */
    static class DownloadFinishedTask implements Runnable {
        private final ThemeDownloader downloader;

        DownloadFinishedTask(ThemeDownloader downloader) {
            this.downloader = downloader;
        }

        @Override
        public void run() {
            if (downloader.progressDialog != null) downloader.progressDialog.dismiss();
            Activity page = downloader.activity;
            if (downloader.stopRequested || !ThemeManager.isThemeDownloaded(page, downloader.themeId)) return;
            if (page instanceof ThemeActivity) {
                ((ThemeActivity) page).updateSelectionState(downloader.themeId);
                ((ThemeActivity) page).showAdIfEnabled();
            } else if (page instanceof ThemeViewActivity) {
                ((ThemeViewActivity) page).onThemeDownloadComplete(downloader.themeId);
                ((ThemeViewActivity) page).showInterstitialAd();
            }
        }
    }

    /** Closes the progress dialog and shows the message. */
    static class ErrorMessageTask implements Runnable {
        private final ThemeDownloader downloader;
        private final String error;

        ErrorMessageTask(ThemeDownloader downloader, String error) {
            this.downloader = downloader;
            this.error = error;
        }

        @Override
        public void run() {
            if (downloader.progressDialog != null) downloader.progressDialog.dismiss();
            // The progress dialog is dismissed either way, but no new alert is shown on a
            // finishing page.
            if (!downloader.activity.isFinishing()) {
                new AlertDialog.Builder(downloader.activity).setMessage(error).setPositiveButton(android.R.string.ok, null).show();
            }
        }
    }

    static class HostNotFoundTask extends ErrorMessageTask {
        HostNotFoundTask(ThemeDownloader downloader) {
            // The message text is looked up when the task is built, on the downloading thread.
            super(downloader, downloader.activity.getString(R.string.theme_download_err_host));
        }
    }

    static class DownloadFailedTask extends ErrorMessageTask {
        DownloadFailedTask(ThemeDownloader downloader) {
            super(downloader, downloader.activity.getString(R.string.theme_download_err_unknown));
        }
    }

    static class ExtractErrorTask extends ErrorMessageTask {
        ExtractErrorTask(ThemeDownloader downloader) {
            super(downloader, downloader.activity.getString(R.string.theme_download_err_extract));
        }
    }

    /** The dialog's stop button: the download loop ends, the partial file is deleted. */
    static class StopClickListener implements View.OnClickListener {
        private final ThemeDownloader downloader;

        StopClickListener(ThemeDownloader downloader) {
            this.downloader = downloader;
        }

        @Override
        public void onClick(View v) {
            downloader.stopRequested = true;
            // Only the dialog button sets dialogStopped, not the notification action;
            // downloadTheme's finally block clears it.
            downloader.dialogStopped = true;
            if (downloader.progressDialog != null) downloader.progressDialog.dismiss();
        }
    }
}
