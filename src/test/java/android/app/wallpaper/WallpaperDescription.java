package android.app.wallpaper;

/**
 * Robolectric's WallpaperManager shadow names this SDK 36 class; on SDK 35 it is absent, so this
 * empty one lets WallpaperManager.getInstance load.
 */
public final class WallpaperDescription {
}
