package android.app.wallpaper;

/**
 * Host fix, not app code: Robolectric 4.18.1's ShadowWallpaperManager names this Android 16
 * (API 36) class, which the SDK 35 runtime lacks, so any use of WallpaperManager fails to load
 * the shadow. This empty class lets it load; the SDK 35 paths never create one.
 */
public final class WallpaperDescription {
}
