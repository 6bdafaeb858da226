/*
 * Shows a seven-page introduction built on the AppIntro library. init restyles the library's done
 * and skip buttons, bottom separator and page indicator with the app's colours, then adds the
 * slides in the order they appear. Skipping and finishing both end in onDonePressed, which stores
 * the SHOWN_ONBOARDING flag in the default shared preferences, opens ThemeListActivity and closes
 * this screen. The base context is wrapped by Calligraphy so the pages' text uses its configured
 * fonts.
 */
package com.alvenor.lollivewallpapers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.github.paolorotolo.appintro.AppIntro;
import com.github.paolorotolo.appintro.AppIntroFragment;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class OnBoardingActivity extends AppIntro {

    /**
     * The views looked up here belong to AppIntro's own layout, not to a layout of this app.
     */
    @Override
    public final void init(Bundle savedInstanceState) {
        // These casts require done and skip to be TextViews in the inflated layout, or a
        // ClassCastException is thrown.
        ((TextView) findViewById(R.id.done)).setText(getString(R.string.onboarding_done));
        ((TextView) findViewById(R.id.skip)).setText(getString(R.string.onboarding_skip));
        findViewById(R.id.bottom_separator).setBackgroundColor(ContextCompat.getColor(this, R.color.hextech_background));
        ((TextView) findViewById(R.id.skip)).setTextColor(ContextCompat.getColor(this, R.color.hextech_text_normal));
        ((TextView) findViewById(R.id.done)).setTextColor(ContextCompat.getColor(this, R.color.hextech_text_highlight));

        // The first colour marks the current page's dot and the second marks the other dots.
        setIndicatorColor(ContextCompat.getColor(this, R.color.hextech_dividers), ContextCompat.getColor(this, R.color.hextech_text_normal));

        // Each slide takes a title, a description and an image, then its background, title and
        // description colours. All seven slides use the same three colours, so only the texts and
        // image differ. The first slide shows the app logo.
        addSlide(AppIntroFragment.newInstance(getString(R.string.onboarding_slide1_title), getString(R.string.onboarding_slide1_desc),
                R.drawable.ic_app_logo, ContextCompat.getColor(this, R.color.hextech_background),
                ContextCompat.getColor(this, R.color.hextech_text_highlight), ContextCompat.getColor(this, R.color.hextech_text_normal)));

        addSlide(AppIntroFragment.newInstance(getString(R.string.onboarding_slide2_title), getString(R.string.onboarding_slide2_desc),
                R.drawable.ic_onboarding2, ContextCompat.getColor(this, R.color.hextech_background),
                ContextCompat.getColor(this, R.color.hextech_text_highlight), ContextCompat.getColor(this, R.color.hextech_text_normal)));

        addSlide(AppIntroFragment.newInstance(getString(R.string.onboarding_slide3_title), getString(R.string.onboarding_slide3_desc),
                R.drawable.ic_onboarding3, ContextCompat.getColor(this, R.color.hextech_background),
                ContextCompat.getColor(this, R.color.hextech_text_highlight), ContextCompat.getColor(this, R.color.hextech_text_normal)));

        addSlide(AppIntroFragment.newInstance(getString(R.string.onboarding_slide4_title), getString(R.string.onboarding_slide4_desc),
                R.drawable.ic_onboarding4, ContextCompat.getColor(this, R.color.hextech_background),
                ContextCompat.getColor(this, R.color.hextech_text_highlight), ContextCompat.getColor(this, R.color.hextech_text_normal)));

        addSlide(AppIntroFragment.newInstance(getString(R.string.onboarding_slide5_title), getString(R.string.onboarding_slide5_desc),
                R.drawable.ic_onboarding5, ContextCompat.getColor(this, R.color.hextech_background),
                ContextCompat.getColor(this, R.color.hextech_text_highlight), ContextCompat.getColor(this, R.color.hextech_text_normal)));

        addSlide(AppIntroFragment.newInstance(getString(R.string.onboarding_slide6_title), getString(R.string.onboarding_slide6_desc),
                R.drawable.ic_onboarding6, ContextCompat.getColor(this, R.color.hextech_background),
                ContextCompat.getColor(this, R.color.hextech_text_highlight), ContextCompat.getColor(this, R.color.hextech_text_normal)));

        // This last slide is where the library shows the done button in place of the next arrow.
        addSlide(AppIntroFragment.newInstance(getString(R.string.onboarding_slide7_title), getString(R.string.onboarding_slide7_desc),
                R.drawable.ic_onboarding7, ContextCompat.getColor(this, R.color.hextech_background),
                ContextCompat.getColor(this, R.color.hextech_text_highlight), ContextCompat.getColor(this, R.color.hextech_text_normal)));
    }

    @Override
    public final void onSkipPressed() {
        // Skip and done end the same way: the flag is saved, the theme list opens and this activity
        // closes.
        onDonePressed();
    }

    @Override
    public final void onDonePressed() {
        // apply() updates the flag in memory at once and writes it to disk in the background, so
        // the screen switch does not wait on the write.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("SHOWN_ONBOARDING", true).apply();
        startActivity(new Intent(this, ThemeListActivity.class));
        // Finishing after starting the theme list removes this screen from the back stack, so Back
        // from the list does not return to the introduction.
        finish();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The wrapper goes in before super so that views inflated from this context get
        // Calligraphy's fonts.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
