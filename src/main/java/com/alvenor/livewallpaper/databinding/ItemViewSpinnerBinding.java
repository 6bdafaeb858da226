/*
 * Wraps the item_view_spinner layout, whose root is a single TextView, so the binding exposes that
 * text view both as the root and as text1; inflate builds it from the resource and bind wraps an
 * existing view.
 */
package com.alvenor.livewallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvenor.livewallpaper.R;

import l2.ViewBinding;

public final class ItemViewSpinnerBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text1;

  private ItemViewSpinnerBinding(@NonNull TextView rootView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_view_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewSpinnerBinding bind(@NonNull View rootView) {
    // No child lookup is needed here, so the only check is that a view was given at all; a root
    // that is not a TextView fails the casts below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView text1 = (TextView) rootView;

    return new ItemViewSpinnerBinding((TextView) rootView, text1);
  }
}
