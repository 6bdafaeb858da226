/*
 * Binds BGMActivity's views and click handlers to their layout ids. bind looks up each required
 * view in source, casts it and stores it in a package-private field of the target, then adds click
 * listeners to three views that forward to the target's handler methods. unbind clears only the
 * stored fields. bind must run before the activity touches any of those fields.
 */
package com.alvenor.lollivewallpapers;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

public class BGMActivity$$ViewBinder<T extends com.alvenor.lollivewallpapers.BGMActivity> implements ViewBinder<T> {
  /**
   * findRequiredView throws when an id is absent, using the quoted description in its message, so
   * a missing view fails here at bind time rather than later as a null field.
   */
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bgm_volume_slider, "field 'mVolumeSeekBar'");
    target.mVolumeSeekBar = finder.castView(view, R.id.bgm_volume_slider, "field 'mVolumeSeekBar'");
    view = finder.findRequiredView(source, R.id.bgm_file_name, "field 'mSoundFileName'");
    target.mSoundFileName = finder.castView(view, R.id.bgm_file_name, "field 'mSoundFileName'");
    view = finder.findRequiredView(source, R.id.bgm_file_change, "field 'mSoundFileChange'");
    target.mSoundFileChange = finder.castView(view, R.id.bgm_file_change, "field 'mSoundFileChange'");
    view = finder.findRequiredView(source, R.id.bgm_volume_percent, "field 'mVolumePercent'");
    target.mVolumePercent = finder.castView(view, R.id.bgm_volume_percent, "field 'mVolumePercent'");
    view = finder.findRequiredView(source, R.id.bgm_banner_layout, "field 'mParentLayout'");
    target.mParentLayout = finder.castView(view, R.id.bgm_banner_layout, "field 'mParentLayout'");
    view = finder.findRequiredView(source, R.id.bgm_theme, "field 'mThemeSpinner'");
    target.mThemeSpinner = finder.castView(view, R.id.bgm_theme, "field 'mThemeSpinner'");
    view = finder.findRequiredView(source, R.id.bgm_file_options, "field 'mSoundFileOptions'");
    target.mSoundFileOptions = finder.castView(view, R.id.bgm_file_options, "field 'mSoundFileOptions'");
    // This view is both stored in a field and given a click handler, so the description names
    // both.
    view = finder.findRequiredView(source, R.id.bgm_file_play, "field 'mSoundFilePlay' and method 'soundFilePlayClick'");
    target.mSoundFilePlay = finder.castView(view, R.id.bgm_file_play, "field 'mSoundFilePlay'");
    // DebouncingOnClickListener filters rapid repeat clicks, so a double tap runs
    // soundFilePlayClick once and does not start and stop playback in one gesture.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.soundFilePlayClick(
          v
        );
      }
    });
    // The theme info and delete views are never stored; only their listeners hold on to the
    // target.
    view = finder.findRequiredView(source, R.id.bgm_theme_info, "method 'themeInfoClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.themeInfoClick(
        );
      }
    });
    view = finder.findRequiredView(source, R.id.bgm_file_delete, "method 'soundFileDeleteClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.soundFileDeleteClick(
        );
      }
    });
  }

  /**
   * Only the fields are nulled; the click listeners stay attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.mVolumeSeekBar = null;
    target.mSoundFileName = null;
    target.mSoundFileChange = null;
    target.mVolumePercent = null;
    target.mParentLayout = null;
    target.mThemeSpinner = null;
    target.mSoundFileOptions = null;
    target.mSoundFilePlay = null;
  }
}
