/*
 * Gives typed references to the root and the ten required child views of the
 * fragment_settings_theme_shuffle layout. Both inflate overloads inflate that layout and pass the
 * new root to bind. bind checks each child ID in a fixed order and calls the private constructor
 * only after every lookup succeeds. Otherwise it throws a NullPointerException naming the first
 * missing ID, so any instance that exists has every field non-null. The fields are final, so a
 * binding stays tied to the view tree it was built from.
 */
package com.alvenor.livewallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alvenor.livewallpaper.R;
import com.alvenor.livewallpaper.screen.common.view.BackgroundHextechView;

import l2.a_2;
import l2.b_2;

public final class FragmentSettingsThemeShuffleBinding implements a_2 {
  /**
   * The layout root, exposed only through getRoot. bind casts the view it receives to
   * ConstraintLayout, so a root of any other type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BackgroundHextechView themeShuffleBackgroundAnimation;

  @NonNull
  public final FrameLayout themeShuffleBannerContainer;

  @NonNull
  public final ImageView themeShuffleBannerCustom;

  @NonNull
  public final ImageView themeShuffleButtonBack;

  @NonNull
  public final Button themeShuffleButtonNew;

  @NonNull
  public final TextView themeShuffleLabelEnable;

  @NonNull
  public final TextView themeShuffleLabelTitle;

  @NonNull
  public final TextView themeShuffleLabelWarning;

  @NonNull
  public final RecyclerView themeShuffleList;

  @NonNull
  public final AppCompatCheckBox themeShuffleSwitchEnable;

  /**
   * Private, so bind is the only path to an instance. Argument order must match the call at the
   * end of bind: several parameters share a type, so a swap would still compile but put views in
   * the wrong fields.
   */
  private FragmentSettingsThemeShuffleBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackgroundHextechView themeShuffleBackgroundAnimation,
      @NonNull FrameLayout themeShuffleBannerContainer, @NonNull ImageView themeShuffleBannerCustom,
      @NonNull ImageView themeShuffleButtonBack, @NonNull Button themeShuffleButtonNew,
      @NonNull TextView themeShuffleLabelEnable, @NonNull TextView themeShuffleLabelTitle,
      @NonNull TextView themeShuffleLabelWarning, @NonNull RecyclerView themeShuffleList,
      @NonNull AppCompatCheckBox themeShuffleSwitchEnable) {
    this.rootView = rootView;
    this.themeShuffleBackgroundAnimation = themeShuffleBackgroundAnimation;
    this.themeShuffleBannerContainer = themeShuffleBannerContainer;
    this.themeShuffleBannerCustom = themeShuffleBannerCustom;
    this.themeShuffleButtonBack = themeShuffleButtonBack;
    this.themeShuffleButtonNew = themeShuffleButtonNew;
    this.themeShuffleLabelEnable = themeShuffleLabelEnable;
    this.themeShuffleLabelTitle = themeShuffleLabelTitle;
    this.themeShuffleLabelWarning = themeShuffleLabelWarning;
    this.themeShuffleList = themeShuffleList;
    this.themeShuffleSwitchEnable = themeShuffleSwitchEnable;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsThemeShuffleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsThemeShuffleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout params suited
    // to that parent. Adding the view is left to the step below, which runs only on request.
    View root = inflater.inflate(R.layout.fragment_settings_theme_shuffle, parent, false);
    // A true attachToParent needs a non-null parent; with null, the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsThemeShuffleBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID of the lookup
    // that returned null.
    int id;
    missingId: {
      id = R.id.theme_shuffle_background_animation;
      // Each step records the ID first, casts what b_2.a returns for it to the field's type and
      // breaks out on null. A non-null view of the wrong type fails the cast with
      // ClassCastException instead of reaching the message below.
      BackgroundHextechView themeShuffleBackgroundAnimation = (BackgroundHextechView) b_2.a(rootView, id);
      if (themeShuffleBackgroundAnimation == null) {
        break missingId;
      }

      id = R.id.theme_shuffle_banner_container;
      FrameLayout themeShuffleBannerContainer = (FrameLayout) b_2.a(rootView, id);
      if (themeShuffleBannerContainer == null) {
        break missingId;
      }

      id = R.id.theme_shuffle_banner_custom;
      ImageView themeShuffleBannerCustom = (ImageView) b_2.a(rootView, id);
      if (themeShuffleBannerCustom == null) {
        break missingId;
      }

      id = R.id.theme_shuffle_button_back;
      ImageView themeShuffleButtonBack = (ImageView) b_2.a(rootView, id);
      if (themeShuffleButtonBack == null) {
        break missingId;
      }

      id = R.id.theme_shuffle_button_new;
      Button themeShuffleButtonNew = (Button) b_2.a(rootView, id);
      if (themeShuffleButtonNew == null) {
        break missingId;
      }

      id = R.id.theme_shuffle_label_enable;
      TextView themeShuffleLabelEnable = (TextView) b_2.a(rootView, id);
      if (themeShuffleLabelEnable == null) {
        break missingId;
      }

      id = R.id.theme_shuffle_label_title;
      TextView themeShuffleLabelTitle = (TextView) b_2.a(rootView, id);
      if (themeShuffleLabelTitle == null) {
        break missingId;
      }

      id = R.id.theme_shuffle_label_warning;
      TextView themeShuffleLabelWarning = (TextView) b_2.a(rootView, id);
      if (themeShuffleLabelWarning == null) {
        break missingId;
      }

      id = R.id.theme_shuffle_list;
      RecyclerView themeShuffleList = (RecyclerView) b_2.a(rootView, id);
      if (themeShuffleList == null) {
        break missingId;
      }

      id = R.id.theme_shuffle_switch_enable;
      AppCompatCheckBox themeShuffleSwitchEnable = (AppCompatCheckBox) b_2.a(rootView, id);
      if (themeShuffleSwitchEnable == null) {
        break missingId;
      }

      // Reached only when all ten lookups were non-null.
      return new FragmentSettingsThemeShuffleBinding((ConstraintLayout) rootView,
          themeShuffleBackgroundAnimation, themeShuffleBannerContainer, themeShuffleBannerCustom,
          themeShuffleButtonBack, themeShuffleButtonNew, themeShuffleLabelEnable,
          themeShuffleLabelTitle, themeShuffleLabelWarning, themeShuffleList,
          themeShuffleSwitchEnable);
    }
    // Turns the numeric ID into its full resource name so the message names the view rather than a
    // number. For example, if theme_shuffle_list is the first lookup to return null, the message
    // carries that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
