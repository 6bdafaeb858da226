/*
 * Gives typed references to the root and twenty-three required child views of the
 * fragment_settings_theme_shuffle_edit layout. Both inflate overloads inflate that layout and hand
 * the root to bind. bind checks the child IDs one after another and only then calls the private
 * constructor, so any instance has every field non-null. The first lookup that returns null ends
 * the checks, and bind throws a NullPointerException carrying that ID's resource name. The three
 * separators are stored as plain View without a cast; every other child is cast to its field's
 * type.
 */
package com.alvenor.livewallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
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

public final class FragmentSettingsThemeShuffleEditBinding implements a_2 {
  /**
   * Root held privately and returned by getRoot. bind casts the view it is given to
   * ConstraintLayout, which throws ClassCastException for any other root type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BackgroundHextechView themeShuffleEditBackgroundAnimation;

  @NonNull
  public final FrameLayout themeShuffleEditBannerContainer;

  @NonNull
  public final ImageView themeShuffleEditBannerCustom;

  @NonNull
  public final Button themeShuffleEditButtonAction;

  @NonNull
  public final Button themeShuffleEditButtonAdd;

  @NonNull
  public final ImageView themeShuffleEditButtonBack;

  @NonNull
  public final Button themeShuffleEditButtonSelect;

  /**
   * Typed as LinearLayout, so the view under this ID must be a LinearLayout or a subclass, or the
   * cast in bind fails.
   */
  @NonNull
  public final LinearLayout themeShuffleEditContainerTimed;

  @NonNull
  public final EditText themeShuffleEditInputName;

  @NonNull
  public final EditText themeShuffleEditInputTime;

  @NonNull
  public final TextView themeShuffleEditLabelName;

  @NonNull
  public final TextView themeShuffleEditLabelSelected;

  @NonNull
  public final TextView themeShuffleEditLabelTitle;

  @NonNull
  public final TextView themeShuffleEditLabelWarning;

  @NonNull
  public final RecyclerView themeShuffleEditListThemes;

  /**
   * The three separators are typed as plain View, so any kind of view under these IDs is accepted;
   * bind checks only that each one is present.
   */
  @NonNull
  public final View themeShuffleEditSeparator1;

  @NonNull
  public final View themeShuffleEditSeparator2;

  @NonNull
  public final View themeShuffleEditSeparator3;

  /**
   * Each of the three Spinner fields needs its ID to resolve to a Spinner or subclass; a non-null
   * view of another type fails the cast with ClassCastException before the null check.
   */
  @NonNull
  public final Spinner themeShuffleEditSpinnerGesture;

  @NonNull
  public final Spinner themeShuffleEditSpinnerTime;

  @NonNull
  public final Spinner themeShuffleEditSpinnerType;

  @NonNull
  public final AppCompatCheckBox themeShuffleEditSwitchRandom;

  /**
   * Its ID, theme_shuffle_label_type_info, has no edit segment, unlike the other IDs bound here.
   * bind looks it up last under that exact name.
   */
  @NonNull
  public final TextView themeShuffleLabelTypeInfo;

