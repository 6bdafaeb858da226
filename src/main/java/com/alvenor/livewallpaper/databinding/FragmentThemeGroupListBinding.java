/*
 * Gives typed, final references to the root ConstraintLayout of the fragment_theme_group_list
 * layout and to sixteen views inside it, so screen code reads fields instead of searching the
 * hierarchy. Both inflate methods create the view tree and pass its root to bind, which can also
 * be called directly on a tree inflated elsewhere. bind checks each child in a fixed order and
 * builds the object through the private constructor only when every child is present; otherwise it
 * throws, naming the first absent id.
 */
package com.alvenor.livewallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alvenor.livewallpaper.R;
import com.alvenor.livewallpaper.screen.common.view.BackgroundHextechView;
import com.alvenor.livewallpaper.screen.themeGroupList.ui.view.SearchBarView;

import l2.a_2;
import l2.b_2;

public final class FragmentThemeGroupListBinding implements a_2 {
  /**
   * Private and exposed only through getRoot; bind casts the root to ConstraintLayout, so a layout
   * whose root is another kind of view fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field below is non-null once an instance exists, because bind passes a view to
   * the constructor only after checking it against null.
   */
  @NonNull
  public final BackgroundHextechView themeGroupBackgroundAnimation;

  @NonNull
  public final FrameLayout themeGroupListBannerContainer;

  @NonNull
  public final ImageView themeGroupListBannerCustom;

  @NonNull
  public final Button themeGroupListButtonInfo;

  @NonNull
  public final TextView themeGroupListLabelInfo;

  @NonNull
  public final LinearLayout themeGroupListLabelInfoContainer;

  @NonNull
  public final RecyclerView themeGroupListList;

  @NonNull
  public final TextView themeGroupListNoResults;

  @NonNull
  public final SearchBarView themeGroupListSearchBar;

  @NonNull
  public final TextView themeGroupListSelected;

  @NonNull
  public final TextView themeGroupListSelectedLabel;

  @NonNull
  public final ImageView themeGroupListSortingButton;

  @NonNull
  public final ImageView themeGroupListTopBarIconInfo;

  @NonNull
  public final ImageView themeGroupListTopBarIconInfoGlow;

  @NonNull
  public final ImageView themeGroupListTopBarIconSettings;

  @NonNull
  public final ConstraintLayout themeGroupListViewTopBar;

