/*
 * Binds the feedback action dialog layout: two buttons, their LinearLayout row and two text views,
 * held as final fields beside the ConstraintLayout root. inflate builds the tree and hands it to
 * bind, which resolves the five ids in order and creates the binding only when all are present;
 * otherwise it throws NullPointerException with the resource name of the first missing id.
 */
package com.alvenor.livewallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvenor.livewallpaper.R;

import l2.Binding;
import l2.ViewFinder;

public final class LayoutFeedbackActionDialogBinding implements Binding {
  /**
   * Root passed to bind and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button feedbackButtonAction;

  @NonNull
  public final Button feedbackButtonPass;

  @NonNull
  public final LinearLayout feedbackContainerButtons;

  @NonNull
  public final TextView feedbackFaceResult;

  @NonNull
  public final TextView feedbackMessageAction;

  private LayoutFeedbackActionDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button feedbackButtonAction, @NonNull Button feedbackButtonPass,
      @NonNull LinearLayout feedbackContainerButtons, @NonNull TextView feedbackFaceResult,
      @NonNull TextView feedbackMessageAction) {
    this.rootView = rootView;
    this.feedbackButtonAction = feedbackButtonAction;
    this.feedbackButtonPass = feedbackButtonPass;
    this.feedbackContainerButtons = feedbackContainerButtons;
    this.feedbackFaceResult = feedbackFaceResult;
    this.feedbackMessageAction = feedbackMessageAction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFeedbackActionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving the caller to place the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFeedbackActionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the result is the layout root, not parent; attachment follows by hand and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_feedback_action_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFeedbackActionDialogBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block while id still holds the id that failed.
    missingId: {
      id = R.id.feedback_button_action;
      Button feedbackButtonAction = ViewFinder.findViewById(rootView, id);
      if (feedbackButtonAction == null) {
        break missingId;
      }

      id = R.id.feedback_button_pass;
      Button feedbackButtonPass = ViewFinder.findViewById(rootView, id);
      if (feedbackButtonPass == null) {
        break missingId;
      }

      id = R.id.feedback_container_buttons;
      LinearLayout feedbackContainerButtons = ViewFinder.findViewById(rootView, id);
      if (feedbackContainerButtons == null) {
        break missingId;
      }

      id = R.id.feedback_face_result;
      TextView feedbackFaceResult = ViewFinder.findViewById(rootView, id);
      if (feedbackFaceResult == null) {
        break missingId;
      }

      id = R.id.feedback_message_action;
      TextView feedbackMessageAction = ViewFinder.findViewById(rootView, id);
      if (feedbackMessageAction == null) {
        break missingId;
      }

      // The root is cast only after all lookups pass; a root of another type throws
      // ClassCastException here.
      return new LayoutFeedbackActionDialogBinding((ConstraintLayout) rootView, feedbackButtonAction,
          feedbackButtonPass, feedbackContainerButtons, feedbackFaceResult, feedbackMessageAction);
    }
    // A layout without feedback_face_result, after both buttons and the row were found, reports
    // that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
