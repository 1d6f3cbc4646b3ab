package com.Telsalor.laser;

import android.util.Log;

/**
 * Stand-in for the older version's analytics service, which is not rebuilt: events are logged.
 */
public final class EventTracker {
    private static final String TAG = "EventTracker";

    private EventTracker() {
    }

    public static void trackEvent(String category, String action, String label) {
        Log.i(TAG, category + " / " + action + " / " + label);
    }
}
