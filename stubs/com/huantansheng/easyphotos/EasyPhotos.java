// Stand-in for EasyPhotos (not served by any registry). AlbumBuilder opens the album screen
// (ui.EasyPhotosActivity), which hands over to the system's album or camera. The picked photos
// come back to the caller's onActivityResult as an ArrayList<Photo> extra under RESULT_PHOTOS.
package com.huantansheng.easyphotos;

import androidx.fragment.app.FragmentActivity;

import com.huantansheng.easyphotos.Builder.AlbumBuilder;
import com.huantansheng.easyphotos.engine.ImageEngine;

public class EasyPhotos {
    public static final String RESULT_PHOTOS = "keyOfEasyPhotosResult";

    public static AlbumBuilder createAlbum(FragmentActivity activity, boolean isShowCamera, ImageEngine imageEngine) {
        return new AlbumBuilder(activity, false);
    }

    public static AlbumBuilder createCamera(FragmentActivity activity) {
        return new AlbumBuilder(activity, true);
    }
}
