/*
 * Stand-in for the Yandex Mobile Ads SDK (com.yandex:mobileads, not served here): an ad service,
 * not rebuilt. Only the members the app calls; no ad is fetched or shown.
 */
package com.yandex.mobile.ads.banner;

import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;

public interface BannerAdEventListener {
    void onAdLoaded();

    void onAdFailedToLoad(AdRequestError adRequestError);

    void onAdClicked();

    void onLeftApplication();

    void onReturnedToApplication();

    void onImpression(ImpressionData impressionData);
}
