/*
 * Binds the fragment_settings_bgm layout, exposing its root ConstraintLayout and twenty-one
 * required child views as final typed fields. inflate builds the view tree from the layout and
 * bind resolves each child by id in a fixed order. The resolved views go to the private
 * constructor in that same order. If any lookup comes back empty, bind stops there and throws a
 * NullPointerException naming that id, so a finished binding always has every field set and no
 * partial binding is ever returned.
 */
package com.alvenor.livewallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvenor.livewallpaper.R;
import com.alvenor.livewallpaper.screen.common.view.BackgroundHextechView;

public final class FragmentSettingsBgmBinding implements ViewBinding {
  /**
   * The same view passed to bind, cast to ConstraintLayout; getRoot returns this instance for the
   * caller to attach or display.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BackgroundHextechView bgmBackgroundAnimation;

  /**
   * Typed as FrameLayout, so the view at this id must be a FrameLayout or a subclass for bind to
   * succeed.
   */
  @NonNull
  public final FrameLayout bgmBannerContainer;

  @NonNull
  public final ImageView bgmBannerCustom;

  @NonNull
  public final ImageView bgmButtonBack;

  @NonNull
  public final Button bgmDefaultButtonClear;

  @NonNull
  public final Button bgmDefaultButtonSet;

  @NonNull
  public final TextView bgmDefaultFileName;

  @NonNull
  public final TextView bgmDefaultHeader;

  @NonNull
  public final TextView bgmDefaultInfo;

  @NonNull
  public final TextView bgmDefaultLabelFile;

  /**
   * Typed as plain View, so any view class at this id is accepted and bind only checks that it
   * exists.
   */
  @NonNull
  public final View bgmDefaultSeparator;

  @NonNull
  public final TextView bgmLabelEnable;

  @NonNull
  public final TextView bgmLabelTitle;

  /**
   * Any CheckBox or subclass fits here, so the view at this id may be a plain CheckBox.
   */
  @NonNull
  public final CheckBox bgmOptionsCheckboxDoubletap;

  @NonNull
  public final TextView bgmOptionsHeader;

  /**
   * Typed as AppCompatCheckBox although named as a switch, so the view at this id must be an
   * AppCompatCheckBox or subclass; a plain CheckBox fails the lookup with a ClassCastException.
   */
  @NonNull
  public final AppCompatCheckBox bgmSwitchEnable;

  @NonNull
  public final TextView bgmVolumeHeader;

  @NonNull
  public final TextView bgmVolumeLabelWarning;

  @NonNull
  public final View bgmVolumeSeparator;

  /**
   * Typed as SeekBar; the binding only holds it and sets no range or listener on it.
   */
  @NonNull
  public final SeekBar bgmVolumeSlider;

  @NonNull
  public final TextView bgmVolumeValue;

