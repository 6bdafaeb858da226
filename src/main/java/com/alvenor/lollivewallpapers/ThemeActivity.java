/*
 * Shows one theme's page. onCreate reads the theme id from the intent, resolves the Theme through
 * ThemeManager (loading and sorting the list first when none is loaded), loads a preview image
 * with Glide, and sets the download/select, delete and preview buttons from whether the theme is
 * on disk. The download/select button either stores the theme as the THEME preference or starts a
 * download through the shared ThemeDownloader on a worker thread, after Wi-Fi and
 * storage-permission checks that can pass through dialogs and onRequestPermissionsResult (request
 * code 100 leads back to delete, 101 back to download). themeDownloaded mirrors the button label
 * and is changed by onCreate, downselectTheme, the delete listener and updateSelectionState.
 * Background threads return to the UI through runOnUiThread and check isFinishing first.
 */
package com.alvenor.lollivewallpapers;

import android.Manifest;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.alvenor.lollivewallpapers.models.Theme;
import com.alvenor.lollivewallpapers.utils.AdManager;
import com.alvenor.lollivewallpapers.utils.AppConfig;
import com.alvenor.lollivewallpapers.utils.ThemeDownloader;

import okhttp3.Response;

import java.io.IOException;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ThemeActivity extends AppCompatActivity {

    /**
     * ButterKnife.bind in onCreate fills all eleven view fields, so they are null before that call
     * and after the binder's unbind.
     */
    @Bind(R.id.theme_preview_downselect)
    Button mDownloadSelectButton;
    @Bind(R.id.theme_preview_delete)
    Button mDeleteThemeButton;
    @Bind(R.id.theme_preview_preview)
    ImageView mThemePreviewImage;
    @Bind(R.id.theme_preview_button)
    Button mThemePreviewButton;
    @Bind(R.id.theme_preview_title)
    TextView mThemeTitleView;
    @Bind(R.id.theme_preview_vol)
    ImageView mVolImage;
    @Bind(R.id.theme_preview_vol_glow)
    ImageView mVolGlowImage;
    @Bind(R.id.theme_preview_share)
    ImageView mPreviewShare;
    @Bind(R.id.theme_preview_loading)
    RelativeLayout mPreviewLoadingLayout;
    @Bind(R.id.theme_preview_loading_progress)
    ProgressBar mPreviewLoadingProgress;
    @Bind(R.id.theme_preview_loading_status)
    TextView mPreviewLoadingStatusView;

    /**
     * adView exists only when bannerAdsEnabled was true in onCreate. onResume, onPause and
     * onDestroy dereference it under the same flag, so the flag must not change while the activity
     * is alive.
     */
    private AdView adView;
    /**
     * The default shared preferences. They hold STORAGE_TYPE, THEME, PREF_DOWNLOAD_NOWIFI and
     * PREF_PREVIEW_NOWIFI.
     */
    SharedPreferences preferences;
    /**
     * A shared instance from getInstance, so a download started on an earlier instance of this
     * page is still visible here.
     */
    ThemeDownloader themeDownloader;
    /**
     * True only between onResume and the next onPause or onDestroy.
     */
    private boolean resumed;
    /**
     * Set in onCreate. It is null when the intent's id is unknown, and the activity then finishes;
     * every handler below dereferences it.
     */
    Theme selectedTheme;
    /**
     * When true, the main button reads select and the delete button is visible.
     */
    boolean themeDownloaded;

    @Override
    public void onBackPressed() {
        // Finishes straight away instead of calling super, so that the slide-out transition
        // replaces the default one.
        finish();
        overridePendingTransition(R.anim.stay, R.anim.slide_out);
    }

    @SuppressLint("InlinedApi")
    @OnClick(R.id.theme_preview_delete)
    void deleteTheme() {
        // The permission gate applies only when STORAGE_TYPE is not INTERNAL; INTERNAL is also the
        // default when the key is unset. A grant for code 100 comes back through
        // onRequestPermissionsResult, which calls deleteTheme again; the check then passes and the
        // confirm dialog appears.
        if (!preferences.getString("STORAGE_TYPE", "INTERNAL").equals("INTERNAL") && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Explain first when no rationale is due yet, otherwise ask directly
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // The explanation dialog's OK button issues the request with code 100 through
                // DeletePermissionClickListener.
                new AlertDialog.Builder(this)
                        .setTitle(R.string.permission_request_title)
                        .setMessage(R.string.permission_request_storage_desc)
                        .setPositiveButton(android.R.string.ok, new DeletePermissionClickListener(this))
                        .show();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 100);
            }
        } else {
            // Deleting happens only in DeleteConfirmClickListener. The null negative listener just
            // dismisses the dialog.
            new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.theme_delete_dialog_title))
                    .setMessage(getString(R.string.theme_delete_dialog_content))
                    .setPositiveButton(android.R.string.ok, new DeleteConfirmClickListener(this))
                    .setNegativeButton(android.R.string.no, null)
                    .show();
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Calligraphy wraps the base context so that its font handling applies to the views this
        // activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(base));
    }

    /**
     * Does nothing when interstitial ads are off. Otherwise the interstitial type depends on
     * isPremium, so selectedTheme must be set before this is called.
     */
    public final void showAdIfEnabled() {
        if (AppConfig.interstitialAdsEnabled) {
            // The ad type depends on the theme
            if (selectedTheme.isPremium()) {
                AdManager.showInterstitial(this, AdManager.TYPE_DOWNLOAD_NEW, true);
            } else {
                AdManager.showInterstitial(this, AdManager.TYPE_DOWNLOAD, true);
            }
        }
    }

    @OnClick(R.id.theme_preview_downselect)
    void downselectTheme() {
        // themeDownloaded only records what the page believed, so the files are checked on disk
        // again before the theme is applied.
        if (themeDownloaded) {
            if (ThemeManager.isThemeDownloaded(getApplicationContext(), selectedTheme.getId())) {
                // The THEME preference is written before the wallpaper check, so the choice is
                // saved even if the user then cancels the dialog.
                preferences.edit().putString("THEME", selectedTheme.getId()).apply();
                WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
                // getWallpaperInfo is null for a static wallpaper. The theme counts as applied
                // only when the active live wallpaper's service name is this app's
                // LiveWallpaperService; otherwise the dialog offers to open the picker.
                if (wallpaperManager.getWallpaperInfo() != null && wallpaperManager.getWallpaperInfo().getServiceName().equals("com.alvenor.lollivewallpapers.LiveWallpaperService")) {
                    finish();
                    overridePendingTransition(R.anim.stay, R.anim.slide_out);
                } else {
                    new AlertDialog.Builder(this)
                            .setTitle(R.string.theme_set_notselected_title)
                            .setMessage(R.string.theme_set_notselected_desc)
                            .setPositiveButton(android.R.string.ok, new WallpaperNotSetOkListener(this))
                            .setNegativeButton(android.R.string.cancel, new WallpaperNotSetCancelListener(this))
                            .show();
                }
            } else {
                // The files are gone, so the page returns to the download state; the delete and
                // preview buttons keep their current visibility.
                mDownloadSelectButton.setText(getString(R.string.theme_button_download));
                themeDownloaded = false;
                Toast.makeText(this, R.string.theme_set_not_exists, Toast.LENGTH_LONG).show();
            }
        } else {
            NetworkInfo networkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            boolean allowDownloads = preferences.getBoolean("PREF_DOWNLOAD_NOWIFI", false);
            // In this branch themeDownloaded is already false, so the decision rests on Wi-Fi or
            // the PREF_DOWNLOAD_NOWIFI opt-in. For example, on mobile data with the preference
            // unset the confirmation dialog appears, and a null networkInfo (no connection) leads
            // there too.
            if ((networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) || allowDownloads || themeDownloaded) {
                LiveWallpapersApplication.tracker.send(new HitBuilders.EventBuilder().setCategory("UX").setAction("click").setLabel("Downloaded theme " + selectedTheme.getId() + " (WIFI)").build());
                checkStorageAndDownload();
            } else {
                // Inflated without a parent because the dialog hosts it. The same content view
                // goes to the confirm listener, which reads its don't-ask check box when OK is
                // pressed.
                View content = this.getLayoutInflater().inflate(R.layout.dialog_common_nowifi, null);
                ((TextView) content.findViewById(R.id.dialog_common_nowifi_content)).setText(R.string.theme_download_confirm_content);
                new AlertDialog.Builder(this)
                        .setTitle(R.string.theme_download_confirm_title)
                        .setView(content)
                        .setPositiveButton(android.R.string.ok, new DownloadConfirmClickListener(this, content))
                        .setNegativeButton(android.R.string.cancel, null)
                        .show();
            }
        }
    }

    @OnClick(R.id.theme_preview_vol)
    void launchVOLActivity() {
        // An explicit component in another package. startActivity throws when that app is not
        // installed, and the catch turns that into the install dialog, which reuses this
        // ComponentName for its package name.
        ComponentName volComponent = new ComponentName("com.alvenor.voicesoflol", "com.alvenor.voicesoflol.ChampionActivity");
        try {
            LiveWallpapersApplication.tracker.send(new HitBuilders.EventBuilder().setCategory("UX").setAction("click").setLabel("Launched VOL for theme " + selectedTheme.getId()).build());
            Intent volIntent = new Intent();
            volIntent.putExtra("com.alvenor.voicesoflol.champion_codename", selectedTheme.getChampionCodename());
            volIntent.putExtra("com.alvenor.voicesoflol.ignore_anim", true);
            volIntent.setComponent(volComponent);
            startActivity(volIntent);
        } catch (Exception e) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.theme_preview_vol_notinstalled_title)
                    .setMessage(R.string.theme_preview_vol_notinstalled_desc)
                    .setPositiveButton(R.string.theme_preview_vol_notinstalled_go, new VolInstallClickListener(this, volComponent))
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks its ids up in it;
        // every later step uses the bound fields.
        setContentView(R.layout.activity_theme);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        ButterKnife.bind(this);

        if (AppConfig.bannerAdsEnabled) {
            adView = AdManager.createBanner(this, "ca-app-pub-0000000000000000/0000000000", findViewById(R.id.theme_preview_banner));
        }

        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        // If a download is still running from an earlier instance, its progress dialog is shown
        // again; otherwise the stale progress is reset.
        themeDownloader = ThemeDownloader.getInstance(this);
        if (themeDownloader.isDownloading()) {
            themeDownloader.showDialog();
        } else {
            themeDownloader.resetProgress();
        }

        // getExtras() must not be null, so the intent has to carry extras. A missing id sends the
        // user to the theme list instead.
        String themeId = getIntent().getExtras().getString("com.alvenor.lollivewallpapers.SELECTED_THEME");
        LiveWallpapersApplication.tracker.setScreenName("Theme page of " + themeId);
        LiveWallpapersApplication.tracker.send(new HitBuilders.ScreenViewBuilder().build());


        if (themeId == null) {
            startActivity(new Intent(this, ThemeListActivity.class));
            finish();
        } else {
            // Loading and sorting run only when ThemeManager.getThemes() is null, and always before
            // the lookup in ThemeManager.getTheme(themeId).
            if (ThemeManager.getThemes() == null) {
                ThemeManager.loadThemes(this);
                ThemeManager.resortThemes();
            }
            selectedTheme = ThemeManager.getTheme(themeId);
            if (selectedTheme == null) {
                // An unknown id closes the page without any message.
                finish();
            } else {
                mThemeTitleView.setText(selectedTheme.getName());

                if (selectedTheme.hasVolLink()) {
                    mVolImage.setVisibility(View.VISIBLE);
                    mVolGlowImage.setVisibility(View.VISIBLE);
                    // The glow's alpha goes from 0 to 1 over 1500 ms and then back in reverse,
                    // with no end: a 3000 ms pulse that runs until the activity goes away.
                    AlphaAnimation fadeInOutAnimation = new AlphaAnimation(0.0f, 1.0f);
                    fadeInOutAnimation.setDuration(1500);
                    fadeInOutAnimation.setInterpolator(new LinearInterpolator());
                    fadeInOutAnimation.setRepeatCount(ValueAnimator.INFINITE);
                    fadeInOutAnimation.setRepeatMode(Animation.REVERSE);
                    mVolGlowImage.startAnimation(fadeInOutAnimation);
                }

                // championPreviews is the base address for preview images. While it is null, the
                // load below builds its address from the text null plus the file name and goes to
                // PreviewRequestListener's failure path; PreviewPathRunnable issues the load again
                // once the base is known.
                if (LiveWallpapersApplication.championPreviews == null) {
                    new Thread(new PreviewPathRunnable(this)).start();
                }

                // The image is shown and the loading overlay hidden up front;
                // PreviewRequestListener shows the overlay again only on failure.
                mThemePreviewImage.setVisibility(View.VISIBLE);
                mPreviewLoadingLayout.setVisibility(View.GONE);
                // The application context ties the request to the app's lifetime rather than this
                // activity's. DiskCacheStrategy.ALL keeps both the source and the resized image on
                // disk for later visits.
                Glide.with(getApplicationContext())
                        .load(LiveWallpapersApplication.championPreviews + themeId + "_preview.jpg").diskCacheStrategy(DiskCacheStrategy.ALL).listener(new PreviewRequestListener(this)).into(mThemePreviewImage);

                // This sets the same state as updateSelectionState: select label, flag true,
                // delete and preview visible.
                if (ThemeManager.isThemeDownloaded(getApplicationContext(), selectedTheme.getId())) {
                    mDownloadSelectButton.setText(getString(R.string.theme_button_select));
                    themeDownloaded = true;
                    mDeleteThemeButton.setVisibility(View.VISIBLE);
                    mThemePreviewButton.setVisibility(View.VISIBLE);
                } else {
                    mDownloadSelectButton.setText(getString(R.string.theme_button_download));
                    themeDownloaded = false;
                    mDeleteThemeButton.setVisibility(View.GONE);
                    // Without a preview URL there is nothing to preview before download, so the
                    // preview button keeps the visibility the layout gives it.
                    if (selectedTheme.getPreviewUrl() != null) {
                        mThemePreviewButton.setVisibility(View.VISIBLE);
                    }
                }

                // sharePreview sends this URL as text, so the share icon appears only when the URL
                // exists.
                if (selectedTheme.getPreviewUrl() != null) {
                    mPreviewShare.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        resumed = false;
        if (AppConfig.bannerAdsEnabled) {
            // Destroyed under the same flag that created it in onCreate.
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        resumed = false;
        if (AppConfig.bannerAdsEnabled) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The codes match the requests made in deleteTheme, checkStorageAndDownload and the
        // permission listeners. On a grant the original method runs again and now passes its
        // permission check. An empty result array, as from a cancelled request, counts as a
        // denial, and only the first entry (write storage) is checked. Both codes show the same
        // toast.
        switch (requestCode) {
            case 100:
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, R.string.permission_storage_cantdownload, Toast.LENGTH_LONG).show();
                } else {
                    deleteTheme();
                }
                break;
            case 101:
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, R.string.permission_storage_cantdownload, Toast.LENGTH_LONG).show();
                } else {
                    checkStorageAndDownload();
                }
                break;
        }
        // Passed on to super after the codes are handled, so fragments and other components still
        // receive the result.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Reports the flag kept by onResume, onPause and onDestroy.
     */
    public final boolean isActivityResumed() {
        return resumed;
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        if (AppConfig.bannerAdsEnabled) {
            adView.resume();
        }
    }

    @SuppressLint("InlinedApi")
    final void checkStorageAndDownload() {
        // The same gate as deleteTheme, but with code 101, so a grant resumes the download rather
        // than the delete.
        if (!preferences.getString("STORAGE_TYPE", "INTERNAL").equals("INTERNAL") && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Explain first when no rationale is due yet, otherwise ask directly
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                new AlertDialog.Builder(this)
                        .setTitle(R.string.permission_request_title)
                        .setMessage(R.string.permission_request_storage_desc)
                        .setPositiveButton(android.R.string.ok, new DownloadPermissionClickListener(this))
                        .show();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 101);
            }
        } else {
            // One download at a time: when the downloader is busy, a second tap only shows its
            // dialog again. A new download resets the progress, opens the dialog titled with the
            // theme name and runs on its own thread.
            if (!themeDownloader.isDownloading()) {
                themeDownloader.resetProgress();
                themeDownloader.showDialog(selectedTheme.getName());
                new Thread(new ThemeDownloadRunnable(this)).start();
            } else {
                themeDownloader.showDialog();
            }
        }
    }

    @OnClick(R.id.theme_preview_button)
    void previewTheme() {
        NetworkInfo networkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        boolean allowPreview = preferences.getBoolean("PREF_PREVIEW_NOWIFI", false);
        // Unlike the download path, themeDownloaded can be true here, so a theme already on disk
        // opens its preview on mobile data without asking.
        if ((networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) || allowPreview || themeDownloaded) {
            Intent previewActivity = new Intent(this, ThemePreviewActivity.class);
            previewActivity.putExtra("com.alvenor.lollivewallpapers.THEME_ID_PREVIEW", selectedTheme.getId());
            startActivity(previewActivity);
            overridePendingTransition(R.anim.slide_in, R.anim.stay);
        } else {
            // The dialog uses the same layout as the download confirmation, with the preview
            // wording, and the same check-box handling.
            View content = this.getLayoutInflater().inflate(R.layout.dialog_common_nowifi, null);
            ((TextView) content.findViewById(R.id.dialog_common_nowifi_content)).setText(R.string.theme_download_preview_confirm_content);
            new AlertDialog.Builder(this)
                    .setTitle(R.string.theme_download_confirm_title)
                    .setView(content)
                    .setPositiveButton(android.R.string.ok, new PreviewConfirmClickListener(this, content))
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        }
    }

    @OnClick(R.id.theme_preview_share)
    void sharePreview() {
        // A plain-text send intent carrying only the preview URL, started without a chooser. The
        // share icon is visible only when that URL is not null.
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, selectedTheme.getPreviewUrl());
        startActivity(sendIntent);
    }

    @OnClick(R.id.theme_preview_info)
    void showThemeInfo() {
        // The spinner is shown before the thread starts; ThemeInfoRunnable dismisses it when it
        // has either the text or the failure message.
        ProgressDialog infoProgress = new ProgressDialog(this);
        infoProgress.setMessage(getString(R.string.theme_preview_info_progress));
        infoProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        infoProgress.show();
        new Thread(new ThemeInfoRunnable(this, infoProgress)).start();
    }

    /**
     * Acts only when the id matches the theme on this page, so a finished download of another
     * theme leaves the buttons alone.
     */
    public final void updateSelectionState(String themeId) {
        if (selectedTheme.getId().equals(themeId)) {
            themeDownloaded = true;
            mDownloadSelectButton.setText(getResources().getString(R.string.theme_button_select));
            mDeleteThemeButton.setVisibility(View.VISIBLE);
            mThemePreviewButton.setVisibility(View.VISIBLE);
        }
    }


    /** Asks for the storage permission with the request code that brings the result back. */
    static class DeletePermissionClickListener implements DialogInterface.OnClickListener {
        private final Activity activity;
        /**
         * Decides which method onRequestPermissionsResult runs again: 100, the one-argument
         * default, returns to deleteTheme, and 101 returns to checkStorageAndDownload.
         */
        private final int requestCode;

        DeletePermissionClickListener(Activity activity) {
            this(activity, 100);
        }

        DeletePermissionClickListener(Activity activity, int requestCode) {
            this.activity = activity;
            this.requestCode = requestCode;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, requestCode);
        }
    }

    /**
     * Differs from its parent only in request code 101, which routes the grant to the download
     * path.
     */
    static class DownloadPermissionClickListener extends DeletePermissionClickListener {
        DownloadPermissionClickListener(Activity activity) {
            super(activity, 101);
        }
    }

    /** Deletes the theme's files and puts the page back in the download state. */
    static class DeleteConfirmClickListener implements DialogInterface.OnClickListener {
        private final ThemeActivity activity;

        DeleteConfirmClickListener(ThemeActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // The files are deleted first, then the page is reset to its not-downloaded state. The
            // preview button follows the same preview-URL rule as onCreate, but here it is set to
            // GONE explicitly when there is no URL.
            ThemeManager.deleteTheme(activity, activity.selectedTheme.getId());
            activity.themeDownloaded = false;
            activity.mDownloadSelectButton.setText(activity.getString(R.string.theme_button_download));
            activity.mDeleteThemeButton.setVisibility(View.GONE);
            activity.mThemePreviewButton.setVisibility(activity.selectedTheme.getPreviewUrl() != null ? View.VISIBLE : View.GONE);
        }
    }

    /** Opens the live-wallpaper picker the way the launcher does. */
    static class WallpaperNotSetOkListener implements DialogInterface.OnClickListener {
        private final Activity activity;

        WallpaperNotSetOkListener(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Opens WallpaperLaunch and leaves this page open behind it.
            activity.startActivity(new Intent(activity, WallpaperLaunch.class));
        }
    }

    static class WallpaperNotSetCancelListener implements DialogInterface.OnClickListener {
        private final Activity activity;

        WallpaperNotSetCancelListener(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Leaves the page the same way as onBackPressed; the THEME preference written before
            // the dialog stays saved.
            activity.finish();
            activity.overridePendingTransition(R.anim.stay, R.anim.slide_out);
        }
    }

    /** Downloads over mobile data; the dialog's check box stops the question for later downloads. */
    static class DownloadConfirmClickListener implements DialogInterface.OnClickListener {
        private final ThemeActivity activity;
        private final View content;

        DownloadConfirmClickListener(ThemeActivity activity, View content) {
            this.activity = activity;
            this.content = content;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // The check box is read when OK is pressed, from the content view kept by the
            // constructor. Once the preference is saved, later downloads on mobile data skip this
            // dialog.
            if (((CheckBox) content.findViewById(R.id.dialog_common_nowifi_dontask)).isChecked()) {
                activity.preferences.edit().putBoolean("PREF_DOWNLOAD_NOWIFI", true).apply();
            }
            LiveWallpapersApplication.tracker.send(new HitBuilders.EventBuilder().setCategory("UX").setAction("click").setLabel("Downloaded theme " + activity.selectedTheme.getId() + " (MOBILE)").build());
            // The storage permission gate still applies after the user agrees to use mobile data.
            activity.checkStorageAndDownload();
        }
    }

    /** Opens the store page of the companion app. */
    static class VolInstallClickListener implements DialogInterface.OnClickListener {
        private final Activity activity;
        private final ComponentName component;

        VolInstallClickListener(Activity activity, ComponentName component) {
            this.activity = activity;
            this.component = component;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Builds a store details URI from the component's package name, so it always matches
            // the app that failed to launch.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + component.getPackageName())));
        }
    }

    /** Loads the services config for the preview address, then loads the preview image again. */
    static class PreviewPathRunnable implements Runnable {
        private final ThemeActivity activity;

        PreviewPathRunnable(ThemeActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            // Runs on the thread started in onCreate. When service data fails to load it stops,
            // and the page keeps the failed-preview state set by PreviewRequestListener.
            if (!LiveWallpapersApplication.loadServiceData(false)) return;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The activity may have closed while the data loaded; in that case the reload
                    // is skipped so its views are not touched.
                    if (activity.isFinishing()) return;
                    Glide.with(activity.getApplicationContext())
                            .load(LiveWallpapersApplication.championPreviews + activity.selectedTheme.getId() + "_preview.jpg")
                            .diskCacheStrategy(DiskCacheStrategy.ALL).listener(new PreviewRequestListener(activity)).into(activity.mThemePreviewImage);
                }
            });
        }
    }

    /** Shows the loading status when the preview image fails, and hides it when it arrives. */
    static class PreviewRequestListener implements RequestListener<String, GlideDrawable> {
        private final ThemeActivity activity;

        PreviewRequestListener(ThemeActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
            // The overlay becomes a status message: the spinner is hidden and the failed text
            // shown. Returning false leaves Glide's own error handling in place.
            activity.mPreviewLoadingLayout.setVisibility(View.VISIBLE);
            activity.mPreviewLoadingProgress.setVisibility(View.GONE);
            activity.mPreviewLoadingStatusView.setText(R.string.theme_preview_loading_failed);
            return false;
        }

        @Override
        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
            // A successful load clears any failure message left by an earlier attempt, such as the
            // one made before championPreviews was set.
            activity.mPreviewLoadingLayout.setVisibility(View.GONE);
            return false;
        }
    }

    static class ThemeDownloadRunnable implements Runnable {
        private final ThemeActivity activity;

        ThemeDownloadRunnable(ThemeActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            // Runs the download off the main thread and passes the activity to the downloader,
            // which reads its theme from selectedTheme.
            activity.themeDownloader.downloadTheme(activity.selectedTheme.getId(), activity);
        }
    }

    /** Opens the preview over mobile data; the dialog's check box stops the question for later previews. */
    static class PreviewConfirmClickListener implements DialogInterface.OnClickListener {
        private final ThemeActivity activity;
        private final View content;

        PreviewConfirmClickListener(ThemeActivity activity, View content) {
            this.activity = activity;
            this.content = content;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // After the optional opt-in it does what previewTheme does on Wi-Fi: opens
            // ThemePreviewActivity for this theme with the slide-in transition.
            if (((CheckBox) content.findViewById(R.id.dialog_common_nowifi_dontask)).isChecked()) {
                activity.preferences.edit().putBoolean("PREF_PREVIEW_NOWIFI", true).apply();
            }
            Intent previewActivity = new Intent(activity, ThemePreviewActivity.class);
            previewActivity.putExtra("com.alvenor.lollivewallpapers.THEME_ID_PREVIEW", activity.selectedTheme.getId());
            activity.startActivity(previewActivity);
            activity.overridePendingTransition(R.anim.slide_in, R.anim.stay);
        }
    }

    /** Fetches the theme's info text from info_URL, then replaces the spinner with it. */
    static class ThemeInfoRunnable implements Runnable {
        private final Activity activity;
        private final ProgressDialog progress;
        /**
         * Read once on the main thread in the constructor, so the worker thread never touches
         * selectedTheme.
         */
        private final String themeId;

        ThemeInfoRunnable(ThemeActivity activity, ProgressDialog progress) {
            this(activity, progress, activity.selectedTheme.getId());
        }

        ThemeInfoRunnable(Activity activity, ProgressDialog progress, String themeId) {
            this.activity = activity;
            this.progress = progress;
            this.themeId = themeId;
        }

        @Override
        public void run() {
            String info;
            try {
                // The result of loadServiceData is not checked. Any failure ends in the catch: for
                // example, a 404 reply makes isSuccessful false, which throws an IOException and
                // gives the failure text instead of the info.
                if (LiveWallpapersApplication.infoUrl == null) LiveWallpapersApplication.loadServiceData(false);
                Response response = LiveWallpapersApplication.fetch(LiveWallpapersApplication.infoUrl + "?theme=" + themeId);
                if (!response.isSuccessful()) throw new IOException("Unexpected code " + response);
                // string() reads the whole body into memory; OkHttp closes the body after reading
                // it.
                info = response.body().string();
            } catch (Exception e) {
                info = activity.getString(R.string.theme_preview_info_failed);
            }
            final String message = info;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The spinner is always dismissed; the result dialog appears only if the
                    // activity is not finishing.
                    progress.dismiss();
                    if (!activity.isFinishing()) {
                        new android.app.AlertDialog.Builder(activity).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
                    }
                }
            });
        }
    }
}
