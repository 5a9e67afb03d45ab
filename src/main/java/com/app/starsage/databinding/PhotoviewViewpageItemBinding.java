/*
 * Binds the RelativeLayout of a paging photo item and exposes a video icon, a loading ProgressBar
 * and a PhotoView from com.bm.library. inflate builds the view tree and hands it to bind. bind
 * checks each of the three children by id in order and throws a NullPointerException naming the
 * first one missing. Otherwise it returns an instance whose fields all point into the same root.
 */
package com.app.starsage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.starsage.R;
import com.bm.library.PhotoView;

/**
 * A view binding for the layout file "photoview_viewpage_item.xml".
 */
public final class PhotoviewViewpageItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final ImageView ivVideo;

    @NonNull
    public final ProgressBar pbLoading;

    /**
     * Found with the generic findViewById, so the element with id photoView must be a PhotoView or
     * a subclass, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final PhotoView photoView;

    private PhotoviewViewpageItemBinding(@NonNull RelativeLayout root, @NonNull ImageView ivVideo,
            @NonNull ProgressBar pbLoading, @NonNull PhotoView photoView) {
        this.root = root;
        this.ivVideo = ivVideo;
        this.pbLoading = pbLoading;
        this.photoView = photoView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static PhotoviewViewpageItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // The order ivVideo, pbLoading, photoView decides which id is reported when several are
        // missing: with both pbLoading and photoView absent, the message names pbLoading.
        missingId: {
            id = R.id.ivVideo;
            ImageView ivVideo = rootView.findViewById(id);
            if (ivVideo == null) {
                break missingId;
            }

            id = R.id.pbLoading;
            ProgressBar pbLoading = rootView.findViewById(id);
            if (pbLoading == null) {
                break missingId;
            }

            id = R.id.photoView;
            PhotoView photoView = rootView.findViewById(id);
            if (photoView == null) {
                break missingId;
            }

            return new PhotoviewViewpageItemBinding((RelativeLayout) rootView, ivVideo, pbLoading,
                    photoView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PhotoviewViewpageItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PhotoviewViewpageItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the parent's layout params still apply, then adds the root
        // to parent only when asked; parent must be non-null in that case.
        View root = inflater.inflate(R.layout.photoview_viewpage_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
