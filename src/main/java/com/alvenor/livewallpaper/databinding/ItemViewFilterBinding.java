/*
 * Holds typed references to the root ConstraintLayout of the item_view_filter layout and to its
 * three children, two ImageViews and one TextView. The inflate methods create the tree and pass
 * its root to bind, which checks the three ids in order and either builds the object through the
 * private constructor or throws, naming the first absent id.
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

import l2.a_2;
import l2.b_2;

public final class ItemViewFilterBinding implements a_2 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemViewFilterBorderSelected;

  @NonNull
  public final ImageView itemViewFilterImage;

  @NonNull
  public final TextView itemViewFilterName;

  private ItemViewFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemViewFilterBorderSelected, @NonNull ImageView itemViewFilterImage,
      @NonNull TextView itemViewFilterName) {
    this.rootView = rootView;
    this.itemViewFilterBorderSelected = itemViewFilterBorderSelected;
    this.itemViewFilterImage = itemViewFilterImage;
    this.itemViewFilterName = itemViewFilterName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since parent.addView is called on it;
   * inflating with false first keeps root as the item's own view.
   */
  @NonNull
  public static ItemViewFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_view_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewFilterBinding bind(@NonNull View rootView) {
    // Looks up every required child; on the first missing one, reports its resource name.
    int id;
    missingId: {
      id = R.id_2.item_view_filter_border_selected;
      // A null result ends the checks here with id left at item_view_filter_border_selected; a
      // view of another type under this id makes the cast throw instead.
      ImageView itemViewFilterBorderSelected = (ImageView) b_2.a(rootView, id);
      if (itemViewFilterBorderSelected == null) {
        break missingId;
      }

      id = R.id_2.item_view_filter_image;
      ImageView itemViewFilterImage = (ImageView) b_2.a(rootView, id);
      if (itemViewFilterImage == null) {
        break missingId;
      }

      id = R.id_2.item_view_filter_name;
      TextView itemViewFilterName = (TextView) b_2.a(rootView, id);
      if (itemViewFilterName == null) {
        break missingId;
      }

      return new ItemViewFilterBinding((ConstraintLayout) rootView, itemViewFilterBorderSelected,
          itemViewFilterImage, itemViewFilterName);
    }
    // For example, if only item_view_filter_name is absent, the first two checks pass, id holds
    // that constant, and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
