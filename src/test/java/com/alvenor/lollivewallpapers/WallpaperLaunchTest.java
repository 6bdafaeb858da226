/*
 * Checks where the launcher entry sends the user. It goes to onboarding until SHOWN_ONBOARDING is
 * set, then to the system preview of this app's wallpaper service. If the preview cannot start, it
 * opens the generic live wallpaper chooser, and if neither can start it shows the start_error
 * toast. Each path finishes the launching activity.
 */
package com.alvenor.lollivewallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WallpaperLaunchTest {
    @Test
    public void firstRunOpensTheOnboarding() {
        WallpaperLaunch launch = Robolectric.buildActivity(WallpaperLaunch.class).setup().get();
        Intent next = shadowOf(launch).getNextStartedActivity();
        assertEquals(OnBoardingActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launch.isFinishing());
    }

    @Test
    public void laterRunsAskForThisAppsWallpaperPreview() {
        // Marks onboarding as seen, so the launch goes straight to the wallpaper preview.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("SHOWN_ONBOARDING", true).commit();
        WallpaperLaunch launch = Robolectric.buildActivity(WallpaperLaunch.class).setup().get();
        Intent next = shadowOf(launch).getNextStartedActivity();
        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", next.getAction());
        assertEquals(new ComponentName(launch, LiveWallpaperService.class),
                next.getParcelableExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT"));
        assertTrue(launch.isFinishing());
    }

    @Test
    public void withoutThePreviewTheChooserOpensAndWithoutEitherTheErrorIsShown() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("SHOWN_ONBOARDING", true).commit();
        // With activity checking on, an intent that nothing resolves fails to start. The preview
        // intent therefore fails, and only the registered chooser can be started.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // A made-up resolve entry for the chooser action. Its package "android" is what the
        // removal below matches, which leaves the chooser unresolvable too.
        ResolveInfo chooser = new ResolveInfo();
        chooser.activityInfo = new ActivityInfo();
        chooser.activityInfo.packageName = "android";
        chooser.activityInfo.name = "WallpaperChooser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER"), chooser);
        WallpaperLaunch launch = Robolectric.buildActivity(WallpaperLaunch.class).setup().get();
        assertEquals("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER", shadowOf(launch).getNextStartedActivity().getAction());
        assertTrue(launch.isFinishing());

        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .removeResolveInfosForIntent(new Intent("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER"), "android");
        // With neither intent resolvable, a fresh launch toasts start_error and still finishes.
        launch = Robolectric.buildActivity(WallpaperLaunch.class).setup().get();
        assertEquals(launch.getString(R.string.start_error), ShadowToast.getTextOfLatestToast());
        assertTrue(launch.isFinishing());
    }
}
