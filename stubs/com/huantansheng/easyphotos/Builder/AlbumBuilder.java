// Stand-in for EasyPhotos' AlbumBuilder (not served by any registry). start() opens the album
// screen (ui.EasyPhotosActivity) for a result with the given request code, telling it the camera
// or the album, the count and the FileProvider authority. The puzzle and clean menus and the
// camera tile belong to the library's own album list, which this stand-in has not.
package com.huantansheng.easyphotos.Builder;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.huantansheng.easyphotos.ui.EasyPhotosActivity;

public class AlbumBuilder {
    private final FragmentActivity activity;
    private final boolean camera;
    private int count = 1;
    private String authority;

    public AlbumBuilder(FragmentActivity activity, boolean camera) {
        this.activity = activity;
        this.camera = camera;
    }

    public AlbumBuilder setFileProviderAuthority(String authority) {
        this.authority = authority;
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
        Intent intent = new Intent(activity, EasyPhotosActivity.class).putExtra("camera", camera)
                .putExtra("count", count).putExtra("authority", authority);
        activity.startActivityForResult(intent, requestCode);
    }
}
