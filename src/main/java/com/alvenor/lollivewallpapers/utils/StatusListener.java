package com.alvenor.lollivewallpapers.utils;

import android.support.annotation.NonNull;

/** Told by the server tasks of WallpaperSettingsActivity when they end. */
public interface StatusListener {
    void showStatusAndDismiss(@NonNull String status);

    void dismissLoading();
}
