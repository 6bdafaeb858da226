/*
 * Shows a three-slide intro screen built on AppIntro, styled with the app's hextech colours and
 * with fonts supplied through a Calligraphy-wrapped context. init builds the buttons, indicator
 * and slides, while attachBaseContext wraps the context before any view is inflated. Skip and Done
 * both end in onDonePressed, which stores the SHOWN_BGMTUTORIAL flag in the default shared
 * preferences and closes the activity.
 */
package com.alvenor.lollivewallpapers;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;

import com.github.paolorotolo.appintro.AppIntro;
import com.github.paolorotolo.appintro.AppIntroFragment;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class BGMTutorialActivity extends AppIntro {

    // Sets up button texts, colours and the tutorial slides
    @Override
    public final void init(Bundle savedInstanceState) {
        setDoneText(getString(R.string.onboarding_done));
        setSkipText(getString(R.string.onboarding_skip));
        setSeparatorColor(ContextCompat.getColor(this, R.color.hextech_background));

        setColorSkipButton(ContextCompat.getColor(this, R.color.hextech_text_normal));
        setColorDoneText(ContextCompat.getColor(this, R.color.hextech_text_highlight));
        setIndicatorColor(ContextCompat.getColor(this, R.color.hextech_dividers), ContextCompat.getColor(this, R.color.hextech_text_normal));

        // Slides appear in the order they are added; the arguments are title, description, image,
        // background colour, title colour and description colour.
        addSlide(AppIntroFragment.newInstance(getString(R.string.bgmtutorial_slide1_title), getString(R.string.bgmtutorial_slide1_desc), R.drawable.ic_settings_bgm, ContextCompat.getColor(this, R.color.hextech_background), ContextCompat.getColor(this, R.color.hextech_text_highlight), ContextCompat.getColor(this, R.color.hextech_text_normal)));
        addSlide(AppIntroFragment.newInstance(getString(R.string.bgmtutorial_slide2_title), getString(R.string.bgmtutorial_slide2_desc), R.drawable.ic_onboarding2, ContextCompat.getColor(this, R.color.hextech_background), ContextCompat.getColor(this, R.color.hextech_text_highlight), ContextCompat.getColor(this, R.color.hextech_text_normal)));
        addSlide(AppIntroFragment.newInstance(getString(R.string.bgmtutorial_slide3_title), getString(R.string.bgmtutorial_slide3_desc), R.drawable.ic_settings_rotation, ContextCompat.getColor(this, R.color.hextech_background), ContextCompat.getColor(this, R.color.hextech_text_highlight), ContextCompat.getColor(this, R.color.hextech_text_normal)));
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Wrapping must happen here, before layouts inflate, so that Calligraphy can substitute
        // the configured fonts into this activity's text views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(base));
    }

    // Skipping ends the tutorial the same way as finishing it
    @Override
    public final void onSkipPressed() {
        // Skipping therefore also records the flag, so skipped and completed runs look the same
        // afterwards.
        onDonePressed();
    }

    // Remembers that the tutorial was shown and closes it
    @Override
    public final void onDonePressed() {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so finish() is not delayed.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("SHOWN_BGMTUTORIAL", true).apply();
        finish();
    }
}
