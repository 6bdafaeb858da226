/*
 * Shows a background video from the raw resource bg_main on a TextureView, depending on the
 * boolean preference PREF_SETTING_MENU_ANIMATIONS, which defaults to true. Construction injects
 * the preferences and then forces a first pass through playBackgroundAnimation by way of
 * checkAnimationSetting. Regaining window focus re-reads the setting and restarts playback, and
 * callers can call checkAnimationSetting to react to a changed setting. playBackgroundAnimation
 * starts by dropping the current player, so every start or stop goes through it, and detaching
 * from the window drops the player too.
 */
package com.alvenor.livewallpaper.screen.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.TextureView

import com.google.android.exoplayer2.upstream.RawResourceDataSource
import com.alvenor.livewallpaper.LiveWallpaperApplication
import com.alvenor.livewallpaper.R
import com.alvenor.livewallpaper.persistence.Preferences

import m4.s1_2
import m4.v0_2

import m5.d0_2

import z5.s_2

import javax.inject.Inject

class BackgroundHextechView : TextureView {

    /**
     * Set true when the window gains focus and false when it loses focus.
     */
    var active = true

    private var exoPlayer: s1_2? = null

    /**
     * Cached copy of the preference, which lets checkAnimationSetting tell whether the setting
     * changed since the last build.
     */
    var enableAnimations = true

    @Inject
    lateinit var preferences: Preferences

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    fun init() {
        if (!isInEditMode) {
            // Injection has to happen before the preference is read; in edit mode preferences
            // stays uninitialized, and checkAnimationSetting returns early there.
            LiveWallpaperApplication.appComponent.inject(this)
            enableAnimations = preferences.getBoolean(
                "PREF_SETTING_MENU_ANIMATIONS",
                true
            )
        }
        // Forced, because enableAnimations was just made equal to the preference, and an unforced
        // call would then build nothing.
        checkAnimationSetting(true)
    }

    fun onDestroy() {
        exoPlayer?.d0()
        exoPlayer = null
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        onDestroy()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        if (hasWindowFocus) {
            active = true
            enableAnimations = preferences.getBoolean(
                "PREF_SETTING_MENU_ANIMATIONS",
                true
            )
            // Restart the animation when focus returns and the player is not already playing; with
            // the setting turned off meanwhile, the player is dropped and the view hidden
            if (!enableAnimations || exoPlayer?.n() != true) {
                playBackgroundAnimation()
            }
        } else {
            active = false
        }
    }

    /**
     * Rebuilds only on a change or when forced. For example, stored true and preference now false
     * runs playBackgroundAnimation, which hides the view; if they are the same and not forced,
     * nothing happens.
     */
    fun checkAnimationSetting(force: Boolean = false) {
        if (isInEditMode) return

        val currentAnimationSetting = preferences.getBoolean(
            "PREF_SETTING_MENU_ANIMATIONS",
            true
        )
        if (currentAnimationSetting != enableAnimations || force) {
            enableAnimations = currentAnimationSetting
            playBackgroundAnimation()
        }
        enableAnimations = currentAnimationSetting
    }

    fun playBackgroundAnimation() {
        exoPlayer?.d0()
        exoPlayer = null

        // With animations off, no player is built and the view takes no layout space.
        if (!enableAnimations) {
            visibility = GONE
            return
        }

        visibility = VISIBLE
        exoPlayer = s1_2.b_2(context).w()
        val mediaSource = d0_2.b_2(s_2(context))
            .a(v0_2.b(RawResourceDataSource.buildRawResourceUri(R.raw.bg_main)))
        rotation = 180f

        exoPlayer!!.apply {
            h0(mediaSource)
            p0(this@BackgroundHextechView)
            i0(2)
            k0(2)
            g(true)
            c0()
        }
    }
}
