/*
 * Holds typed references to the twelve views of the custom alert dialog layout plus its
 * ConstraintLayout root, so callers reach each view through a field instead of repeated id
 * lookups. Both inflate methods turn the layout resource into a view tree and hand it to bind,
 * which looks up every view by id in a fixed order and only then builds the instance through the
 * private constructor. If any lookup returns null, bind throws a NullPointerException naming the
 * first id that failed, so no binding exists with a missing view. Plain and Html variants of the
 * message, buttons, button row and centre spacer are both bound, and the fields are final, so one
 * instance keeps pointing at the same views.
 */
package com.alvenor.livewallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvenor.livewallpaper.R;

import l2.Binding;
import l2.ViewFinder;

/**
 * Every instance comes from bind, because the constructor is private.
 */
public final class LayoutCustomAlertDialogBinding implements Binding {
  /**
   * The view given to bind, already cast to ConstraintLayout; reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button customAlertDialogButtonAccept;

  @NonNull
  public final Button customAlertDialogButtonAcceptHtml;

  @NonNull
  public final Button customAlertDialogButtonCancel;

  @NonNull
  public final Button customAlertDialogButtonCancelHtml;

  /**
   * Declared as View rather than Space, unlike customAlertDialogSpace, so only View methods are
   * available on it through this field.
   */
  @NonNull
  public final View customAlertDialogButtonCenterSpace;

  @NonNull
  public final View customAlertDialogButtonCenterSpaceHtml;

  @NonNull
  public final LinearLayout customAlertDialogContainerButtons;

  @NonNull
  public final LinearLayout customAlertDialogContainerButtonsHtml;

  @NonNull
  public final TextView customAlertDialogMessage;

  @NonNull
  public final TextView customAlertDialogMessageHtml;

  @NonNull
  public final Space customAlertDialogSpace;

  @NonNull
  public final TextView customAlertDialogTitle;

