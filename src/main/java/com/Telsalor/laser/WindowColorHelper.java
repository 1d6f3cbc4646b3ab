package com.Telsalor.laser;

import android.app.Activity;
import android.util.TypedValue;

/**
 * Reads the window colour of an activity's theme.
 */
public final class WindowColorHelper {
    private WindowColorHelper() {
    }

    /** The theme's window background when it is a colour, else its background colour. */
    public static int getWindowColor(Activity activity) {
        TypedValue value = new TypedValue();
        if (activity.getTheme().resolveAttribute(android.R.attr.windowBackground, value, true)
                && value.type >= TypedValue.TYPE_FIRST_COLOR_INT
                && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return value.data;
        }
        activity.getTheme().resolveAttribute(android.R.attr.colorBackground, value, true);
        return value.data;
    }
}
