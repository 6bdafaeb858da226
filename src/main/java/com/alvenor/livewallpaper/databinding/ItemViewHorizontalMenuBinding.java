/*
 * Holds references to the root LinearLayout of the item_view_horizontal_menu layout and to its two
 * children, a plain View and a TextView. Both inflate methods forward the new root to bind, which
 * checks the two ids in order and builds the object only when both are present; otherwise it
 * throws with the first missing id's resource name.
 */
package com.alvenor.livewallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvenor.livewallpaper.R;

import l2.a_2;
import l2.b_2;

public final class ItemViewHorizontalMenuBinding implements a_2 {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View itemViewHorizontalMenuActive;

  @NonNull
  public final TextView itemViewHorizontalMenuName;

  private ItemViewHorizontalMenuBinding(@NonNull LinearLayout rootView,
      @NonNull View itemViewHorizontalMenuActive, @NonNull TextView itemViewHorizontalMenuName) {
    this.rootView = rootView;
    this.itemViewHorizontalMenuActive = itemViewHorizontalMenuActive;
    this.itemViewHorizontalMenuName = itemViewHorizontalMenuName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewHorizontalMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null because addView is called on it; the
   * inflated root is returned either way, not parent.
   */
  @NonNull
  public static ItemViewHorizontalMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_view_horizontal_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewHorizontalMenuBinding bind(@NonNull View rootView) {
    // Looks up every required child; on the first missing one, reports its resource name.
    int id;
    missingId: {
      id = R.id_2.item_view_horizontal_menu_active;
      // No cast here, so any view class may carry this id; the step fails only on a null result.
      View itemViewHorizontalMenuActive = b_2.a(rootView, id);
      if (itemViewHorizontalMenuActive == null) {
        break missingId;
      }

      id = R.id_2.item_view_horizontal_menu_name;
      TextView itemViewHorizontalMenuName = (TextView) b_2.a(rootView, id);
      if (itemViewHorizontalMenuName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, unlike the ConstraintLayout roots of the other layouts,
      // so a root of another type throws ClassCastException here.
      return new ItemViewHorizontalMenuBinding((LinearLayout) rootView,
          itemViewHorizontalMenuActive, itemViewHorizontalMenuName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
