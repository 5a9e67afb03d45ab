/*
 * Adapter built on BaseQuickAdapter that fills each camera_skin_list_item row with one skin's
 * thumbnail, loaded through ImageLoaderUtils.
 */
package com.app.starsage.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.app.starsage.R;
import com.app.starsage.entity.CameraSkin;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.camera.support.ImageLoaderUtils;

public class CameraSkinListAdapter extends BaseQuickAdapter<CameraSkin, BaseViewHolder> {

    public CameraSkinListAdapter() {
        super(R.layout.camera_skin_list_item);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, CameraSkin item) {
        // 加载皮肤缩略图
        ImageView ivImage = holder.getView(R.id.ivImage);
        // The thumbnail is loaded as a resource image, not from a URL.
        ImageLoaderUtils.loadResourceImage(ivImage, item.getSkinThumbnail());
    }

}
