/*
 * Binds the five views of the download dialog layout, a stop button, an AnimatedProgressView and
 * three text views, to final fields under a ConstraintLayout root. inflate creates the view tree
 * and passes it to bind, which checks each id in turn and builds the instance only when all five
 * are found; otherwise it throws a NullPointerException naming the first missing id. Nothing here
 * sets text or progress; callers do that through the fields.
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
import com.alvenor.livewallpaper.screen.common.view.AnimatedProgressView;

import l2.Binding;
import l2.ViewFinder;

public final class LayoutCustomDownloadDialogBinding implements Binding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button customDownloadDialogButtonStop;

  /**
   * Held as the app's own AnimatedProgressView, so callers get its methods without a cast.
   */
  @NonNull
  public final AnimatedProgressView customDownloadDialogProgress;

  @NonNull
  public final TextView customDownloadDialogProgressValue;

  @NonNull
  public final TextView customDownloadDialogSizeDownloaded;

  @NonNull
  public final TextView customDownloadDialogTitle;

  private LayoutCustomDownloadDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button customDownloadDialogButtonStop,
      @NonNull AnimatedProgressView customDownloadDialogProgress,
      @NonNull TextView customDownloadDialogProgressValue,
      @NonNull TextView customDownloadDialogSizeDownloaded,
      @NonNull TextView customDownloadDialogTitle) {
    this.rootView = rootView;
    this.customDownloadDialogButtonStop = customDownloadDialogButtonStop;
    this.customDownloadDialogProgress = customDownloadDialogProgress;
    this.customDownloadDialogProgressValue = customDownloadDialogProgressValue;
    this.customDownloadDialogSizeDownloaded = customDownloadDialogSizeDownloaded;
    this.customDownloadDialogTitle = customDownloadDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomDownloadDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root has no parent layout params until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomDownloadDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated root itself; when attachToParent is true
    // it is added to parent afterwards, which then must not be null.
    View root = inflater.inflate(R.layout.layout_custom_download_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomDownloadDialogBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in field order; a null result breaks out with id left at the failing lookup.
    missingId: {
      id = R.id.custom_download_dialog_button_stop;
      Button customDownloadDialogButtonStop = ViewFinder.findViewById(rootView, id);
      if (customDownloadDialogButtonStop == null) {
        break missingId;
      }

      id = R.id.custom_download_dialog_progress;
      AnimatedProgressView customDownloadDialogProgress = ViewFinder.findViewById(rootView, id);
      if (customDownloadDialogProgress == null) {
        break missingId;
      }

      id = R.id.custom_download_dialog_progress_value;
      TextView customDownloadDialogProgressValue = ViewFinder.findViewById(rootView, id);
      if (customDownloadDialogProgressValue == null) {
        break missingId;
      }

      id = R.id.custom_download_dialog_size_downloaded;
      TextView customDownloadDialogSizeDownloaded = ViewFinder.findViewById(rootView, id);
      if (customDownloadDialogSizeDownloaded == null) {
        break missingId;
      }

      id = R.id.custom_download_dialog_title;
      TextView customDownloadDialogTitle = ViewFinder.findViewById(rootView, id);
      if (customDownloadDialogTitle == null) {
        break missingId;
      }

      // The root cast happens only after all five lookups pass, so a wrongly typed root surfaces
      // as ClassCastException rather than the missing-id message.
      return new LayoutCustomDownloadDialogBinding((ConstraintLayout) rootView,
          customDownloadDialogButtonStop, customDownloadDialogProgress,
          customDownloadDialogProgressValue, customDownloadDialogSizeDownloaded,
          customDownloadDialogTitle);
    }
    // Converts the id to its resource name for the error, so a missing stop button yields a
    // message ending in its custom_download_dialog_button_stop entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
