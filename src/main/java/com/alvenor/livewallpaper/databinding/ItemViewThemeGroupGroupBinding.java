/*
 * Gives typed access to the item_view_theme_group_group layout: a background image, a main image
 * and a name label under a ConstraintLayout root. inflate creates the tree from the resource and
 * defers to bind. bind resolves the three children in order and throws on the first one it cannot
 * find, so a returned binding always has all three fields set.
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

public final class ItemViewThemeGroupGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemViewThemeGroupIconBg;

  @NonNull
  public final ImageView itemViewThemeGroupImage;

  @NonNull
  public final TextView itemViewThemeGroupLabelName;

  private ItemViewThemeGroupGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemViewThemeGroupIconBg, @NonNull ImageView itemViewThemeGroupImage,
      @NonNull TextView itemViewThemeGroupLabelName) {
    this.rootView = rootView;
    this.itemViewThemeGroupIconBg = itemViewThemeGroupIconBg;
    this.itemViewThemeGroupImage = itemViewThemeGroupImage;
    this.itemViewThemeGroupLabelName = itemViewThemeGroupLabelName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewThemeGroupGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewThemeGroupGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the root is returned when attachToRoot is false, which bind relies on; the parent is
    // still passed so the root's layout attributes are resolved against it.
    View root = inflater.inflate(R.layout.item_view_theme_group_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewThemeGroupGroupBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each search, so after a break it names exactly the child that was
    // absent; for example, if only the main image is missing, the checks stop at
    // item_view_theme_group_image and the label is never searched.
    missingId: {
      id = R.id.item_view_theme_group_icon_bg;
      ImageView itemViewThemeGroupIconBg = ViewBindings.findChildViewById(rootView, id);
      if (itemViewThemeGroupIconBg == null) {
        break missingId;
      }

      id = R.id.item_view_theme_group_image;
      ImageView itemViewThemeGroupImage = ViewBindings.findChildViewById(rootView, id);
      if (itemViewThemeGroupImage == null) {
        break missingId;
      }

      id = R.id.item_view_theme_group_label_name;
      TextView itemViewThemeGroupLabelName = ViewBindings.findChildViewById(rootView, id);
      if (itemViewThemeGroupLabelName == null) {
        break missingId;
      }

      return new ItemViewThemeGroupGroupBinding((ConstraintLayout) rootView,
          itemViewThemeGroupIconBg, itemViewThemeGroupImage, itemViewThemeGroupLabelName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
