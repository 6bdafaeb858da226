/*
 * Binds ThemeActivity's views and click handlers. bind looks up each required view in source
 * through the ButterKnife Finder, casts it into the matching field of target, and gives each
 * clickable view a debounced listener that calls the target's handler method. unbind nulls the
 * same view fields but leaves the listeners on the views. The info view gets only a listener and
 * no field. Each listener is a static nested class whose only state is the target activity, so the
 * activity stays reachable for as long as a view holds its listener.
 */
package com.alvenor.lollivewallpapers;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ThemeActivity$$ViewBinder<T extends ThemeActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * The third argument to findRequiredView and castView is the description the Finder uses when
     * a view is missing or has the wrong type, so it names both the field and the handler method
     * the id serves.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The one view variable is reused for every id, so each find, cast and setOnClickListener
        // group must stay together: the listener attaches to whichever view was found last.
        view = finder.findRequiredView(source, R.id.theme_preview_downselect, "field 'mDownloadSelectButton' and method 'downselectTheme'");
        target.mDownloadSelectButton = finder.castView(view, R.id.theme_preview_downselect, "field 'mDownloadSelectButton'");
        // The click is routed through a nested listener class rather than a lambda, and it calls
        // the package-private handler on target.
        view.setOnClickListener(
                new DownselectViewClickListener(target));
        view = finder.findRequiredView(source, R.id.theme_preview_delete, "field 'mDeleteThemeButton' and method 'deleteTheme'");
        target.mDeleteThemeButton = finder.castView(view, R.id.theme_preview_delete, "field 'mDeleteThemeButton'");
        view.setOnClickListener(
                new DeleteViewClickListener(target));
        view = finder.findRequiredView(source, R.id.theme_preview_preview, "field 'mThemePreviewImage'");
        target.mThemePreviewImage = finder.castView(view, R.id.theme_preview_preview, "field 'mThemePreviewImage'");
        view = finder.findRequiredView(source, R.id.theme_preview_button, "field 'mThemePreviewButton' and method 'previewTheme'");
        target.mThemePreviewButton = finder.castView(view, R.id.theme_preview_button, "field 'mThemePreviewButton'");
        view.setOnClickListener(
                new PreviewViewClickListener(target));
        view = finder.findRequiredView(source, R.id.theme_preview_title, "field 'mThemeTitleView'");
        target.mThemeTitleView = finder.castView(view, R.id.theme_preview_title, "field 'mThemeTitleView'");
        view = finder.findRequiredView(source, R.id.theme_preview_vol, "field 'mVolImage' and method 'launchVOLActivity'");
        target.mVolImage = finder.castView(view, R.id.theme_preview_vol, "field 'mVolImage'");
        view.setOnClickListener(
                new VolViewClickListener(target));
        view = finder.findRequiredView(source, R.id.theme_preview_vol_glow, "field 'mVolGlowImage'");
        target.mVolGlowImage = finder.castView(view, R.id.theme_preview_vol_glow, "field 'mVolGlowImage'");
        view = finder.findRequiredView(source, R.id.theme_preview_share, "field 'mPreviewShare' and method 'sharePreview'");
        target.mPreviewShare = finder.castView(view, R.id.theme_preview_share, "field 'mPreviewShare'");
        view.setOnClickListener(
                new ShareViewClickListener(target));
        view = finder.findRequiredView(source, R.id.theme_preview_loading, "field 'mPreviewLoadingLayout'");
        target.mPreviewLoadingLayout = finder.castView(view, R.id.theme_preview_loading, "field 'mPreviewLoadingLayout'");
        view = finder.findRequiredView(source, R.id.theme_preview_loading_progress, "field 'mPreviewLoadingProgress'");
        target.mPreviewLoadingProgress = finder.castView(view, R.id.theme_preview_loading_progress, "field 'mPreviewLoadingProgress'");
        view = finder.findRequiredView(source, R.id.theme_preview_loading_status, "field 'mPreviewLoadingStatusView'");
        target.mPreviewLoadingStatusView = finder.castView(view, R.id.theme_preview_loading_status, "field 'mPreviewLoadingStatusView'");
        // The info view is needed only for its click, so nothing on target stores it.
        view = finder.findRequiredView(source, R.id.theme_preview_info, "method 'showThemeInfo'");
        view.setOnClickListener(
                new InfoViewClickListener(target));
    }

    /**
     * Clears the eleven view fields that bind set, in the same order; the six click listeners stay
     * attached to their views.
     */
    @Override public void unbind(T target) {
        target.mDownloadSelectButton = null;
        target.mDeleteThemeButton = null;
        target.mThemePreviewImage = null;
        target.mThemePreviewButton = null;
        target.mThemeTitleView = null;
        target.mVolImage = null;
        target.mVolGlowImage = null;
        target.mPreviewShare = null;
        target.mPreviewLoadingLayout = null;
        target.mPreviewLoadingProgress = null;
        target.mPreviewLoadingStatusView = null;
    }

    /**
     * DebouncingOnClickListener forwards to doClick only clicks that get past its debounce, so a
     * quick double tap runs downselectTheme once. The other five listener classes follow the same
     * pattern and differ only in the method they call.
     */
    static class DownselectViewClickListener extends DebouncingOnClickListener {
        private final ThemeActivity target;

        DownselectViewClickListener(ThemeActivity target) {
            this.target = target;
        }

        @Override public void doClick(View v) {
            target.downselectTheme();
        }
    }

    static class DeleteViewClickListener extends DebouncingOnClickListener {
        private final ThemeActivity target;

        DeleteViewClickListener(ThemeActivity target) {
            this.target = target;
        }

        @Override public void doClick(View v) {
            target.deleteTheme();
        }
    }

    static class PreviewViewClickListener extends DebouncingOnClickListener {
        private final ThemeActivity target;

        PreviewViewClickListener(ThemeActivity target) {
            this.target = target;
        }

        @Override public void doClick(View v) {
            target.previewTheme();
        }
    }

    static class VolViewClickListener extends DebouncingOnClickListener {
        private final ThemeActivity target;

        VolViewClickListener(ThemeActivity target) {
            this.target = target;
        }

        @Override public void doClick(View v) {
            target.launchVOLActivity();
        }
    }

    static class ShareViewClickListener extends DebouncingOnClickListener {
        private final ThemeActivity target;

        ShareViewClickListener(ThemeActivity target) {
            this.target = target;
        }

        @Override public void doClick(View v) {
            target.sharePreview();
        }
    }

    static class InfoViewClickListener extends DebouncingOnClickListener {
        private final ThemeActivity target;

        InfoViewClickListener(ThemeActivity target) {
            this.target = target;
        }

        @Override public void doClick(View v) {
            target.showThemeInfo();
        }
    }
}
