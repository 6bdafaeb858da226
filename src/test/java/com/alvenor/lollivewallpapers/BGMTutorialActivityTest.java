/*
 * Checks that the done button and the skip button each set SHOWN_BGMTUTORIAL and finish the
 * tutorial.
 */
package com.alvenor.lollivewallpapers;

import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BGMTutorialActivityTest {
    @Test
    public void doneAndSkipEachRememberTheTutorialAndClose() {
        for (int button : new int[]{R.id.done, R.id.skip}) {
            BGMTutorialActivity activity = Robolectric.buildActivity(BGMTutorialActivity.class).setup().get();
            // Cleared after setup and before the click, so the flag seen afterwards comes only
            // from this round's click, not from the previous round or from startup.
            PreferenceManager.getDefaultSharedPreferences(activity).edit().clear().commit();
            activity.findViewById(button).performClick();
            assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("SHOWN_BGMTUTORIAL", false));
            assertTrue(activity.isFinishing());
        }
    }
}
