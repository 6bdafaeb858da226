/*
 * Checks that onboarding has seven slides, and that the done button and the skip button each set
 * SHOWN_ONBOARDING, start ThemeListActivity and finish.
 */
package com.alvenor.lollivewallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OnBoardingActivityTest {
    @Test
    public void sevenSlidesAndDoneOrSkipRememberTheOnboardingAndOpenTheThemeList() {
        for (int button : new int[]{R.id.done, R.id.skip}) {
            OnBoardingActivity activity = Robolectric.buildActivity(OnBoardingActivity.class).setup().get();
            // Cleared after setup, so the flag checked below comes from this round's click alone.
            PreferenceManager.getDefaultSharedPreferences(activity).edit().clear().commit();
            assertEquals(7, activity.getSlides().size());
            assertEquals("DONE", ((android.widget.TextView) activity.findViewById(R.id.done)).getText().toString());
            activity.findViewById(button).performClick();
            assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("SHOWN_ONBOARDING", false));
            // getNextStartedActivity removes the intent it returns, and each round builds a new
            // activity, so each round sees only its own start.
            assertEquals(ThemeListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            assertTrue(activity.isFinishing());
        }
    }
}
