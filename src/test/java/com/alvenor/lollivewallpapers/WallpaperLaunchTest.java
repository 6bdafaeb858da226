package com.alvenor.lollivewallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("SHOWN_ONBOARDING", true).commit();
        WallpaperLaunch launch = Robolectric.buildActivity(WallpaperLaunch.class).setup().get();
        Intent next = shadowOf(launch).getNextStartedActivity();
        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", next.getAction());
        assertEquals(new ComponentName(launch, LiveWallpaperService.class),
                next.getParcelableExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT"));
        assertTrue(launch.isFinishing());
    }
}