  /**
   * Private, so instances come only from bind. The twenty-four arguments are positional and many
   * share a type: five TextViews, three Buttons, three Spinners, three Views, two ImageViews and
   * two EditTexts. Reordering here without matching the call in bind would still compile but put
   * views in the wrong fields.
   */
  private FragmentSettingsThemeShuffleEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackgroundHextechView themeShuffleEditBackgroundAnimation,
      @NonNull FrameLayout themeShuffleEditBannerContainer,
      @NonNull ImageView themeShuffleEditBannerCustom,
      @NonNull Button themeShuffleEditButtonAction, @NonNull Button themeShuffleEditButtonAdd,
      @NonNull ImageView themeShuffleEditButtonBack, @NonNull Button themeShuffleEditButtonSelect,
      @NonNull LinearLayout themeShuffleEditContainerTimed,
      @NonNull EditText themeShuffleEditInputName, @NonNull EditText themeShuffleEditInputTime,
      @NonNull TextView themeShuffleEditLabelName, @NonNull TextView themeShuffleEditLabelSelected,
      @NonNull TextView themeShuffleEditLabelTitle, @NonNull TextView themeShuffleEditLabelWarning,
      @NonNull RecyclerView themeShuffleEditListThemes,
      @NonNull View themeShuffleEditSeparator1, @NonNull View themeShuffleEditSeparator2,
      @NonNull View themeShuffleEditSeparator3, @NonNull Spinner themeShuffleEditSpinnerGesture,
      @NonNull Spinner themeShuffleEditSpinnerTime, @NonNull Spinner themeShuffleEditSpinnerType,
      @NonNull AppCompatCheckBox themeShuffleEditSwitchRandom,
      @NonNull TextView themeShuffleLabelTypeInfo) {
    this.rootView = rootView;
    this.themeShuffleEditBackgroundAnimation = themeShuffleEditBackgroundAnimation;
    this.themeShuffleEditBannerContainer = themeShuffleEditBannerContainer;
    this.themeShuffleEditBannerCustom = themeShuffleEditBannerCustom;
    this.themeShuffleEditButtonAction = themeShuffleEditButtonAction;
    this.themeShuffleEditButtonAdd = themeShuffleEditButtonAdd;
    this.themeShuffleEditButtonBack = themeShuffleEditButtonBack;
    this.themeShuffleEditButtonSelect = themeShuffleEditButtonSelect;
    this.themeShuffleEditContainerTimed = themeShuffleEditContainerTimed;
    this.themeShuffleEditInputName = themeShuffleEditInputName;
    this.themeShuffleEditInputTime = themeShuffleEditInputTime;
    this.themeShuffleEditLabelName = themeShuffleEditLabelName;
    this.themeShuffleEditLabelSelected = themeShuffleEditLabelSelected;
    this.themeShuffleEditLabelTitle = themeShuffleEditLabelTitle;
    this.themeShuffleEditLabelWarning = themeShuffleEditLabelWarning;
    this.themeShuffleEditListThemes = themeShuffleEditListThemes;
    this.themeShuffleEditSeparator1 = themeShuffleEditSeparator1;
    this.themeShuffleEditSeparator2 = themeShuffleEditSeparator2;
    this.themeShuffleEditSeparator3 = themeShuffleEditSeparator3;
    this.themeShuffleEditSpinnerGesture = themeShuffleEditSpinnerGesture;
    this.themeShuffleEditSpinnerTime = themeShuffleEditSpinnerTime;
    this.themeShuffleEditSpinnerType = themeShuffleEditSpinnerType;
    this.themeShuffleEditSwitchRandom = themeShuffleEditSwitchRandom;
    this.themeShuffleLabelTypeInfo = themeShuffleLabelTypeInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object bind received, not a copy.
    return rootView;
  }

  @NonNull
  public static FragmentSettingsThemeShuffleEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsThemeShuffleEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater create layout params fitting
    // that parent. The view is added below only when asked for.
    View root = inflater.inflate(R.layout.fragment_settings_theme_shuffle_edit, parent, false);
    // With attachToParent true, parent must be non-null; a null parent makes the addView call
    // throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsThemeShuffleEditBinding bind(@NonNull View rootView) {
    // Lives outside the labeled block so that after a break it still holds the ID of the lookup
    // that came back null.
    int id;
    // A break leaves this block at once, skipping every later lookup and the constructor. Only the
    // first missing view is reported, even when several are absent.
    missingId: {
      id = R.id.theme_shuffle_edit_background_animation;
      // Every step follows the same order: set id, cast what b_2.a returns for it to the field's
      // type, break on null. Setting id before the lookup is what lets the message below name the
      // right view.
      BackgroundHextechView themeShuffleEditBackgroundAnimation = (BackgroundHextechView) b_2.a(rootView, id);
      if (themeShuffleEditBackgroundAnimation == null) {
        break missingId;
      }

      id = R.id.theme_shuffle_edit_banner_container;
      FrameLayout themeShuffleEditBannerContainer = (FrameLayout) b_2.a(rootView, id);
      if (themeShuffleEditBannerContainer == null) {
        break missingId;
      }

      id = R.id.theme_shuffle_edit_banner_custom;
      ImageView themeShuffleEditBannerCustom = (ImageView) b_2.a(rootView, id);
      if (themeShuffleEditBannerCustom == null) {
        break missingId;
      }

      id = R.id.theme_shuffle_edit_button_action;
      Button themeShuffleEditButtonAction = (Button) b_2.a(rootView, id);
      if (themeShuffleEditButtonAction == null) {
        break missingId;
      }

      id = R.id.theme_shuffle_edit_button_add;
      Button themeShuffleEditButtonAdd = (Button) b_2.a(rootView, id);
      if (themeShuffleEditButtonAdd == null) {
        break missingId;
      }

      id = R.id.theme_shuffle_edit_button_back;
      ImageView themeShuffleEditButtonBack = (ImageView) b_2.a(rootView, id);
      if (themeShuffleEditButtonBack == null) {
        break missingId;
      }

      id = R.id.theme_shuffle_edit_button_select;
      Button themeShuffleEditButtonSelect = (Button) b_2.a(rootView, id);
      if (themeShuffleEditButtonSelect == null) {
        break missingId;
      }

      // A layout class other than LinearLayout under this ID fails the cast here, before the null
      // check runs.
      id = R.id.theme_shuffle_edit_container_timed;
      LinearLayout themeShuffleEditContainerTimed = (LinearLayout) b_2.a(rootView, id);
      if (themeShuffleEditContainerTimed == null) {
        break missingId;
      }

      id = R.id.theme_shuffle_edit_input_name;
      EditText themeShuffleEditInputName = (EditText) b_2.a(rootView, id);
      if (themeShuffleEditInputName == null) {
        break missingId;
      }

      id = R.id.theme_shuffle_edit_input_time;
      EditText themeShuffleEditInputTime = (EditText) b_2.a(rootView, id);
      if (themeShuffleEditInputTime == null) {
        break missingId;
      }

      id = R.id.theme_shuffle_edit_label_name;
      TextView themeShuffleEditLabelName = (TextView) b_2.a(rootView, id);
      if (themeShuffleEditLabelName == null) {
        break missingId;
      }

      id = R.id.theme_shuffle_edit_label_selected;
      TextView themeShuffleEditLabelSelected = (TextView) b_2.a(rootView, id);
      if (themeShuffleEditLabelSelected == null) {
        break missingId;
      }

      id = R.id.theme_shuffle_edit_label_title;
      TextView themeShuffleEditLabelTitle = (TextView) b_2.a(rootView, id);
      if (themeShuffleEditLabelTitle == null) {
        break missingId;
      }

      id = R.id.theme_shuffle_edit_label_warning;
      TextView themeShuffleEditLabelWarning = (TextView) b_2.a(rootView, id);
      if (themeShuffleEditLabelWarning == null) {
        break missingId;
      }

      id = R.id.theme_shuffle_edit_list_themes;
      RecyclerView themeShuffleEditListThemes = (RecyclerView) b_2.a(rootView, id);
      if (themeShuffleEditListThemes == null) {
        break missingId;
      }

      id = R.id.theme_shuffle_edit_separator_1;
      // No cast because the field is a plain View; a missing separator still breaks out exactly
      // like the typed lookups.
      View themeShuffleEditSeparator1 = b_2.a(rootView, id);
      if (themeShuffleEditSeparator1 == null) {
        break missingId;
      }

      id = R.id.theme_shuffle_edit_separator_2;
      View themeShuffleEditSeparator2 = b_2.a(rootView, id);
      if (themeShuffleEditSeparator2 == null) {
        break missingId;
      }

      id = R.id.theme_shuffle_edit_separator_3;
      View themeShuffleEditSeparator3 = b_2.a(rootView, id);
      if (themeShuffleEditSeparator3 == null) {
        break missingId;
      }

      // The spinners are checked in gesture, time, type order. That order decides which ID the
      // exception names when more than one is missing.
      id = R.id.theme_shuffle_edit_spinner_gesture;
      Spinner themeShuffleEditSpinnerGesture = (Spinner) b_2.a(rootView, id);
      if (themeShuffleEditSpinnerGesture == null) {
        break missingId;
      }

      id = R.id.theme_shuffle_edit_spinner_time;
      Spinner themeShuffleEditSpinnerTime = (Spinner) b_2.a(rootView, id);
      if (themeShuffleEditSpinnerTime == null) {
        break missingId;
      }

      id = R.id.theme_shuffle_edit_spinner_type;
      Spinner themeShuffleEditSpinnerType = (Spinner) b_2.a(rootView, id);
      if (themeShuffleEditSpinnerType == null) {
        break missingId;
      }

      id = R.id.theme_shuffle_edit_switch_random;
      AppCompatCheckBox themeShuffleEditSwitchRandom = (AppCompatCheckBox) b_2.a(rootView, id);
      if (themeShuffleEditSwitchRandom == null) {
        break missingId;
      }

      // Last check. Passing it means all twenty-three lookups returned non-null.
      id = R.id.theme_shuffle_label_type_info;
      TextView themeShuffleLabelTypeInfo = (TextView) b_2.a(rootView, id);
      if (themeShuffleLabelTypeInfo == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order one for one, with the root cast to
      // ConstraintLayout.
      return new FragmentSettingsThemeShuffleEditBinding((ConstraintLayout) rootView,
          themeShuffleEditBackgroundAnimation, themeShuffleEditBannerContainer,
          themeShuffleEditBannerCustom, themeShuffleEditButtonAction, themeShuffleEditButtonAdd,
          themeShuffleEditButtonBack, themeShuffleEditButtonSelect, themeShuffleEditContainerTimed,
          themeShuffleEditInputName, themeShuffleEditInputTime, themeShuffleEditLabelName,
          themeShuffleEditLabelSelected, themeShuffleEditLabelTitle, themeShuffleEditLabelWarning,
          themeShuffleEditListThemes, themeShuffleEditSeparator1, themeShuffleEditSeparator2,
          themeShuffleEditSeparator3, themeShuffleEditSpinnerGesture, themeShuffleEditSpinnerTime,
          themeShuffleEditSpinnerType, themeShuffleEditSwitchRandom, themeShuffleLabelTypeInfo);
    }
    // Builds the message from the ID still held in id. For example, if the separators resolve but
    // theme_shuffle_edit_spinner_gesture does not, id holds that spinner's ID and the exception
    // names it. getResourceName throws Resources.NotFoundException instead if the ID has no name
    // in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
