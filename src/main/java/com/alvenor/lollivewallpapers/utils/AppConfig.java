package com.alvenor.lollivewallpapers.utils;

import android.os.Environment;

/** Build-wide switches and defaults. */
public final class AppConfig {
    public static boolean bannerAdsEnabled = true;
    public static boolean interstitialAdsEnabled = true;
    /** The custom theme folder when STORAGE_PATH is unset. */
    public static final String defaultStoragePath = Environment.getExternalStorageDirectory().getPath() + "/LiveWallpapers";

    private AppConfig() {
    }
}
