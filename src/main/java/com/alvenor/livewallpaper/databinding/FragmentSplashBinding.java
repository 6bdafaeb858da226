/*
 * Binds the root and three required children of the fragment_splash layout: a
 * BackgroundHextechView, an ImageView and a TextView. The inflate overloads inflate the layout and
 * pass its root to bind. bind checks the three IDs in order and either builds the instance or
 * throws a NullPointerException naming the first missing one.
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
import com.alvenor.livewallpaper.screen.common.view.BackgroundHextechView;

import l2.a_2;
import l2.b_2;

public final class FragmentSplashBinding implements a_2 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BackgroundHextechView splashBackgroundAnimation;

  @NonNull
  public final ImageView splashImgLogo;

  @NonNull
  public final TextView splashTextLoading;

  /**
   * Private; only bind calls it, after all three lookups succeed.
   */
  private FragmentSplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackgroundHextechView splashBackgroundAnimation,
      @NonNull ImageView splashImgLogo, @NonNull TextView splashTextLoading) {
    this.rootView = rootView;
    this.splashBackgroundAnimation = splashBackgroundAnimation;
    this.splashImgLogo = splashImgLogo;
    this.splashTextLoading = splashTextLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false only to shape layout params. The view is added
    // below when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSplashBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id on the failing lookup's ID. With the logo missing, for example, the
    // splash_text_loading check never runs and the message names splash_img_logo.
    missingId: {
      id = R.id.splash_background_animation;
      BackgroundHextechView splashBackgroundAnimation = (BackgroundHextechView) b_2.a(rootView, id);
      if (splashBackgroundAnimation == null) {
        break missingId;
      }

      id = R.id.splash_img_logo;
      ImageView splashImgLogo = (ImageView) b_2.a(rootView, id);
      if (splashImgLogo == null) {
        break missingId;
      }

      id = R.id.splash_text_loading;
      TextView splashTextLoading = (TextView) b_2.a(rootView, id);
      if (splashTextLoading == null) {
        break missingId;
      }

      return new FragmentSplashBinding((ConstraintLayout) rootView, splashBackgroundAnimation,
          splashImgLogo, splashTextLoading);
    }
    // Converts the held ID to its resource name so the exception text names the view rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
