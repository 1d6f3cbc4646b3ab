package com.Telsalor.laser;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * What the device and the store that installed the app allow.
 */
public final class MarketHelper {
    private static final String PLAY_INSTALLER = "com.android.vending";
    private static final String AMAZON_INSTALLER = "com.amazon.venezia";
    private static final String PLAY_DETAILS = "details?id=";

    private MarketHelper() {
    }

    /** True where the Amazon Appstore installed the app. */
    public static boolean isAmazonStore() {
        return AMAZON_INSTALLER.equals(installer());
    }

    /** True where a store other than Play and Amazon installed the app. */
    public static boolean isAlternateStore() {
        String installer = installer();
        return installer != null && !installer.equals(PLAY_INSTALLER) && !installer.equals(AMAZON_INSTALLER);
    }

    /** The Amazon link path of a Play sub-link: only an app's details page has one, else "". */
    public static String toAmazonAppLink(String subLink) {
        return subLink.startsWith(PLAY_DETAILS) ? "android?p=" + subLink.substring(PLAY_DETAILS.length()) : "";
    }

    /** Other stores open Play's market:// links. */
    public static String getAlternateStoreLink(Context context, String subLink) {
        return "market://" + subLink;
    }

    /** Opens the store app's link, or the web link where no app handles it. */
    public static void openLink(Context context, String marketLink, String fallbackLink) {
        try {
            context.startActivity(viewIntent(context, marketLink));
        } catch (ActivityNotFoundException e) {
            context.startActivity(viewIntent(context, fallbackLink));
        }
    }

    private static Intent viewIntent(Context context, String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @SuppressWarnings("deprecation")
    private static String installer() {
        Context context = AndromoApplication.getAppContext();
        return context.getPackageManager().getInstallerPackageName(context.getPackageName());
    }

    /** True where the device does not let apps set a wallpaper. */
    public static boolean isWallpaperDisabled() {
        WallpaperManager manager = WallpaperManager.getInstance(AndromoApplication.getAppContext());
        return !manager.isWallpaperSupported() || !manager.isSetWallpaperAllowed();
    }
}
