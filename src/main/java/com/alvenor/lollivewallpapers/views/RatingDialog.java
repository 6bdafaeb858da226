/*
 * Counts calls to showIfNeeded in the default shared preferences. Once the count reaches
 * LAUNCHES_BEFORE_ASKING, it shows a rating dialog on each further call until the user picks rate.
 * Rate sets a done flag, which stops all later counting, and opens the app's store page. Later
 * resets the count to zero, so the dialog returns only after another full round of calls.
 */
package com.alvenor.lollivewallpapers.views;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;

import com.alvenor.lollivewallpapers.R;

/** Asks for a store rating once the theme list has been opened LAUNCHES_BEFORE_ASKING times. */
public class RatingDialog {
    static final int LAUNCHES_BEFORE_ASKING = 5;
    private final Activity activity;
    private final SharedPreferences prefs;

    public RatingDialog(Activity activity) {
        this.activity = activity;
        this.prefs = PreferenceManager.getDefaultSharedPreferences(activity);
    }

    public void showIfNeeded() {
        if (prefs.getBoolean("RATING_DONE", false)) return;
        // The count is saved before the threshold check, so every call made before rating advances
        // it. With the limit 5, calls one to four return below and the fifth shows the dialog.
        int launches = prefs.getInt("RATING_LAUNCHES", 0) + 1;
        prefs.edit().putInt("RATING_LAUNCHES", launches).apply();
        // A dialog closed without either button leaves the count at or above the limit, so the
        // next call shows it again.
        if (launches < LAUNCHES_BEFORE_ASKING) return;
        new AlertDialog.Builder(activity)
                .setTitle(R.string.rating_title)
                .setMessage(R.string.rating_desc)
                .setPositiveButton(R.string.rating_rate, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Stored before the store page opens, so even if that start fails the user
                        // is not asked again.
                        prefs.edit().putBoolean("RATING_DONE", true).apply();
                        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + activity.getPackageName())));
                    }
                })
                .setNegativeButton(R.string.feedback_bt_later, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Reset to zero, not one: the next four calls stay quiet again and the
                        // fifth asks.
                        prefs.edit().putInt("RATING_LAUNCHES", 0).apply();
                    }
                })
                .show();
    }
}
