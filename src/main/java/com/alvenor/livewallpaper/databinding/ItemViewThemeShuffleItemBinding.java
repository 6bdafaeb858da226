/*
 * Gives typed access to the item_view_theme_shuffle_item layout, a LinearLayout row with down,
 * remove and up images and a name label. inflate builds the row from the resource and hands its
 * root to bind. bind resolves the four children in order and creates the binding only when none is
 * missing, throwing otherwise with the absent ID. getRoot returns the same LinearLayout passed to
 * bind.
 */
package com.alvenor.livewallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvenor.livewallpaper.R;

import l2.ViewBinding;
import l2.ViewBindings;

public final class ItemViewThemeShuffleItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemViewThemeShuffleButtonDown;

  @NonNull
  public final ImageView itemViewThemeShuffleButtonRemove;

  @NonNull
  public final ImageView itemViewThemeShuffleButtonUp;

  @NonNull
  public final TextView itemViewThemeShuffleName;

  private ItemViewThemeShuffleItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemViewThemeShuffleButtonDown,
      @NonNull ImageView itemViewThemeShuffleButtonRemove,
      @NonNull ImageView itemViewThemeShuffleButtonUp,
      @NonNull TextView itemViewThemeShuffleName) {
    this.rootView = rootView;
    this.itemViewThemeShuffleButtonDown = itemViewThemeShuffleButtonDown;
    this.itemViewThemeShuffleButtonRemove = itemViewThemeShuffleButtonRemove;
    this.itemViewThemeShuffleButtonUp = itemViewThemeShuffleButtonUp;
    this.itemViewThemeShuffleName = itemViewThemeShuffleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewThemeShuffleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewThemeShuffleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false yields the row itself with layout params suited
    // to the parent; the row is added by hand only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_view_theme_shuffle_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewThemeShuffleItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its ID in id before searching, so when a lookup returns null the break
    // carries that ID to the error; for a row lacking only the remove image the message names
    // item_view_theme_shuffle_button_remove and the up and name lookups are skipped.
    missingId: {
      id = R.id.item_view_theme_shuffle_button_down;
      ImageView itemViewThemeShuffleButtonDown = ViewBindings.findChildViewById(rootView, id);
      if (itemViewThemeShuffleButtonDown == null) {
        break missingId;
      }

      id = R.id.item_view_theme_shuffle_button_remove;
      ImageView itemViewThemeShuffleButtonRemove = ViewBindings.findChildViewById(rootView, id);
      if (itemViewThemeShuffleButtonRemove == null) {
        break missingId;
      }

      id = R.id.item_view_theme_shuffle_button_up;
      ImageView itemViewThemeShuffleButtonUp = ViewBindings.findChildViewById(rootView, id);
      if (itemViewThemeShuffleButtonUp == null) {
        break missingId;
      }

      id = R.id.item_view_theme_shuffle_name;
      TextView itemViewThemeShuffleName = ViewBindings.findChildViewById(rootView, id);
      if (itemViewThemeShuffleName == null) {
        break missingId;
      }

      // Casting to LinearLayout means the row's root must be of that type; otherwise this line
      // throws ClassCastException.
      return new ItemViewThemeShuffleItemBinding((LinearLayout) rootView,
          itemViewThemeShuffleButtonDown, itemViewThemeShuffleButtonRemove,
          itemViewThemeShuffleButtonUp, itemViewThemeShuffleName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
