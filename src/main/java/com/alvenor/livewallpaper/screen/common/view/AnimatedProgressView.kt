/*
 * Draws a horizontal progress bar: a framed background, then a fill up to progressValue percent
 * made of three tinted, tiled bitmaps scrolling at different speeds, with glow bitmaps at the
 * fill's right edge. onLayout loads the bitmaps at sizes tied to the view height. A step posted on
 * the view shifts three offsets, invalidates and posts itself again, and onDraw reads those
 * offsets. The constructors inject preferences and start that loop. The stored animation
 * preference decides whether the offsets advance, and checkAnimationSetting picks up a change to
 * it later.
 */
package com.alvenor.livewallpaper.screen.common.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap
import com.alvenor.livewallpaper.LiveWallpaperApplication
import com.alvenor.livewallpaper.R
import com.alvenor.livewallpaper.persistence.Preferences
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AnimatedProgressView : View {
    private val backgroundBasePaint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.hextech_background_dark)
        style = Paint.Style.FILL
        flags = Paint.ANTI_ALIAS_FLAG
    }
    private val backgroundBorderPaint = Paint().apply {
        // The vertical gradient spans y 0 to 200 and mirrors beyond, so on taller views the
        // colours reflect back rather than stopping.
        shader = LinearGradient(0f, 0f, 0f, 200f, ContextCompat.getColor(context, R.color.hextech_borders), ContextCompat.getColor(context, R.color.hextech_dividers), Shader.TileMode.MIRROR)
        style = Paint.Style.STROKE
        // A 2-pixel stroke centred on the 1-pixel inset drawn in onDraw spans 0 to 2, so the
        // border reaches the view edge without being cut off.
        strokeWidth = 2f
        flags = Paint.ANTI_ALIAS_FLAG
        alpha = 127
    }
    private val mainBackgroundPaint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.hextech_background)
        style = Paint.Style.FILL
        flags = Paint.ANTI_ALIAS_FLAG
    }
    /**
     * onDraw strokes this last at the 10-pixel inset; at width 5 it covers 7.5 to 12.5 and hides
     * the hard edge of the fill's clip at 10.
     */
    private val mainButtonBaseBorderPaint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.hextech_background_highlight)
        style = Paint.Style.STROKE
        strokeWidth = 5f
        flags = Paint.ANTI_ALIAS_FLAG
        alpha = 80
    }
    /**
     * The three fx paints differ only in alpha; init gives them all the same SRC_IN tint when
     * attributes are present.
     */
    private val fxMagicLayerPaint = Paint().apply {
        flags = Paint.ANTI_ALIAS_FLAG
        alpha = 180
    }
    private val fxMagicLayerBelowPaint = Paint().apply {
        flags = Paint.ANTI_ALIAS_FLAG
        alpha = 128
    }
    private val fxMagicBorderPaint = Paint().apply {
        flags = Paint.ANTI_ALIAS_FLAG
        alpha = 255
    }

    @Inject
    lateinit var preferences: Preferences

    private val backgroundBasePath = Path()
    private val backgroundPath = Path()
    private val mainButtonPath = Path()

    /**
     * A percentage: onDraw maps 100 to the inner right edge. Assigning it directly does not
     * redraw; setProgress does.
     */
    var progressValue = 0
    var fx1: Bitmap? = null
    var fx2: Bitmap? = null
    var fx3: Bitmap? = null
    var borderGlow: Bitmap? = null
    var borderGlowBar: Bitmap? = null

    /**
     * Each offset starts at 0, so the first animation step drops it below zero and resets it from
     * the view width.
     */
    var posMove = 0
    var posMove2 = 0
    var posMove3 = 0
    /**
     * Sets both the step period and the distance moved: at 3 the delay is 50 / 3 = 16 ms and the
     * offsets move 4, 6 and 9 pixels per step.
     */
    var speedMulti = 3

    var enableAnimations = true

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(attrs)
    }

    fun checkAnimationSetting(force: Boolean = false) {
        // Edit mode has no injected preferences, so this also keeps the loop from starting there.
        if (isInEditMode) return
        val tmpAnimSetting = preferences.getBoolean("PREF_SETTING_MENU_ANIMATIONS", true)
        if (tmpAnimSetting != enableAnimations || force) {
            enableAnimations = tmpAnimSetting
            // Restarting happens whether the setting turned on or off; when off, the loop keeps
            // redrawing but the offsets stay still.
            startAnimation()
        }
        enableAnimations = tmpAnimSetting
    }

    @SuppressLint("CustomViewStyleable", "ResourceType")
    fun init(attrs: AttributeSet? = null) {
        if (!isInEditMode) {
            // Injection must come before the preference read below.
            LiveWallpaperApplication.appComponent.inject(this)
            enableAnimations = preferences.getBoolean("PREF_SETTING_MENU_ANIMATIONS", true)
        }
        // The forced call is what starts the animation loop for every constructor.
        checkAnimationSetting(true)
        // Without attributes the fx paints keep no colour filter and the bitmaps draw in their own
        // colours.
        attrs ?: return
        val typedArray = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.backgroundTint))
        // If backgroundTint is missing or not a resource reference, the highlight colour is used.
        val normalTint = typedArray.getResourceId(0, R.color.hextech_background_highlight)
        // SRC_IN keeps each bitmap's alpha but replaces its colour with the tint, so all layers
        // share one hue.
        fxMagicLayerPaint.colorFilter = PorterDuffColorFilter(ContextCompat.getColor(context, normalTint), PorterDuff.Mode.SRC_IN)
        fxMagicLayerBelowPaint.colorFilter = PorterDuffColorFilter(ContextCompat.getColor(context, normalTint), PorterDuff.Mode.SRC_IN)
        fxMagicBorderPaint.colorFilter = PorterDuffColorFilter(ContextCompat.getColor(context, normalTint), PorterDuff.Mode.SRC_IN)
        typedArray.recycle()
    }

    private var animationStep: Runnable? = null

    /**
     * A call replaces the pending step, so one loop runs. The step is posted on the view: while it
     * is detached the loop waits, and it goes on when the view is attached again.
     */
    private fun startAnimation() {
        // Integer division: the period is whole milliseconds.
        val delayTime = 50L / speedMulti
        // Dropping the previous step first keeps a second call from starting a parallel loop.
        removeCallbacks(animationStep)
        animationStep = Runnable {
            // On the main thread, where onDraw reads the offsets
            GlobalScope.launch(Dispatchers.Main) {
                try {
                    // The offsets wait for onLayout to load the fx bitmaps
                    if (enableAnimations && fx1 != null && fx2 != null && fx3 != null) {
                        // Moving right to left: each step subtracts, and the checks below wrap a
                        // value back once it reaches zero.
                        posMove -= (1.5 * speedMulti).toInt()
                        posMove2 -= 2 * speedMulti
                        posMove3 -= 3 * speedMulti
                        // Resets to the largest multiple of the tile width within the view, e.g.
                        // width 500 with a 120-pixel tile gives 500 - 20 = 480; a tile wider than
                        // the view gives the full width.
                        if (posMove <= 0) posMove = width - (width % fx1!!.width.coerceAtMost(width))
                        if (posMove2 <= 0) posMove2 = width - (width % fx2!!.width.coerceAtMost(width))
                        if (posMove3 <= 0) posMove3 = width - (width % fx3!!.width.coerceAtMost(width))
                    }
                    withContext(Dispatchers.Main) {
                        invalidate()
                        // Each step posts the next one, so this call sustains the loop.
                        startAnimation()
                    }
                } catch (e: Exception) {
                    // A failed step ends the animation loop
                }
            }
        }
        postDelayed(animationStep, delayTime)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Layers are drawn back to front: dark base, border stroke, inner background, fill, then
        // the inner border on top.
        canvas.drawRect(
            1f,
            1f,
            canvas.width-1f,
            canvas.height-1f,
            backgroundBasePaint
        )
        canvas.drawRect(
            1f,
            1f,
            canvas.width-1f,
            canvas.height-1f,
            backgroundBorderPaint
        )

        canvas.drawRect(
            10f,
            10f,
            canvas.width-10f,
            canvas.height-10f,
            mainBackgroundPaint
        )

        // The fill dereferences bitmaps that onLayout creates, so it relies on layout having run
        // before a nonzero progress is drawn.
        if (progressValue > 0) {
            canvas.save()
            // Example: width 410 at 50 percent gives 50 * 400 / 100 = 200; at 1 percent it gives
            // 4, left of the 10-pixel inset, so the clip is empty and only the glow bar shows.
            val progressRight = progressValue * (canvas.width - 10f) / 100
            canvas.clipRect(10f, 10f, progressRight, canvas.height - 10f)

            // Draw the 3 fx animations
            val startX = -fx1!!.width
            val endX = canvas.width + fx1!!.width
            // Rows begin half a view height above the top, so the pattern is offset vertically
            // within the clip.
            for (k in 0..canvas.height step fx1!!.height) {
                for (i in startX..endX step fx1!!.width) {
                    // fx1's offset picks the branch for all three layers. Tiles pushed past endX
                    // are moved left by the grid span. Example: width 300, tile 100, posMove 300:
                    // i = -100 and 0 land at 200 and 300, while i = 100 to 400 wrap to -200, -100,
                    // 0 and 100.
                    if (i + posMove >= endX) {
                        canvas.drawBitmap(
                            fx3!!,
                            posMove3 + i.toFloat() + canvas.width % fx3!!.width - fx3!!.width + startX - endX,
                            (k - canvas.height / 2).toFloat(),
                            fxMagicLayerBelowPaint
                        )
                        canvas.drawBitmap(
                            fx1!!,
                            posMove + i.toFloat() + canvas.width % fx1!!.width - fx1!!.width + startX - endX,
                            (k - canvas.height / 2).toFloat(),
                            fxMagicLayerPaint
                        )
                        canvas.drawBitmap(
                            fx2!!,
                            startX + (posMove2 + i.toFloat() + canvas.width % fx2!!.width - fx2!!.width) - endX,
                            (k - canvas.height / 2).toFloat(),
                            fxMagicLayerBelowPaint
                        )
                    } else {
                        canvas.drawBitmap(
                            fx3!!,
                            i + posMove3.toFloat(),
                            (k - canvas.height / 2).toFloat(),
                            fxMagicLayerBelowPaint
                        )
                        canvas.drawBitmap(
                            fx1!!,
                            i + posMove.toFloat(),
                            (k - canvas.height / 2).toFloat(),
                            fxMagicLayerPaint
                        )
                        canvas.drawBitmap(
                            fx2!!,
                            i + posMove2.toFloat(),
                            (k - canvas.height / 2).toFloat(),
                            fxMagicLayerBelowPaint
                        )
                    }
                }
            }

            // Border Glow
            canvas.drawBitmap(borderGlow!!, progressRight - canvas.height.toFloat(), 0f, fxMagicBorderPaint)

            // The square glow was drawn while clipped, so it stays inside the fill; the bar below
            // is drawn after restoring, centred on the edge at full height.
            canvas.restore()

            // Border Glow Bar
            canvas.drawBitmap(borderGlowBar!!, progressRight - borderGlowBar!!.width / 2f, 0f, fxMagicBorderPaint)
        }

        // Drawn after the fill so the border sits over the tiles and glows.
        canvas.drawRect(
            10f,
            10f,
            canvas.width-10f,
            canvas.height-10f,
            mainButtonBaseBorderPaint
        )
    }


    // Rebuilds the paths and bitmaps for the current size
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // The three paths are rebuilt from the current width and height on each layout pass.
        super.onLayout(changed, left, top, right, bottom)
        backgroundPath.reset()
        backgroundPath.moveTo(height.toFloat(), 0f)
        backgroundPath.lineTo(width.toFloat(), 0f)
        backgroundPath.lineTo(width.toFloat(), height.toFloat())
        backgroundPath.lineTo(height.toFloat(), height.toFloat())
        backgroundPath.close()

        backgroundBasePath.reset()
        backgroundBasePath.moveTo(height + 1f, 1f)
        backgroundBasePath.lineTo(width - 1f, 1f)
        backgroundBasePath.lineTo(width - 1f, height - 1f)
        backgroundBasePath.lineTo(height - 1f, height - 1f)
        // A half circle from 90 to 270 degrees rounds the left end with a diameter of about the
        // view height.
        backgroundBasePath.arcTo(1f,1f, height-1f, height-1f, 90f, 180f, false)
        backgroundBasePath.close()

        mainButtonPath.reset()
        mainButtonPath.moveTo(height / 1.4f, 17f)
        mainButtonPath.lineTo(width - height / 1.7f, 17f)
        mainButtonPath.lineTo(width - 17f, height.toFloat()/2)
        mainButtonPath.lineTo(width - height / 1.7f, height - 17f)
        mainButtonPath.lineTo(height / 1.4f, height - 17f)
        mainButtonPath.close()

        // New bitmaps are created on every layout pass, and their presence lets the animation step
        // start moving the offsets.
        val fx1Drawable = ResourcesCompat.getDrawable(resources, R.drawable.fx_magic_1, null)!!
        fx1 = fx1Drawable.toBitmap(
            fx1Drawable.intrinsicWidth,
            fx1Drawable.intrinsicHeight
        )
        val fx2Drawable = ResourcesCompat.getDrawable(resources, R.drawable.fx_magic_2, null)!!
        fx2 = fx2Drawable.toBitmap(
            fx2Drawable.intrinsicWidth,
            fx2Drawable.intrinsicHeight
        )
        val fx3Drawable = ResourcesCompat.getDrawable(resources, R.drawable.fx_magic_3, null)!!
        fx3 = fx3Drawable.toBitmap(
            fx3Drawable.intrinsicWidth,
            fx3Drawable.intrinsicHeight
        )
        // Scaled to a height by height square, so onDraw places its right edge on the progress
        // edge by subtracting the height.
        borderGlow = ResourcesCompat.getDrawable(resources, R.drawable.img_glow_progress_border, null)!!.toBitmap(
            height,
            height,
        )

        val borderGlowBarDrawable = ResourcesCompat.getDrawable(
            resources,
            R.drawable.img_glow_progress_border_bar,
            null
        )!!
        // Keeps the drawable's own width but stretches it to the view height.
        borderGlowBar = borderGlowBarDrawable
            .toBitmap(
                borderGlowBarDrawable.intrinsicWidth,
                height
            )
    }

    /**
     * Stores the value without clamping and redraws; values above 100 push the fill past the inner
     * border.
     */
    fun setProgress(progressValue: Int) {
        this.progressValue = progressValue
        invalidate()
    }

}
