/*
 * Connects ThemeViewActivity's layout views to its fields and click handlers. bind looks up each
 * id in source through the Finder, casts the view to the field's type and stores it on target.
 * Where the activity has a click method for that view, bind also attaches a listener that calls
 * it. unbind clears every field that bind set, so the activity stops holding view references after
 * it is unbound.
 */
package com.alvenor.lollivewallpapers;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

public class ThemeViewActivity$$ViewBinder<T extends ThemeViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error if the id is missing from the layout, and the quoted
    // text names the field and method that needed it. This view is both stored in a field and
    // given a click handler, so the lookup result is kept in view for both uses.
    view = finder.findRequiredView(source, R.id.theme_preview_downselect, "field 'mDownloadSelectButton' and method 'downselectTheme'");
    target.mDownloadSelectButton = finder.castView(view, R.id.theme_preview_downselect, "field 'mDownloadSelectButton'");
    // The debouncing listener ignores further taps until it is re-enabled on a later main-thread
    // pass, so a quick double tap calls downselectTheme only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.downselectTheme();
      }
    });
    view = finder.findRequiredView(source, R.id.theme_preview_delete, "field 'mDeleteThemeButton' and method 'deleteTheme'");
    target.mDeleteThemeButton = finder.castView(view, R.id.theme_preview_delete, "field 'mDeleteThemeButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.deleteTheme();
      }
    });
    // No click method uses this view, so the lookup and the cast are done inline without going
    // through the reused view variable.
    target.mThemePreviewImage = finder.castView((View) finder.findRequiredView(source, R.id.theme_preview_preview, "field 'mThemePreviewImage'"), R.id.theme_preview_preview, "field 'mThemePreviewImage'");
    view = finder.findRequiredView(source, R.id.theme_preview_button, "field 'mThemePreviewButton' and method 'previewTheme'");
    target.mThemePreviewButton = finder.castView(view, R.id.theme_preview_button, "field 'mThemePreviewButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.previewTheme();
      }
    });
    target.mThemeTitleView = finder.castView((View) finder.findRequiredView(source, R.id.theme_preview_title, "field 'mThemeTitleView'"), R.id.theme_preview_title, "field 'mThemeTitleView'");
    // The image at this id is clickable as well as stored, and a tap on it calls
    // launchVOLActivity.
    view = finder.findRequiredView(source, R.id.theme_preview_vol, "field 'mVolImage' and method 'launchVOLActivity'");
    target.mVolImage = finder.castView(view, R.id.theme_preview_vol, "field 'mVolImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.launchVOLActivity();
      }
    });
    target.mVolGlowImage = finder.castView((View) finder.findRequiredView(source, R.id.theme_preview_vol_glow, "field 'mVolGlowImage'"), R.id.theme_preview_vol_glow, "field 'mVolGlowImage'");
    target.mPreviewLoadingLayout = finder.castView((View) finder.findRequiredView(source, R.id.theme_preview_loading, "field 'mPreviewLoadingLayout'"), R.id.theme_preview_loading, "field 'mPreviewLoadingLayout'");
    target.mPreviewLoadingProgress = finder.castView((View) finder.findRequiredView(source, R.id.theme_preview_loading_progress, "field 'mPreviewLoadingProgress'"), R.id.theme_preview_loading_progress, "field 'mPreviewLoadingProgress'");
    target.mPreviewLoadingStatusView = finder.castView((View) finder.findRequiredView(source, R.id.theme_preview_loading_status, "field 'mPreviewLoadingStatusView'"), R.id.theme_preview_loading_status, "field 'mPreviewLoadingStatusView'");
    // This view only gets a click handler and no field, which is why unbind below has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.theme_preview_info, "method 'showThemeInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showThemeInfo();
      }
    });
  }

  /**
   * Only the ten fields are reset to null; the click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.mDownloadSelectButton = null;
    target.mDeleteThemeButton = null;
    target.mThemePreviewImage = null;
    target.mThemePreviewButton = null;
    target.mThemeTitleView = null;
    target.mVolImage = null;
    target.mVolGlowImage = null;
    target.mPreviewLoadingLayout = null;
    target.mPreviewLoadingProgress = null;
    target.mPreviewLoadingStatusView = null;
  }
}
