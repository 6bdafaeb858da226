/*
 * Draws a custom button with a round badge on the left and a pointed body to the right that holds
 * uppercase text. Scrolling tiles of two effect bitmaps are clipped inside the badge. The init
 * block builds the paints, and each constructor then injects preferences and reads the XML text,
 * font and tint. onLayout builds the paths, loads the effect bitmaps and places the text, so it
 * must run before onDraw, which dereferences fx1 with !!. A self-rescheduling tick in
 * startAnimation advances posMove and posMove2 and invalidates, and onDraw reads those offsets.
 * Touch handling changes paints and speed and fires callOnClick, and window focus turns the tick
 * chain on or off.
 */
package com.alvenor.livewallpaper.screen.common.view

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View

import androidx.core.content.a_2
import androidx.core.content.res.h_2
import androidx.core.graphics.drawable.toBitmap

import com.alvenor.livewallpaper.LiveWallpaperApplication
import com.alvenor.livewallpaper.R
import com.alvenor.livewallpaper.persistence.Preferences

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import vb.g_2

/**
 * Extends View directly, so every shape is drawn by hand in onDraw from sizes that are known only
 * after layout.
 */
class AnimatedButtonView  : View {

    private val backgroundBasePaint: Paint
    private val backgroundBorderPaint: Paint
    private val mainBackgroundPaint: Paint
    private val mainInnerBorderPaint: Paint
    private val circleInnerBorderPaint: Paint
    private val circleOuterBorderPaint: Paint
    private val mainButtonBaseBorderPaint: Paint
    private val iconPaint: Paint
    private val textPaint: Paint
    private val fxMagicLayerPaint: Paint
    private val fxMagicLayerBelowPaint: Paint
    /**
     * A value of -1 means no icon: setIcon returns at once for it, and onDraw calls setIcon for as
     * long as iconBitmap is null.
     */
    private var iconResId: Int = -1
    private var iconBitmap: Bitmap? = null
    private val backgroundBasePath: Path
    private val backgroundPath: Path
    private val mainButtonPath: Path
    private val circlePath: Path
    private val textRect: Rect
    /**
     * Baseline coordinates for the text, written by calculateTextPosition and read by onDraw.
     */
    var textX: Float = 0F
    var textY: Float = 0F
    /**
     * Effect bitmaps created in onLayout; the tick wraps its offsets only once both are non-null.
     */
    var fx1: Bitmap? = null
    var fx2: Bitmap? = null
    /**
     * posMove grows by speedMulti per tick and posMove2 by twice that, so the second layer scrolls
     * twice as fast.
     */
    var posMove = 0
    var posMove2 = 0

    /**
     * Runs before any constructor body, so the paints exist by the time init(set) replaces their
     * colour filters and typeface.
     */
    init {
        backgroundBasePaint = Paint().apply {
            color = a_2.c( context,R.color.hextech_background_dark)
            style = Paint.Style.FILL
            flags = Paint.ANTI_ALIAS_FLAG
        }
        backgroundBorderPaint = Paint().apply {
            // The gradient spans y 0 to 200 and mirrors beyond that, whatever the view height is;
            // alpha 127 is about half opacity.
            shader = LinearGradient(0F, 0F, 0F, 200F, a_2.c( context,R.color.hextech_borders), a_2.c( context,R.color.hextech_dividers), Shader.TileMode.MIRROR)
            style = Paint.Style.STROKE
            strokeWidth = 2F
            flags = Paint.ANTI_ALIAS_FLAG
            alpha = 127
        }
        mainBackgroundPaint = Paint().apply {
            color = a_2.c( context,R.color.hextech_background)
            style = Paint.Style.FILL
            flags = Paint.ANTI_ALIAS_FLAG
        }
        mainInnerBorderPaint = Paint().apply {
            shader = LinearGradient(0F, 0F, 0F, 200F, a_2.c( context,R.color.hextech_text_link), a_2.c( context,R.color.hextech_background_highlight), Shader.TileMode.MIRROR)
            style = Paint.Style.STROKE
            strokeWidth = 4F
            flags = Paint.ANTI_ALIAS_FLAG
        }
        circleInnerBorderPaint = Paint().apply {
            style = Paint.Style.STROKE
            strokeWidth = 4F
            flags = Paint.ANTI_ALIAS_FLAG
        }
        circleOuterBorderPaint = Paint().apply {
            shader = LinearGradient(0F, 0F, 0F, 200F, a_2.c( context,R.color.hextech_dividers), a_2.c( context,R.color.hextech_borders), Shader.TileMode.MIRROR)
            style = Paint.Style.STROKE
            strokeWidth = 5F
            flags = Paint.ANTI_ALIAS_FLAG
        }
        mainButtonBaseBorderPaint = Paint().apply {
            color = a_2.c( context,R.color.hextech_background_highlight)
            style = Paint.Style.STROKE
            strokeWidth = 5F
            flags = Paint.ANTI_ALIAS_FLAG
            alpha = 80
        }
        iconPaint = Paint().apply {
            flags = Paint.ANTI_ALIAS_FLAG
            color = a_2.c( context,R.color.hextech_text_normal)
            // SRC_IN with the paint's own colour keeps only the alpha shape of a drawn bitmap and
            // fills it with the text colour.
            colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
        }
        textPaint = Paint().apply {
            flags = Paint.ANTI_ALIAS_FLAG
            color = a_2.c( context,R.color.hextech_text_normal)
            colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
            // Converts 20sp through the display metrics, so the text follows the user's font
            // scale.
            textSize = spToPx(20)
        }
        fxMagicLayerPaint = Paint().apply {
            flags = Paint.ANTI_ALIAS_FLAG
            alpha = 200
        }
        fxMagicLayerBelowPaint = Paint().apply {
            flags = Paint.ANTI_ALIAS_FLAG
            alpha = 180
        }
        backgroundBasePath = Path()
        backgroundPath = Path()
        mainButtonPath = Path()
        circlePath = Path()
        textRect = Rect()
    }

