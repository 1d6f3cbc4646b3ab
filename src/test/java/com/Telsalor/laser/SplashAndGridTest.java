/*
 * Drives the splash MainActivity and the grid SecongPage on Robolectric's paused main looper,
 * whose clock moves only through idle. The splash must put an interstitial into the static
 * MainActivity.mInterstitialAd before 1200 ms and start SecongPage at 1200 ms. It must do so once
 * after a rotation and never after it is destroyed. The grid tests tap cells and links, read the
 * queued started intents and check when the shared ad is replaced. The rate test counts launches.
 */
package com.Telsalor.laser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yandex.mobile.ads.interstitial.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SplashAndGridTest {

    /**
     * Moves the main looper's clock forward by millis and runs every task due by then, so delays
     * are tested without waiting in real time.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void splashShowsItsTextsLoadsAnInterstitialAndOpensTheGridAfter1200ms() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(main.getString(R.string.app_name),
                ((TextView) main.findViewById(R.id.splashname1)).getText().toString());
        // At 1100 ms the ad has been requested but the 1200 ms start has not fired, so nothing is
        // queued yet; 100 ms more reaches it.
        idle(1100);
        assertNotNull(MainActivity.mInterstitialAd);
        assertNull(shadowOf(main).getNextStartedActivity());
        idle(100);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SecongPage.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aRotatedSplashOpensTheGridOnceAndABackedOutOneNever() {
        ActivityController<MainActivity> rotated = Robolectric.buildActivity(MainActivity.class).setup();
        // The activity is recreated 600 ms into its delay, then 1300 ms more pass, which is beyond
        // 1200 ms for both the first and the new instance.
        idle(600);
        rotated.recreate();
        idle(1300);
        // Started intents are read from the application, so a start made by either instance is
        // seen here.
        ShadowApplication app = shadowOf(rotated.get().getApplication());
        assertEquals(SecongPage.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        // A second queued intent here would mean both instances opened the grid.
        assertNull(app.getNextStartedActivity());

        // This splash is destroyed before its delay ends, so idling past 1200 ms must queue no
        // start.
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        idle(1300);
        assertNull(app.getNextStartedActivity());
    }

    @Test
    public void gridShowsTheNinetyWallpapersInThreeColumnsAboveTheReservedBanner() {
        SecongPage page = Robolectric.buildActivity(SecongPage.class).setup().get();
        RecyclerView grid = page.findViewById(R.id.rcvMain);
        assertEquals(90, grid.getAdapter().getItemCount());
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // The first laid-out cell already holds a drawable before any wallpaper could have loaded.
        ImageView thumbnail = grid.getChildAt(0).findViewById(R.id.imageView);
        assertNotNull("loading placeholder", thumbnail.getDrawable());
        assertTrue(page.findViewById(R.id.SpaceAdsSecondPage).getLayoutParams().height > 0);

        page.findViewById(R.id.textGoMarketSecondPage).performClick();
        Intent market = shadowOf(page).getNextStartedActivity();
        assertEquals("com.android.vending", market.getPackage());
        assertTrue(market.getDataString().startsWith("https://play.google.com/store/apps/developer?id="));
        // The helper repeats the same tap with only a browser resolving the link, and the fallback
        // intent it starts names no package.
        assertNull("without the Play Store the web link opens", openMoreAppsWithoutPlayStore(page, R.id.textGoMarketSecondPage).getPackage());
        page.findViewById(R.id.PrivacyClick).performClick();
        assertEquals(InfoPage.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    /** Taps a "more apps" text where only a browser handles the link, and returns what it started. */
    static Intent openMoreAppsWithoutPlayStore(Activity activity, int moreAppsId) {
        // With activity checking on, starting an intent that no registered activity resolves
        // fails, so the store-bound intent cannot start.
        shadowOf(activity.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "Browser";
        // The browser is registered only for a VIEW intent without a package, so only the fallback
        // link resolves.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper")), browser);
        activity.findViewById(moreAppsId).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void aTapOpensThePagerAtThatWallpaperAndEverySecondTapShowsAndReloadsTheInterstitial() {
        // Running the splash first leaves a loaded ad in MainActivity.mInterstitialAd before the
        // grid opens.
        Robolectric.buildActivity(MainActivity.class).setup();
        idle(1300);
        SecongPage page = Robolectric.buildActivity(SecongPage.class).setup().get();
        RecyclerView grid = page.findViewById(R.id.rcvMain);
        InterstitialAd first = MainActivity.mInterstitialAd;
        // Consumes the grid start that the splash queued, so the next read returns the pager
        // intent.
        shadowOf(page).getNextStartedActivity();

        // Tapping child 4 sends 4 as pos and the whole 90-entry list as list.
        grid.getChildAt(4).performClick();
        Intent pager = shadowOf(page).getNextStartedActivity();
        assertEquals(WallpaerPagerActivity.class.getName(), pager.getComponent().getClassName());
        assertEquals(4, pager.getIntExtra("pos", -1));
        ArrayList<String> list = pager.getStringArrayListExtra("list");
        assertEquals(90, list.size());
        // A short idle lets posted ad work run before the static field is read.
        idle(10);
        InterstitialAd second = MainActivity.mInterstitialAd;
        assertNotSame("shown and reloaded on the first tap after the splash", first, second);

        // Tap two keeps the ad and tap three replaces it, so taps one and three show and reload
        // while tap two does not.
        grid.getChildAt(1).performClick();
        idle(10);
        assertSame(second, MainActivity.mInterstitialAd);
        grid.getChildAt(2).performClick();
        idle(10);
        assertNotSame(second, MainActivity.mInterstitialAd);
    }

    @Test
    public void theRatePromptShowsOnTheThirdLaunch() {
        // Clears AppRate's static singleton so that no instance left from an earlier test is
        // reused.
        ReflectionHelpers.setStaticField(hotchemi.android.rate.AppRate.class, "singleton", null);
        Robolectric.buildActivity(SecongPage.class).setup();
        Robolectric.buildActivity(SecongPage.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
        Robolectric.buildActivity(SecongPage.class).setup();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
