/*
 * Stand-in for the Yandex Mobile Ads SDK (com.yandex:mobileads, not served here): an ad service,
 * not rebuilt. Only the members the app calls; no ad is fetched or shown.
 */
package com.yandex.mobile.ads.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.AdRequestError;

public final class InterstitialAdLoader {
    private InterstitialAdLoadListener listener;

    public InterstitialAdLoader(Context context) {
    }

    public void setAdLoadListener(InterstitialAdLoadListener listener) {
        this.listener = listener;
    }

    /** Reports a loaded ad, or an error for an empty ad unit id, on the main thread. */
    public void loadAd(AdRequestConfiguration configuration) {
        final InterstitialAdLoadListener target = listener;
        if (target == null) {
            return;
        }
        final String adUnitId = configuration.getAdUnitId();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                target.onAdFailedToLoad(new AdRequestError("Ad unit id is empty"));
            } else {
                target.onAdLoaded(new InterstitialAd(adUnitId));
            }
        });
    }
}
