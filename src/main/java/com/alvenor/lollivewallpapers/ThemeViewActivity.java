/*
 * Shows the page for one theme: its title, a preview image fetched from the network, and a button
 * that either downloads the theme or, once its files are on the device, selects it. onCreate reads
 * the theme id from the intent, resolves it through ThemeManager, sets the buttons from whether
 * the files exist, and starts a worker thread for the preview. The themeInstalled flag is shared
 * by onCreate, downselectTheme, onThemeDownloadComplete and DeleteConfirmListener, and it decides
 * between downloading and selecting. When the stored storage preference is not "INTERNAL",
 * download and delete first check the storage permission, using request codes 101 and 100, which
 * onRequestPermissionsResult routes back. Downloads run through the shared ThemeDownloader on a
 * worker thread, and that call receives the activity itself.
 */
package com.alvenor.lollivewallpapers;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.analytics.HitBuilders;
import com.alvenor.lollivewallpapers.models.Theme;
import com.alvenor.lollivewallpapers.utils.AdManager;
import com.alvenor.lollivewallpapers.utils.ThemeDownloader;

import okhttp3.Response;

public class ThemeViewActivity extends Activity {

    /**
     * Resolved from the intent id in onCreate. The click handlers and the nested classes all read
     * it through activity.theme.
     */
    Theme theme;

    /**
     * Comes from ThemeDownloader.getInstance, so its isDownloading state can outlast this
     * activity. That is why onCreate reopens the progress dialog when a download is already
     * running.
     */
    ThemeDownloader themeDownload;

    /**
     * Set to true when the theme's files were found on the device. It is kept in step with the
     * main button's text and with whether the delete and preview buttons are shown.
     */
    boolean themeInstalled;

    @Bind(R.id.theme_preview_button) Button mThemePreviewButton;
    @Bind(R.id.theme_preview_delete) Button mDeleteThemeButton;
    @Bind(R.id.theme_preview_preview) ImageView mThemePreviewImage;
    @Bind(R.id.theme_preview_downselect) Button mDownloadSelectButton;
    @Bind(R.id.theme_preview_title) TextView mThemeTitleView;
    @Bind(R.id.theme_preview_vol) ImageView mVolImage;
    @Bind(R.id.theme_preview_vol_glow) ImageView mVolGlowImage;
    @Bind(R.id.theme_preview_loading) RelativeLayout mPreviewLoadingLayout;
    @Bind(R.id.theme_preview_loading_progress) ProgressBar mPreviewLoadingProgress;
    @Bind(R.id.theme_preview_loading_status) TextView mPreviewLoadingStatusView;

    /**
     * True from onResume until onPause or onDestroy; isInForeground reports it.
     */
    private boolean resumed;

    @OnClick(R.id.theme_preview_info) void showThemeInfo() {
        // The spinner dialog is shown before the thread starts, and ThemeInfoLoader receives it
        // together with the theme id.
        ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setMessage(getString(R.string.theme_preview_info_progress));
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.show();

        new Thread(new ThemeInfoLoader(this, pDialog)).start();
    }

    @OnClick(R.id.theme_preview_vol) void launchVOLActivity() {
        // An explicit component in another package: startActivity throws ActivityNotFoundException
        // when that app is not installed, and the catch below turns that into an offer to install
        // it.
        ComponentName componentName = new ComponentName("com.alvenor.voicesoflol", "com.alvenor.voicesoflol.ChampionActivity");

        try {
            LiveWallpapersApplication.tracker.send(new HitBuilders.EventBuilder().setCategory("UX").setAction("click").setLabel("Launched VOL for theme " + theme.getId()).build());

            Intent intent = new Intent();
            // The extras are keyed by the other app's package name: the theme's champion codename,
            // plus a flag set to true.
            intent.putExtra("com.alvenor.voicesoflol.champion_codename", theme.getChampionCodename());
            intent.putExtra("com.alvenor.voicesoflol.ignore_anim", true);
            intent.setComponent(componentName);
            startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            // The companion app is missing, offer to install it
            new AlertDialog.Builder(this).setTitle(R.string.theme_preview_vol_notinstalled_title).setPositiveButton(R.string.theme_preview_vol_notinstalled_go, new VolInstallListener(this, componentName)).setNegativeButton(android.R.string.cancel, null).setMessage(R.string.theme_preview_vol_notinstalled_desc).show();
        }
    }

