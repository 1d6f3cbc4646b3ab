package com.Telsalor.laser;

import android.content.Context;

/**
 * The app-wide state of the ads SDK for the older version's screens: whether it has finished
 * initializing, so banners can load.
 */
public final class AdController {
    private static AdController instance;
    volatile boolean sdkReady;

    private AdController() {
    }

    public static synchronized AdController getInstance(Context context) {
        if (instance == null) {
            instance = new AdController();
        }
        return instance;
    }
}
