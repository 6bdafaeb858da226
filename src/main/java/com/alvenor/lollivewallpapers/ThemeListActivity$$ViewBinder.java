/*
 * Binds ThemeListActivity's views for ButterKnife. bind looks up seven views by id in source,
 * casts each into the matching field of target, and hooks two buttons to the activity's
 * hideSearchHelp and launchWallpaperPicker through debouncing click listeners. unbind clears the
 * seven fields again. bind has to run once the layout holding these ids is in place, because every
 * lookup here is a required one.
 */
package com.alvenor.lollivewallpapers;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ThemeListActivity$$ViewBinder<T extends ThemeListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source, and the quoted description names
    // the field in that error; castView then casts the view to the field's declared type.
    view = (View) finder.findRequiredView(source, R.id.theme_selector_layout, "field 'mParentLayout'");
    target.mParentLayout = finder.castView(view, R.id.theme_selector_layout, "field 'mParentLayout'");
    view = (View) finder.findRequiredView(source, R.id.theme_list_current, "field 'mSelectedTheme'");
    target.mSelectedTheme = finder.castView(view, R.id.theme_list_current, "field 'mSelectedTheme'");
    view = (View) finder.findRequiredView(source, R.id.theme_list_bgm_current, "field 'mSelectedBGM'");
    target.mSelectedBGM = finder.castView(view, R.id.theme_list_bgm_current, "field 'mSelectedBGM'");
    view = (View) finder.findRequiredView(source, R.id.theme_selector_noresults, "field 'mNoResultsView'");
    target.mNoResultsView = finder.castView(view, R.id.theme_selector_noresults, "field 'mNoResultsView'");
    view = (View) finder.findRequiredView(source, R.id.theme_list_search_help, "field 'mSearchHelpLayout'");
    target.mSearchHelpLayout = finder.castView(view, R.id.theme_list_search_help, "field 'mSearchHelpLayout'");
    view = (View) finder.findRequiredView(source, R.id.theme_list_lwp_help, "field 'mLWPHelpLayout'");
    target.mLWPHelpLayout = finder.castView(view, R.id.theme_list_lwp_help, "field 'mLWPHelpLayout'");
    view = (View) finder.findRequiredView(source, R.id.theme_list_grid, "field 'mThemeRecyclerView'");
    target.mThemeRecyclerView = finder.castView(view, R.id.theme_list_grid, "field 'mThemeRecyclerView'");
    // These two buttons are looked up only to attach listeners, so no field keeps them and unbind
    // has nothing of theirs to clear.
    view = (View) finder.findRequiredView(source, R.id.theme_list_search_help_button_ok, "method 'hideSearchHelp'");
    view.setOnClickListener(new SearchHelpOkClickListener(target));
    view = (View) finder.findRequiredView(source, R.id.theme_list_lwp_help_button_set, "method 'launchWallpaperPicker'");
    view.setOnClickListener(new LwpHelpSetClickListener(target));
  }

  @Override
  public void unbind(T target) {
    target.mParentLayout = null;
    target.mSelectedTheme = null;
    target.mSelectedBGM = null;
    target.mNoResultsView = null;
    target.mSearchHelpLayout = null;
    target.mLWPHelpLayout = null;
    target.mThemeRecyclerView = null;
  }

  /**
   * The debouncing base class ignores clicks that come too quickly after one another, and calls
   * doClick for the rest.
   */
  static class SearchHelpOkClickListener extends DebouncingOnClickListener {
    private final ThemeListActivity target;

    SearchHelpOkClickListener(ThemeListActivity target) {
      this.target = target;
    }

    @Override public void doClick(View v) {
      target.hideSearchHelp();
    }
  }

  static class LwpHelpSetClickListener extends DebouncingOnClickListener {
    private final ThemeListActivity target;

    LwpHelpSetClickListener(ThemeListActivity target) {
      this.target = target;
    }

    @Override public void doClick(View v) {
      target.launchWallpaperPicker();
    }
  }
}
