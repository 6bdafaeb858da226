/*
 * Holds typed, final references to the root ConstraintLayout of the fragment_theme_list layout and
 * to twenty-three views inside it, several of them custom types such as AnimatedButtonView,
 * BackgroundHextechView and CachedExoPlayerView. Screen code gets an instance either from an
 * inflate method, which creates the tree and forwards its root, or by calling bind on a tree it
 * already has. bind resolves each child in the declared order and calls the private constructor
 * only when none is absent; otherwise it throws with the first missing id's resource name.
 */
package com.alvenor.livewallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvenor.livewallpaper.R;
import com.alvenor.livewallpaper.screen.common.view.AnimatedButtonView;
import com.alvenor.livewallpaper.screen.common.view.BackgroundHextechView;
import com.alvenor.livewallpaper.screen.common.view.CachedExoPlayerView;

import l2.a_2;
import l2.b_2;

public final class FragmentThemeListBinding implements a_2 {
  /**
   * Private and reachable only via getRoot; bind casts the root to ConstraintLayout, so a layout
   * with a different root type cannot produce an instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is final and is set once from a view that bind has already checked for null,
   * so readers need no null checks of their own.
   */
  @NonNull
  public final TextView themeListAnimationName;

  @NonNull
  public final TextView themeListAnimationNameLabel;

  @NonNull
  public final TextView themeListArtworkName;

  @NonNull
  public final TextView themeListArtworkNameLabel;

  @NonNull
  public final BackgroundHextechView themeListBackgroundAnimation;

  @NonNull
  public final FrameLayout themeListBannerContainer;

  @NonNull
  public final ImageView themeListBannerCustom;

  @NonNull
  public final ImageView themeListButtonBack;

  /**
   * Declared as the custom AnimatedButtonView, so the matching view in the layout must be that
   * class or a subclass, or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final AnimatedButtonView themeListButtonCustomize;

  @NonNull
  public final AnimatedButtonView themeListButtonDelete;

  @NonNull
  public final AnimatedButtonView themeListButtonDownloadSelect;

  @NonNull
  public final ImageView themeListButtonNext;

  @NonNull
  public final ImageView themeListButtonPrevious;

  @NonNull
  public final TextView themeListGroup;

  @NonNull
  public final ImageView themeListImgPreviewImage;

  @NonNull
  public final ProgressBar themeListImgPreviewLoading;

  @NonNull
  public final TextView themeListName;

  /**
   * Typed as CachedExoPlayerView; bind accepts the view under theme_list_preview_video only if it
   * has that type.
   */
  @NonNull
  public final CachedExoPlayerView themeListPreviewVideo;

  @NonNull
  public final TextView themeListResolutionNameLabel;

  @NonNull
  public final TextView themeListResolutionValue;

  @NonNull
  public final ScrollView themeListScrollview;

  /**
   * Kept as plain View, so any view class may carry the theme_list_shadow_top id; bind does no
   * cast for it.
   */
  @NonNull
  public final View themeListShadowTop;

  @NonNull
  public final ImageButton themeListToggleQuality;

