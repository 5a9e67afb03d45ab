package app.camera.support;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import h.m.a.g.a;

/**
 * A single shared instance implementing a; the private constructor leaves getInstance as the only
 * source.
 */
public class GlideImageLoader implements a {
    private static GlideImageLoader instance;
    private GlideImageLoader() {}

    public static GlideImageLoader getInstance() {
        // The second null check, made inside the lock, stops two threads that both passed the
        // first check from each creating an instance.
        if (instance == null) {
            synchronized (GlideImageLoader.class) {
                if (instance == null) {
                    instance = new GlideImageLoader();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the Bitmap directly and declares throws Exception, so load failures reach the caller
     * rather than a view.
     */
    @Override
    public Bitmap a(@NonNull Context context, @NonNull Uri uri, int width, int height) throws Exception {
        return h.f.a.b.E(context)
                .v()
                .e(uri)
                .E1(width, height)
                .get();
    }

    @Override
    public void b(@NonNull Context context, @NonNull Uri uri, @NonNull ImageView imageView) {
        h.f.a.b.E(context)
                .y()
                .e(uri)
                .J1(h.f.a.s.r.f.d.m())
                .n1(imageView);
    }

    @Override
    public void c(@NonNull Context context, @NonNull Uri uri, @NonNull ImageView imageView) {
        h.f.a.b.E(context)
                .e(uri)
                .J1(h.f.a.s.r.f.d.m())
                .n1(imageView);
    }

    @Override
    public void d(@NonNull Context context, @NonNull Uri uri, @NonNull ImageView imageView) {
        h.f.a.b.E(context)
                .v()
                .e(uri)
                .n1(imageView);
    }
}
