/*
 * A Glide module that sets default request options so images are decoded with the ARGB_8888 format
 * preference, and adds no extra components.
 */
package com.Telsalor.laser;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.module.GlideModule;
import com.bumptech.glide.request.RequestOptions;

public class GlideConfiguration implements GlideModule {
    @Override
    public final void applyOptions(final Context context, final GlideBuilder builder) {
        // decode images as ARGB_8888
        builder.setDefaultRequestOptions(new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888));
    }

    /**
     * Left empty, so this module adds nothing to Glide's registry.
     */
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
    }
}
