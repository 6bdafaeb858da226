/*
 * Startup activity that routes the user elsewhere and always finishes itself. If the onboarding
 * flag is not yet set, it opens OnBoardingActivity. Otherwise, on API 16 and later it asks the
 * system to show this app's live wallpaper service directly and falls back to the generic live
 * wallpaper chooser; on older versions it opens WallpaperSettingsActivity.
 */
package com.alvenor.lollivewallpapers;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.Toast;

public class WallpaperLaunch extends Activity {

    @TargetApi(16)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The flag defaults to false, so the first launch goes to onboarding. This activity never
        // sets the flag itself.
        boolean shownTutorial = sharedPreferences.getBoolean("SHOWN_ONBOARDING", false);
        if(!shownTutorial) {
            Intent welcomeActivity = new Intent(this, OnBoardingActivity.class);
            startActivity(welcomeActivity);
        } else {
            try {
                if (Build.VERSION.SDK_INT >= 16) {
                    // Open the live wallpaper preview directly, or the generic chooser if that fails
                    try {
                        Intent intent = new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
                        // The component extra points the system screen at LiveWallpaperService, so
                        // the user lands on its preview instead of a list.
                        intent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", new ComponentName(this, LiveWallpaperService.class));
                        intent.putExtra("SET_LOCKSCREEN_WALLPAPER", true);

                        startActivity(intent);
                    } catch (ActivityNotFoundException ex) {
                        // Reached when no activity handles the direct intent, and it falls back to
                        // the system's list of live wallpapers.
                        Intent intent = new Intent("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(this, WallpaperSettingsActivity.class);
                    startActivity(intent);
                }
            } catch (Exception ex) {
                // Any other launch failure, including a missing chooser, ends in an error toast
                // rather than a crash.
                Toast.makeText(this, getString(R.string.start_error), Toast.LENGTH_LONG).show();
            }
        }

        // Runs on every path, so this activity never stays on screen after it hands off.
        finish();
    }

}
