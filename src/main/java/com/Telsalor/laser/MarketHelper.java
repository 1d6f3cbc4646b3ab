package com.Telsalor.laser;

import android.app.WallpaperManager;

/**
 * What the device and the store that installed the app allow.
 */
public final class MarketHelper {
    private MarketHelper() {
    }

    /** True where the device does not let apps set a wallpaper. */
    public static boolean isWallpaperDisabled() {
        WallpaperManager manager = WallpaperManager.getInstance(AndromoApplication.getAppContext());
        return !manager.isWallpaperSupported() || !manager.isSetWallpaperAllowed();
    }
}
