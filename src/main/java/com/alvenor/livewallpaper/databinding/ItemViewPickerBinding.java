/*
 * Turns the item_view_picker layout into an object holding typed references to its two images and
 * its text view. inflate builds the view tree from the layout resource and passes the root to
 * bind. bind looks up each required child by ID in a fixed order, and either builds the binding or
 * throws, naming the first child it could not find. bind also accepts a view inflated elsewhere,
 * and getRoot then hands back that same root.
 */
package com.alvenor.livewallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvenor.livewallpaper.R;

import l2.ViewBinding;
import l2.ViewBindings;

public final class ItemViewPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemViewPickerChecked;

  @NonNull
  public final ImageView itemViewPickerIcon;

  @NonNull
  public final TextView itemViewPickerName;

  private ItemViewPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemViewPickerChecked, @NonNull ImageView itemViewPickerIcon,
      @NonNull TextView itemViewPickerName) {
    this.rootView = rootView;
    this.itemViewPickerChecked = itemViewPickerChecked;
    this.itemViewPickerIcon = itemViewPickerIcon;
    this.itemViewPickerName = itemViewPickerName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent but false for attachToRoot lets the inflater derive the root's layout
    // params from the parent while still returning the inflated root itself, not the parent; the
    // optional attach then happens by hand.
    View root = inflater.inflate(R.layout.item_view_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewPickerBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its ID into id first, so when a child is null the break leaves id
    // pointing at that child and the remaining lookups are skipped.
    missingId: {
      id = R.id.item_view_picker_checked;
      ImageView itemViewPickerChecked = ViewBindings.findChildViewById(rootView, id);
      if (itemViewPickerChecked == null) {
        break missingId;
      }

      id = R.id.item_view_picker_icon;
      ImageView itemViewPickerIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemViewPickerIcon == null) {
        break missingId;
      }

      id = R.id.item_view_picker_name;
      TextView itemViewPickerName = ViewBindings.findChildViewById(rootView, id);
      if (itemViewPickerName == null) {
        break missingId;
      }

      return new ItemViewPickerBinding((ConstraintLayout) rootView, itemViewPickerChecked,
          itemViewPickerIcon, itemViewPickerName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
