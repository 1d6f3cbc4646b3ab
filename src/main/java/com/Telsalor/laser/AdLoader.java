/*
 * Adds a sticky banner as wide as the screen to the given layout and starts its ad request, but
 * only once the ads SDK is ready and only if the layout holds no banner yet. It can therefore be
 * called again after initialization without adding a second banner.
 */
package com.Telsalor.laser;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.widget.LinearLayout;

import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;

/**
 * Puts the app's banner into a screen's ad layout once the ads SDK is ready, one banner a layout.
 */
public final class AdLoader {
    private AdLoader() {
    }

    public static void loadAd(Activity activity, LinearLayout layout) {
        if (layout == null || !AdController.getInstance(activity).sdkReady) {
            return;
        }
        // An existing BannerAdView child means an earlier call already added the banner.
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof BannerAdView) {
                return;
            }
        }
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        BannerAdView banner = new BannerAdView(activity);
        // The width is in dp: 1080 px at density 2.625 gives Math.round(411.4) = 411.
        banner.setAdSize(BannerAdSize.stickySize(activity, Math.round(metrics.widthPixels / metrics.density)));
        banner.setAdUnitId(activity.getString(R.string.Banner_Ad_Unit_ID));
        layout.addView(banner, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        banner.loadAd(new AdRequest.Builder().build());
    }
}
