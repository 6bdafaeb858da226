/*
 * Binds the fragment_about layout, exposing its root ConstraintLayout and fourteen required child
 * views as final typed fields. Both inflate overloads end in bind, which resolves each child by id
 * in a fixed order and then passes them all to the private constructor in that same order. If any
 * id is absent, bind stops at the first one and throws a NullPointerException carrying that id's
 * resource name, so a binding is only built when every field is non-null.
 */
package com.alvenor.livewallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvenor.livewallpaper.R;
import com.alvenor.livewallpaper.screen.common.view.BackgroundHextechView;

public final class FragmentAboutBinding implements ViewBinding {
  /**
   * Holds the exact view bind was given, cast to ConstraintLayout; getRoot hands back this same
   * instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BackgroundHextechView aboutBackgroundAnimation;

  @NonNull
  public final ImageView aboutButtonBack;

  /**
   * Typed as Button, so the view with this id must be a Button or a subclass; any other type makes
   * the lookup in bind fail with a ClassCastException.
   */
  @NonNull
  public final Button aboutButtonChangelog;

  /**
   * Typed as TextView although its name reads as a button, so a TextView or any subclass of it is
   * accepted at this id.
   */
  @NonNull
  public final TextView aboutButtonPrivacy;

  @NonNull
  public final ImageView aboutImgAppIcon;

  @NonNull
  public final ImageView aboutImgDiscord;

  @NonNull
  public final TextView aboutLabelAppName;

  @NonNull
  public final TextView aboutLabelAppVersion;

  @NonNull
  public final TextView aboutLabelCommunityTitle;

  @NonNull
  public final TextView aboutLabelLicensesDesc;

  @NonNull
  public final TextView aboutLabelLicensesTitle;

  @NonNull
  public final TextView aboutLabelTitle;

  @NonNull
  public final TextView aboutLabelTranslationDesc;

  @NonNull
  public final TextView aboutLabelTranslationTitle;

  /**
   * Private, so instances come only from bind, after every argument has passed its null check; the
   * parameter order matches bind's final call.
   */
  private FragmentAboutBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackgroundHextechView aboutBackgroundAnimation, @NonNull ImageView aboutButtonBack,
      @NonNull Button aboutButtonChangelog, @NonNull TextView aboutButtonPrivacy,
      @NonNull ImageView aboutImgAppIcon, @NonNull ImageView aboutImgDiscord,
      @NonNull TextView aboutLabelAppName, @NonNull TextView aboutLabelAppVersion,
      @NonNull TextView aboutLabelCommunityTitle, @NonNull TextView aboutLabelLicensesDesc,
      @NonNull TextView aboutLabelLicensesTitle, @NonNull TextView aboutLabelTitle,
      @NonNull TextView aboutLabelTranslationDesc, @NonNull TextView aboutLabelTranslationTitle) {
    this.rootView = rootView;
    this.aboutBackgroundAnimation = aboutBackgroundAnimation;
    this.aboutButtonBack = aboutButtonBack;
    this.aboutButtonChangelog = aboutButtonChangelog;
    this.aboutButtonPrivacy = aboutButtonPrivacy;
    this.aboutImgAppIcon = aboutImgAppIcon;
    this.aboutImgDiscord = aboutImgDiscord;
    this.aboutLabelAppName = aboutLabelAppName;
    this.aboutLabelAppVersion = aboutLabelAppVersion;
    this.aboutLabelCommunityTitle = aboutLabelCommunityTitle;
    this.aboutLabelLicensesDesc = aboutLabelLicensesDesc;
    this.aboutLabelLicensesTitle = aboutLabelLicensesTitle;
    this.aboutLabelTitle = aboutLabelTitle;
    this.aboutLabelTranslationDesc = aboutLabelTranslationDesc;
    this.aboutLabelTranslationTitle = aboutLabelTranslationTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent layout params and stays detached, for callers
    // that add it to a container themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root; false keeps it
    // detached so the addView below is the single attach, which means a true attachToParent needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      // The checks run in the order below, so when several ids are absent the exception names only
      // the earliest; for example, with both about_button_back and about_label_title missing, the
      // message reports about_button_back.
      id = R.id.about_background_animation;
      BackgroundHextechView aboutBackgroundAnimation = ViewBindings.findChildViewById(rootView, id);
      if (aboutBackgroundAnimation == null) {
        break missingId;
      }

      id = R.id.about_button_back;
      ImageView aboutButtonBack = ViewBindings.findChildViewById(rootView, id);
      if (aboutButtonBack == null) {
        break missingId;
      }

      id = R.id.about_button_changelog;
      Button aboutButtonChangelog = ViewBindings.findChildViewById(rootView, id);
      if (aboutButtonChangelog == null) {
        break missingId;
      }

      id = R.id.about_button_privacy;
      TextView aboutButtonPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (aboutButtonPrivacy == null) {
        break missingId;
      }

      id = R.id.about_img_app_icon;
      ImageView aboutImgAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (aboutImgAppIcon == null) {
        break missingId;
      }

      id = R.id.about_img_discord;
      ImageView aboutImgDiscord = ViewBindings.findChildViewById(rootView, id);
      if (aboutImgDiscord == null) {
        break missingId;
      }

      id = R.id.about_label_app_name;
      TextView aboutLabelAppName = ViewBindings.findChildViewById(rootView, id);
      if (aboutLabelAppName == null) {
        break missingId;
      }

      id = R.id.about_label_app_version;
      TextView aboutLabelAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (aboutLabelAppVersion == null) {
        break missingId;
      }

      id = R.id.about_label_community_title;
      TextView aboutLabelCommunityTitle = ViewBindings.findChildViewById(rootView, id);
      if (aboutLabelCommunityTitle == null) {
        break missingId;
      }

      id = R.id.about_label_licenses_desc;
      TextView aboutLabelLicensesDesc = ViewBindings.findChildViewById(rootView, id);
      if (aboutLabelLicensesDesc == null) {
        break missingId;
      }

      id = R.id.about_label_licenses_title;
      TextView aboutLabelLicensesTitle = ViewBindings.findChildViewById(rootView, id);
      if (aboutLabelLicensesTitle == null) {
        break missingId;
      }

      id = R.id.about_label_title;
      TextView aboutLabelTitle = ViewBindings.findChildViewById(rootView, id);
      if (aboutLabelTitle == null) {
        break missingId;
      }

      id = R.id.about_label_translation_desc;
      TextView aboutLabelTranslationDesc = ViewBindings.findChildViewById(rootView, id);
      if (aboutLabelTranslationDesc == null) {
        break missingId;
      }

      id = R.id.about_label_translation_title;
      TextView aboutLabelTranslationTitle = ViewBindings.findChildViewById(rootView, id);
      if (aboutLabelTranslationTitle == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned a view; the cast throws a
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentAboutBinding((ConstraintLayout) rootView, aboutBackgroundAnimation,
          aboutButtonBack, aboutButtonChangelog, aboutButtonPrivacy, aboutImgAppIcon,
          aboutImgDiscord, aboutLabelAppName, aboutLabelAppVersion, aboutLabelCommunityTitle,
          aboutLabelLicensesDesc, aboutLabelLicensesTitle, aboutLabelTitle, aboutLabelTranslationDesc,
          aboutLabelTranslationTitle);
    }
    // id still holds the last value assigned before the break, and getResourceName turns it into
    // its full package:id/name form, such as one ending in id/about_img_discord, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
