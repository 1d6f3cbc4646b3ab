/*
 * Shows a swipeable pager of wallpaper images, starting at the position chosen by the caller, with
 * the same sticky banner setup as the grid screen. The image list and start index arrive as the
 * intent extras "list" and "pos", and onCreate hands them to PagerAdapter before moving the pager
 * to that index. A back control returns to the previous screen, and a text button opens the store
 * developer page. onDestroy releases the banner and then calls shutdown on the adapter.
 */
package com.Telsalor.laser;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import com.Telsalor.laser.databinding.ActivityWallpaerPagerBinding;
import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;

import java.util.ArrayList;

public class WallpaerPagerActivity extends AppCompatActivity {


    private ActivityWallpaerPagerBinding mBinding;
    int pos;
    ArrayList<String> allImageList = new ArrayList<>();
    /**
     * Set only when the layout listener loads the banner. It stays null if the activity ends
     * before that, and onDestroy then skips destroying it.
     */
    private BannerAdView mediation_banner_yandex = null;

    public WallpaerPagerActivity() {
        // This id names the same layout the binding inflates, yet onCreate still replaces the
        // content with the binding's root through setContentView.
        super(R.layout.activity_wallpaer_pager);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityWallpaerPagerBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // Draw edge to edge and pad the top text and bottom frame for the system bars
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        ViewCompat.setOnApplyWindowInsetsListener(mBinding.getRoot(), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            mBinding.textMore2.setPadding(0,systemBars.top,0,0);
            mBinding.frame2.setPadding(0,0,0,systemBars.bottom);
            return insets;
        });
        //Space Ad  Full Size of Ad
        //Yandex Ad
        mBinding.adContainerView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removed on the first call so that the banner is configured and loaded
                        // only once for each activity.
                        mBinding.adContainerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        BannerAdSize adSize = getAdSize();
                        mediation_banner_yandex = loadBannerAd(adSize);
                    }
                });
        // Computed before layout, so getAdSize falls back to the screen width and the spacer gets
        // the banner height for that width.
        mBinding.spaceAdFullWallpaper.getLayoutParams().height = this.getAdSize().getHeightInPixels(this);
        mBinding.spaceAdFullWallpaper.requestLayout();

        // Defaults to 0, the first page, when the caller passes no position.
        pos = getIntent().getIntExtra("pos", 0);
        // Replaces the field's initial empty list with the list the caller passed in.
        allImageList = getIntent().getStringArrayListExtra("list");

        PagerAdapter adapter = new PagerAdapter(WallpaerPagerActivity.this, allImageList);
        mBinding.viewPager.setAdapter(adapter);
        // Called after setAdapter, because the pager has no pages to move to until an adapter is
        // attached.
        mBinding.viewPager.setCurrentItem(pos);
        mBinding.textButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myAppIntent = new Intent(Intent.ACTION_VIEW);
                // setPackage limits this to the Play Store app. If that app is absent or
                // disabled, the same web link opens in any app that handles it.
                myAppIntent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper"));
                myAppIntent.setPackage("com.android.vending");
                try {
                    startActivity(myAppIntent);
                } catch (ActivityNotFoundException e) {
                    // Clearing the package lets any app that handles web links open the same
                    // address.
                    startActivity(myAppIntent.setPackage(null));
                }
            }
        });
        mBinding.linerImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts like the system back action, which normally finishes this screen and
                // returns to the one that started it.
                onBackPressed();
            }
        });



    }
    //-------------------------------------------Banner AD---------------------------------
    private BannerAdSize getAdSize() {
        DisplayMetrics outMetrics = getResources().getDisplayMetrics();
        float widthPixels = mBinding.adContainerView.getWidth() == 0
                ? outMetrics.widthPixels
                : mBinding.adContainerView.getWidth();
        float density = outMetrics.density;
        // For example, a container 1440 px wide at density 3.5 gives 411.43, which rounds to 411
        // dp.
        int adWidth = Math.round(widthPixels / density);
        return BannerAdSize.stickySize(WallpaerPagerActivity.this, adWidth);
    }
    private BannerAdView loadBannerAd(BannerAdSize bannerAdSize) {
        final BannerAdView bannerAdView = mBinding.adContainerView;
        bannerAdView.setAdSize(bannerAdSize);
        bannerAdView.setAdUnitId(getResources().getString(R.string.Banner_Ad_Unit_ID));

        bannerAdView.setBannerAdEventListener(new BannerAdEventListener() {
            @Override
            public void onAdLoaded() {
                // If this callback occurs after the activity is destroyed, destroy the banner.
                if (isDestroyed()) {
                    // This is the same view that loadBannerAd returned, so it releases the banner
                    // that has just loaded.
                    if (mediation_banner_yandex != null) mediation_banner_yandex.destroy();
                    return;
                }
            }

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

        bannerAdView.loadAd(adRequest);
        return bannerAdView;
    }

    @Override
    protected void onDestroy() {
        // Releases the banner that loadBannerAd set up, together with its listener.
        if (mediation_banner_yandex != null) mediation_banner_yandex.destroy();
        ((PagerAdapter) mBinding.viewPager.getAdapter()).shutdown();
        // The adapter's shutdown runs after the banner is released and before the superclass
        // onDestroy.
        super.onDestroy();
    }
}
