package com.Telsalor.laser;

import com.bumptech.glide.d.a_2;
import com.bumptech.glide.f_2;
import com.bumptech.glide.load.DecodeFormat;

/**
 * Sets a single option on the builder and leaves every other setting unchanged.
 */
public class GlideConfiguration implements a_2 {
    @Override
    public final void a(final f_2 builder) {
        // decode images as ARGB_8888
        builder.g = DecodeFormat.PREFER_ARGB_8888;
    }
}