    /**
     * Filled by appComponent.inject in init, outside edit mode only.
     */
    @Inject
    lateinit var preferences: Preferences

    /**
     * The one-argument constructor passes no attributes, so the text stays empty and the default
     * tint is kept.
     */
    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, set: AttributeSet?) : super(context, set) {
        init(set)
    }

    constructor(context: Context, set: AttributeSet?, defStyleAttr: Int) : super(context, set, defStyleAttr) {
        init(set)
    }

    /**
     * Centres the text's bounding box, for example width 400, height 100, bounds left 2, width
     * 120, height 30, bottom 0 gives textX 200-60-2=138 and textY 50+15-0=65. It depends on width
     * and height, so it only has meaning after layout.
     */
    private fun calculateTextPosition() {
        textPaint.getTextBounds(buttonText.uppercase(), 0, buttonText.uppercase().length, textRect)
        textX = ((width / 2f) - (textRect.width() / 2f) - textRect.left)
        textY = ((height / 2f) + (textRect.height() / 2f) - textRect.bottom)
    }

    var enableAnimations = true

    /**
     * Restarts the tick chain when the stored setting differs from enableAnimations or when force
     * is set. If the setting is now off, the one tick that is posted redraws once and then stops,
     * because enableAnimations was updated first.
     */
    fun checkAnimationSetting(force: Boolean = false) {

        if (!isInEditMode) {
            val animations = preferences.getBoolean("PREF_SETTING_MENU_ANIMATIONS", true)
            if (animations != enableAnimations || force) {

                enableAnimations = animations

                startAnimation()

            }
            enableAnimations = animations
        }
    }

    var buttonText: String = ""
    var active = true
    var speedMulti = 1
    private var animationStep: Runnable? = null

    /**
     * A call replaces the pending tick, so one self-rescheduling chain runs. The chain stops when
     * active or enableAnimations is false at a tick, or when a tick throws. The tick is posted on
     * the view: while it is detached the chain waits, and it goes on when the view is attached
     * again. Until onLayout has set fx1 and fx2, the ticks only redraw.
     */
    internal fun startAnimation() {
        // Integer division gives a 50 ms interval at speedMulti 1, 25 ms at 2 and 16 ms at 3;
        // speedMulti must not be 0 here.
        val millisTime = 50L / speedMulti
        // On the first call animationStep is still null.
        removeCallbacks(animationStep)
        animationStep = Runnable {
            // On the main thread, where onDraw reads the offsets
            GlobalScope.launch(Dispatchers.Main) {
                try {

                    // 1.times(speedMulti) equals speedMulti.
                    posMove += 1.times(speedMulti)
                    posMove2 += 2.times(speedMulti)
                    // posMove returns to 0 once it passes width minus width modulo the result of
                    // g_2.g on the bitmap width and the view width.
                    if (fx1 != null && fx2 != null && posMove > width - width % g_2.g(fx1!!.width, width)) {
                        posMove = 0
                    }
                    if (fx1 != null && fx2 != null && posMove2 > width - width % g_2.g(fx2!!.width, width)) {
                        posMove2 = 0
                    }
                    // invalidate runs before the reschedule, so each tick ends with a redraw even
                    // when it ends the chain.
                    withContext(Dispatchers.Main) { invalidate()
                        if(active ) {
                            if (enableAnimations) {
                                startAnimation()
                            }
                        }
                    }

                } catch (e: Exception) {
                    // Any error ends the animation loop
                }

            }

        }
        postDelayed(animationStep, millisTime)

    }

    /**
     * Injects preferences and reads the setting before the forced checkAnimationSetting, so the
     * first chain starts under the stored value. Attributes are read by their index in the array:
     * 0 text, 1 fontFamily, 2 backgroundTint.
     */
    @SuppressLint("CustomViewStyleable", "ResourceType")
    fun init(set: AttributeSet? = null) {

        if (!isInEditMode) {
            LiveWallpaperApplication.appComponent.inject(this)
            enableAnimations = preferences.getBoolean("PREF_SETTING_MENU_ANIMATIONS", true)
        }

        checkAnimationSetting(true)

        if (set == null)
            return
        val ta = context.obtainStyledAttributes(set, intArrayOf(android.R.attr.text, android.R.attr.fontFamily, android.R.attr.backgroundTint))
        buttonText = ta.getText(0)?.toString() ?: ""
        // The tint, which defaults to hextech_background_highlight, colours both effect paints and
        // the inner circle border.
        val color = ta.getResourceId(2, R.color.hextech_background_highlight)
        fxMagicLayerPaint.colorFilter = PorterDuffColorFilter(a_2.c( context,color), PorterDuff.Mode.SRC_IN)
        fxMagicLayerBelowPaint.colorFilter = PorterDuffColorFilter(a_2.c( context,color), PorterDuff.Mode.SRC_IN)
        circleInnerBorderPaint.color = a_2.c( context,color)
        // When no font is set the id is -1 and sans-serif-black is used; edit mode keeps the
        // default typeface.
        val font = ta.getResourceId(1, -1)
        if (!isInEditMode) {
            if (font > 0)
                textPaint.typeface = h_2.g(context, font)
            else
                textPaint.typeface = Typeface.create("sans-serif-black", Typeface.NORMAL)
        }
        // The TypedArray is recycled only after every read from it.
        ta.recycle()
    }

    /**
     * Later draws cover earlier ones: background shape, body, pointed outline, arcs, badge fill,
     * clipped effect tiles, badge borders, icon, text.
     */
    override fun onDraw(canvas: Canvas) {

        super.onDraw(canvas)

        canvas.drawPath(backgroundBasePath, backgroundBasePaint)
        canvas.drawPath(backgroundBasePath, backgroundBorderPaint)


        // The body starts at height/1.4 and is inset 17 px; at height 100 its left edge is at
        // 71.4.
        canvas.drawRect((canvas.height / 1.4f).toFloat(), 17F, (canvas.width - 17).toFloat(), (canvas.height - 17).toFloat(), mainBackgroundPaint)
        canvas.drawRect((canvas.height / 1.4f).toFloat(), 17F, (canvas.width - 17).toFloat(), (canvas.height - 17).toFloat(), mainButtonBaseBorderPaint)
        canvas.drawPath(mainButtonPath, mainInnerBorderPaint)


        // The first wedge runs from 50° through -100° and is stroked. The second is filled with
        // the base background over it, with a wider sweep and an oval 4 px narrower.
        canvas.drawArc(0F, 0F, canvas.height.toFloat(), canvas.height.toFloat(), 50F, -100F, true, mainInnerBorderPaint)
        canvas.drawArc(0F, 0F, (canvas.height - 4).toFloat(), canvas.height.toFloat(), 65F, -130F, true, backgroundBasePaint)

        // Same radius, height/2-17, as the outer border drawn later, so the border sits on the
        // fill's edge.
        canvas.drawCircle((canvas.height / 2f).toFloat(), (canvas.height / 2f).toFloat(), ((canvas.height / 2f) - 17), mainBackgroundPaint)

        canvas.save()
        // Clips to circlePath, radius height/2-23, which onLayout builds.
        canvas.clipPath(circlePath)

        // Tile the effect bitmaps inside the circle, wrapping them around once they pass the right edge
        val startX = -fx1!!.width
        val endX = canvas.width + fx1!!.width
        // Rows step by the bitmap height and are drawn at j minus half the view height, so the
        // first row starts above the top edge; columns run from one bitmap width left of the view
        // to one past its right edge.
        for (j in 0..canvas.height step fx1!!.height) {
            for (i in startX..endX step fx1!!.width) {
                val x1 = posMove.toFloat() + i
                val x2 = posMove2.toFloat() + i
                // A tile shifted to endX or beyond is drawn back at the left, for example width
                // 400, bitmap 64: startX -64, endX 464, 400%64=16, so x1 470 lands at
                // 470+16-64-64-464=-106.
                if (x1 >= endX) {
                    canvas.drawBitmap(fx1!!, x1 + canvas.width % fx1!!.width - fx1!!.width + startX - endX, (j - canvas.height / 2).toFloat(), fxMagicLayerBelowPaint)
                    canvas.drawBitmap(fx2!!, startX + (x2 + canvas.width % fx2!!.width - fx2!!.width) - endX, (j - canvas.height / 2).toFloat(), fxMagicLayerBelowPaint)
                } else {
                    canvas.drawBitmap(fx1!!, x1, (j - canvas.height / 2).toFloat(), fxMagicLayerBelowPaint)
                    canvas.drawBitmap(fx2!!, x2, (j - canvas.height / 2).toFloat(), fxMagicLayerBelowPaint)

                }
            }
        }
        canvas.restore()

        // The tinted inner ring at radius height/2-25 lies 8 px inside the gradient outer ring at
        // height/2-17.
        canvas.drawCircle((canvas.height / 2f).toFloat(), (canvas.height / 2f).toFloat(), ((canvas.height / 2f) - 25), circleInnerBorderPaint)
        canvas.drawCircle((canvas.height / 2f).toFloat(), (canvas.height / 2f).toFloat(), ((canvas.height / 2f) - 17), circleOuterBorderPaint)

        if (iconBitmap != null) {
            // The icon is centred using its height on both axes, which matches the square bitmap
            // that setIcon builds.
            canvas.drawBitmap(iconBitmap!!, (canvas.height / 2f) - (iconBitmap!!.height / 2), (canvas.height / 2f) - (iconBitmap!!.height / 2), iconPaint)
        } else {
            // setIcon builds the bitmap only once width and height are positive.
            setIcon(iconResId)
        }

        canvas.drawText(buttonText.uppercase(), textX, textY, textPaint)
    }

    /**
     * Rebuilds every path and decodes both effect bitmaps on each layout pass.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        backgroundPath.apply {
            reset()
            moveTo(height.toFloat(), 0F)
            lineTo(width.toFloat(), 0F)
            lineTo(width.toFloat(), height.toFloat())
            lineTo(height.toFloat(), height.toFloat())
            close()
        }

        backgroundBasePath.apply {
            reset()
            // A 1 px inset keeps the 2 px stroke inside the view; the arc starts at 90° and sweeps
            // 180° through the left to close a semicircle.
            moveTo(height + 1F, 1F)
            lineTo(width - 1F, 1F)
            lineTo(width - 1F, height - 1F)
            lineTo(height - 1F, height - 1F)
            arcTo(1F, 1F, (height - 1).toFloat(), (height - 1).toFloat(), 90F, 180F, false)
            close()
        }

        mainButtonPath.apply {
            reset()
            // A pentagon pointing right, for example width 400, height 100: (71.4,17), (341.2,17),
            // (383,50), (341.2,83), (71.4,83).
            moveTo(height / 1.4f, 17F)
            lineTo(width - (height / 1.7f), 17F)
            lineTo((width - 17).toFloat(), height / 2f)
            lineTo(width - (height / 1.7f), (height - 17).toFloat())
            lineTo(height / 1.4f, (height - 17).toFloat())
            close()
        }
        circlePath.apply {
            reset()
            // Its radius, height/2-23, lies 6 px inside the badge fill.
            addCircle((height / 2f).toFloat(), (height / 2f).toFloat(), ((height / 2f) - 23), Path.Direction.CCW)
        }
        // Both drawables must resolve, because !! throws otherwise; both bitmaps are sized from
        // fx_magic_1's intrinsic dimensions.
        val fx = h_2.e(resources, R.drawable.fx_magic_1, null)!!
        fx1 = fx.toBitmap(fx.intrinsicWidth, fx.intrinsicHeight)
        val fx_ = h_2.e(resources, R.drawable.fx_magic_2, null)!!
        fx2 = fx_.toBitmap(fx.intrinsicWidth, fx.intrinsicHeight)
        calculateTextPosition()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning true for every event keeps the whole gesture coming to this view.
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                isPressed = true
                mainInnerBorderPaint.shader = LinearGradient(0F, 0F, 0F, 200F, a_2.c( context,R.color.hextech_background_highlight), a_2.c( context,R.color.hextech_background_highlight), Shader.TileMode.MIRROR)
                textPaint.alpha = 160
                fxMagicLayerPaint.alpha = 255
                fxMagicLayerBelowPaint.alpha = 210
                // Over 5 s the animator counts from 3 down to 1, and while the view is pressed
                // speedMulti follows it. Each tick reads speedMulti, so the scrolling starts about
                // three times as fast and slows to normal.
                val thresholdTimeHandler = ValueAnimator.ofInt(3, 1)
                thresholdTimeHandler.duration = 5000
                thresholdTimeHandler.addUpdateListener { animation ->
                    if (isPressed) {
                        speedMulti = animation.animatedValue as Int
                    }
                }
                thresholdTimeHandler.start()
            }
            // A cancel restores the paints and speed at once and never clicks.
            MotionEvent.ACTION_CANCEL -> {
                isPressed = false
                speedMulti = 1
                fxMagicLayerPaint.alpha = 200
                fxMagicLayerBelowPaint.alpha = 180
                mainInnerBorderPaint.shader = LinearGradient(0F, 0F, 0F, 200F, a_2.c( context,R.color.hextech_text_link), a_2.c( context,R.color.hextech_background_highlight), Shader.TileMode.MIRROR)
                textPaint.alpha = 255
            }
            MotionEvent.ACTION_UP -> {
                isPressed = false
                val x = event.x
                val y = event.y
                mainInnerBorderPaint.shader = LinearGradient(0F, 0F, 0F, 200F, a_2.c( context,R.color.hextech_text_link), a_2.c( context,R.color.hextech_background_highlight), Shader.TileMode.MIRROR)
                textPaint.alpha = 255
                // Restoring the effect paints and speed and firing the click wait 50 ms, and the
                // click fires only if the release point lies within the bounds, edges included.
                Handler(Looper.getMainLooper()).postDelayed({
                    speedMulti = 1
                    fxMagicLayerPaint.alpha = 200
                    fxMagicLayerBelowPaint.alpha = 180
                    if (y >= 0 && y <= height && x >= 0 && x <= width) {
                        callOnClick()
                    }
                }, 50)
            }
        }
        return true
    }


    /**
     * Gaining focus re-reads the setting and restarts the chain; losing focus clears active, so
     * the next tick does not reschedule.
     */
    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        if(hasWindowFocus) {
            active = true
            enableAnimations = preferences.getBoolean("PREF_SETTING_MENU_ANIMATIONS", true)
            if(enableAnimations ) {
                startAnimation()
            }
        }
        else{
            active = false

        }
    }

    /**
     * The previous bitmap is recycled before it is replaced. The size is height minus height/1.6
     * truncated, so height 100 gives 100-62=38 px square. Before layout only the id is stored, and
     * onDraw builds the bitmap later.
     */
    fun setIcon(drawableResId: Int) {
        if (drawableResId == -1) return
        iconBitmap?.recycle()
        iconResId = drawableResId

        if (width > 0 && height > 0) {
            iconBitmap =
                h_2.e(resources, iconResId, null)?.toBitmap( height - (height / 1.6).toInt(), height - (height / 1.6).toInt())
        }
        invalidate()
    }

    /**
     * Recomputes the text position, because the centring depends on the new text's bounds.
     */
    fun setText(text: String) {
        buttonText = text
        calculateTextPosition()
        invalidate()
    }

    fun spToPx(sp: Int): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp.toFloat(), context.resources.displayMetrics)
    }

}
