/*
 * Collects an icon, a colour, a gravity and four margins through chained setters. build() then
 * turns them into a FloatingButton 56 dp square and adds it to the activity's content view with
 * FrameLayout parameters. The setters only store values, so their order is free, but each must
 * come before build(). A value set afterwards does not reach the button already added, and every
 * further build() call adds one more button.
 */
package com.alvenor.lollivewallpapers.views;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** Builds a FloatingButton and adds it over the activity's content; margins are in dp. */
public class FloatingButtonBuilder {
    private static final int SIZE_DP = 56;
    private final Activity activity;
    private Drawable icon;
    private int color;
    /**
     * Bottom-end corner unless setGravity replaces it; any Gravity flags are passed through
     * unchanged.
     */
    private int gravity = Gravity.BOTTOM | Gravity.END;
    /**
     * Left, top, right and bottom, in dp, in that order; each stays zero until setMargins and is
     * turned into pixels only in build().
     */
    private final int[] margins = new int[4];

    public FloatingButtonBuilder(Activity activity) {
        this.activity = activity;
    }

    public FloatingButtonBuilder setIcon(Drawable icon) {
        this.icon = icon;
        return this;
    }

    public FloatingButtonBuilder setColor(int color) {
        this.color = color;
        return this;
    }

    public FloatingButtonBuilder setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public FloatingButtonBuilder setMargins(int left, int top, int right, int bottom) {
        margins[0] = left;
        margins[1] = top;
        margins[2] = right;
        margins[3] = bottom;
        return this;
    }

    public FloatingButton build() {
        float density = activity.getResources().getDisplayMetrics().density;
        FloatingButton button = new FloatingButton(activity, color);
        button.setImageDrawable(icon);
        // Converts dp to pixels and truncates. At density 2.0, 56 dp gives 112 px; at 1.5 it gives
        // exactly 84 px, and a margin of 5 dp at 1.5 gives 7 px, not 7.5.
        int size = (int) (SIZE_DP * density);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size, gravity);
        params.setMargins((int) (margins[0] * density), (int) (margins[1] * density),
                (int) (margins[2] * density), (int) (margins[3] * density));
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(button, params);
        return button;
    }
}
