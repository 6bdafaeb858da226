/*
 * Binds the fragment_settings layout, keeping its root ConstraintLayout and four required
 * children, one of them a RecyclerView, as final typed fields. Inflation goes through bind, which
 * resolves the four ids in order and either builds the binding or throws a NullPointerException
 * naming the first id it could not find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvenor.livewallpaper.R;
import com.alvenor.livewallpaper.screen.common.view.BackgroundHextechView;

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BackgroundHextechView settingsBackgroundAnimation;

  @NonNull
  public final ImageView settingsButtonBack;

  @NonNull
  public final TextView settingsLabelTitle;

  /**
   * The binding sets no adapter or layout manager on this list; it only holds the reference.
   */
  @NonNull
  public final RecyclerView settingsList;

  /**
   * Private, so instances exist only after bind has checked all four children for null.
   */
  private FragmentSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackgroundHextechView settingsBackgroundAnimation,
      @NonNull ImageView settingsButtonBack, @NonNull TextView settingsLabelTitle,
      @NonNull RecyclerView settingsList) {
    this.rootView = rootView;
    this.settingsBackgroundAnimation = settingsBackgroundAnimation;
    this.settingsButtonBack = settingsButtonBack;
    this.settingsLabelTitle = settingsLabelTitle;
    this.settingsList = settingsList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; false keeps the root detached so the addView below is
    // the single attach, and attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      // Checks follow this order, so with settings_label_title and settings_list both absent the
      // exception names settings_label_title.
      id = R.id.settings_background_animation;
      BackgroundHextechView settingsBackgroundAnimation = ViewBindings.findChildViewById(rootView, id);
      if (settingsBackgroundAnimation == null) {
        break missingId;
      }

      id = R.id.settings_button_back;
      ImageView settingsButtonBack = ViewBindings.findChildViewById(rootView, id);
      if (settingsButtonBack == null) {
        break missingId;
      }

      id = R.id.settings_label_title;
      TextView settingsLabelTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsLabelTitle == null) {
        break missingId;
      }

      id = R.id.settings_list;
      RecyclerView settingsList = ViewBindings.findChildViewById(rootView, id);
      if (settingsList == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws a ClassCastException
      // here.
      return new FragmentSettingsBinding((ConstraintLayout) rootView, settingsBackgroundAnimation,
          settingsButtonBack, settingsLabelTitle, settingsList);
    }
    // id still holds the last value assigned before the break, so getResourceName yields the
    // package:id/name form of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
