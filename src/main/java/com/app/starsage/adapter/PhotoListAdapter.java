/*
 * Shows local photo and video files as a grid of square thumbnails, with a video badge on .mp4
 * files and a selection marker that is visible only in choose mode.
 */
package com.app.starsage.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.app.starsage.R;
import com.app.starsage.entity.PicFile;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.camera.support.ImageLoaderUtils;
import app.camera.support.ViewSizeUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;

public class PhotoListAdapter extends BaseQuickAdapter<PicFile, BaseViewHolder> {
    /**
     * Side length in pixels, computed once in the constructor: for a 1080 px wide screen at
     * density 3 it is 1080 / 4 − 15 = 255.
     */
    private int imageSize;

    public PhotoListAdapter() {
        super(R.layout.camera_photo_list_item);

        // Four items per row
        imageSize = ((ScreenUtils.getScreenWidth() / 4) - SizeUtils.dp2px(5.0F));
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, PicFile item) {
        ImageView iv = helper.getView(R.id.ivImage);
        ViewSizeUtils.setSquareSize(iv, imageSize);

        View chooseView = helper.getView(R.id.view_choose_pic);
        chooseView.setVisibility(chooseMode ? View.VISIBLE : View.GONE);
        chooseView.setBackgroundResource(item.isChoose() ? R.drawable.ic_pic_selected : R.drawable.ic_pic_unselect);

        if (item.getFilePath().endsWith(".mp4")) {
            helper.setGone(R.id.ivVideo, false);
        } else {
            helper.setGone(R.id.ivVideo, true);
        }

        // A content URI, when present, is loaded in preference to the file path.
        if (item.getFileUri() == null) {
            ImageLoaderUtils.loadObjectImage(item.getFilePath(), iv);
        } else {
            ImageLoaderUtils.loadObjectImage(item.getFileUri(), iv);
        }
    }

    /**
     * Read on every bind, so toggling it affects only rows bound afterwards; rows already on
     * screen change once the adapter rebinds them.
     */
    private boolean chooseMode;

    public boolean isChooseMode() {
        return chooseMode;
    }

    public void setChooseMode(boolean chooseMode) {
        this.chooseMode = chooseMode;
    }
}
