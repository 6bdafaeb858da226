/*
 * Gives typed access to the item_view_theme_shuffle layout: a select button, title, type and
 * selection labels, and a separator, all under a ConstraintLayout root. inflate creates the views
 * from the resource and passes the root to bind. bind searches for each child in turn and builds
 * the binding only when all five exist. A missing child aborts the search with an exception naming
 * it, so callers never receive a partly filled binding.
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

import l2.ViewBinding;
import l2.ViewBindings;

public final class ItemViewThemeShuffleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button itemViewThemeShuffleButtonSelect;

  @NonNull
  public final TextView itemViewThemeShuffleSelected;

  @NonNull
  public final View itemViewThemeShuffleSeparator;

  @NonNull
  public final TextView itemViewThemeShuffleTitle;

  @NonNull
  public final TextView itemViewThemeShuffleType;

  private ItemViewThemeShuffleBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button itemViewThemeShuffleButtonSelect,
      @NonNull TextView itemViewThemeShuffleSelected, @NonNull View itemViewThemeShuffleSeparator,
      @NonNull TextView itemViewThemeShuffleTitle, @NonNull TextView itemViewThemeShuffleType) {
    this.rootView = rootView;
    this.itemViewThemeShuffleButtonSelect = itemViewThemeShuffleButtonSelect;
    this.itemViewThemeShuffleSelected = itemViewThemeShuffleSelected;
    this.itemViewThemeShuffleSeparator = itemViewThemeShuffleSeparator;
    this.itemViewThemeShuffleTitle = itemViewThemeShuffleTitle;
    this.itemViewThemeShuffleType = itemViewThemeShuffleType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewThemeShuffleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewThemeShuffleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the new root instead of the parent, yet still
    // uses the parent to build the root's layout params; this is why the optional attach is done
    // separately.
    View root = inflater.inflate(R.layout.item_view_theme_shuffle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewThemeShuffleBinding bind(@NonNull View rootView) {
    int id;
    // The order of the five lookups decides which ID is reported when several are missing: if both
    // the title and the type are absent, only the title's ID appears in the error.
    missingId: {
      id = R.id.item_view_theme_shuffle_button_select;
      Button itemViewThemeShuffleButtonSelect = ViewBindings.findChildViewById(rootView, id);
      if (itemViewThemeShuffleButtonSelect == null) {
        break missingId;
      }

      id = R.id.item_view_theme_shuffle_selected;
      TextView itemViewThemeShuffleSelected = ViewBindings.findChildViewById(rootView, id);
      if (itemViewThemeShuffleSelected == null) {
        break missingId;
      }

      id = R.id.item_view_theme_shuffle_separator;
      // The separator is typed as plain View, so whatever widget carries this ID is accepted.
      View itemViewThemeShuffleSeparator = ViewBindings.findChildViewById(rootView, id);
      if (itemViewThemeShuffleSeparator == null) {
        break missingId;
      }

      id = R.id.item_view_theme_shuffle_title;
      TextView itemViewThemeShuffleTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemViewThemeShuffleTitle == null) {
        break missingId;
      }

      id = R.id.item_view_theme_shuffle_type;
      TextView itemViewThemeShuffleType = ViewBindings.findChildViewById(rootView, id);
      if (itemViewThemeShuffleType == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child is found, so a wrongly typed
      // root with all children present fails here with ClassCastException.
      return new ItemViewThemeShuffleBinding((ConstraintLayout) rootView,
          itemViewThemeShuffleButtonSelect, itemViewThemeShuffleSelected,
          itemViewThemeShuffleSeparator, itemViewThemeShuffleTitle, itemViewThemeShuffleType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
