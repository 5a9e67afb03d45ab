/*
 * Footer-ended list of collected posts that reuses the history row layout. Each row shows the
 * first image if there is one, the author name, a shortened content line, the timestamp and a
 * round avatar. Tapping a row opens DetailActivity for that post's id.
 */
package com.app.starsage.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.app.starsage.databinding.ItemHistoryBinding;
import com.app.starsage.entity.CollectListEntity;
import com.app.starsage.entity.PostsEntity;
import com.app.starsage.ui.activity.DetailActivity;

import app.camera.support.ImageLoaderUtils;
import app.camera.support.TextUtils2;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.SPUtils;

import java.util.List;
import java.util.Set;

public class CollectAdapter
        extends BaseFooterRVAdapter<CollectListEntity.DataBean> {

    private Set<String> praiseSet = SPUtils.getInstance("praise_set").getStringSet("id");

    @Override
    public void onBindItem(@NonNull BindingViewHolder holder, int position) {
        ItemHistoryBinding binding = (ItemHistoryBinding) holder.binding;
        // position is the data index, since the footer never reaches onBindItem. The content line
        // is passed through TextUtils2.truncate with 24 as its limit.
        CollectListEntity.DataBean dataBean = data.get(position);
        // 加载图片
        List<PostsEntity.DataBean.TopicInfoBean.ImgListBean> imgList = dataBean.getImgList();
        // Visibility is set in both branches so a recycled row never keeps an earlier item's
        // image. The image shows only when the list is not empty and the first entry is non-null.
        if (!CollectionUtils.isEmpty(imgList) && imgList.get(0) != null) {
            ImageLoaderUtils.loadUrlImage(binding.contentImage, imgList.get(0).getUrl());
            binding.contentImage.setVisibility(View.VISIBLE);
        } else {
            binding.contentImage.setVisibility(View.GONE);
        }
        // 加载作者名
        binding.authorNameText.setText(dataBean.getAuthorName());
        // 加载内容
        binding.titleText.setText(TextUtils2.truncate(dataBean.getContent(), 24));
        // 加载时间
        binding.timeText.setText(dataBean.getCurTimestamp());
        // 加载头像
        ImageLoaderUtils.loadCircleUrlImage(binding.headPortraitImage, dataBean.getAuthorAvatar());
        // 点击后显示详情
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            // The listener is replaced on every bind and captures this row's dataBean, so a
            // recycled row opens its current item.
            @Override public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(holder.itemView.getContext(),
                        DetailActivity.class);
                // The post id is sent under the extra key "id".
                intent.putExtra("id", dataBean.getId());
                holder.itemView.getContext().startActivity(intent);
            }
        });
    }

    /**
     * Every data row uses ItemHistoryBinding, which matches the cast in onBindItem, and viewType
     * is ignored.
     */
    @Override
    public ItemHistoryBinding createItemViewBinding(LayoutInflater inflater, ViewGroup parent,
                                                    boolean attachToParent, int viewType) {
        return ItemHistoryBinding.inflate(inflater, parent, attachToParent);
    }

}