    @OnClick(R.id.theme_preview_button) void previewTheme() {
        LiveWallpapersApplication.tracker.send(new HitBuilders.EventBuilder().setCategory("UX").setAction("click").setLabel("Previewed theme " + theme.getId()).build());
        // The preview button is visible only while the theme is installed, so this opens
        // ThemePreviewActivity with the id of a downloaded theme.
        Intent themePreviewIntent = new Intent(this, ThemePreviewActivity.class);
        themePreviewIntent.putExtra("com.alvenor.lollivewallpapers.THEME_ID_PREVIEW", theme.getId());
        startActivity(themePreviewIntent);
        overridePendingTransition(R.anim.slide_in, R.anim.stay);
    }

    @OnClick(R.id.theme_preview_downselect) void downselectTheme() {
        if (this.themeInstalled) {
            // themeInstalled can be out of date if the files were removed since the page was set
            // up, so the files are checked again before selecting.
            boolean themeExists = ThemeManager.isThemeDownloaded(this.getApplicationContext(), this.theme.getId());
            if (themeExists) {
                LiveWallpapersApplication.tracker.send(new HitBuilders.EventBuilder().setCategory("UX").setAction("click").setLabel("Selected theme " + theme.getId()).build());
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
                // Stores the chosen id under "THEME" in the default preferences; apply writes
                // asynchronously.
                sharedPreferences.edit().putString("THEME", this.theme.getId()).apply();

                // Ask the user to set the live wallpaper if it isn't the active one yet
                WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
                // getWallpaperInfo returns null when a static wallpaper is set, so the prompt
                // appears in that case and whenever another live wallpaper service is active. If
                // this app's service is already active, the page just closes.
                if(wallpaperManager.getWallpaperInfo() == null || !wallpaperManager.getWallpaperInfo().getServiceName().equals("com.alvenor.lollivewallpapers.LiveWallpaperService")) {
                    new AlertDialog.Builder(this).setTitle(R.string.theme_set_notselected_title).setPositiveButton(android.R.string.ok, new SelectConfirmListener(this)).setNegativeButton(android.R.string.cancel, new SelectCancelListener(this)).setMessage(R.string.theme_set_notselected_desc).show();
                } else {
                    finish();
                    overridePendingTransition(R.anim.stay, R.anim.slide_out);
                }

            } else {
                // The files are gone, so the button goes back to the download label and
                // themeInstalled is cleared. The next tap then takes the download branch.
                this.mDownloadSelectButton.setText(this.getString(R.string.theme_button_download));
                this.themeInstalled = false;
                Toast.makeText(this.getApplicationContext(), this.getResources().getString(R.string.theme_set_not_exists), Toast.LENGTH_LONG).show();
            }
        } else {
            // Downloads start right away on Wi-Fi, otherwise the user confirms first
            ConnectivityManager connectivityManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            // getActiveNetworkInfo is null when there is no connection, and that case falls
            // through to the confirmation dialog just like mobile data.
            if(activeNetwork != null && activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                LiveWallpapersApplication.tracker.send(new HitBuilders.EventBuilder().setCategory("UX").setAction("click").setLabel("Downloaded theme " + theme.getId() + " (WIFI)").build());
                startDownload();
            } else {
                new AlertDialog.Builder(this).setTitle(this.getString(R.string.theme_download_confirm_title)).setPositiveButton(android.R.string.ok, new DownloadConfirmListener(this)).setNegativeButton(android.R.string.cancel, null).setMessage(this.getString(R.string.theme_download_confirm_content)).show();
            }

        }
    }

    @SuppressLint("InlinedApi") @OnClick(R.id.theme_preview_delete) void deleteTheme() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The storage choice defaults to "INTERNAL" when never set, and in that case no permission
        // check happens.
        String preferredInstallLocation = sharedPreferences.getString("STORAGE_TYPE", "INTERNAL");

