/*
 * Stand-in for the Yandex Mobile Ads SDK (com.yandex:mobileads, not served here): an ad service,
 * not rebuilt. Only the members the app calls; no ad is fetched or shown.
 */
package com.yandex.mobile.ads.interstitial;

import com.yandex.mobile.ads.common.AdRequestError;

public interface InterstitialAdLoadListener {
    void onAdLoaded(InterstitialAd interstitialAd);

    void onAdFailedToLoad(AdRequestError adRequestError);
}