  /**
   * Private, so a binding can only come from bind once all twenty-one views are non-null; the long
   * parameter list follows the same order as the lookups.
   */
  private FragmentSettingsBgmBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackgroundHextechView bgmBackgroundAnimation, @NonNull FrameLayout bgmBannerContainer,
      @NonNull ImageView bgmBannerCustom, @NonNull ImageView bgmButtonBack,
      @NonNull Button bgmDefaultButtonClear, @NonNull Button bgmDefaultButtonSet,
      @NonNull TextView bgmDefaultFileName, @NonNull TextView bgmDefaultHeader,
      @NonNull TextView bgmDefaultInfo, @NonNull TextView bgmDefaultLabelFile,
      @NonNull View bgmDefaultSeparator, @NonNull TextView bgmLabelEnable,
      @NonNull TextView bgmLabelTitle, @NonNull CheckBox bgmOptionsCheckboxDoubletap,
      @NonNull TextView bgmOptionsHeader, @NonNull AppCompatCheckBox bgmSwitchEnable,
      @NonNull TextView bgmVolumeHeader, @NonNull TextView bgmVolumeLabelWarning,
      @NonNull View bgmVolumeSeparator, @NonNull SeekBar bgmVolumeSlider,
      @NonNull TextView bgmVolumeValue) {
    this.rootView = rootView;
    this.bgmBackgroundAnimation = bgmBackgroundAnimation;
    this.bgmBannerContainer = bgmBannerContainer;
    this.bgmBannerCustom = bgmBannerCustom;
    this.bgmButtonBack = bgmButtonBack;
    this.bgmDefaultButtonClear = bgmDefaultButtonClear;
    this.bgmDefaultButtonSet = bgmDefaultButtonSet;
    this.bgmDefaultFileName = bgmDefaultFileName;
    this.bgmDefaultHeader = bgmDefaultHeader;
    this.bgmDefaultInfo = bgmDefaultInfo;
    this.bgmDefaultLabelFile = bgmDefaultLabelFile;
    this.bgmDefaultSeparator = bgmDefaultSeparator;
    this.bgmLabelEnable = bgmLabelEnable;
    this.bgmLabelTitle = bgmLabelTitle;
    this.bgmOptionsCheckboxDoubletap = bgmOptionsCheckboxDoubletap;
    this.bgmOptionsHeader = bgmOptionsHeader;
    this.bgmSwitchEnable = bgmSwitchEnable;
    this.bgmVolumeHeader = bgmVolumeHeader;
    this.bgmVolumeLabelWarning = bgmVolumeLabelWarning;
    this.bgmVolumeSeparator = bgmVolumeSeparator;
    this.bgmVolumeSlider = bgmVolumeSlider;
    this.bgmVolumeValue = bgmVolumeValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBgmBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBgmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; false keeps the root detached so the addView
    // below is the one attach, which means attachToParent true with a null parent is not allowed.
    View root = inflater.inflate(R.layout.fragment_settings_bgm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBgmBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      // Lookups run in the order written, so only the first absent id is reported; if
      // bgm_default_header and bgm_volume_slider are both missing, the message names
      // bgm_default_header.
      id = R.id.bgm_background_animation;
      BackgroundHextechView bgmBackgroundAnimation = ViewBindings.findChildViewById(rootView, id);
      if (bgmBackgroundAnimation == null) {
        break missingId;
      }

      id = R.id.bgm_banner_container;
      FrameLayout bgmBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bgmBannerContainer == null) {
        break missingId;
      }

      id = R.id.bgm_banner_custom;
      ImageView bgmBannerCustom = ViewBindings.findChildViewById(rootView, id);
      if (bgmBannerCustom == null) {
        break missingId;
      }

      id = R.id.bgm_button_back;
      ImageView bgmButtonBack = ViewBindings.findChildViewById(rootView, id);
      if (bgmButtonBack == null) {
        break missingId;
      }

      id = R.id.bgm_default_button_clear;
      Button bgmDefaultButtonClear = ViewBindings.findChildViewById(rootView, id);
      if (bgmDefaultButtonClear == null) {
        break missingId;
      }

      id = R.id.bgm_default_button_set;
      Button bgmDefaultButtonSet = ViewBindings.findChildViewById(rootView, id);
      if (bgmDefaultButtonSet == null) {
        break missingId;
      }

      id = R.id.bgm_default_file_name;
      TextView bgmDefaultFileName = ViewBindings.findChildViewById(rootView, id);
      if (bgmDefaultFileName == null) {
        break missingId;
      }

      id = R.id.bgm_default_header;
      TextView bgmDefaultHeader = ViewBindings.findChildViewById(rootView, id);
      if (bgmDefaultHeader == null) {
        break missingId;
      }

      id = R.id.bgm_default_info;
      TextView bgmDefaultInfo = ViewBindings.findChildViewById(rootView, id);
      if (bgmDefaultInfo == null) {
        break missingId;
      }

      id = R.id.bgm_default_label_file;
      TextView bgmDefaultLabelFile = ViewBindings.findChildViewById(rootView, id);
      if (bgmDefaultLabelFile == null) {
        break missingId;
      }

      id = R.id.bgm_default_separator;
      // Because the target type is View, this lookup can fail only by being absent, never by a
      // type mismatch.
      View bgmDefaultSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bgmDefaultSeparator == null) {
        break missingId;
      }

      id = R.id.bgm_label_enable;
      TextView bgmLabelEnable = ViewBindings.findChildViewById(rootView, id);
      if (bgmLabelEnable == null) {
        break missingId;
      }

      id = R.id.bgm_label_title;
      TextView bgmLabelTitle = ViewBindings.findChildViewById(rootView, id);
      if (bgmLabelTitle == null) {
        break missingId;
      }

      id = R.id.bgm_options_checkbox_doubletap;
      CheckBox bgmOptionsCheckboxDoubletap = ViewBindings.findChildViewById(rootView, id);
      if (bgmOptionsCheckboxDoubletap == null) {
        break missingId;
      }

      id = R.id.bgm_options_header;
      TextView bgmOptionsHeader = ViewBindings.findChildViewById(rootView, id);
      if (bgmOptionsHeader == null) {
        break missingId;
      }

      id = R.id.bgm_switch_enable;
      // The generic lookup's result is cast to AppCompatCheckBox on assignment, so a view of
      // another class at this id throws a ClassCastException here, not a NullPointerException.
      AppCompatCheckBox bgmSwitchEnable = ViewBindings.findChildViewById(rootView, id);
      if (bgmSwitchEnable == null) {
        break missingId;
      }

      id = R.id.bgm_volume_header;
      TextView bgmVolumeHeader = ViewBindings.findChildViewById(rootView, id);
      if (bgmVolumeHeader == null) {
        break missingId;
      }

      id = R.id.bgm_volume_label_warning;
      TextView bgmVolumeLabelWarning = ViewBindings.findChildViewById(rootView, id);
      if (bgmVolumeLabelWarning == null) {
        break missingId;
      }

      id = R.id.bgm_volume_separator;
      View bgmVolumeSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bgmVolumeSeparator == null) {
        break missingId;
      }

      id = R.id.bgm_volume_slider;
      SeekBar bgmVolumeSlider = ViewBindings.findChildViewById(rootView, id);
      if (bgmVolumeSlider == null) {
        break missingId;
      }

      id = R.id.bgm_volume_value;
      TextView bgmVolumeValue = ViewBindings.findChildViewById(rootView, id);
      if (bgmVolumeValue == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups succeeded; the cast of rootView throws a
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentSettingsBgmBinding((ConstraintLayout) rootView, bgmBackgroundAnimation,
          bgmBannerContainer, bgmBannerCustom, bgmButtonBack, bgmDefaultButtonClear,
          bgmDefaultButtonSet, bgmDefaultFileName, bgmDefaultHeader, bgmDefaultInfo,
          bgmDefaultLabelFile, bgmDefaultSeparator, bgmLabelEnable, bgmLabelTitle,
          bgmOptionsCheckboxDoubletap, bgmOptionsHeader, bgmSwitchEnable, bgmVolumeHeader,
          bgmVolumeLabelWarning, bgmVolumeSeparator, bgmVolumeSlider, bgmVolumeValue);
    }
    // id holds the value assigned just before the break, so this resolves the name of the first
    // missing view, for example one ending in id/bgm_volume_value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
