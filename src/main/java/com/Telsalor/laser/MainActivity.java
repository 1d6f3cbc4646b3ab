/*
 * Splash screen that starts ads and then hands off to SecongPage. onCreate resets the shared click
 * counter and starts the Mobile Ads SDK once. It then creates an interstitial loader and asks it
 * for an ad, and the loaded ad lands in a public static field. After 1200 ms a posted task opens
 * SecongPage, and onDestroy removes that task so a destroyed splash never opens the next screen.
 * The static ad fields outlive this activity and can be reached from anywhere in the app.
 */
package com.Telsalor.laser;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.MobileAds;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader;

import java.util.concurrent.atomic.AtomicBoolean;

@SuppressWarnings("deprecation")
public class MainActivity extends AppCompatActivity {
    public static final String TAG_interstitial = "CheckAds";
    /**
     * Set by the load listener when an ad arrives and null until then; a failed load leaves it as
     * it was.
     */
    public static InterstitialAd mInterstitialAd;
    /**
     * Created in initializeMobileAdsSdk; loadInterstitialAd does nothing while this is null.
     */
    public static InterstitialAdLoader mInterstitialAdLoader;
    public static final String TAG_Gdpr = "TAG_Gdpr";
    /**
     * This class only writes it, setting it back to 1 on every onCreate, including after a
     * rotation.
     */
    public static int clickCounterAd;
    /**
     * getAndSet returns the old value, so only the first call on an instance sees false and goes
     * on; a recreated activity gets a new flag and runs the setup again.
     */
    private final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);
    // Creating the handler to intent from mainActivity to screen2; onDestroy removes its task.
    private final Handler handler = new Handler();
    /**
     * Kept in a field so onDestroy can pass this exact instance to removeCallbacks.
     */
    private Runnable openNextScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        clickCounterAd = 1;

        initializeMobileAdsSdk();

        View rootLayout = findViewById(R.id.mainRootLayout);
        TextView splashName = findViewById(R.id.splashname1);
        TextView wall2 = findViewById(R.id.wall2);
        View spinkit = findViewById(R.id.spin_kit);

        // Only splashName depends on the insets; wall2 and spinkit get fixed top paddings. For
        // example, with a 24 px status bar at density 2.0, splashName gets 24 + 40 = 64 px of top
        // padding.
        ViewCompat.setOnApplyWindowInsetsListener(rootLayout, (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());

            // Adjust padding for splash name
            splashName.setPadding(
                    splashName.getPaddingLeft(),
                    systemBars.top + dpToPx(20),  // Spacing from status bar
                    splashName.getPaddingRight(),
                    splashName.getPaddingBottom()
            );


            // Adjust padding for wall2 (with additional spacing from other views)
            wall2.setPadding(
                    wall2.getPaddingLeft(),
                    dpToPx(15),  // Set a padding to add space between splash name and wall2
                    wall2.getPaddingRight(),
                    wall2.getPaddingBottom()
            );


            spinkit.setPadding(
                    spinkit.getPaddingLeft(),
                    dpToPx(5),
                    spinkit.getPaddingRight(),
                    spinkit.getPaddingBottom()
            );

            return insets;
        });

        // delay with handler
        final int delay = 1200;
        // After 1200 ms the next screen starts, unless onDestroy removed the task first (back
        // pressed or a rotation). The Handler is bound to the main thread's looper.
        handler.postDelayed(openNextScreen = new Runnable() {
            public void run() {
                // The application context only names the package for the explicit component, and
                // startActivity is called on this activity. The splash is not finished, so it
                // stays under SecongPage on the back stack.
                Intent intent = new Intent(getApplicationContext(), SecongPage.class);
                // start the activity by the intent
                startActivity(intent);
            }
        }, delay);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Without this, the delayed task would still start SecongPage after the splash was closed
        // or recreated.
        handler.removeCallbacks(openNextScreen);
        super.onDestroy();
    }

    private void initializeMobileAdsSdk() {
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return;
        }
        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, () -> {});
        // The loader is built with this activity as its context, so it is only created while the
        // activity is alive.
        if (!this.isDestroyed()) {
            mInterstitialAdLoader = new InterstitialAdLoader(this);
            mInterstitialAdLoader.setAdLoadListener(new InterstitialAdLoadListener() {
                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                    mInterstitialAd = interstitialAd;
                    Log.e(TAG_interstitial, "InterstitialAD is loaded on MainActivity");
                }

                @Override
                public void onAdFailedToLoad(@NonNull AdRequestError adRequestError) {
                    Log.e(TAG_interstitial, "Failed to load interstitial ad on MainActivity: " + adRequestError.getDescription());
                }
            });

            // Load interstitial ad data
            loadInterstitialAd();
        } else {
            Log.e(TAG_interstitial, "MainActivity is destroyed, not loading the interstitial ad");
        }
    }
    public void loadInterstitialAd() {
        if (mInterstitialAdLoader != null) {
            // The ad unit id comes from string resources, so it can change without touching this
            // code.
            String mInterstitialAdUnitId = getResources().getString(R.string.Interstitial_Ad_Unit_ID);
            AdRequestConfiguration configuration =
                    new AdRequestConfiguration.Builder(mInterstitialAdUnitId).build();
            mInterstitialAdLoader.loadAd(configuration);
        }
    }
    private int dpToPx(int dp) {
        float scale = getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel. For example, 15 dp at density 2.75 gives 41.25, which
        // becomes 41 px.
        return Math.round(dp * scale);
    }
}
