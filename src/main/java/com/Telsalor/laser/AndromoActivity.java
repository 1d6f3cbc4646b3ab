package com.Telsalor.laser;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.yandex.mobile.ads.common.MobileAds;

/**
 * Base of the older version's screens: sets their layout, toolbar, Up navigation, detail style
 * and window colour from the members they override, and calls onDelayedAdLoad once the ads SDK
 * has finished initializing.
 */
public abstract class AndromoActivity extends AppCompatActivity {

    /** Tells whether a screen's parent can be reached with Up. */
    public static class NavigationHelper {
        /**
         * The parent is reachable when the screen names a parent class that exists. The style
         * is the app's navigation style; in every style the toolbar's Up leads to the parent.
         */
        public boolean isReachable(AndromoActivity activity, String style) {
            String[] parents = activity.getParentClassNamesArray();
            if (parents == null || parents.length == 0) {
                return false;
            }
            try {
                Class.forName(parents[0]);
                return true;
            } catch (ClassNotFoundException e) {
                return false;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (isDetailActivity()) {
            getTheme().applyStyle(getDetailOverridesResId(), true);
        }
        super.onCreate(savedInstanceState);
        setContentView();
        if (getHandleCustomWindowColor()) {
            getWindow().getDecorView().setBackgroundColor(WindowColorHelper.getWindowColor(this));
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            if (isToolbarEnabled()) {
                actionBar.setDisplayHomeAsUpEnabled(isParentReachable());
            } else {
                actionBar.hide();
            }
        }
        EventTracker.trackEvent("Screen", getActivityTypeForAnalytics(), getActivityTitleForAnalytics());

        final AdController adController = AdController.getInstance(this);
        if (!adController.sdkReady) {
            MobileAds.initialize(getApplicationContext(), () -> {
                adController.sdkReady = true;
                if (!isDestroyed()) {
                    onDelayedAdLoad();
                }
            });
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home && isParentReachable()) {
            // A detail screen goes back to its index; any other screen opens its parent.
            if (!isDetailActivity()) {
                Intent parent = new Intent().setClassName(this, getParentClassNamesArray()[0]);
                parent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(parent);
            }
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected void setToolbarTitle(int resId) {
        setTitle(resId);
    }

    /** The style laid over the theme of a detail screen. */
    protected int getDetailOverridesResId() {
        return R.style.DetailOverrides_UnpinnedNoImage;
    }

    /** Called once the ads SDK has finished initializing, for ads that could not load before. */
    public void onDelayedAdLoad() {
    }

    protected abstract void setContentView();

    protected abstract String getActivityTitleForAnalytics();

    protected abstract String getActivityTypeForAnalytics();

    protected abstract boolean getHandleCustomWindowColor();

    public abstract String[] getParentClassNamesArray();

    protected abstract boolean isDetailActivity();

    protected abstract boolean isParentReachable();

    protected abstract boolean isToolbarEnabled();
}
