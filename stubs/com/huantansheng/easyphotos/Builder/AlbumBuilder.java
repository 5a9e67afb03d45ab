// Stand-in for EasyPhotos' AlbumBuilder (not served by any registry). start() hands over to the
// system: the album is ACTION_GET_CONTENT for images (several when the count is above 1), the
// camera ACTION_IMAGE_CAPTURE, started for a result with the given request code. The puzzle and
// clean menus and the camera tile belong to the library's own album, which this stand-in has not.
package com.huantansheng.easyphotos.Builder;

import android.content.Intent;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;

public class AlbumBuilder {
    private final FragmentActivity activity;
    private final boolean camera;
    private int count = 1;

    public AlbumBuilder(FragmentActivity activity, boolean camera) {
        this.activity = activity;
        this.camera = camera;
    }

    public AlbumBuilder setFileProviderAuthority(String authority) {
        return this;
    }

    public AlbumBuilder setCount(int count) {
        this.count = count;
        return this;
    }

    public AlbumBuilder setPuzzleMenu(boolean show) {
        return this;
    }

    public AlbumBuilder setCleanMenu(boolean show) {
        return this;
    }

    public AlbumBuilder setCameraLocation(int location) {
        return this;
    }

    public void start(int requestCode) {
        Intent intent;
        if (camera) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, count > 1);
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
