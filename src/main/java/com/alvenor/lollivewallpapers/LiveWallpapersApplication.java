/*
 * Holds process-wide state in static fields for the rest of the app. onCreate sets up an analytics
 * tracker and the default Calligraphy font. loadServiceData makes a blocking HTTP request for a
 * JSON services list and copies the entry whose id is LLW into the URL, status, version and
 * AdManager fields. mapHost lets a system property redirect those service addresses. Because
 * loadServiceData reports failures through tracker, it relies on onCreate having run first, and
 * since it blocks on the network it has to be called off the main thread.
 */
package com.alvenor.lollivewallpapers;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

import java.io.IOException;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.alvenor.lollivewallpapers.utils.AdManager;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class LiveWallpapersApplication extends Application {
    /**
     * Assigned in onCreate; loadServiceData uses it to report each failed attempt.
     */
    public static Tracker tracker;
    public static String championThumbs;
    public static String championPreviews;
    public static String downloadUrl;
    public static String infoUrl;
    public static String themesUrl;
    public static String statusMsg;
    /**
     * The primary services address; it passes through mapHost before use.
     */
    static String serviceUrl = "https://services.example/services";
    /**
     * Both version fields stay 0 until loadServiceData finds the LLW entry.
     */
    public static int themesVersion = 0;
    public static int appVersion = 0;
    /** What WallpaperSettingsActivity's server tasks fetched from the current server region. */
    public static String cachedServerData;
    public static String cachedServerInfo;
    public static String cachedServerList;
    public static String cachedServerConfig;
    /** 0 until ServerSyncTask has fetched the theme list of the current server region. */
    public static int serverSyncState = 0;

    /**
     * Returns the installed package's versionCode, or 0 if the package lookup fails.
     */
    public static int getVersionCode(Context context) {
        PackageInfo packInfo;
        try {
            packInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
        return packInfo.versionCode;
    }

    /**
     * Returns true once the LLW entry is read. When altUrl is false, a failed first attempt is
     * retried once with the alternate address, so a call makes at most two attempts.
     */
    public static boolean loadServiceData(boolean altUrl) {
        Response servicesResponse;
        while (true) {
            try {
                // The request is synchronous, and both the primary and alternate addresses go
                // through mapHost.
                servicesResponse = new OkHttpClient().newCall(new Request.Builder().url(mapHost(altUrl ? "https://203.0.113.10/services" : serviceUrl)).build()).execute();
                // A non-2xx response is closed and turned into an exception, so it counts as a
                // failed attempt like a network error.
                if (!servicesResponse.isSuccessful()) {
                    servicesResponse.close();
                    throw new IOException("Unexpected code " + servicesResponse);
                }
                // Expects an object with a "services" array of objects and matches the id without
                // regard to case. A missing key throws a JSONException, which leads to a retry,
                // possibly after some fields have already been set.
                JSONArray services = new JSONObject(servicesResponse.body().string()).getJSONArray("services");
                for (int i = 0; i < services.length(); i++) {
                    if (services.getJSONObject(i).getString("id").equalsIgnoreCase("LLW")) {
                        downloadUrl = services.getJSONObject(i).getString("download_URL");
                        infoUrl = services.getJSONObject(i).getString("info_URL");
                        championThumbs = services.getJSONObject(i).getString("champ_thumbs");
                        championPreviews = services.getJSONObject(i).getString("champ_previews");
                        themesUrl = services.getJSONObject(i).getString("themes_URL");

                        AdManager.adDownloadPriority = services.getJSONObject(i).getString("ad_download_priority");
                        AdManager.adDownloadNewPriority = services.getJSONObject(i).getString("ad_download_new_priority");
                        AdManager.adResumePriority = services.getJSONObject(i).getString("ad_resume_priority");
                        AdManager.adResumeCount = services.getJSONObject(i).getInt("ad_resumecount");
                        statusMsg = services.getJSONObject(i).getString("status_msg");

                        themesVersion = services.getJSONObject(i).getInt("themes_version");
                        appVersion = services.getJSONObject(i).getInt("app_version");

                        return true;
                    }
                }

            } catch (Exception e) {
                // Each failure is sent as a fatal exception hit, with the message and the stack
                // trace joined into its description.
                LiveWallpapersApplication.tracker.send(new HitBuilders.ExceptionBuilder()
                        .setFatal(true)
                        .setDescription("loadServiceData() - " + e.getMessage() + ":" + Arrays.toString(e.getStackTrace()))
                        .build());
            }
            // Retry once with the alternate address
            if (altUrl) {
                // Reached after a failure when altUrl was already true, either on the retry or on
                // a call that began with the alternate address.
                return false;
            }
            altUrl = true;
        }
    }

    /**
     * A run on a test machine maps the services addresses to its own server with the system property
     * lollivewallpapers.hosts, for example "https://services.example=http://127.0.0.1:8080,https://203.0.113.10=http://127.0.0.1:8080".
     */
    static String mapHost(String url) {
        // Each comma-separated "from=to" pair replaces "from/" with "to/"; for pair A=B,
        // "A/services" becomes "B/services". An unset property yields one empty pair, which is
        // skipped, as is any pair without exactly one "=". Pairs apply in order, so a later pair
        // sees the result of earlier ones.
        for (String pair : System.getProperty("lollivewallpapers.hosts", "").split(",")) {
            String[] hosts = pair.split("=");
            if (hosts.length == 2) url = url.replace(hosts[0] + "/", hosts[1] + "/");
        }
        return url;
    }

    /** A GET of one of the addresses the services config gives. */
    public static Response fetch(String url) throws IOException {
        // A synchronous GET. Unlike loadServiceData it does not go through mapHost, and the caller
        // owns the returned Response and must close it.
        return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
    }

    public static String getAndroidId(Context context) {
        // Reads the device's ANDROID_ID from Settings.Secure.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    @Override
    public void onCreate() {
        GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
        // The period is in seconds, so queued hits are dispatched every 30 minutes.
        analytics.setLocalDispatchPeriod(1800);
        tracker = analytics.newTracker("UA-00000000-0");
        // Uncaught exceptions are also reported through this tracker.
        tracker.enableExceptionReporting(true);

        // Sets the default font for the whole app. Each activity also wraps its base context with
        // CalligraphyContextWrapper, as BGMActivity does, for the font to apply to its views.
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/hextech_normal_regular.otf")
                .setFontAttrId(R.attr.fontPath)
                .build()
        );

        super.onCreate();
    }
}
