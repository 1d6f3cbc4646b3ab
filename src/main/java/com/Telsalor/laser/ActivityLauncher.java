package com.Telsalor.laser;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts the older version's screens from one another.
 */
public final class ActivityLauncher {
    private ActivityLauncher() {
    }

    public static void start(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }
}