        // External storage needs the storage permission first
        if (!preferredInstallLocation.equals("INTERNAL")) {
            int hasStoragePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if(hasStoragePermission != PackageManager.PERMISSION_GRANTED) {
                // When the platform reports that no rationale is needed, an explanation dialog is
                // shown whose listener carries request code 100. Otherwise both storage
                // permissions are requested directly.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    new AlertDialog.Builder(this).setTitle(R.string.permission_request_title).setPositiveButton(android.R.string.ok, new StoragePermissionListener(this)).setMessage(R.string.permission_request_storage_desc).show();
                } else {
                    ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 100);
                }
                // Returns without the delete dialog. If the permission is granted later,
                // onRequestPermissionsResult calls deleteTheme again and this check then passes.
                return;
            }
        }

        // The files are deleted only from DeleteConfirmListener, after the user confirms.
        new AlertDialog.Builder(this).setTitle(this.getString(R.string.theme_delete_dialog_title)).setPositiveButton(android.R.string.ok, new DeleteConfirmListener(this)).setNegativeButton(android.R.string.no, null).setMessage(this.getString(R.string.theme_delete_dialog_content)).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.resumed = true;
    }

    @Override
    protected void onPause() {
        this.resumed = false;
        super.onPause();
    }

    @SuppressLint("InlinedApi") final void startDownload() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The same storage gate as deleteTheme, but it uses code 101 so that a grant resumes
        // startDownload rather than delete.
        String preferredInstallLocation = sharedPreferences.getString("STORAGE_TYPE", "INTERNAL");

        // External storage needs the storage permission first
        if (!preferredInstallLocation.equals("INTERNAL")) {
            int hasStoragePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if(hasStoragePermission != PackageManager.PERMISSION_GRANTED) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    new AlertDialog.Builder(this).setTitle(R.string.permission_request_title).setPositiveButton(android.R.string.ok, new DownloadPermissionListener(this)).setMessage(R.string.permission_request_storage_desc).show();
                } else {
                    ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 101);
                }
                return;
            }
        }

        // The downloader is shared, so this guard stops a second download when one is already
        // running, for example after a permission grant calls startDownload again.
        if(!this.themeDownload.isDownloading()) {
            // Progress is cleared and the dialog is shown on the main thread before the worker
            // thread begins the download.
            this.themeDownload.resetProgress();
            this.themeDownload.showDialog(theme.getName());
            new Thread(new DownloadRunnable(this)).start();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        // Called after finish so that the closing slide-out animation replaces the default
        // transition.
        overridePendingTransition(R.anim.stay, R.anim.slide_out);
    }

    @Override
    public void onDestroy() {
        this.resumed = false;
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_theme_viewer);
        if (this.getActionBar() != null) {
            this.getActionBar().hide();
        }

        // Must follow setContentView, because binding looks up views that only exist once the
        // layout is inflated.
        ButterKnife.bind(this);

        this.themeDownload = ThemeDownloader.getInstance(this);
        // A download still running from an earlier instance gets its dialog reopened here;
        // otherwise leftover progress is cleared.
        if(this.themeDownload.isDownloading()) {
            this.themeDownload.showDialog();
        } else {
            this.themeDownload.resetProgress();
        }

        // When the extra is absent this is null, and the branch below sends the user to the theme
        // list instead.
        String themeId = this.getIntent().getExtras().getString("com.alvenor.lollivewallpapers.SELECTED_THEME");

        LiveWallpapersApplication.tracker.setScreenName("Theme page of " + themeId);
        LiveWallpapersApplication.tracker.send(new HitBuilders.ScreenViewBuilder().build());

        if(themeId == null) {
            this.startActivity(new Intent(this, ThemeListActivity.class));
            overridePendingTransition(R.anim.slide_in, R.anim.stay);
            this.finish();
        } else {
            // The theme list can be unloaded when this page is opened directly, so it is loaded
            // before the lookup.
            if (ThemeManager.getThemes() == null) {
                ThemeManager.loadThemes(this.getApplicationContext());
            }

            this.theme = ThemeManager.getTheme(themeId);
            // An id that ThemeManager does not know ends the page.
            if (this.theme == null) {
                this.finish();
            } else {
                this.mThemeTitleView.setText(this.theme.getName());
                if(this.theme.hasVolLink()) {
                    this.mVolImage.setVisibility(View.VISIBLE);
                    this.mVolGlowImage.setVisibility(View.VISIBLE);
                }

                // The preview is fetched whether or not the theme is installed, and
                // ThemePreviewLoader updates the views when it finishes.
                new Thread(new ThemePreviewLoader(this, themeId)).start();

                boolean themeExists = ThemeManager.isThemeDownloaded(this.getApplicationContext(), this.theme.getId());
                // Installed themes show the select label together with the delete and preview
                // buttons. Themes not yet downloaded show the download label and hide both of
                // those buttons.
                if (themeExists) {
                    this.mDownloadSelectButton.setText(this.getString(R.string.theme_button_select));
                    this.themeInstalled = true;
                    mDeleteThemeButton.setVisibility(View.VISIBLE);
                    mThemePreviewButton.setVisibility(View.VISIBLE);
                } else {
                    this.mDownloadSelectButton.setText(this.getString(R.string.theme_button_download));
                    this.themeInstalled = false;
                    mDeleteThemeButton.setVisibility(View.GONE);
                    mThemePreviewButton.setVisibility(View.GONE);
                }

                // Pulsing glow behind the voices button
                if(this.theme.hasVolLink()) {
                    // The alpha goes from 0 to 1 over 1500 ms, and REVERSE brings it back down
                    // over the next 1500 ms. One full pulse therefore lasts 3000 ms and repeats
                    // without end.
                    AlphaAnimation glowAnim = new AlphaAnimation(0.0f, 1.0f);
                    glowAnim.setDuration(1500);
                    glowAnim.setInterpolator(new LinearInterpolator());
                    glowAnim.setRepeatCount(Animation.INFINITE);
                    glowAnim.setRepeatMode(Animation.REVERSE);

                    this.mVolGlowImage.startAnimation(glowAnim);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 100 comes from deleteTheme and 101 from startDownload. A grant re-runs the same
        // method, and it now passes the permission check.
        switch (requestCode) {
            case 100:
                // grantResults is empty when the request was interrupted. Only the first entry,
                // the write permission, is checked.
                if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    this.deleteTheme();
                } else {
                    Toast.makeText(this, this.getString(R.string.permission_storage_cantdownload), Toast.LENGTH_LONG).show();
                }
                break;
            case 101:
                if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    this.startDownload();
                } else {
                    Toast.makeText(this, this.getString(R.string.permission_storage_cantdownload), Toast.LENGTH_LONG).show();
                }
                break;
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public final void onThemeDownloadComplete(String themeId) {
        // The downloader is shared, so a completion for a different theme id changes nothing on
        // this page.
        if(this.theme.getId().equals(themeId)) {
            // Moves the page into the same installed state that onCreate sets when the files
            // already exist.
            themeInstalled = true;
            mDownloadSelectButton.setText(getResources().getString(R.string.theme_button_select));
            mDeleteThemeButton.setVisibility(View.VISIBLE);
            mThemePreviewButton.setVisibility(View.VISIBLE);
        }
    }

    public final boolean isInForeground() {
        return this.resumed;
    }

    public final void showInterstitialAd() {
        // Logs the ad event with the theme id first, then asks AdManager to show the download-type
        // interstitial.
        LiveWallpapersApplication.tracker.send(new HitBuilders.EventBuilder().setCategory("ADS").setAction("showad").setLabel("Showed interstitial on theme " + theme.getId()).build());
        AdManager.showInterstitial(this, AdManager.TYPE_DOWNLOAD, true);
    }

    public final void showPromoInterstitialAd() {
        LiveWallpapersApplication.tracker.send(new HitBuilders.EventBuilder().setCategory("ADS").setAction("showad").setLabel("Showed promo interstitial on theme " + theme.getId()).build());
        AdManager.showInterstitial(this, AdManager.TYPE_DOWNLOAD_NEW, true);
    }

    static class ThemeInfoLoader extends ThemeActivity.ThemeInfoRunnable {
        ThemeInfoLoader(ThemeViewActivity activity, ProgressDialog progress) {
            // Reads the theme id when the loader is created, which happens on the main thread,
            // before the worker thread starts.
            super(activity, progress, activity.theme.getId());
        }
    }

    static class VolInstallListener extends ThemeActivity.VolInstallClickListener {
        VolInstallListener(ThemeViewActivity activity, ComponentName component) {
            // Keeps the component that failed to launch, so the base listener receives the app
            // that was missing.
            super(activity, component);
        }
    }

    static class SelectConfirmListener extends ThemeActivity.WallpaperNotSetOkListener {
        SelectConfirmListener(ThemeViewActivity activity) {
            super(activity);
        }
    }

    static class SelectCancelListener extends ThemeActivity.WallpaperNotSetCancelListener {
        SelectCancelListener(ThemeViewActivity activity) {
            super(activity);
        }
    }

    static class StoragePermissionListener extends ThemeActivity.DeletePermissionClickListener {
        StoragePermissionListener(ThemeViewActivity activity) {
            // Carries request code 100, the code that onRequestPermissionsResult routes back to
            // deleteTheme.
            super(activity, 100);
        }
    }

    static class DownloadPermissionListener extends ThemeActivity.DeletePermissionClickListener {
        DownloadPermissionListener(ThemeViewActivity activity) {
            // The same base listener, but with code 101, which onRequestPermissionsResult routes
            // to startDownload.
            super(activity, 101);
        }
    }

    /**
     * Used by the mobile-data confirmation dialog. It logs the download with a "(MOBILE)" label,
     * while the Wi-Fi path uses "(WIFI)".
     */
    static class DownloadConfirmListener implements DialogInterface.OnClickListener {
        private final ThemeViewActivity activity;

        DownloadConfirmListener(ThemeViewActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            LiveWallpapersApplication.tracker.send(new HitBuilders.EventBuilder().setCategory("UX").setAction("click").setLabel("Downloaded theme " + activity.theme.getId() + " (MOBILE)").build());
            // startDownload still applies its own permission check and the isDownloading guard.
            activity.startDownload();
        }
    }

    /** Deletes the theme's files and puts the page back in the download state. */
    static class DeleteConfirmListener implements DialogInterface.OnClickListener {
        private final ThemeViewActivity activity;

        DeleteConfirmListener(ThemeViewActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // After ThemeManager removes the files, the flag and buttons match the not-installed
            // state that onCreate sets.
            ThemeManager.deleteTheme(activity, activity.theme.getId());
            activity.themeInstalled = false;
            activity.mDownloadSelectButton.setText(activity.getString(R.string.theme_button_download));
            activity.mDeleteThemeButton.setVisibility(View.GONE);
            activity.mThemePreviewButton.setVisibility(View.GONE);
        }
    }

    static class DownloadRunnable implements Runnable {
        private final ThemeViewActivity activity;

        DownloadRunnable(ThemeViewActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            // Runs on the worker thread that startDownload creates, so the download does not block
            // the main thread; the activity is passed along with the id.
            activity.themeDownload.downloadTheme(activity.theme.getId(), activity);
        }
    }

    /** Loads the preview image off the main thread, with the loading status while it loads. */
    static class ThemePreviewLoader implements Runnable {
        private final ThemeViewActivity activity;
        private final String themeId;

        ThemePreviewLoader(ThemeViewActivity activity, String themeId) {
            this.activity = activity;
            this.themeId = themeId;
        }

        @Override
        public void run() {
            // This runs on a worker thread, so every view change is posted to the UI thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.mPreviewLoadingLayout.setVisibility(View.VISIBLE);
                }
            });
            Bitmap image = null;
            try {
                // The base address for previews is loaded on first use if the application has not
                // fetched it yet.
                if (LiveWallpapersApplication.championPreviews == null) LiveWallpapersApplication.loadServiceData(false);
                // The address is the base plus the id plus "_preview.jpg"; for example, the id
                // "ahri" gives the base followed by "ahri_preview.jpg".
                Response response = LiveWallpapersApplication.fetch(LiveWallpapersApplication.championPreviews + themeId + "_preview.jpg");
                // A response that is not successful leaves image null, and decodeStream returns
                // null for data it cannot decode.
                if (response.isSuccessful()) image = BitmapFactory.decodeStream(response.body().byteStream());
            } catch (Exception e) {
                // Any failure while loading or fetching ends in the same failure display as a
                // missing image.
                image = null;
            }
            // A final copy is needed because the UI runnable below reads it.
            final Bitmap preview = image;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // On success the whole loading overlay is hidden. On failure the overlay
                    // stays, the spinner is hidden and the failure text is shown in its place.
                    if (preview != null) {
                        activity.mThemePreviewImage.setImageBitmap(preview);
                        activity.mPreviewLoadingLayout.setVisibility(View.GONE);
                    } else {
                        activity.mPreviewLoadingProgress.setVisibility(View.GONE);
                        activity.mPreviewLoadingStatusView.setText(R.string.theme_preview_loading_failed);
                    }
                }
            });
        }
    }
}
