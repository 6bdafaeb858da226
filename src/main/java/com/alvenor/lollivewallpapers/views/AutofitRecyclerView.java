/*
 * Reads android:columnWidth from its XML attributes once. On every measure, it sets its
 * GridLayoutManager's span count to the measured width divided by that column width.
 */
package com.alvenor.lollivewallpapers.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/** A grid that fits as many columns of android:columnWidth as its width takes. */
public class AutofitRecyclerView extends RecyclerView {
    private final GridLayoutManager layoutManager;
    private int columnWidth;

    public AutofitRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.columnWidth});
        // With no columnWidth set, the value stays 0 and the grid keeps its single column.
        columnWidth = array.getDimensionPixelSize(0, 0);
        array.recycle();
        layoutManager = new GridLayoutManager(context, 1);
        setLayoutManager(layoutManager);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        if (columnWidth > 0) {
            // Integer division rounds down, and at least one column is kept. For example, 1080 px
            // / 300 px gives 3 columns, and 200 px / 300 px gives 1.
            layoutManager.setSpanCount(Math.max(1, getMeasuredWidth() / columnWidth));
        }
    }
}
