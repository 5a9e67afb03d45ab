// Stand-in for SimpleCropView's callback.LoadCallback (com.isseiaoki:simplecropview, not served by
// any registry): told when CropImageView has loaded its image, or why it could not.
package com.isseiaoki.simplecropview.callback;

public interface LoadCallback extends Callback {
    void onSuccess();
}
