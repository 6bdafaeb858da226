/*
 * Gives typed access to the item_view_theme_group_single layout: an image and two labels under a
 * ConstraintLayout root. inflate builds the tree and passes its root to bind. bind resolves the
 * children in the listed order, and the binding is created only after all three are found, so its
 * fields never hold null. A view inflated by other means can be passed to bind directly.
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

public final class ItemViewThemeGroupSingleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemViewThemeGroupSingleImage;

  @NonNull
  public final TextView itemViewThemeSingleLabelName;

  @NonNull
  public final TextView itemViewThemeSingleLabelNew;

  private ItemViewThemeGroupSingleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemViewThemeGroupSingleImage,
      @NonNull TextView itemViewThemeSingleLabelName,
      @NonNull TextView itemViewThemeSingleLabelNew) {
    this.rootView = rootView;
    this.itemViewThemeGroupSingleImage = itemViewThemeGroupSingleImage;
    this.itemViewThemeSingleLabelName = itemViewThemeSingleLabelName;
    this.itemViewThemeSingleLabelNew = itemViewThemeSingleLabelNew;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewThemeGroupSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewThemeGroupSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the call returns the inflated root for bind; the manual
    // addView below then performs the attach when requested.
    View root = inflater.inflate(R.layout.item_view_theme_group_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewThemeGroupSingleBinding bind(@NonNull View rootView) {
    int id;
    // The block is left by break as soon as a lookup returns null, with id still set to the child
    // being sought; a complete layout reaches the return inside and never runs the lines after the
    // block.
    missingId: {
      id = R.id.item_view_theme_group_single_image;
      ImageView itemViewThemeGroupSingleImage = ViewBindings.findChildViewById(rootView, id);
      if (itemViewThemeGroupSingleImage == null) {
        break missingId;
      }

      id = R.id.item_view_theme_single_label_name;
      TextView itemViewThemeSingleLabelName = ViewBindings.findChildViewById(rootView, id);
      if (itemViewThemeSingleLabelName == null) {
        break missingId;
      }

      id = R.id.item_view_theme_single_label_new;
      TextView itemViewThemeSingleLabelNew = ViewBindings.findChildViewById(rootView, id);
      if (itemViewThemeSingleLabelNew == null) {
        break missingId;
      }

      return new ItemViewThemeGroupSingleBinding((ConstraintLayout) rootView,
          itemViewThemeGroupSingleImage, itemViewThemeSingleLabelName, itemViewThemeSingleLabelNew);
    }
    // A missing child is reported as a NullPointerException whose message carries the full
    // resource name, e.g. ending in id/item_view_theme_single_label_new when that label is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