  /**
   * Private, so bind is the only way to build an instance, which keeps the non-null guarantee of
   * the fields; the body just stores each argument in its matching field.
   */
  private FragmentThemeGroupListBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackgroundHextechView themeGroupBackgroundAnimation,
      @NonNull FrameLayout themeGroupListBannerContainer,
      @NonNull ImageView themeGroupListBannerCustom, @NonNull Button themeGroupListButtonInfo,
      @NonNull TextView themeGroupListLabelInfo, @NonNull LinearLayout themeGroupListLabelInfoContainer,
      @NonNull RecyclerView themeGroupListList, @NonNull TextView themeGroupListNoResults,
      @NonNull SearchBarView themeGroupListSearchBar, @NonNull TextView themeGroupListSelected,
      @NonNull TextView themeGroupListSelectedLabel, @NonNull ImageView themeGroupListSortingButton,
      @NonNull ImageView themeGroupListTopBarIconInfo,
      @NonNull ImageView themeGroupListTopBarIconInfoGlow,
      @NonNull ImageView themeGroupListTopBarIconSettings,
      @NonNull ConstraintLayout themeGroupListViewTopBar) {
    this.rootView = rootView;
    this.themeGroupBackgroundAnimation = themeGroupBackgroundAnimation;
    this.themeGroupListBannerContainer = themeGroupListBannerContainer;
    this.themeGroupListBannerCustom = themeGroupListBannerCustom;
    this.themeGroupListButtonInfo = themeGroupListButtonInfo;
    this.themeGroupListLabelInfo = themeGroupListLabelInfo;
    this.themeGroupListLabelInfoContainer = themeGroupListLabelInfoContainer;
    this.themeGroupListList = themeGroupListList;
    this.themeGroupListNoResults = themeGroupListNoResults;
    this.themeGroupListSearchBar = themeGroupListSearchBar;
    this.themeGroupListSelected = themeGroupListSelected;
    this.themeGroupListSelectedLabel = themeGroupListSelectedLabel;
    this.themeGroupListSortingButton = themeGroupListSortingButton;
    this.themeGroupListTopBarIconInfo = themeGroupListTopBarIconInfo;
    this.themeGroupListTopBarIconInfoGlow = themeGroupListTopBarIconInfoGlow;
    this.themeGroupListTopBarIconSettings = themeGroupListTopBarIconSettings;
    this.themeGroupListViewTopBar = themeGroupListViewTopBar;
  }

  /**
   * Returns the exact root handed to bind, which for the inflate methods is the layout's own root
   * even when it has been added to a parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attachment, so the returned root is
   * detached and gets no layout params from a parent.
   */
  @NonNull
  public static FragmentThemeGroupListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it directly
   * and a null parent throws NullPointerException.
   */
  @NonNull
  public static FragmentThemeGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passing false keeps LayoutInflater returning the inflated root itself, which bind
    // needs; a non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.fragment_theme_group_list, parent, false);
    if (attachToParent) {
      // Adding the root after inflation gives the attached tree while root keeps pointing at the
      // layout's root, not at parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentThemeGroupListBinding bind(@NonNull View rootView) {
    // Looks up every required child; on the first missing one, reports its resource name.
    int id;
    // Any failed check breaks out of this labelled block, past the constructor call, to the throw
    // below; id always holds the constant of the lookup that just failed.
    missingId: {
      id = R.id_2.theme_group_background_animation;
      // Only a null result from b_2.a counts as missing; if a view with this id exists but is not
      // a BackgroundHextechView, the cast throws ClassCastException instead.
      BackgroundHextechView themeGroupBackgroundAnimation = (BackgroundHextechView) b_2.a(rootView, id);
      if (themeGroupBackgroundAnimation == null) {
        break missingId;
      }

      id = R.id_2.theme_group_list_banner_container;
      FrameLayout themeGroupListBannerContainer = (FrameLayout) b_2.a(rootView, id);
      if (themeGroupListBannerContainer == null) {
        break missingId;
      }

      id = R.id_2.theme_group_list_banner_custom;
      ImageView themeGroupListBannerCustom = (ImageView) b_2.a(rootView, id);
      if (themeGroupListBannerCustom == null) {
        break missingId;
      }

      id = R.id_2.theme_group_list_button_info;
      Button themeGroupListButtonInfo = (Button) b_2.a(rootView, id);
      if (themeGroupListButtonInfo == null) {
        break missingId;
      }

      id = R.id_2.theme_group_list_label_info;
      TextView themeGroupListLabelInfo = (TextView) b_2.a(rootView, id);
      if (themeGroupListLabelInfo == null) {
        break missingId;
      }

      id = R.id_2.theme_group_list_label_info_container;
      LinearLayout themeGroupListLabelInfoContainer = (LinearLayout) b_2.a(rootView, id);
      if (themeGroupListLabelInfoContainer == null) {
        break missingId;
      }

      // Checks stop at the first null, so if both this list and the search bar are absent, id is
      // left at theme_group_list_list and the search bar is never looked up.
      id = R.id_2.theme_group_list_list;
      RecyclerView themeGroupListList = (RecyclerView) b_2.a(rootView, id);
      if (themeGroupListList == null) {
        break missingId;
      }

      id = R.id_2.theme_group_list_no_results;
      TextView themeGroupListNoResults = (TextView) b_2.a(rootView, id);
      if (themeGroupListNoResults == null) {
        break missingId;
      }

      id = R.id_2.theme_group_list_search_bar;
      SearchBarView themeGroupListSearchBar = (SearchBarView) b_2.a(rootView, id);
      if (themeGroupListSearchBar == null) {
        break missingId;
      }

      id = R.id_2.theme_group_list_selected;
      TextView themeGroupListSelected = (TextView) b_2.a(rootView, id);
      if (themeGroupListSelected == null) {
        break missingId;
      }

      id = R.id_2.theme_group_list_selected_label;
      TextView themeGroupListSelectedLabel = (TextView) b_2.a(rootView, id);
      if (themeGroupListSelectedLabel == null) {
        break missingId;
      }

      id = R.id_2.theme_group_list_sorting_button;
      ImageView themeGroupListSortingButton = (ImageView) b_2.a(rootView, id);
      if (themeGroupListSortingButton == null) {
        break missingId;
      }

      id = R.id_2.theme_group_list_top_bar_icon_info;
      ImageView themeGroupListTopBarIconInfo = (ImageView) b_2.a(rootView, id);
      if (themeGroupListTopBarIconInfo == null) {
        break missingId;
      }

      id = R.id_2.theme_group_list_top_bar_icon_info_glow;
      ImageView themeGroupListTopBarIconInfoGlow = (ImageView) b_2.a(rootView, id);
      if (themeGroupListTopBarIconInfoGlow == null) {
        break missingId;
      }

      id = R.id_2.theme_group_list_top_bar_icon_settings;
      ImageView themeGroupListTopBarIconSettings = (ImageView) b_2.a(rootView, id);
      if (themeGroupListTopBarIconSettings == null) {
        break missingId;
      }

      id = R.id_2.theme_group_list_view_top_bar;
      ConstraintLayout themeGroupListViewTopBar = (ConstraintLayout) b_2.a(rootView, id);
      if (themeGroupListViewTopBar == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups have returned non-null views.
      return new FragmentThemeGroupListBinding((ConstraintLayout) rootView,
          themeGroupBackgroundAnimation, themeGroupListBannerContainer, themeGroupListBannerCustom,
          themeGroupListButtonInfo, themeGroupListLabelInfo, themeGroupListLabelInfoContainer,
          themeGroupListList, themeGroupListNoResults, themeGroupListSearchBar,
          themeGroupListSelected, themeGroupListSelectedLabel, themeGroupListSortingButton,
          themeGroupListTopBarIconInfo, themeGroupListTopBarIconInfoGlow,
          themeGroupListTopBarIconSettings, themeGroupListViewTopBar);
    }
    // id is still the constant from the failing step, for example theme_group_list_sorting_button
    // when the twelfth lookup fails, and getResourceName turns it into that resource's full name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never get a partly bound object; the text
    // is the fixed prefix joined to the resource name with concat.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
