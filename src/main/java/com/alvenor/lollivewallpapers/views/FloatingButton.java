package com.alvenor.lollivewallpapers.views;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.widget.ImageButton;

/** A round button floating over the screen's content; FloatingButtonBuilder places it. */
public class FloatingButton extends ImageButton {
    public FloatingButton(Context context, int color) {
        super(context);
        ShapeDrawable circle = new ShapeDrawable(new OvalShape());
        circle.getPaint().setColor(color);
        setBackground(circle);
    }
}
