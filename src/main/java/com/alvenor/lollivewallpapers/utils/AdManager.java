package com.alvenor.lollivewallpapers.utils;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Banners and interstitials. The services config sets the ad networks to try, in order, for each
 * interstitial type (comma-separated, e.g. "admob,facebook"), and how many resumes pass between two
 * interstitials. PREF_NOADS hides them all.
 */
public final class AdManager {
    public static final int TYPE_DOWNLOAD = 0;
    public static final int TYPE_DOWNLOAD_NEW = 1;
    public static final int TYPE_RESUME = 2;
    private static final String INTERSTITIAL_UNIT_ID = "ca-app-pub-0000000000000000/0000000001";

    public static String adDownloadPriority = "admob";
    public static String adDownloadNewPriority = "admob";
    public static String adResumePriority = "admob";
    public static int adResumeCount = 3;
    public static int interstitialCounter = 0;
    private static InterstitialAd interstitialAd;

    private AdManager() {
    }

    /** Loads the next interstitial. */
    public static void init(Context context) {
        interstitialAd = new InterstitialAd(context.getApplicationContext());
        interstitialAd.setAdUnitId(INTERSTITIAL_UNIT_ID);
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /** Sets up the layout's banner, or makes one when existing is null. */
    public static AdView createBanner(Activity activity, String adUnitId, AdView existing) {
        AdView adView = existing != null ? existing : new AdView(activity);
        if (existing == null) adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(adUnitId);
        if (noAds(activity)) {
            adView.setVisibility(View.GONE);
        } else {
            adView.loadAd(new AdRequest.Builder().build());
        }
        return adView;
    }

    /**
     * Shows an interstitial from the first network of the type's priority list. With fallback the
     * later networks are tried when the first is not one this app has.
     */
    public static void showInterstitial(Activity activity, int type, boolean fallback) {
        if (noAds(activity)) return;
        String priority = type == TYPE_DOWNLOAD ? adDownloadPriority
                : type == TYPE_DOWNLOAD_NEW ? adDownloadNewPriority : adResumePriority;
        for (String network : priority.split(",")) {
            if (network.trim().equalsIgnoreCase("admob")) {
                if (interstitialAd == null) init(activity);
                interstitialAd.show();
                init(activity);
                return;
            }
            if (!fallback) return;
        }
    }

    private static boolean noAds(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("PREF_NOADS", false);
    }
}