  /**
   * Private, so only bind builds instances; it copies its twenty-three child arguments plus the
   * root into fields, in parameter order.
   */
  private FragmentThemeListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView themeListAnimationName, @NonNull TextView themeListAnimationNameLabel,
      @NonNull TextView themeListArtworkName, @NonNull TextView themeListArtworkNameLabel,
      @NonNull BackgroundHextechView themeListBackgroundAnimation,
      @NonNull FrameLayout themeListBannerContainer, @NonNull ImageView themeListBannerCustom,
      @NonNull ImageView themeListButtonBack, @NonNull AnimatedButtonView themeListButtonCustomize,
      @NonNull AnimatedButtonView themeListButtonDelete,
      @NonNull AnimatedButtonView themeListButtonDownloadSelect,
      @NonNull ImageView themeListButtonNext, @NonNull ImageView themeListButtonPrevious,
      @NonNull TextView themeListGroup, @NonNull ImageView themeListImgPreviewImage,
      @NonNull ProgressBar themeListImgPreviewLoading, @NonNull TextView themeListName,
      @NonNull CachedExoPlayerView themeListPreviewVideo,
      @NonNull TextView themeListResolutionNameLabel, @NonNull TextView themeListResolutionValue,
      @NonNull ScrollView themeListScrollview, @NonNull View themeListShadowTop,
      @NonNull ImageButton themeListToggleQuality) {
    this.rootView = rootView;
    this.themeListAnimationName = themeListAnimationName;
    this.themeListAnimationNameLabel = themeListAnimationNameLabel;
    this.themeListArtworkName = themeListArtworkName;
    this.themeListArtworkNameLabel = themeListArtworkNameLabel;
    this.themeListBackgroundAnimation = themeListBackgroundAnimation;
    this.themeListBannerContainer = themeListBannerContainer;
    this.themeListBannerCustom = themeListBannerCustom;
    this.themeListButtonBack = themeListButtonBack;
    this.themeListButtonCustomize = themeListButtonCustomize;
    this.themeListButtonDelete = themeListButtonDelete;
    this.themeListButtonDownloadSelect = themeListButtonDownloadSelect;
    this.themeListButtonNext = themeListButtonNext;
    this.themeListButtonPrevious = themeListButtonPrevious;
    this.themeListGroup = themeListGroup;
    this.themeListImgPreviewImage = themeListImgPreviewImage;
    this.themeListImgPreviewLoading = themeListImgPreviewLoading;
    this.themeListName = themeListName;
    this.themeListPreviewVideo = themeListPreviewVideo;
    this.themeListResolutionNameLabel = themeListResolutionNameLabel;
    this.themeListResolutionValue = themeListResolutionValue;
    this.themeListScrollview = themeListScrollview;
    this.themeListShadowTop = themeListShadowTop;
    this.themeListToggleQuality = themeListToggleQuality;
  }

  /**
   * Returns the same root passed to bind, even after the three-argument inflate has added it to a
   * parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment, so the returned root is detached and gets no
   * layout params from any parent.
   */
  @NonNull
  public static FragmentThemeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true, parent.addView runs on it and
   * a null parent throws NullPointerException.
   */
  @NonNull
  public static FragmentThemeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so LayoutInflater returns the layout's own root rather than
    // parent, which bind requires; parent, if given, still shapes that root's layout params.
    View root = inflater.inflate(R.layout.fragment_theme_list, parent, false);
    if (attachToParent) {
      // Adding the root here gives the attached tree while root still refers to the inflated
      // layout, not to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated tree whose root is a ConstraintLayout and which contains all
   * twenty-three ids; nothing is cached, so each call repeats every lookup.
   */
  @NonNull
  public static FragmentThemeListBinding bind(@NonNull View rootView) {
    // Looks up every required child; on the first missing one, reports its resource name.
    int id;
    // A failed check breaks out of this labelled block straight to the throw after it, skipping
    // the constructor; id holds the constant of the lookup that failed.
    missingId: {
      id = R.id_2.theme_list_animation_name;
      // Only a null from b_2.a counts as missing; a view found under this id with a type other
      // than TextView makes the cast throw ClassCastException instead.
      TextView themeListAnimationName = (TextView) b_2.a(rootView, id);
      if (themeListAnimationName == null) {
        break missingId;
      }

      id = R.id_2.theme_list_animation_name_label;
      TextView themeListAnimationNameLabel = (TextView) b_2.a(rootView, id);
      if (themeListAnimationNameLabel == null) {
        break missingId;
      }

      id = R.id_2.theme_list_artwork_name;
      TextView themeListArtworkName = (TextView) b_2.a(rootView, id);
      if (themeListArtworkName == null) {
        break missingId;
      }

      id = R.id_2.theme_list_artwork_name_label;
      TextView themeListArtworkNameLabel = (TextView) b_2.a(rootView, id);
      if (themeListArtworkNameLabel == null) {
        break missingId;
      }

      id = R.id_2.theme_list_background_animation;
      BackgroundHextechView themeListBackgroundAnimation = (BackgroundHextechView) b_2.a(rootView, id);
      if (themeListBackgroundAnimation == null) {
        break missingId;
      }

      id = R.id_2.theme_list_banner_container;
      FrameLayout themeListBannerContainer = (FrameLayout) b_2.a(rootView, id);
      if (themeListBannerContainer == null) {
        break missingId;
      }

      id = R.id_2.theme_list_banner_custom;
      ImageView themeListBannerCustom = (ImageView) b_2.a(rootView, id);
      if (themeListBannerCustom == null) {
        break missingId;
      }

      id = R.id_2.theme_list_button_back;
      ImageView themeListButtonBack = (ImageView) b_2.a(rootView, id);
      if (themeListButtonBack == null) {
        break missingId;
      }

      id = R.id_2.theme_list_button_customize;
      // Checks stop at the first null, so if both the customize and delete buttons are absent, id
      // stays at theme_list_button_customize and the delete button is never looked up.
      AnimatedButtonView themeListButtonCustomize = (AnimatedButtonView) b_2.a(rootView, id);
      if (themeListButtonCustomize == null) {
        break missingId;
      }

      id = R.id_2.theme_list_button_delete;
      AnimatedButtonView themeListButtonDelete = (AnimatedButtonView) b_2.a(rootView, id);
      if (themeListButtonDelete == null) {
        break missingId;
      }

      id = R.id_2.theme_list_button_download_select;
      AnimatedButtonView themeListButtonDownloadSelect = (AnimatedButtonView) b_2.a(rootView, id);
      if (themeListButtonDownloadSelect == null) {
        break missingId;
      }

      id = R.id_2.theme_list_button_next;
      ImageView themeListButtonNext = (ImageView) b_2.a(rootView, id);
      if (themeListButtonNext == null) {
        break missingId;
      }

      id = R.id_2.theme_list_button_previous;
      ImageView themeListButtonPrevious = (ImageView) b_2.a(rootView, id);
      if (themeListButtonPrevious == null) {
        break missingId;
      }

      id = R.id_2.theme_list_group;
      TextView themeListGroup = (TextView) b_2.a(rootView, id);
      if (themeListGroup == null) {
        break missingId;
      }

      id = R.id_2.theme_list_img_preview_image;
      ImageView themeListImgPreviewImage = (ImageView) b_2.a(rootView, id);
      if (themeListImgPreviewImage == null) {
        break missingId;
      }

      id = R.id_2.theme_list_img_preview_loading;
      ProgressBar themeListImgPreviewLoading = (ProgressBar) b_2.a(rootView, id);
      if (themeListImgPreviewLoading == null) {
        break missingId;
      }

      id = R.id_2.theme_list_name;
      TextView themeListName = (TextView) b_2.a(rootView, id);
      if (themeListName == null) {
        break missingId;
      }

      id = R.id_2.theme_list_preview_video;
      CachedExoPlayerView themeListPreviewVideo = (CachedExoPlayerView) b_2.a(rootView, id);
      if (themeListPreviewVideo == null) {
        break missingId;
      }

      id = R.id_2.theme_list_resolution_name_label;
      TextView themeListResolutionNameLabel = (TextView) b_2.a(rootView, id);
      if (themeListResolutionNameLabel == null) {
        break missingId;
      }

      id = R.id_2.theme_list_resolution_value;
      TextView themeListResolutionValue = (TextView) b_2.a(rootView, id);
      if (themeListResolutionValue == null) {
        break missingId;
      }

      id = R.id_2.theme_list_scrollview;
      ScrollView themeListScrollview = (ScrollView) b_2.a(rootView, id);
      if (themeListScrollview == null) {
        break missingId;
      }

      id = R.id_2.theme_list_shadow_top;
      // The result is stored without a cast, matching the plain View field, so this step can fail
      // only by returning null.
      View themeListShadowTop = b_2.a(rootView, id);
      if (themeListShadowTop == null) {
        break missingId;
      }

      id = R.id_2.theme_list_toggle_quality;
      ImageButton themeListToggleQuality = (ImageButton) b_2.a(rootView, id);
      if (themeListToggleQuality == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups returned non-null; the root cast is the final
      // check and throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentThemeListBinding((ConstraintLayout) rootView, themeListAnimationName,
          themeListAnimationNameLabel, themeListArtworkName, themeListArtworkNameLabel,
          themeListBackgroundAnimation, themeListBannerContainer, themeListBannerCustom,
          themeListButtonBack, themeListButtonCustomize, themeListButtonDelete,
          themeListButtonDownloadSelect, themeListButtonNext, themeListButtonPrevious,
          themeListGroup, themeListImgPreviewImage, themeListImgPreviewLoading, themeListName,
          themeListPreviewVideo, themeListResolutionNameLabel, themeListResolutionValue,
          themeListScrollview, themeListShadowTop, themeListToggleQuality);
    }
    // id is still the failing constant, for example theme_list_preview_video when the eighteenth
    // lookup returns null, and getResourceName converts it to that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing means callers never receive a partly bound object; concat joins the fixed prefix to
    // the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
