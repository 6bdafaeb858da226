/*
 * Runs the wallpaper settings screen. onCreate installs a SettingsFragment, and each onResume
 * fills in the THEME, LICENSES, STORAGE and SERVER entries from stored preferences. onResume also
 * starts background Runnables that load server data into static fields of
 * LiveWallpapersApplication. Those tasks report back through runOnUiThread and the static
 * loadingDialog, which a ServerCheckTask constructor creates and any task may dismiss. The static
 * settingsFragment must be set by onCreate before onResume reads it.
 */
package com.alvenor.lollivewallpapers;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.util.Base64;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.appevents.AppEventsLogger;
import com.alvenor.lollivewallpapers.models.RotationEntry;
import com.alvenor.lollivewallpapers.models.Theme;
import com.alvenor.lollivewallpapers.utils.AdManager;
import com.alvenor.lollivewallpapers.utils.LoadingDialog;
import com.alvenor.lollivewallpapers.utils.StatusListener;

import net.rdrei.android.dirchooser.DirectoryChooserFragment;

import okhttp3.Response;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class WallpaperSettingsActivity extends Activity implements StatusListener, DirectoryChooserFragment.OnFragmentInteractionListener {
    /**
     * Static, so it is shared by every instance of this activity. onCreate replaces it each time
     * the activity is created.
     */
    static SettingsFragment settingsFragment = null;
    /**
     * Shared with the nested tasks. Each new ServerCheckTask replaces it, so a dismiss always
     * targets the most recently shown dialog.
     */
    static LoadingDialog loadingDialog = null;
    /**
     * Nothing in this class assigns it. showStatusAndDismiss skips the text while it is null.
     */
    static TextView statusText = null;

    @Override
    public final void showStatusAndDismiss(@NonNull String status) {
        if (statusText != null)
            statusText.setText(status);

        // Expects loadingDialog to have been created by a ServerCheckTask before this call.
        loadingDialog.dismiss();
    }

    @Override
    public void onBackPressed() {
        this.finish();
        // Comes after finish() so that the slide-out animation applies to closing this activity.
        this.overridePendingTransition(R.anim.stay, R.anim.slide_out);
        super.onBackPressed();
    }

    @Override
    public final void dismissLoading() {
        loadingDialog.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        settingsFragment = new SettingsFragment();
        // Puts the fragment in the window's root content view. commit() schedules the change
        // rather than applying it at once.
        transaction.replace(android.R.id.content, settingsFragment);
        transaction.commit();

        // Hashes each signing certificate with SHA; the result is not used
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                String apkFingerprint = new String(Base64.encode(md.digest(), 0));
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("name not found", e.toString());
        } catch (NoSuchAlgorithmException e) {
            Log.e("no such an algorithm", e.toString());
        } catch (Exception e) {
            Log.e("exception", e.toString());
        }

        AdManager.init(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppEventsLogger.deactivateApp(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // A cancelled request arrives with an empty result array and is treated as refused. Only
        // the first permission's result is checked.
        if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(
                    this,
                    getString(R.string.permission_storage_notgiven),
                    Toast.LENGTH_LONG)
                    .show();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        AppEventsLogger.activateApp(this);

        SharedPreferences prefs = settingsFragment.getPreferenceManager().getSharedPreferences();

        Preference prefsTheme = settingsFragment.findPreference("THEME");
        String summary = "";
        // While rotation is on, the THEME entry shows the selected rotation list instead of a
        // theme. The list name is used only if RotationEntry.exists finds it; otherwise the "none"
        // label is used.
        if (prefs.getBoolean("ROTATION_STATUS", false)) {
            if (RotationEntry.exists(prefs, prefs.getString("ROTATION_LIST_SELECTED", "")))
                summary = getString(R.string.theme_rotation_current, prefs.getString("ROTATION_LIST_SELECTED", ""));
            else summary = getString(R.string.theme_rotation_current, getString(R.string.settings_theme_none));

            prefsTheme.setTitle(R.string.theme_rotation_disabled);
            prefsTheme.setSummary(summary);
            prefsTheme.setIcon(R.drawable.ic_settings_rotation_running);
        } else {
            String themeName = prefs.getString("THEME", "NONE");
            // Loads the theme list on first use, so that getTheme can resolve the stored name.
            if (ThemeManager.getThemes() == null) {
                ThemeManager.loadThemes(this);
            }
            Theme theme = ThemeManager.getTheme(themeName);
            // "NONE", an empty name and a name with no matching theme all fall back to the "none"
            // icon and summary.
            if (themeName.equals("NONE") || themeName.isEmpty() || theme == null) {
                prefsTheme.setIcon(R.drawable.ic_settings_none);
                summary = getString(R.string.settings_theme_desc, getString(R.string.settings_theme_none));
            } else {
                // The thumbnail is downloaded off the main thread. The summary is set straight
                // away, and the icon changes later only if the download succeeds.
                new Thread(new ThemeApplyTask(this, theme, prefsTheme)).start();
                summary = getString(R.string.settings_theme_desc, theme.getName());
            }

            prefsTheme.setTitle(R.string.settings_theme);
            prefsTheme.setSummary(summary);
        }

        Preference prefsLicenses = settingsFragment.findPreference("LICENSES");
        PackageManager manager = getPackageManager();
        try {
            // Flags 0 asks only for basic package data, which is all that is needed to read
            // versionName.
            PackageInfo info = manager.getPackageInfo(
                    getPackageName(), 0);
            prefsLicenses.setTitle(
                    getResources().getString(R.string.settings_about_current_version) + " " + info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            prefsLicenses.setTitle(
                    getResources().getString(R.string.settings_about_licenses_title)
            );
        }

        Preference prefsStorage = settingsFragment.findPreference("STORAGE");
        SharedPreferences localPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Reads the application's default preferences rather than the fragment's preference
        // manager. Any STORAGE_TYPE other than "INTERNAL" shows "custom" followed by the stored
        // path.
        if (localPrefs.getString("STORAGE_TYPE", "INTERNAL").equals("INTERNAL")) {
            prefsStorage.setSummary(getResources().getString(R.string.settings_storage_internal));
        } else {
            prefsStorage.setSummary(
                    getResources().getString(R.string.settings_storage_custom) + " " +
                            localPrefs.getString("STORAGE_PATH", ""));
        }

        // The check runs whenever either cached value is missing. The region switch below clears
        // cachedServerData on every resume, so the next resume starts the check again.
        if (LiveWallpapersApplication.cachedServerData == null ||
                LiveWallpapersApplication.cachedServerInfo == null) {
            new Thread(new ServerCheckTask(this)).start();
        }

        Preference prefsServerReg = settingsFragment.findPreference("SERVER");
        // A stored value other than "EU" or "NA" matches no case. The summary, icon and service
        // address are then left as they were.
        switch (prefs.getString("SERVER", "EU")) {
            case "EU":
                prefsServerReg.setSummary(getResources().getStringArray(R.array.settings_server_region)[0]);
                prefsServerReg.setIcon(ContextCompat.getDrawable(this, R.drawable.ic_flag_eu));

                LiveWallpapersApplication.serviceUrl = "https://service.wallpapers.example/services";
                // Drops the cached data so that it is fetched again from the address set just
                // above. cachedServerInfo is not cleared here.
                LiveWallpapersApplication.cachedServerData = null;
                LiveWallpapersApplication.cachedServerList = null;
                LiveWallpapersApplication.cachedServerConfig = null;
                break;
            case "NA":
                prefsServerReg.setSummary(getResources().getStringArray(R.array.settings_server_region)[1]);
                prefsServerReg.setIcon(ContextCompat.getDrawable(this, R.drawable.ic_flag_na));

                LiveWallpapersApplication.serviceUrl = "https://203.0.113.10/services";
                LiveWallpapersApplication.cachedServerData = null;
                LiveWallpapersApplication.cachedServerList = null;
                LiveWallpapersApplication.cachedServerConfig = null;
                break;
        }
        // The listener is attached again on every resume, replacing the previous one.
        prefsServerReg.setOnPreferenceChangeListener(new ServerChangeListener(this));

        // A state of 0 means the theme list has not been fetched yet. ServerSyncTask sets it to 1
        // on success, which stops later resumes from starting another sync.
        if (LiveWallpapersApplication.serverSyncState == 0) {
            new Thread(new ServerSyncTask(this)).start();
        }

        super.onResume();
    }

    // Directory chooser callbacks, on the storage dialog's fields that SettingsActivity holds
    @Override
    public void onSelectDirectory(@NonNull String path) {
        // SettingsActivity.chooserDialog is dismissed whether or not the path field exists.
        if (SettingsActivity.storagePathText != null)
            SettingsActivity.storagePathText.setText(path);
        SettingsActivity.chooserDialog.dismiss();
    }

    @Override
    public void onCancelChooser() {
        SettingsActivity.chooserDialog.dismiss();
    }

    /** Loads the theme's thumbnail as the THEME entry's icon. */
    static class ThemeApplyTask implements Runnable {
        private final WallpaperSettingsActivity activity;
        private final Theme theme;
        private final Preference prefsTheme;

        ThemeApplyTask(WallpaperSettingsActivity activity, Theme theme, Preference prefsTheme) {
            this.activity = activity;
            this.theme = theme;
            this.prefsTheme = prefsTheme;
        }

        @Override
        public void run() {
            try {
                // Loads the service data first if the thumbnail base address is still unknown. The
                // address is then built as base + theme id + ".png".
                if (LiveWallpapersApplication.championThumbs == null) LiveWallpapersApplication.loadServiceData(false);
                Response response = LiveWallpapersApplication.fetch(LiveWallpapersApplication.championThumbs + theme.getId() + ".png");
                // A failed response or a body that BitmapFactory cannot decode gives null, and the
                // current icon is kept.
                final Bitmap thumb = response.isSuccessful() ? BitmapFactory.decodeStream(response.body().byteStream()) : null;
                if (thumb != null) {
                    // The preference belongs to the UI, so the icon is set on the main thread.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            prefsTheme.setIcon(new BitmapDrawable(activity.getResources(), thumb));
                        }
                    });
                }
            } catch (Exception e) {
                Log.e("ThemeApplyTask", e.toString());
            }
        }
    }

    /** Loads the services config of the current region behind the loading dialog and shows its status. */
    static class ServerCheckTask implements Runnable {
        private final WallpaperSettingsActivity activity;

        ServerCheckTask(WallpaperSettingsActivity activity) {
            this.activity = activity;
            // Runs in the constructor, on the caller's thread, so the dialog is shown before the
            // background thread starts.
            loadingDialog = new LoadingDialog(activity, activity.getString(R.string.settings_server_checking));
            loadingDialog.show();
        }

        @Override
        public void run() {
            final boolean loaded = LiveWallpapersApplication.loadServiceData(false);
            // The caches are filled only when loading succeeds. The dialog is dismissed either
            // way, showing either statusMsg or the failure text.
            if (loaded) {
                LiveWallpapersApplication.cachedServerData = LiveWallpapersApplication.downloadUrl;
                LiveWallpapersApplication.cachedServerInfo = LiveWallpapersApplication.statusMsg;
                LiveWallpapersApplication.cachedServerConfig = LiveWallpapersApplication.themesUrl;
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.showStatusAndDismiss(loaded ? LiveWallpapersApplication.statusMsg : activity.getString(R.string.server_status_failed));
                }
            });
        }
    }

    /** Fetches the current region's theme list once; the region's change starts it again. */
    static class ServerSyncTask implements Runnable {
        private final WallpaperSettingsActivity activity;

        ServerSyncTask(WallpaperSettingsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            try {
                // A null themesUrl, for example after a region change, makes it load the service
                // data for the current address first.
                if (LiveWallpapersApplication.themesUrl == null) LiveWallpapersApplication.loadServiceData(false);
                Response response = LiveWallpapersApplication.fetch(LiveWallpapersApplication.themesUrl);
                if (response.isSuccessful()) {
                    LiveWallpapersApplication.cachedServerList = response.body().string();
                    LiveWallpapersApplication.serverSyncState = 1;
                }
            } catch (Exception e) {
                Log.e("ServerSyncTask", e.toString());
            }
            // Runs whether the fetch succeeded or threw. It dismisses the shared dialog, which may
            // be the one a ServerCheckTask is still showing.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (loadingDialog != null) activity.dismissLoading();
                }
            });
        }
    }

    /** A new region shows its label and flag, points the services address at it and drops the old region's data. */
    static class ServerChangeListener implements Preference.OnPreferenceChangeListener {
        private final WallpaperSettingsActivity activity;

        ServerChangeListener(WallpaperSettingsActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean onPreferenceChange(Preference preference, Object newValue) {
            // Any value other than "NA" is treated as the EU region. For "NA", index 1 of the
            // region labels and the NA flag are used.
            boolean northAmerica = "NA".equals(newValue);
            preference.setSummary(activity.getResources().getStringArray(R.array.settings_server_region)[northAmerica ? 1 : 0]);
            preference.setIcon(ContextCompat.getDrawable(activity, northAmerica ? R.drawable.ic_flag_na : R.drawable.ic_flag_eu));
            LiveWallpapersApplication.serviceUrl = northAmerica ? "https://203.0.113.10/services" : "https://service.wallpapers.example/services";
            LiveWallpapersApplication.cachedServerData = null;
            LiveWallpapersApplication.cachedServerInfo = null;
            LiveWallpapersApplication.cachedServerList = null;
            LiveWallpapersApplication.cachedServerConfig = null;
            // Resetting the state to 0 and clearing themesUrl makes the sync reload the service
            // data for the new address instead of reusing the old region's list.
            LiveWallpapersApplication.serverSyncState = 0;
            LiveWallpapersApplication.themesUrl = null;
            new Thread(new ServerCheckTask(activity)).start();
            new Thread(new ServerSyncTask(activity)).start();
            // Returning true lets the new value be saved to the preferences.
            return true;
        }
    }
}
