/*
 * Binds the eight views of the picker dialog layout, accept and cancel buttons, a centre spacer, a
 * checkbox, a button row, message and title text, and a RecyclerView for options, to public final
 * fields under a ConstraintLayout root. Both inflate overloads inflate the layout and delegate to
 * bind, which looks each id up in order and throws a NullPointerException naming the first one not
 * found. The private constructor runs only after every lookup succeeds, so every field of an
 * instance is set. Nothing here sets the RecyclerView's adapter or fills any text; callers do that
 * through the fields.
 */
package com.alvenor.livewallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alvenor.livewallpaper.R;

import l2.Binding;
import l2.ViewFinder;

public final class LayoutCustomPickerDialogBinding implements Binding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button customPickerDialogButtonAccept;

  @NonNull
  public final Button customPickerDialogButtonCancel;

  /**
   * Typed as View, so only View methods are available on the centre spacer through this field.
   */
  @NonNull
  public final View customPickerDialogButtonCenterSpace;

  @NonNull
  public final CheckBox customPickerDialogCheckbox;

  @NonNull
  public final LinearLayout customPickerDialogContainerButtons;

  @NonNull
  public final TextView customPickerDialogMessage;

  @NonNull
  public final RecyclerView customPickerDialogOptionList;

  @NonNull
  public final TextView customPickerDialogTitle;

  /**
   * No checks here; bind passes only non-null views.
   */
  private LayoutCustomPickerDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button customPickerDialogButtonAccept,
      @NonNull Button customPickerDialogButtonCancel,
      @NonNull View customPickerDialogButtonCenterSpace,
      @NonNull CheckBox customPickerDialogCheckbox,
      @NonNull LinearLayout customPickerDialogContainerButtons,
      @NonNull TextView customPickerDialogMessage,
      @NonNull RecyclerView customPickerDialogOptionList,
      @NonNull TextView customPickerDialogTitle) {
    this.rootView = rootView;
    this.customPickerDialogButtonAccept = customPickerDialogButtonAccept;
    this.customPickerDialogButtonCancel = customPickerDialogButtonCancel;
    this.customPickerDialogButtonCenterSpace = customPickerDialogButtonCenterSpace;
    this.customPickerDialogCheckbox = customPickerDialogCheckbox;
    this.customPickerDialogContainerButtons = customPickerDialogContainerButtons;
    this.customPickerDialogMessage = customPickerDialogMessage;
    this.customPickerDialogOptionList = customPickerDialogOptionList;
    this.customPickerDialogTitle = customPickerDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomPickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomPickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root, which bind needs; parent,
    // if given, only supplies layout params.
    View root = inflater.inflate(R.layout.layout_custom_picker_dialog, parent, false);
    // Attaching is done by hand after inflation; a true flag with a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomPickerDialogBinding bind(@NonNull View rootView) {
    // Tracks the current lookup so the error path can name it.
    int id;
    missingId: {
      id = R.id.custom_picker_dialog_button_accept;
      Button customPickerDialogButtonAccept = ViewFinder.findViewById(rootView, id);
      if (customPickerDialogButtonAccept == null) {
        break missingId;
      }

      id = R.id.custom_picker_dialog_button_cancel;
      Button customPickerDialogButtonCancel = ViewFinder.findViewById(rootView, id);
      if (customPickerDialogButtonCancel == null) {
        break missingId;
      }

      id = R.id.custom_picker_dialog_button_center_space;
      View customPickerDialogButtonCenterSpace = ViewFinder.findViewById(rootView, id);
      if (customPickerDialogButtonCenterSpace == null) {
        break missingId;
      }

      id = R.id.custom_picker_dialog_checkbox;
      CheckBox customPickerDialogCheckbox = ViewFinder.findViewById(rootView, id);
      if (customPickerDialogCheckbox == null) {
        break missingId;
      }

      id = R.id.custom_picker_dialog_container_buttons;
      LinearLayout customPickerDialogContainerButtons = ViewFinder.findViewById(rootView, id);
      if (customPickerDialogContainerButtons == null) {
        break missingId;
      }

      id = R.id.custom_picker_dialog_message;
      TextView customPickerDialogMessage = ViewFinder.findViewById(rootView, id);
      if (customPickerDialogMessage == null) {
        break missingId;
      }

      id = R.id.custom_picker_dialog_option_list;
      RecyclerView customPickerDialogOptionList = ViewFinder.findViewById(rootView, id);
      if (customPickerDialogOptionList == null) {
        break missingId;
      }

      id = R.id.custom_picker_dialog_title;
      TextView customPickerDialogTitle = ViewFinder.findViewById(rootView, id);
      if (customPickerDialogTitle == null) {
        break missingId;
      }

      // Cast to ConstraintLayout only once all eight views are found; a root of another type
      // throws ClassCastException here.
      return new LayoutCustomPickerDialogBinding((ConstraintLayout) rootView,
          customPickerDialogButtonAccept, customPickerDialogButtonCancel,
          customPickerDialogButtonCenterSpace, customPickerDialogCheckbox,
          customPickerDialogContainerButtons, customPickerDialogMessage, customPickerDialogOptionList,
          customPickerDialogTitle);
    }
    // Builds the message from the package:type/entry name; a layout lacking
    // custom_picker_dialog_checkbox reports that name even if the title is also missing, because
    // the title is checked later.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
