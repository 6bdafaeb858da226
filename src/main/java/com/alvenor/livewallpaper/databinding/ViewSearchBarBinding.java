/*
 * Binds the search bar layout's close icon, search icon and text input to final fields, using the
 * parent the layout is inflated into as the root. Unlike the dialog bindings, inflate always
 * attaches to a required parent and then binds that parent, and the root is a plain View with no
 * cast.
 */
package com.alvenor.livewallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.alvenor.livewallpaper.R;

import l2.Binding;
import l2.ViewFinder;

public final class ViewSearchBarBinding implements Binding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView themeGroupListTopBarIconClose;

  @NonNull
  public final ImageView themeGroupListTopBarIconSearch;

  @NonNull
  public final EditText themeGroupListTopBarInputSearch;

  private ViewSearchBarBinding(@NonNull View rootView,
      @NonNull ImageView themeGroupListTopBarIconClose,
      @NonNull ImageView themeGroupListTopBarIconSearch,
      @NonNull EditText themeGroupListTopBarInputSearch) {
    this.rootView = rootView;
    this.themeGroupListTopBarIconClose = themeGroupListTopBarIconClose;
    this.themeGroupListTopBarIconSearch = themeGroupListTopBarIconSearch;
    this.themeGroupListTopBarInputSearch = themeGroupListTopBarInputSearch;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation does not stop a null at run time, so this check fails fast with the
    // message "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the layout's views to parent and returns parent itself,
    // so bind(parent) binds the same tree.
    inflater.inflate(R.layout.view_search_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSearchBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.theme_group_list_top_bar_icon_close;
      ImageView themeGroupListTopBarIconClose = ViewFinder.findViewById(rootView, id);
      if (themeGroupListTopBarIconClose == null) {
        break missingId;
      }

      id = R.id.theme_group_list_top_bar_icon_search;
      ImageView themeGroupListTopBarIconSearch = ViewFinder.findViewById(rootView, id);
      if (themeGroupListTopBarIconSearch == null) {
        break missingId;
      }

      id = R.id.theme_group_list_top_bar_input_search;
      EditText themeGroupListTopBarInputSearch = ViewFinder.findViewById(rootView, id);
      if (themeGroupListTopBarInputSearch == null) {
        break missingId;
      }

      // rootView is kept as given with no cast, so any View containing the three ids works as the
      // root.
      return new ViewSearchBarBinding(rootView, themeGroupListTopBarIconClose,
          themeGroupListTopBarIconSearch, themeGroupListTopBarInputSearch);
    }
    // A missing view is reported by its resource name, so if only the text input is absent the
    // message names theme_group_list_top_bar_input_search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
