/*
 * Stand-in for the Yandex Mobile Ads SDK (com.yandex:mobileads, not served here): an ad service,
 * not rebuilt. Only the members the app calls; no ad is fetched or shown.
 */
package com.yandex.mobile.ads.banner;

import android.content.Context;

public final class BannerAdSize {
    private final int height;

    private BannerAdSize(int height) {
        this.height = height;
    }

    /** A banner as wide as the given dp width, its height 15 % of that, from 50 to 90 dp. */
    public static BannerAdSize stickySize(Context context, int width) {
        return new BannerAdSize(Math.max(50, Math.min(90, width * 15 / 100)));
    }

    public int getHeightInPixels(Context context) {
        return Math.round(height * context.getResources().getDisplayMetrics().density);
    }
}
