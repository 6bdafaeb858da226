/*
 * Draws a thin horizontal bar whose filled share follows progress over max, and writes the whole
 * percentage after it at the view's right edge. Each setter changes a paint or a number and calls
 * invalidate(). onDraw then recomputes every position from the current size and state on each
 * pass, so nothing about the layout is cached between draws.
 */
package com.alvenor.lollivewallpapers.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A progress bar with its percentage written after it: primary colour for the bar, secondary for the text. */
public class NumberProgressView extends View {
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint restPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;
    private int max = 100;

    public NumberProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        restPaint.setColor(Color.LTGRAY);
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setPrimaryColor(int color) {
        barPaint.setColor(color);
        invalidate();
    }

    public void setSecondaryColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    private int getPercent() {
        // Widens to long before multiplying, so a large progress cannot overflow, then clamps to
        // 0..100. A max of zero or less gives 0 instead of dividing by it. Example: progress 37 of
        // max 50 gives 3700 / 50 = 74; progress 80 of 50 gives 160, clamped to 100.
        return max <= 0 ? 0 : (int) Math.min(100, Math.max(0, progress * 100L / max));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = getPercent() + "%";
        float textWidth = textPaint.measureText(text);
        // Reserves the text's measured width plus an 8 px gap on the right; the grey track runs
        // from 0 to here. On a view narrower than the text this goes negative and the bar
        // rectangles come out empty or reversed.
        float barEnd = getWidth() - textWidth - 8;
        // At 74% of a 300 px bar end, the filled part stops at 222 px and the grey rest covers
        // 222..300.
        float reached = barEnd * getPercent() / 100f;
        // The bar is 6 px tall, centred on the view's vertical middle.
        float top = getHeight() / 2f - 3;
        float bottom = getHeight() / 2f + 3;
        canvas.drawRect(0, top, reached, bottom, barPaint);
        canvas.drawRect(reached, top, barEnd, bottom, restPaint);
        // Starts 8 px after the bar end. Ascent is negative, so subtracting half of ascent plus
        // descent moves the baseline down until the glyphs sit centred on the bar's midline.
        canvas.drawText(text, barEnd + 8, getHeight() / 2f - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
    }
}
