/*
 * Opens one store listing whose link text comes from a string resource, checking MarketHelper for
 * Amazon, then an alternate store, then falling back to Google Play. The chosen link and a web
 * fallback go to MarketHelper.openLink, and each opened link is logged as a Market event.
 */
package com.Telsalor.laser;

import android.content.Context;
import android.widget.Toast;

public class Googleplay_1633677732_0c853a5d67 {
    public void runIntent(Context context) {
        String val = context.getApplicationContext().getResources().getString(R.string.Googleplay_1633677732_0c853a5d67_sublink);
        boolean sentCorrectly = false;
        if (MarketHelper.isAmazonStore()) {
            String storeLink = MarketHelper.toAmazonAppLink(val);
            if (storeLink.length() > 0) {
                String marketLink = "amzn://apps/" + storeLink;
                String fallbackLink = "http://www.amazon.com/gp/mas/dl/" + storeLink;
                MarketHelper.openLink(context, marketLink, fallbackLink);
                EventTracker.logEvent("Market", marketLink, null);
            } else {
                Toast.makeText(context, R.string.unable_to_open_market_link, Toast.LENGTH_SHORT).show();
            }
            // Set even after the toast, so a failed Amazon conversion never falls through to
            // Google Play.
            sentCorrectly = true;
        } else if (MarketHelper.isAlternateStore()) {
            String alternateLink = MarketHelper.getAlternateStoreLink(context, val);
            if (alternateLink != null && !alternateLink.equals("")) {
                MarketHelper.openLink(context, alternateLink, alternateLink);
                EventTracker.logEvent("Market", alternateLink, null);
            }
            // Also set when the alternate link is null or empty, in which case nothing is opened
            // or logged.
            sentCorrectly = true;
        }
        if (!sentCorrectly) {
            String marketLink = "market://" + val;
            String webVal = "http://play.google.com/store/";
            if (val.startsWith("details?") || val.startsWith("developer?")) {
                webVal = "http://play.google.com/store/apps/";
            } else if (val.startsWith("dev?")) {
                webVal = "https://play.google.com/store/apps/";
            }
            webVal += val;

            MarketHelper.openLink(context, marketLink, webVal);
            EventTracker.logEvent("Market", marketLink, null);
        }
    }
}
