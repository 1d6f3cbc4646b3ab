package com.Telsalor.laser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * How the device sets a photo as the wallpaper: through an app's "set as" screen, or the
 * system's wallpaper picker as the fallback.
 */
public final class WallpaperHelper {
    private WallpaperHelper() {
    }

    /** True where an app takes images for "set as". */
    public static boolean prefersSetAs() {
        return handles(new Intent(Intent.ACTION_ATTACH_DATA).setType("image/*"));
    }

    /** True where the device has a wallpaper picker. */
    public static boolean hasSetAsFallback() {
        return handles(new Intent(Intent.ACTION_SET_WALLPAPER));
    }

    public static void runSetAsFallback(Activity activity) {
        activity.startActivity(Intent.createChooser(new Intent(Intent.ACTION_SET_WALLPAPER),
                activity.getString(R.string.set_as_chooser_title)));
    }

    private static boolean handles(Intent intent) {
        Context context = AndromoApplication.getAppContext();
        return intent.resolveActivity(context.getPackageManager()) != null;
    }
}
