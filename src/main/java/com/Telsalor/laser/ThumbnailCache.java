package com.Telsalor.laser;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.LruCache;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Thumbnails of asset photos, decoded at thumbnail size off the main thread and kept in memory
 * (an eighth of the heap at most) for the whole app.
 */
public final class ThumbnailCache {
    private static ThumbnailCache instance;
    private final AssetManager assets;
    private final Resources resources;
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final LruCache<String, BitmapDrawable> cache =
            new LruCache<String, BitmapDrawable>((int) (Runtime.getRuntime().maxMemory() / 8)) {
                @Override
                protected int sizeOf(String path, BitmapDrawable drawable) {
                    return drawable.getBitmap().getByteCount();
                }
            };

    private ThumbnailCache(Context context) {
        assets = context.getAssets();
        resources = context.getResources();
    }

    public static synchronized ThumbnailCache getInstance(Context context) {
        if (instance == null) {
            instance = new ThumbnailCache(context.getApplicationContext());
        }
        return instance;
    }

    /** The cached thumbnail of the asset, or null after starting the task that loads it. */
    public BitmapDrawable getThumbnail(String path, ThumbnailLoadTask task) {
        BitmapDrawable thumbnail = cache.get(path);
        if (thumbnail == null) {
            executor.execute(task);
        }
        return thumbnail;
    }

    /** Decodes the asset at no less than the given size in pixels and caches it; null on failure. */
    BitmapDrawable load(String path, int size) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(path, options);
        options.inSampleSize = 1;
        while (options.outWidth / (options.inSampleSize * 2) >= size
                && options.outHeight / (options.inSampleSize * 2) >= size) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = decode(path, options);
        if (bitmap == null) {
            return null;
        }
        BitmapDrawable thumbnail = new BitmapDrawable(resources, bitmap);
        cache.put(path, thumbnail);
        return thumbnail;
    }

    private Bitmap decode(String path, BitmapFactory.Options options) {
        try (InputStream in = assets.open(path)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        }
    }
}
