/*
 * Holds typed references to the views of the activity_secong_page layout. inflate builds the
 * layout with no parent, and the private constructor looks each view up once by id beneath the
 * LinearLayout root. getRoot hands that root back for the screen to use as its content.
 */
package com.Telsalor.laser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.Telsalor.laser.R;
import com.yandex.mobile.ads.banner.BannerAdView;

/**
 * View binding for activity_secong_page.xml, as Android's view binding generates it.
 */
public final class ActivitySecongPageBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout textMore1;
    @NonNull
    public final FrameLayout frame1;
    /**
     * A BannerAdView declared in the layout itself, unlike the banner AdLoader creates in code.
     */
    @NonNull
    public final BannerAdView adContainerView;
    @NonNull
    public final Space SpaceAdsSecondPage;
    @NonNull
    public final TextView textGoMarketSecondPage;
    @NonNull
    public final TextView PrivacyClick;
    @NonNull
    public final RecyclerView rcvMain;

    /**
     * Private, so inflate is the only way to get a binding.
     */
    private ActivitySecongPageBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.textMore1 = rootView.findViewById(R.id.textMore1);
        this.frame1 = rootView.findViewById(R.id.frame1);
        this.adContainerView = rootView.findViewById(R.id.adContainerView);
        this.SpaceAdsSecondPage = rootView.findViewById(R.id.SpaceAdsSecondPage);
        this.textGoMarketSecondPage = rootView.findViewById(R.id.textGoMarketSecondPage);
        this.PrivacyClick = rootView.findViewById(R.id.PrivacyClick);
        this.rcvMain = rootView.findViewById(R.id.rcvMain);
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySecongPageBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's own layout_ attributes are not applied until the view is
        // added to one.
        View root = inflater.inflate(R.layout.activity_secong_page, null, false);
        // The cast requires the layout's root element to be a LinearLayout.
        return new ActivitySecongPageBinding((LinearLayout) root);
    }
}
