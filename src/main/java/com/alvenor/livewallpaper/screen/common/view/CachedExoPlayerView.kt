/*
 * Plays a remote video through a local cache. setVideoPath hashes the address with MD5 into a file
 * name in the app cache directory, plays that file if it exists, and otherwise downloads it with
 * the injected HTTP client and calls setVideoPath again once the file is written. The companion's
 * activeVideoHash is shared by every instance, so across all views only the most recently
 * requested video is allowed to start when loading ends. setOnErrorListener and
 * setOnPreparedListener should be called before a video is set: both callbacks are lateinit, and
 * invoking an unset one throws.
 */
package com.alvenor.livewallpaper.screen.common.view

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.SurfaceView

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.alvenor.livewallpaper.LiveWallpaperApplication
import com.alvenor.livewallpaper.util.MD5

import fc.b0_2
import fc.d0_2
import fc.e_2
import fc.f_2
import fc.z_2

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import m4.s1_2

import m5.m0_2

import zb.g1_2
import zb.h_2
import zb.v0_2

import z5.v_2

import m4.i1_2
import m4.n_2

import javax.inject.Inject

class CachedExoPlayerView : SurfaceView {

    private var exoPlayer: s1_2? = null

    /** Set by onDestroy, so a download that ends later builds no player on this view. */
    private var destroyed = false

    /**
     * Called on a failed request, a non-success response, a missing file after download, or a
     * player error whose cause is not m0_2.
     */
    private lateinit var onError: () -> Unit
    private lateinit var onPlayingStarted: () -> Unit

    @Inject
    lateinit var okHttpClient: z_2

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
            LiveWallpaperApplication.appComponent.inject(this)
        }
    }

    fun onDestroy() {
        destroyed = true
        exoPlayer?.d0()
        exoPlayer = null
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec)
    }

    fun setOnErrorListener(onError: () -> Unit) {
        this.onError = onError
    }

    fun setOnPreparedListener(onPlayingStarted: () -> Unit) {
        this.onPlayingStarted = onPlayingStarted
    }

    /**
     * Clears destroyed, so a view that was destroyed can play again after a new request.
     * originalPath must be non-null when the file is not cached, because the download path uses
     * !!.
     */
    fun setVideoPath(originalPath: String?) {
        val urlHash = MD5.calculateMD5(originalPath)
        // Set before any player is built, so callbacks from earlier requests see a mismatch. For
        // example, if A and then B are requested, A's loading end finds hash B and does not start.
        activeVideoHash = urlHash
        destroyed = false

        val file = File(context.cacheDir, urlHash)

        if (file.exists()) {
            // Any previous player on this view is dropped before the new one replaces it.
            exoPlayer?.d0()
            exoPlayer = null
            exoPlayer = s1_2.b_2(context).w()

            val mediaSource = m5.d0_2.b_2(v_2.a_2())
                .a(m4.v0_2.b(Uri.fromFile(file)))
            exoPlayer!!.apply {
                h0(mediaSource)
                o0(this@CachedExoPlayerView)
                i0(2)
                k0(2)

                S(object : i1_2.a_2 {
                    override fun onIsLoadingChanged(isLoading: Boolean) {
                        super.onIsLoadingChanged(isLoading)
                        // Only the most recently requested video is allowed to start
                        if (!isLoading && activeVideoHash == urlHash) {
                            exoPlayer?.p()
                        }
                    }

                    override fun onIsPlayingChanged(isPlaying: Boolean) {
                        if (isPlaying) onPlayingStarted()
                    }

                    override fun onPlayerError(error: n_2) {
                        when (error.cause) {
                            // Unreadable cached file: drop it and fetch it again
                            is m0_2 -> {
                                file.delete()
                                // The file is now gone, so this call takes the download branch and
                                // fetches it again.
                                setVideoPath(originalPath)
                            }
                            else -> onError()
                        }
                    }
                })
                c0()
            }
        } else {
            downloadFileFromUrl(originalPath!!, urlHash)
        }
    }

    /**
     * Builds a request for the address and runs it with a callback; every outcome ends in either
     * onError or a new setVideoPath.
     */
    private fun downloadFileFromUrl(url: String, cacheHash: String) {
        val request = b0_2.a_2()
            .h(url)
            .a()

        okHttpClient.a(request).n(object : f_2 {
            override fun onFailure(call: e_2, e: IOException) {
                h_2.b(g1_2.q, v0_2.c()) {
                    onError()
                }
            }

            override fun onResponse(call: e_2, response: d0_2) {
                // An error page is no video: it is reported, not cached
                if (!response.isSuccessful) {
                    response.close()
                    h_2.b(g1_2.q, v0_2.c()) {
                        onError()
                    }
                    return
                }
                val inputStream = response.c()?.c()
                // Uses the same name as setVideoPath, which recomputes the MD5 of the same url, so
                // the later call finds this file.
                val outputFile = File(context.cacheDir, cacheHash)

                if (inputStream != null) {
                    try {
                        // Reads the whole body into memory and writes it in one call.
                        FileOutputStream(outputFile).use { outputStream ->
                            outputStream.write(inputStream.readBytes())
                        }
                    } catch (e: Exception) {
                        // A part-written file is no video
                        outputFile.delete()
                        // Records the address next to the exception so the failing download can be
                        // identified.
                        FirebaseCrashlytics.getInstance().setCustomKey("cached_url", url)
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }
                response.close()

                // Plays the written file; with no body or a failed write there is none, which is
                // reported rather than requested again.
                h_2.b(g1_2.q, v0_2.c()) {
                    // Only this step checks destroyed: a destroyed view with no file still gets
                    // onError, but a written file is not played.
                    if (!outputFile.exists()) onError()
                    else if (!destroyed) setVideoPath(url)
                }
            }
        })
    }

    companion object {
        /**
         * Shared across all instances, so a newer request on any view stops older loads on other
         * views from starting.
         */
        var activeVideoHash: String? = null
    }
}
