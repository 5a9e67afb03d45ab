/*
 * Image view built in code for one picture path, which ImageLoaderUtils loads; adjustViewBounds
 * lets its bounds follow the picture's aspect ratio.
 */
package com.app.starsage.ui.view;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

import app.camera.support.ImageLoaderUtils;

/**
 * 发帖时已选图片的缩略图，显示本地路径path的图片
 */
public class PicView extends AppCompatImageView {

    public PicView(Context context, String path) {
        super(context);
        setAdjustViewBounds(true);
        ImageLoaderUtils.loadUrlImage(this, path);
    }
}
