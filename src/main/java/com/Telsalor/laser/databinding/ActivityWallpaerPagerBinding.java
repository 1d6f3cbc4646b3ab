/*
 * Gives typed access to the views of activity_wallpaer_pager. inflate creates the layout without
 * attaching it, then the private constructor resolves each field once by id under the LinearLayout
 * root. Callers read fields instead of searching the tree, and getRoot returns that root.
 */
package com.Telsalor.laser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.Telsalor.laser.R;
import com.yandex.mobile.ads.banner.BannerAdView;

/**
 * View binding for activity_wallpaer_pager.xml, as Android's view binding generates it.
 */
public final class ActivityWallpaerPagerBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout textMore2;
    @NonNull
    public final FrameLayout frame2;
    @NonNull
    public final BannerAdView adContainerView;
    @NonNull
    public final Space spaceAdFullWallpaper;
    /**
     * Typed as the support ViewPager, so the view with this id must be one or a subclass of it.
     */
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    public final TextView textButton2;
    @NonNull
    public final LinearLayout linerImageBack;

    private ActivityWallpaerPagerBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.textMore2 = rootView.findViewById(R.id.textMore2);
        this.frame2 = rootView.findViewById(R.id.frame2);
        this.adContainerView = rootView.findViewById(R.id.adContainerView);
        this.spaceAdFullWallpaper = rootView.findViewById(R.id.spaceAdFullWallpaper);
        this.viewPager = rootView.findViewById(R.id.viewPager);
        this.textButton2 = rootView.findViewById(R.id.textButton2);
        this.linerImageBack = rootView.findViewById(R.id.linerImageBack);
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWallpaerPagerBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root's layout_ attributes wait until a caller adds the view
        // to a container.
        View root = inflater.inflate(R.layout.activity_wallpaer_pager, null, false);
        // Throws ClassCastException if the layout's root is not a LinearLayout.
        return new ActivityWallpaerPagerBinding((LinearLayout) root);
    }
}
