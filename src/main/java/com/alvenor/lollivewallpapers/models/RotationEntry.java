package com.alvenor.lollivewallpapers.models;

import android.content.SharedPreferences;

/** A named theme rotation list, stored as ROTATION_LIST_&lt;name&gt; in the default preferences. */
public final class RotationEntry {
    private RotationEntry() {
    }

    public static boolean exists(SharedPreferences prefs, String listName) {
        return !listName.isEmpty() && prefs.contains("ROTATION_LIST_" + listName);
    }
}
