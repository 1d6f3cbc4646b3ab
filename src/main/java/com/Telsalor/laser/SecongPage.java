/*
 * Builds a screen with a three-column grid of 90 wallpaper image addresses, a sticky banner ad at
 * the bottom, a link to a store developer page and a button that opens the info screen. onCreate
 * inflates the view binding and registers a one-shot layout listener that sizes and loads the
 * banner once the ad container has a width. It also sets a spacer to the banner's height so that
 * room is set aside before the ad arrives. Interstitial ads are kept in static fields on
 * MainActivity. showInterstitial shows the cached ad on each even count and then rebuilds the
 * loader, whose callback stores the next ad back in that field. onDestroy releases the banner
 * view.
 */
package com.Telsalor.laser;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.Telsalor.laser.databinding.ActivitySecongPageBinding;
import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader;

import hotchemi.android.rate.AppRate;
import hotchemi.android.rate.OnClickButtonListener;

import java.util.ArrayList;

public class SecongPage extends AppCompatActivity {

    private ActivitySecongPageBinding mBinding;
    /**
     * onCreate fills this with the wallpaper image addresses and then hands it to the grid
     * adapter. Each new activity instance starts with an empty list, so the 90 entries are added
     * once per creation.
     */
    ArrayList<String> imgArrylist = new ArrayList<>();
    /**
     * Null until the layout listener loads the banner. onDestroy and the banner's load callback
     * both check it before destroying, so the banner is released only if loading was started.
     */
    private BannerAdView mediation_banner_yandex = null;

    public SecongPage() {
        // The layout id passed here is replaced when onCreate calls setContentView with the
        // binding's root, so the screen shows the binding's layout.
        super(R.layout.activity_wallpaer_pager);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflation must come before any use of mBinding below, since every listener and the
        // banner sizing reach their views through it.
        mBinding = ActivitySecongPageBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // Draw edge to edge and pad the top text and bottom frame for the system bars
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        ViewCompat.setOnApplyWindowInsetsListener(mBinding.getRoot(), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            mBinding.textMore1.setPadding(0,systemBars.top,0,0);
            mBinding.frame1.setPadding(0,0,0,systemBars.bottom);
            return insets;
        });

