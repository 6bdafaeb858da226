package android.app.wallpaper;

/**
 * Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 type in its method signatures;
 * android-all 35 lacks it, so WallpaperManager can't be used in tests without this empty stand-in.
 */
public final class WallpaperDescription {
}
