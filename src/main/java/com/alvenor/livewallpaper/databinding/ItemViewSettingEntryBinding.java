/*
 * Turns the item_view_setting_entry layout into an object holding typed references to seven
 * children: a container, a header, an icon, title and description labels, a separator and a check
 * box. inflate builds the tree and passes its root to bind. bind checks the children one by one in
 * declaration order and creates the binding only if every one is present; otherwise it throws,
 * naming the first absent ID. The binding keeps no other state, so each call to bind yields a new
 * object over the views of the root it was given.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvenor.livewallpaper.R;

import l2.ViewBinding;
import l2.ViewBindings;

public final class ItemViewSettingEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout itemViewSettingEntryContainer;

  @NonNull
  public final TextView itemViewSettingEntryHeader;

  @NonNull
  public final ImageView itemViewSettingEntryIcon;

  @NonNull
  public final TextView itemViewSettingEntryLabelDesc;

  @NonNull
  public final TextView itemViewSettingEntryLabelTitle;

  @NonNull
  public final View itemViewSettingEntrySeparator;

  @NonNull
  public final AppCompatCheckBox itemViewSettingEntrySwitch;

  private ItemViewSettingEntryBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout itemViewSettingEntryContainer,
      @NonNull TextView itemViewSettingEntryHeader, @NonNull ImageView itemViewSettingEntryIcon,
      @NonNull TextView itemViewSettingEntryLabelDesc,
      @NonNull TextView itemViewSettingEntryLabelTitle, @NonNull View itemViewSettingEntrySeparator,
      @NonNull AppCompatCheckBox itemViewSettingEntrySwitch) {
    this.rootView = rootView;
    this.itemViewSettingEntryContainer = itemViewSettingEntryContainer;
    this.itemViewSettingEntryHeader = itemViewSettingEntryHeader;
    this.itemViewSettingEntryIcon = itemViewSettingEntryIcon;
    this.itemViewSettingEntryLabelDesc = itemViewSettingEntryLabelDesc;
    this.itemViewSettingEntryLabelTitle = itemViewSettingEntryLabelTitle;
    this.itemViewSettingEntrySeparator = itemViewSettingEntrySeparator;
    this.itemViewSettingEntrySwitch = itemViewSettingEntrySwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewSettingEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewSettingEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent only to produce fitting layout params for the root;
    // attachToRoot stays false so the returned view is the root, which bind needs, and attaching
    // happens afterwards when asked.
    View root = inflater.inflate(R.layout.item_view_setting_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewSettingEntryBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as an early exit: id always holds the ID being searched, so leaving
    // the block on a null result carries that ID to the error below.
    missingId: {
      id = R.id.item_view_setting_entry_container;
      ConstraintLayout itemViewSettingEntryContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemViewSettingEntryContainer == null) {
        break missingId;
      }

      id = R.id.item_view_setting_entry_header;
      TextView itemViewSettingEntryHeader = ViewBindings.findChildViewById(rootView, id);
      if (itemViewSettingEntryHeader == null) {
        break missingId;
      }

      id = R.id.item_view_setting_entry_icon;
      ImageView itemViewSettingEntryIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemViewSettingEntryIcon == null) {
        break missingId;
      }

      id = R.id.item_view_setting_entry_label_desc;
      TextView itemViewSettingEntryLabelDesc = ViewBindings.findChildViewById(rootView, id);
      if (itemViewSettingEntryLabelDesc == null) {
        break missingId;
      }

      id = R.id.item_view_setting_entry_label_title;
      TextView itemViewSettingEntryLabelTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemViewSettingEntryLabelTitle == null) {
        break missingId;
      }

      id = R.id.item_view_setting_entry_separator;
      // The separator is held as a plain View, so any view type with this ID satisfies the lookup.
      View itemViewSettingEntrySeparator = ViewBindings.findChildViewById(rootView, id);
      if (itemViewSettingEntrySeparator == null) {
        break missingId;
      }

      id = R.id.item_view_setting_entry_switch;
      AppCompatCheckBox itemViewSettingEntrySwitch = ViewBindings.findChildViewById(rootView, id);
      if (itemViewSettingEntrySwitch == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; a differently typed root throws
      // ClassCastException even when all seven children are found.
      return new ItemViewSettingEntryBinding((LinearLayout) rootView,
          itemViewSettingEntryContainer, itemViewSettingEntryHeader, itemViewSettingEntryIcon,
          itemViewSettingEntryLabelDesc, itemViewSettingEntryLabelTitle,
          itemViewSettingEntrySeparator, itemViewSettingEntrySwitch);
    }
    // getResourceName gives the full resource name, so a layout without the header, for instance,
    // yields a message ending in id/item_view_setting_entry_header; callers see a
    // NullPointerException for any missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