  /**
   * Stores the references without checks; bind has already confirmed each one is non-null.
   */
  private LayoutCustomAlertDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button customAlertDialogButtonAccept,
      @NonNull Button customAlertDialogButtonAcceptHtml,
      @NonNull Button customAlertDialogButtonCancel,
      @NonNull Button customAlertDialogButtonCancelHtml,
      @NonNull View customAlertDialogButtonCenterSpace,
      @NonNull View customAlertDialogButtonCenterSpaceHtml,
      @NonNull LinearLayout customAlertDialogContainerButtons,
      @NonNull LinearLayout customAlertDialogContainerButtonsHtml,
      @NonNull TextView customAlertDialogMessage, @NonNull TextView customAlertDialogMessageHtml,
      @NonNull Space customAlertDialogSpace, @NonNull TextView customAlertDialogTitle) {
    this.rootView = rootView;
    this.customAlertDialogButtonAccept = customAlertDialogButtonAccept;
    this.customAlertDialogButtonAcceptHtml = customAlertDialogButtonAcceptHtml;
    this.customAlertDialogButtonCancel = customAlertDialogButtonCancel;
    this.customAlertDialogButtonCancelHtml = customAlertDialogButtonCancelHtml;
    this.customAlertDialogButtonCenterSpace = customAlertDialogButtonCenterSpace;
    this.customAlertDialogButtonCenterSpaceHtml = customAlertDialogButtonCenterSpaceHtml;
    this.customAlertDialogContainerButtons = customAlertDialogContainerButtons;
    this.customAlertDialogContainerButtonsHtml = customAlertDialogContainerButtonsHtml;
    this.customAlertDialogMessage = customAlertDialogMessage;
    this.customAlertDialogMessageHtml = customAlertDialogMessageHtml;
    this.customAlertDialogSpace = customAlertDialogSpace;
    this.customAlertDialogTitle = customAlertDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so no parent layout params are applied to the root
   * and the caller must add the view somewhere itself.
   */
  @NonNull
  public static LayoutCustomAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // parent, which is what bind needs; parent, if given, still supplies layout params.
    View root = inflater.inflate(R.layout.layout_custom_alert_dialog, parent, false);
    // A true attachToParent requires a non-null parent, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks views up one after another; the labeled block lets any failed lookup jump straight to
   * the error path.
   */
  @NonNull
  public static LayoutCustomAlertDialogBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the resource id whose view was not
    // found.
    int id;
    missingId: {
      id = R.id.custom_alert_dialog_button_accept;
      Button customAlertDialogButtonAccept = ViewFinder.findViewById(rootView, id);
      if (customAlertDialogButtonAccept == null) {
        break missingId;
      }

      id = R.id.custom_alert_dialog_button_accept_html;
      Button customAlertDialogButtonAcceptHtml = ViewFinder.findViewById(rootView, id);
      if (customAlertDialogButtonAcceptHtml == null) {
        break missingId;
      }

      id = R.id.custom_alert_dialog_button_cancel;
      Button customAlertDialogButtonCancel = ViewFinder.findViewById(rootView, id);
      if (customAlertDialogButtonCancel == null) {
        break missingId;
      }

      id = R.id.custom_alert_dialog_button_cancel_html;
      Button customAlertDialogButtonCancelHtml = ViewFinder.findViewById(rootView, id);
      if (customAlertDialogButtonCancelHtml == null) {
        break missingId;
      }

      id = R.id.custom_alert_dialog_button_center_space;
      View customAlertDialogButtonCenterSpace = ViewFinder.findViewById(rootView, id);
      if (customAlertDialogButtonCenterSpace == null) {
        break missingId;
      }

      id = R.id.custom_alert_dialog_button_center_space_html;
      View customAlertDialogButtonCenterSpaceHtml = ViewFinder.findViewById(rootView, id);
      if (customAlertDialogButtonCenterSpaceHtml == null) {
        break missingId;
      }

      id = R.id.custom_alert_dialog_container_buttons;
      LinearLayout customAlertDialogContainerButtons = ViewFinder.findViewById(rootView, id);
      if (customAlertDialogContainerButtons == null) {
        break missingId;
      }

      id = R.id.custom_alert_dialog_container_buttons_html;
      LinearLayout customAlertDialogContainerButtonsHtml = ViewFinder.findViewById(rootView, id);
      if (customAlertDialogContainerButtonsHtml == null) {
        break missingId;
      }

      id = R.id.custom_alert_dialog_message;
      TextView customAlertDialogMessage = ViewFinder.findViewById(rootView, id);
      if (customAlertDialogMessage == null) {
        break missingId;
      }

      id = R.id.custom_alert_dialog_message_html;
      TextView customAlertDialogMessageHtml = ViewFinder.findViewById(rootView, id);
      if (customAlertDialogMessageHtml == null) {
        break missingId;
      }

      id = R.id.custom_alert_dialog_space;
      Space customAlertDialogSpace = ViewFinder.findViewById(rootView, id);
      if (customAlertDialogSpace == null) {
        break missingId;
      }

      id = R.id.custom_alert_dialog_title;
      TextView customAlertDialogTitle = ViewFinder.findViewById(rootView, id);
      if (customAlertDialogTitle == null) {
        break missingId;
      }

      // The cast runs only after all twelve lookups succeed; a root that is not a ConstraintLayout
      // fails here with ClassCastException.
      return new LayoutCustomAlertDialogBinding((ConstraintLayout) rootView,
          customAlertDialogButtonAccept, customAlertDialogButtonAcceptHtml,
          customAlertDialogButtonCancel, customAlertDialogButtonCancelHtml,
          customAlertDialogButtonCenterSpace, customAlertDialogButtonCenterSpaceHtml,
          customAlertDialogContainerButtons, customAlertDialogContainerButtonsHtml,
          customAlertDialogMessage, customAlertDialogMessageHtml, customAlertDialogSpace,
          customAlertDialogTitle);
    }
    // getResourceName turns the numeric id into a package:type/entry name for the message; if both
    // accept and title were absent, only the accept id is reported, since checking stops at the
    // first miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
