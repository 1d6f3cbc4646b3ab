/*
 * Stand-in for the Yandex Mobile Ads SDK (com.yandex:mobileads, not served here): an ad service,
 * not rebuilt. Only the members the app calls; no ad is fetched or shown.
 */
package com.yandex.mobile.ads.interstitial;

import android.app.Activity;
import android.util.Log;

public final class InterstitialAd {
    private final String adUnitId;

    InterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Nothing visible is shown: there is no ad service behind this stand-in. */
    public void show(Activity activity) {
        Log.i("MobileAds", "interstitial " + adUnitId + " shown on " + activity.getLocalClassName());
    }
}
