/*
 * Binds the feedback main dialog layout's two buttons and three text views to final fields over a
 * ConstraintLayout root. inflate creates the view tree and passes it to bind; bind resolves each
 * id in order, builds the instance through the private constructor only when all five exist, and
 * otherwise throws NullPointerException naming the first missing id. No text or listener is set
 * here; callers work through the fields.
 */
package com.alvenor.livewallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvenor.livewallpaper.R;

import l2.Binding;
import l2.ViewFinder;

public final class LayoutFeedbackMainDialogBinding implements Binding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button feedbackButtonHappy;

  @NonNull
  public final Button feedbackButtonUnhappy;

  @NonNull
  public final TextView feedbackFaceHappy;

  @NonNull
  public final TextView feedbackFaceUnhappy;

  @NonNull
  public final TextView feedbackMainMessage;

  /**
   * Plain assignment; bind ensures every argument is non-null.
   */
  private LayoutFeedbackMainDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button feedbackButtonHappy, @NonNull Button feedbackButtonUnhappy,
      @NonNull TextView feedbackFaceHappy, @NonNull TextView feedbackFaceUnhappy,
      @NonNull TextView feedbackMainMessage) {
    this.rootView = rootView;
    this.feedbackButtonHappy = feedbackButtonHappy;
    this.feedbackButtonUnhappy = feedbackButtonUnhappy;
    this.feedbackFaceHappy = feedbackFaceHappy;
    this.feedbackFaceUnhappy = feedbackFaceUnhappy;
    this.feedbackMainMessage = feedbackMainMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFeedbackMainDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment, so the caller adds the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFeedbackMainDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root so bind receives it; with attachToParent true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_feedback_main_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFeedbackMainDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so a break leaves it naming the failed one.
    missingId: {
      id = R.id.feedback_button_happy;
      Button feedbackButtonHappy = ViewFinder.findViewById(rootView, id);
      if (feedbackButtonHappy == null) {
        break missingId;
      }

      id = R.id.feedback_button_unhappy;
      Button feedbackButtonUnhappy = ViewFinder.findViewById(rootView, id);
      if (feedbackButtonUnhappy == null) {
        break missingId;
      }

      id = R.id.feedback_face_happy;
      TextView feedbackFaceHappy = ViewFinder.findViewById(rootView, id);
      if (feedbackFaceHappy == null) {
        break missingId;
      }

      id = R.id.feedback_face_unhappy;
      TextView feedbackFaceUnhappy = ViewFinder.findViewById(rootView, id);
      if (feedbackFaceUnhappy == null) {
        break missingId;
      }

      id = R.id.feedback_main_message;
      TextView feedbackMainMessage = ViewFinder.findViewById(rootView, id);
      if (feedbackMainMessage == null) {
        break missingId;
      }

      // Cast after all five lookups; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new LayoutFeedbackMainDialogBinding((ConstraintLayout) rootView, feedbackButtonHappy,
          feedbackButtonUnhappy, feedbackFaceHappy, feedbackFaceUnhappy, feedbackMainMessage);
    }
    // With feedback_button_unhappy absent, checking stops there and its resource name ends the
    // message; later ids are not examined.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
