package com.Telsalor.laser;

import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

/**
 * Loads one asset thumbnail off the main thread, then sets it on the image view while the view's
 * tag still names that path (a recycled view may wait for another photo by then).
 */
public class ThumbnailLoadTask implements Runnable {
    private static final int DEFAULT_SIZE = 256;
    private final WeakReference<ImageView> imageViewRef;
    private final String path;
    private final int size;
    private final ThumbnailCache cache;

    public ThumbnailLoadTask(ImageView imageView, String path) {
        this.imageViewRef = new WeakReference<>(imageView);
        this.path = path;
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        this.size = params != null && params.width > 0 ? params.width : DEFAULT_SIZE;
        this.cache = ThumbnailCache.getInstance(imageView.getContext());
    }

    @Override
    public void run() {
        final BitmapDrawable thumbnail = cache.load(path, size);
        new Handler(Looper.getMainLooper()).post(() -> {
            ImageView imageView = imageViewRef.get();
            if (thumbnail != null && imageView != null && path.equals(imageView.getTag())) {
                imageView.setImageDrawable(thumbnail);
                imageView.setTag(null);
            }
        });
    }
}
