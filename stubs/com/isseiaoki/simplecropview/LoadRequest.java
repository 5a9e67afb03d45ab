// Stand-in for SimpleCropView's LoadRequest (com.isseiaoki:simplecropview, not served by any
// registry): the options of one CropImageView.load(Uri), run by execute(LoadCallback).
package com.isseiaoki.simplecropview;

import android.graphics.RectF;
import android.net.Uri;

import com.isseiaoki.simplecropview.callback.LoadCallback;

public class LoadRequest {
    private final CropImageView cropImageView;
    private final Uri sourceUri;
    private float initialFrameScale = 1f;
    private RectF initialFrameRect;

    LoadRequest(CropImageView cropImageView, Uri sourceUri) {
        this.cropImageView = cropImageView;
        this.sourceUri = sourceUri;
    }

    public LoadRequest initialFrameScale(float initialFrameScale) {
        this.initialFrameScale = initialFrameScale;
        return this;
    }

    public LoadRequest initialFrameRect(RectF initialFrameRect) {
        this.initialFrameRect = initialFrameRect;
        return this;
    }

    // The whole image is decoded at once, so there is no thumbnail stage to turn on or off.
    public LoadRequest useThumbnail(boolean useThumbnail) {
        return this;
    }

    public void execute(LoadCallback callback) {
        cropImageView.loadImage(sourceUri, initialFrameScale, initialFrameRect, callback);
    }
}
