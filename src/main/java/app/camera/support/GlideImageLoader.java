/*
 * Adapts Glide to the EasyPhotos ImageEngine interface, so the picker loads thumbnails, photos and
 * GIFs through one shared instance.
 */
package app.camera.support;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.huantansheng.easyphotos.engine.ImageEngine;

/**
 * A single shared ImageEngine instance; the private constructor leaves getInstance as the only
 * source.
 */
public class GlideImageLoader implements ImageEngine {
    private static GlideImageLoader instance;
    private GlideImageLoader() {}

    /**
     * Uses double-checked locking. The first check, outside the lock, skips locking once the
     * instance exists. The second check, inside the lock, stops two racing threads from each
     * creating an instance.
     */
    public static GlideImageLoader getInstance() {
        if (instance == null) {
            synchronized (GlideImageLoader.class) {
                if (instance == null) {
                    instance = new GlideImageLoader();
                }
            }
        }
        return instance;
    }

    @Override
    public Bitmap getCacheBitmap(@NonNull Context context, @NonNull Uri uri, int width, int height) throws Exception {
        // This call is synchronous. submit(width, height) starts a load sized to those dimensions,
        // and get() blocks the calling thread until it finishes. A failed load reaches the caller
        // as the thrown exception.
        return Glide.with(context)
                .asBitmap()
                .load(uri)
                .submit(width, height)
                .get();
    }

    @Override
    public void loadGif(@NonNull Context context, @NonNull Uri uri, @NonNull ImageView imageView) {
        Glide.with(context)
                .asGif()
                .load(uri)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    @Override
    public void loadPhoto(@NonNull Context context, @NonNull Uri uri, @NonNull ImageView imageView) {
        Glide.with(context)
                .load(uri)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    @Override
    public void loadGifAsBitmap(@NonNull Context context, @NonNull Uri uri, @NonNull ImageView imageView) {
        // asBitmap decodes the GIF as a single still image instead of animating it as loadGif
        // does.
        Glide.with(context)
                .asBitmap()
                .load(uri)
                .into(imageView);
    }
}
