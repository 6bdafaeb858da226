/*
 * The engine registers for preference changes when built and unregisters in onDestroy.
 * startPlayback releases the old players and rebuilds both from scratch. It runs on each surface
 * change, and on each change to THEME, QUALITY or any STORAGE_ or BGM_ key while a surface exists.
 * Visibility changes only pause or resume the current players. startPlayback depends on the
 * surface holder and orientation saved in onSurfaceChanged, so nothing plays until a surface
 * exists.
 */
package com.alvenor.lollivewallpapers;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;
import android.widget.Toast;

import java.io.File;

/**
 * Plays the selected THEME's video file &lt;id&gt;_&lt;p|l&gt;_&lt;hq|lq&gt;.themedata looping on the
 * wallpaper's surface, and with BGM_ENABLED the theme's background music or the global one.
 */
public class WallpaperEngine extends WallpaperService.Engine implements SharedPreferences.OnSharedPreferenceChangeListener {
    private final LiveWallpaperService service;
    private final SharedPreferences prefs;
    private SurfaceHolder surfaceHolder;
    private boolean landscape;
    MediaPlayer videoPlayer;
    MediaPlayer musicPlayer;

    public WallpaperEngine(LiveWallpaperService service) {
        // service.super() is Java's syntax for calling the constructor of the inner class Engine
        // with its enclosing WallpaperService instance.
        service.super();
        this.service = service;
        this.prefs = PreferenceManager.getDefaultSharedPreferences(service);
        prefs.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        super.onSurfaceChanged(holder, format, width, height);
        surfaceHolder = holder;
        // Orientation comes from the surface size. A 1920x1080 surface is landscape and picks the
        // _l files, while a square surface counts as portrait.
        landscape = width > height;
        startPlayback();
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        if (!visible) {
            if (videoPlayer != null && videoPlayer.isPlaying()) videoPlayer.pause();
            if (musicPlayer != null && musicPlayer.isPlaying()) musicPlayer.pause();
        } else {
            // Players are resumed only if they exist; startPlayback leaves them null when no theme
            // or file can be played.
            if (videoPlayer != null) videoPlayer.start();
            if (musicPlayer != null) musicPlayer.start();
        }
    }

    @Override
    public void onSurfaceDestroyed(SurfaceHolder holder) {
        surfaceHolder = null;
        // The players are released before the surface is gone, since the video player draws to it.
        releasePlayers();
        super.onSurfaceDestroyed(holder);
    }

    @Override
    public void onDestroy() {
        prefs.unregisterOnSharedPreferenceChangeListener(this);
        releasePlayers();
        super.onDestroy();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Changes are ignored while no surface exists; the next onSurfaceChanged rebuilds playback
        // anyway.
        if (surfaceHolder != null && key != null && (key.equals("THEME") || key.equals("QUALITY")
                || key.startsWith("STORAGE_") || key.startsWith("BGM_"))) {
            startPlayback();
        }
    }

    private void startPlayback() {
        releasePlayers();
        String theme = prefs.getString("THEME", "NONE");
        // Releasing first means a theme change never leaves the old players running. With no
        // surface, or with THEME unset, empty or NONE, nothing plays.
        if (surfaceHolder == null || theme.equals("NONE") || theme.isEmpty()) return;

        File folder = ThemeManager.getThemeFolder(service);
        String name = theme + (landscape ? "_l" : "_p");
        // QUALITY true, the default, tries the _hq file first and falls back to _lq with a notice.
        // For example, theme abc in portrait tries abc_p_hq.themedata, then abc_p_lq.themedata.
        // QUALITY false goes straight to _lq with no fallback.
        if (prefs.getBoolean("QUALITY", true)) {
            videoPlayer = MediaPlayer.create(service, Uri.fromFile(new File(folder, name + "_hq.themedata")));
            if (videoPlayer == null) {
                videoPlayer = MediaPlayer.create(service, Uri.fromFile(new File(folder, name + "_lq.themedata")));
                if (videoPlayer != null) {
                    Toast.makeText(service, R.string.wallpaper_changed_lq, Toast.LENGTH_LONG).show();
                }
            }
        } else {
            videoPlayer = MediaPlayer.create(service, Uri.fromFile(new File(folder, name + "_lq.themedata")));
        }
        if (videoPlayer == null) {
            Toast.makeText(service, R.string.wallpaper_not_compatible, Toast.LENGTH_LONG).show();
        } else {
            videoPlayer.setSurface(surfaceHolder.getSurface());
            // The video is muted, so sound comes only from the music player.
            videoPlayer.setVolume(0, 0);
            videoPlayer.setLooping(true);
            // Playback starts only when visible; otherwise onVisibilityChanged starts it later.
            if (isVisible()) videoPlayer.start();
        }

        if (prefs.getBoolean("BGM_ENABLED", false)) {
            // A per-theme BGM_FILE_<theme> overrides the global BGM_FILE. The file name is looked
            // up in the app's files dir, not in the theme folder.
            String music = prefs.getString("BGM_FILE_" + theme, prefs.getString("BGM_FILE", null));
            if (music != null) {
                musicPlayer = MediaPlayer.create(service, Uri.fromFile(new File(service.getFilesDir(), music)));
                if (musicPlayer != null) {
                    // BGM_VOLUME is a percentage: the default 30 gives 0.3 on both channels.
                    float volume = prefs.getInt("BGM_VOLUME", 30) / 100.0F;
                    musicPlayer.setVolume(volume, volume);
                    musicPlayer.setLooping(true);
                    if (isVisible()) musicPlayer.start();
                }
            }
        }
    }

    private void releasePlayers() {
        if (videoPlayer != null) videoPlayer.release();
        if (musicPlayer != null) musicPlayer.release();
        // Setting both fields to null lets later calls tell that no player exists.
        videoPlayer = null;
        musicPlayer = null;
    }
}
