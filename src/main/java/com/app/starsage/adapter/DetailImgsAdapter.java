package com.app.starsage.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.app.starsage.databinding.ItemDetailImgsBinding;
import com.app.starsage.entity.Picture;
import com.app.starsage.entity.PostsEntity;
import com.app.starsage.ui.activity.PhotoViewActivity;

import app.constant.AppConstants;
import app.camera.support.ImageLoaderUtils;
import com.blankj.utilcode.util.CollectionUtils;

import java.util.ArrayList;

/**
 * Shows a post's images and opens the full-screen viewer on tap. Null entries are neither bound
 * nor passed to the viewer.
 */
public class DetailImgsAdapter extends BaseRVAdapter<ItemDetailImgsBinding, PostsEntity.DataBean.TopicInfoBean.ImgListBean> {
    @Override
    public ItemDetailImgsBinding createBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, int viewType) {
        return ItemDetailImgsBinding.inflate(inflater, parent, attachToParent);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRVAdapter.BindingViewHolder holder, int position) {
        ItemDetailImgsBinding binding = (ItemDetailImgsBinding) holder.binding;

        if (data.get(position) == null) {
            // A recycled row shows nothing of the entry it held before.
            binding.imageView.setImageDrawable(null);
            holder.itemView.setOnClickListener(null);
            return;
        }

        ImageLoaderUtils.loadUrlImage(binding.imageView, data.get(position).getUrl());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The viewer list is rebuilt from the whole data set on every tap, keeping only
                // entries whose URL is non-empty and does not end in ".mp4". index is the tapped
                // entry's place in it, -1 when the tapped entry is not kept.
                ArrayList<Picture> pictureList = new ArrayList<>();
                int index = -1;
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i) == null) {
                        continue;
                    }

                    String url = data.get(i).getUrl();

                    // Videos are not shown in the photo viewer
                    if (TextUtils.isEmpty(url) || url.endsWith(".mp4")) {
                        continue;
                    }

                    Picture picture = new Picture();
                    picture.setOriginalUrl(url);

                    if (i == position) {
                        index = pictureList.size();
                    }
                    pictureList.add(picture);
                }

                if (CollectionUtils.isEmpty(pictureList) || index < 0) {
                    return;
                }

                // This screen opens the viewer with its bottom bar turned off.
                Intent intent = new Intent(v.getContext(), PhotoViewActivity.class);
                intent.putExtra("position", index);
                intent.putExtra("pictureList", pictureList);
                intent.putExtra(AppConstants.PictureKeys.IS_SHOW_BOTTOM, false);
                v.getContext().startActivity(intent);
            }
        });
    }
}
