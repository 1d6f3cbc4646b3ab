package com.Telsalor.laser;

import android.util.Log;

import java.util.Map;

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

    public static void logEvent(String name, String value, Map<String, String> params) {
        Log.i(TAG, name + ": " + value + (params == null ? "" : " " + params));
    }
}
