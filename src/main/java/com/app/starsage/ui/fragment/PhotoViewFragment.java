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
import h.f.a.s.a;
import h.f.a.s.p.q_2;
import h.f.a.w.h_2;
import h.f.a.w.m.p_2;

/**
 * 显示图片的viewpage的fragment
 */

public class PhotoViewFragment extends BaseFragment {

    private PhotoviewViewpageItemBinding binding;
    private Picture picture;
    private String originalUrl;

    /**
     * Both callbacks hide the progress bar, so it goes away whether d, which receives the nullable
     * q_2, or e, which receives the resource, runs. Both return false.
     */
    private h_2 requestListener = new h_2() {
        @Override
        public boolean d(@Nullable q_2 e, Object model, p_2 target,
                         boolean isFirstResource) {
            binding.pbLoading.setVisibility(View.GONE);
            return false;
        }

        @Override
        public boolean e(Object resource, Object model, p_2 target, a dataSource,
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
        binding = PhotoviewViewpageItemBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // Nothing is loaded without a non-null "picture" argument, but the click listener is set
        // either way.
        if (bundle != null && bundle.containsKey("picture")) {
            picture =
                    (Picture) bundle.getSerializable("picture");
            if (picture != null) {
                // Shown here and hidden by requestListener once the load ends.
                binding.pbLoading.setVisibility(View.VISIBLE);
                originalUrl = picture.getOriginalUrl();
                // A ".mp4" suffix marks a video and shows the play icon, yet the same URL is still
                // loaded into photoView. Other URLs hide the icon.
                if (originalUrl.endsWith(".mp4")) {
                    binding.ivVideo.setVisibility(View.VISIBLE);
                } else {
                    binding.ivVideo.setVisibility(View.GONE);
                    binding.photoView.d0();
                }
                ImageLoaderUtils.loadObjectImageWithOptions(originalUrl, binding.photoView, requestListener);
            }
        }
        setClickListeners();
    }

    private void setClickListeners() {
        binding.ivVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only video URLs open HorizontalVideoActivity, which receives the URL under
                // "picturePath".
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