        //Yandex
        mBinding.adContainerView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removing the listener first makes this block run only once. Global
                        // layout fires on every layout pass, and without the removal each pass
                        // would reconfigure and reload the banner.
                        mBinding.adContainerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        // By now the container has been measured, so getAdSize uses its real width
                        // instead of the screen-width fallback.
                        BannerAdSize adSize = getAdSize();
                        mediation_banner_yandex = loadBannerAd(adSize);
                    }
                });
        // This runs before the first layout, while the container width is still 0, so the size is
        // based on the full screen width. For example, 1080 px at density 2.75 gives a 393 dp
        // sticky size. Setting the spacer to that height in pixels sets aside the banner's room
        // before the ad has loaded.
        mBinding.SpaceAdsSecondPage.getLayoutParams().height = this.getAdSize().getHeightInPixels(this);
        // Needed because writing the LayoutParams height directly does not by itself cause the
        // view to be measured again.
        mBinding.SpaceAdsSecondPage.requestLayout();

        // App Rate
        AppRate.with(this)
                .setInstallDays(0)
                .setLaunchTimes(3)
                .setRemindInterval(1)
                .setShowLaterButton(true)
                .setDebug(false)
                .setOnClickButtonListener(which -> Log.d(SecongPage.class.getName(), Integer.toString(which)))
                .monitor();

        // Monitor launch times and interval from installation
        AppRate.showRateDialogIfMeetsConditions(this);

        // setPackage limits the view intent to the Play Store app. If that app is absent or
        // disabled, the same web link opens in any app that handles it.
        mBinding.textGoMarketSecondPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myAppIntent = new Intent(Intent.ACTION_VIEW);
                myAppIntent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper"));
                myAppIntent.setPackage("com.android.vending");
                try {
                    startActivity(myAppIntent);
                } catch (ActivityNotFoundException e) {
                    // setPackage(null) clears the package limit, so the same intent can resolve to
                    // any app that handles the link.
                    startActivity(myAppIntent.setPackage(null));
                }
            }
        });
        mBinding.PrivacyClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens InfoPage on top of this screen. This activity is not finished, so it stays
                // in the back stack.
                Intent infoIntent = new Intent(SecongPage.this,InfoPage.class);
                startActivity(infoIntent);
            }
        });
        // The addresses follow one pattern numbered 1 to 90 in order, so index n of the list holds
        // the image numbered n+1.
        imgArrylist.add("https://www.wallpapers.example/laser/laser1.jpg");
        imgArrylist.add("https://www.wallpapers.example/laser/laser2.jpg");
        imgArrylist.add("https://www.wallpapers.example/laser/laser3.jpg");
        imgArrylist.add("https://www.wallpapers.example/laser/laser4.jpg");
        imgArrylist.add("https://www.wallpapers.example/laser/laser5.jpg");
        imgArrylist.add("https://www.wallpapers.example/laser/laser6.jpg");
        imgArrylist.add("https://www.wallpapers.example/laser/laser7.jpg");
        imgArrylist.add("https://www.wallpapers.example/laser/laser8.jpg");
        imgArrylist.add("https://www.wallpapers.example/laser/laser9.jpg");
        imgArrylist.add("https://www.wallpapers.example/laser/laser10.jpg");
        imgArrylist.add("https://www.wallpapers.example/laser/laser11.jpg");
        imgArrylist.add("https://www.wallpapers.example/laser/laser12.jpg");
        imgArrylist.add("https://www.wallpapers.example/laser/laser13.jpg");
        imgArrylist.add("https://www.wallpapers.example/laser/laser14.jpg");
        imgArrylist.add("https://www.wallpapers.example/laser/laser15.jpg");
        imgArrylist.add("https://www.wallpapers.example/laser/laser16.jpg");
        imgArrylist.add("https://www.wallpapers.example/laser/laser17.jpg");
        imgArrylist.add("https://www.wallpapers.example/laser/laser18.jpg");
        imgArrylist.add("https://www.wallpapers.example/laser/laser19.jpg");
        imgArrylist.add("https://www.wallpapers.example/laser/laser20.jpg");
        imgArrylist.add("https://www.wallpapers.example/laser/laser21.jpg");
        imgArrylist.add("https://www.wallpapers.example/laser/laser22.jpg");
        imgArrylist.add("https://www.wallpapers.example/laser/laser23.jpg");
        imgArrylist.add("https://www.wallpapers.example/laser/laser24.jpg");
        imgArrylist.add("https://www.wallpapers.example/laser/laser25.jpg");
        imgArrylist.add("https://www.wallpapers.example/laser/laser26.jpg");
        imgArrylist.add("https://www.wallpapers.example/laser/laser27.jpg");
        imgArrylist.add("https://www.wallpapers.example/laser/laser28.jpg");
        imgArrylist.add("https://www.wallpapers.example/laser/laser29.jpg");
        imgArrylist.add("https://www.wallpapers.example/laser/laser30.jpg");
        imgArrylist.add("https://www.wallpapers.example/laser/laser31.jpg");
        imgArrylist.add("https://www.wallpapers.example/laser/laser32.jpg");
        imgArrylist.add("https://www.wallpapers.example/laser/laser33.jpg");
        imgArrylist.add("https://www.wallpapers.example/laser/laser34.jpg");
        imgArrylist.add("https://www.wallpapers.example/laser/laser35.jpg");
        imgArrylist.add("https://www.wallpapers.example/laser/laser36.jpg");
        imgArrylist.add("https://www.wallpapers.example/laser/laser37.jpg");
        imgArrylist.add("https://www.wallpapers.example/laser/laser38.jpg");
        imgArrylist.add("https://www.wallpapers.example/laser/laser39.jpg");
        imgArrylist.add("https://www.wallpapers.example/laser/laser40.jpg");
        imgArrylist.add("https://www.wallpapers.example/laser/laser41.jpg");
        imgArrylist.add("https://www.wallpapers.example/laser/laser42.jpg");
        imgArrylist.add("https://www.wallpapers.example/laser/laser43.jpg");
        imgArrylist.add("https://www.wallpapers.example/laser/laser44.jpg");
        imgArrylist.add("https://www.wallpapers.example/laser/laser45.jpg");
        imgArrylist.add("https://www.wallpapers.example/laser/laser46.jpg");
        imgArrylist.add("https://www.wallpapers.example/laser/laser47.jpg");
        imgArrylist.add("https://www.wallpapers.example/laser/laser48.jpg");
        imgArrylist.add("https://www.wallpapers.example/laser/laser49.jpg");
        imgArrylist.add("https://www.wallpapers.example/laser/laser50.jpg");
        imgArrylist.add("https://www.wallpapers.example/laser/laser51.jpg");
        imgArrylist.add("https://www.wallpapers.example/laser/laser52.jpg");
        imgArrylist.add("https://www.wallpapers.example/laser/laser53.jpg");
        imgArrylist.add("https://www.wallpapers.example/laser/laser54.jpg");
        imgArrylist.add("https://www.wallpapers.example/laser/laser55.jpg");
        imgArrylist.add("https://www.wallpapers.example/laser/laser56.jpg");
        imgArrylist.add("https://www.wallpapers.example/laser/laser57.jpg");
        imgArrylist.add("https://www.wallpapers.example/laser/laser58.jpg");
        imgArrylist.add("https://www.wallpapers.example/laser/laser59.jpg");
        imgArrylist.add("https://www.wallpapers.example/laser/laser60.jpg");
        imgArrylist.add("https://www.wallpapers.example/laser/laser61.jpg");
        imgArrylist.add("https://www.wallpapers.example/laser/laser62.jpg");
        imgArrylist.add("https://www.wallpapers.example/laser/laser63.jpg");
        imgArrylist.add("https://www.wallpapers.example/laser/laser64.jpg");
        imgArrylist.add("https://www.wallpapers.example/laser/laser65.jpg");
        imgArrylist.add("https://www.wallpapers.example/laser/laser66.jpg");
        imgArrylist.add("https://www.wallpapers.example/laser/laser67.jpg");
        imgArrylist.add("https://www.wallpapers.example/laser/laser68.jpg");
        imgArrylist.add("https://www.wallpapers.example/laser/laser69.jpg");
        imgArrylist.add("https://www.wallpapers.example/laser/laser70.jpg");
        imgArrylist.add("https://www.wallpapers.example/laser/laser71.jpg");
        imgArrylist.add("https://www.wallpapers.example/laser/laser72.jpg");
        imgArrylist.add("https://www.wallpapers.example/laser/laser73.jpg");
        imgArrylist.add("https://www.wallpapers.example/laser/laser74.jpg");
        imgArrylist.add("https://www.wallpapers.example/laser/laser75.jpg");
        imgArrylist.add("https://www.wallpapers.example/laser/laser76.jpg");
        imgArrylist.add("https://www.wallpapers.example/laser/laser77.jpg");
        imgArrylist.add("https://www.wallpapers.example/laser/laser78.jpg");
        imgArrylist.add("https://www.wallpapers.example/laser/laser79.jpg");
        imgArrylist.add("https://www.wallpapers.example/laser/laser80.jpg");
        imgArrylist.add("https://www.wallpapers.example/laser/laser81.jpg");
        imgArrylist.add("https://www.wallpapers.example/laser/laser82.jpg");
        imgArrylist.add("https://www.wallpapers.example/laser/laser83.jpg");
        imgArrylist.add("https://www.wallpapers.example/laser/laser84.jpg");
        imgArrylist.add("https://www.wallpapers.example/laser/laser85.jpg");
        imgArrylist.add("https://www.wallpapers.example/laser/laser86.jpg");
        imgArrylist.add("https://www.wallpapers.example/laser/laser87.jpg");
        imgArrylist.add("https://www.wallpapers.example/laser/laser88.jpg");
        imgArrylist.add("https://www.wallpapers.example/laser/laser89.jpg");
        imgArrylist.add("https://www.wallpapers.example/laser/laser90.jpg");

        // A span count of 3 lays the 90 entries out in 30 rows.
        mBinding.rcvMain.setLayoutManager(new GridLayoutManager(SecongPage.this, 3));
        // The adapter is built only after all 90 entries have been added, so the list it receives
        // is already complete.
        RecyclerViewAdapter adapter = new RecyclerViewAdapter(SecongPage.this, imgArrylist);
        mBinding.rcvMain.setAdapter(adapter);

    }
    //Yandex interstitial
    public void showInterstitial() {
        // The counter is a static field on MainActivity, so every screen that increments it shares
        // one count. For example, counts 1 and 3 skip the ad, while counts 2 and 4 try to show it.
        MainActivity.clickCounterAd++;
        if (MainActivity.clickCounterAd % 2 == 0) {
            // Show the ad if it's ready, then reload the ad.
            if (MainActivity.mInterstitialAd != null) {
                // The field stays null until a load succeeds, and a ready ad is shown from that
                // shared cache.
                MainActivity.mInterstitialAd.show(SecongPage.this);
            }
            // The reload runs on each even count whether or not an ad was shown, so a missing ad
            // gets a fresh load attempt.
            reloadInterstitialAds();
        }
    }

    public void reloadInterstitialAds() {
        // A destroyed activity is skipped because the new loader would be built with this activity
        // as its context.
        if (!isDestroyed()) {
            // Replaces the shared loader with one bound to this activity, so the load below
            // reports to the listener set here.
            MainActivity.mInterstitialAdLoader = new InterstitialAdLoader(this);
            MainActivity.mInterstitialAdLoader.setAdLoadListener(
                    new InterstitialAdLoadListener() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                            // Stores the ad in the shared static field, where the next even-count
                            // call to showInterstitial picks it up.
                            MainActivity.mInterstitialAd = interstitialAd;
                            Log.e("CheckAds", "InterstitialAD is loaded on SecongPage");
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull AdRequestError adRequestError) {
                            // On failure the shared ad field keeps whatever value it had before.
                            Log.e("CheckAds", "Failed to load interstitial ad: " + adRequestError.getDescription());
                        }
                    }
            );
            // Must come after setAdLoadListener so the result of this request reaches the
            // callbacks above.
            loadInterstitialAd();
        }
        else{
            Log.e("CheckAds", "SecongPage is destroyed, not loading the interstitial ad");
        }

    }

    public void loadInterstitialAd() {
        // With no loader in place, no request is made.
        if (MainActivity.mInterstitialAdLoader != null) {
            // The ad unit id is read from a string resource, so it can change without touching
            // code.
            final AdRequestConfiguration adRequestConfiguration = new AdRequestConfiguration.Builder(getResources().getString(R.string.Interstitial_Ad_Unit_ID)).build();
            MainActivity.mInterstitialAdLoader.loadAd(adRequestConfiguration);
        }
    }
    //-------------------------------------------Banner AD---------------------------------
    private BannerAdSize getAdSize() {
        // The width is converted from pixels to dp because stickySize takes its width in dp.
        DisplayMetrics outMetrics = getResources().getDisplayMetrics();
        // getWidth() returns 0 before the container is laid out, as it is when onCreate calls this
        // method, so the display width is used instead.
        float widthPixels = mBinding.adContainerView.getWidth() == 0
                ? outMetrics.widthPixels
                : mBinding.adContainerView.getWidth();
        float density = outMetrics.density;

        // Rounds to the nearest whole dp. For example, 720 px at density 2.0 gives 360.
        int adWidth = Math.round(widthPixels / density);
        // A sticky size keeps the given width and leaves the height to the ad library, and
        // onCreate copies that height to the spacer.
        return BannerAdSize.stickySize(SecongPage.this, adWidth);
    }
    private BannerAdView loadBannerAd(BannerAdSize bannerAdSize) {
        // Configures the banner view that is already placed in the layout rather than creating a
        // new one, and the method returns that same view.
        final BannerAdView bannerAdView = mBinding.adContainerView;
        // The size and the unit id are both set before loadAd is called below.
        bannerAdView.setAdSize(bannerAdSize);
        bannerAdView.setAdUnitId(getResources().getString(R.string.Banner_Ad_Unit_ID));

        bannerAdView.setBannerAdEventListener(new BannerAdEventListener() {
            @Override
            public void onAdLoaded() {
                // If this callback occurs after the activity is destroyed, destroy the banner.
                if (isDestroyed()) {
                    // mediation_banner_yandex holds the same view this method returns, so this
                    // destroys the banner that has just loaded.
                    if (mediation_banner_yandex != null) mediation_banner_yandex.destroy();
                    return;
                }
            }

            // Failures are ignored here, so the banner stays empty and no retry is made.
            @Override
            public void onAdFailedToLoad(@NonNull AdRequestError adRequestError) {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onLeftApplication() {
            }

            @Override
            public void onReturnedToApplication() {
            }

            @Override
            public void onImpression(@Nullable ImpressionData impressionData) {
            }
        });

        // Creating an ad request.
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        // Load an ad.
        bannerAdView.loadAd(adRequest);
        // Returned so that onGlobalLayout can keep it in mediation_banner_yandex, which onDestroy
        // later destroys.
        return bannerAdView;
    }

    @Override
    protected void onDestroy() {
        // Releases the banner that loadBannerAd set up, together with its listener.
        if (mediation_banner_yandex != null) mediation_banner_yandex.destroy();
        // The banner is released before the superclass tears the activity down.
        super.onDestroy();
    }
}
