// Stand-in for EasyPhotos' ImageEngine (not served by any registry): how the picker loads images.
package com.huantansheng.easyphotos.engine;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

public interface ImageEngine {
    Bitmap getCacheBitmap(Context context, Uri uri, int width, int height) throws Exception;

    void loadGif(Context context, Uri gifUri, ImageView imageView);

    void loadPhoto(Context context, Uri uri, ImageView imageView);

    void loadGifAsBitmap(Context context, Uri gifUri, ImageView imageView);
}
