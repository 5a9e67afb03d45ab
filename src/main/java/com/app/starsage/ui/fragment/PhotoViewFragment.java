/*
 * Shows one gallery item passed in the "picture" argument. It loads the item's original URL into
 * the photo view with a progress bar that hides when loading ends. A URL ending in .mp4 shows a
 * video icon, and tapping it opens HorizontalVideoActivity with that URL. Without the argument,
 * nothing is loaded.
 */
package com.app.starsage.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.starsage.databinding.PhotoviewViewpageItemBinding;
import com.app.starsage.entity.Picture;
import com.app.starsage.ui.activity.HorizontalVideoActivity;

import app.camera.support.ImageLoaderUtils;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * 显示图片的viewpage的fragment
 */

public class PhotoViewFragment extends BaseFragment {

    private PhotoviewViewpageItemBinding binding;
    private Picture picture;
    /**
     * Read once in onViewCreated and reused by the video click handler.
     */
    private String originalUrl;

    /**
     * Both callbacks hide the progress bar, so it goes away whether onLoadFailed, which receives the nullable
     * GlideException, or onResourceReady, which receives the resource, runs. Both return false.
     */
    private RequestListener requestListener = new RequestListener() {
        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target,
                         boolean isFirstResource) {
            binding.pbLoading.setVisibility(View.GONE);
            return false;
        }

        @Override
        public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource,
                         boolean isFirstResource) {
            binding.pbLoading.setVisibility(View.GONE);
            return false;
        }
    };

    @Override
    public void initData() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Uses the fragment's own inflater and no container; the passed-in inflater and container
        // are not used.
        binding = PhotoviewViewpageItemBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // The argument must be a serializable Picture stored under "picture".
        if (bundle != null && bundle.containsKey("picture")) {
            picture =
                    (Picture) bundle.getSerializable("picture");
            if (picture != null) {
                binding.pbLoading.setVisibility(View.VISIBLE);
                originalUrl = picture.getOriginalUrl();
                // The check is case-sensitive, so a URL ending in ".MP4" is treated as an image.
                if (originalUrl.endsWith(".mp4")) {
                    binding.ivVideo.setVisibility(View.VISIBLE);
                } else {
                    binding.ivVideo.setVisibility(View.GONE);
                    // photoView.enable() is called only for non-video items.
                    binding.photoView.enable();
                }
                ImageLoaderUtils.loadObjectImageWithListener(originalUrl, binding.photoView, requestListener);
            }
        }
        setClickListeners();
    }

    private void setClickListeners() {
        binding.ivVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rechecked on click, so only .mp4 URLs start the video screen.
                if (originalUrl.endsWith(".mp4")) {
                    Intent intent =
                            new Intent(getActivity(), HorizontalVideoActivity.class);
                    intent.putExtra("picturePath",
                            originalUrl);
                    startActivity(intent);
                }
            }
        });
    }

}
