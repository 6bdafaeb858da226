/*
 * Gives typed access to the layout_contact_dialog layout: a cancel button, two image buttons, a
 * LinearLayout container and a title, all under a ConstraintLayout root. inflate builds the views
 * from the resource and passes the root to bind. bind resolves the five children in order and
 * creates the binding only if each is found. A missing child stops the lookups and raises an
 * exception with its resource name, so a returned binding has every field set.
 */
package com.alvenor.livewallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvenor.livewallpaper.R;

import l2.ViewBinding;
import l2.ViewBindings;

public final class LayoutContactDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button dialogContactButtonCancel;

  @NonNull
  public final ImageButton dialogContactButtonDiscord;

  @NonNull
  public final ImageButton dialogContactButtonEmail;

  @NonNull
  public final LinearLayout dialogContactContainerButtons;

  @NonNull
  public final TextView dialogContactTitle;

  private LayoutContactDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button dialogContactButtonCancel, @NonNull ImageButton dialogContactButtonDiscord,
      @NonNull ImageButton dialogContactButtonEmail,
      @NonNull LinearLayout dialogContactContainerButtons, @NonNull TextView dialogContactTitle) {
    this.rootView = rootView;
    this.dialogContactButtonCancel = dialogContactButtonCancel;
    this.dialogContactButtonDiscord = dialogContactButtonDiscord;
    this.dialogContactButtonEmail = dialogContactButtonEmail;
    this.dialogContactContainerButtons = dialogContactContainerButtons;
    this.dialogContactTitle = dialogContactTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutContactDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutContactDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; keeping attachToRoot false makes the inflater
    // return the dialog root rather than the parent, and attaching is left to the explicit
    // addView.
    View root = inflater.inflate(R.layout.layout_contact_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutContactDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup and left unchanged on break, which is how the code after the
    // block knows which child was missing; e.g. a layout lacking the title reports a name ending
    // in id/dialog_contact_title.
    missingId: {
      id = R.id.dialog_contact_button_cancel;
      Button dialogContactButtonCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogContactButtonCancel == null) {
        break missingId;
      }

      id = R.id.dialog_contact_button_discord;
      ImageButton dialogContactButtonDiscord = ViewBindings.findChildViewById(rootView, id);
      if (dialogContactButtonDiscord == null) {
        break missingId;
      }

      id = R.id.dialog_contact_button_email;
      ImageButton dialogContactButtonEmail = ViewBindings.findChildViewById(rootView, id);
      if (dialogContactButtonEmail == null) {
        break missingId;
      }

      id = R.id.dialog_contact_container_buttons;
      // The container is required as well, so a layout that drops this ID fails even if every
      // button is present.
      LinearLayout dialogContactContainerButtons = ViewBindings.findChildViewById(rootView, id);
      if (dialogContactContainerButtons == null) {
        break missingId;
      }

      id = R.id.dialog_contact_title;
      TextView dialogContactTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogContactTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here; a root of another type throws
      // ClassCastException.
      return new LayoutContactDialogBinding((ConstraintLayout) rootView, dialogContactButtonCancel,
          dialogContactButtonDiscord, dialogContactButtonEmail, dialogContactContainerButtons,
          dialogContactTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
