/*
 * Shows topic cards with the author's avatar and name, a shortened content title, praise and reply
 * counts, an optional device label and a cover picture. getCoverUrl supplies the cover and prefers
 * the first video's cover image over the first picture. Tapping a card opens the detail screen for
 * the topic id and then records the visit through HistoryPresenter. Tapping the device label opens
 * its web page.
 */
package com.app.starsage.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.starsage.R;
import com.app.starsage.databinding.ItemStarryBinding;
import com.app.starsage.entity.History;
import com.app.starsage.entity.TopicEntity;
import com.app.starsage.ui.activity.DetailActivity;
import com.app.starsage.ui.activity.WebActivity;

import app.presenter.HistoryPresenter;
import app.camera.support.ImageLoaderUtils;
import com.blankj.utilcode.util.CollectionUtils;

import io.reactivex.annotations.NonNull;

public class StarryAdapter extends BaseFooterRVAdapter<TopicEntity.DataBean> {

    @Override
    public ViewBinding createItemViewBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, int viewType) {
        return ItemStarryBinding.inflate(inflater, parent, attachToParent);
    }

    @Override
    public void onBindItem(@NonNull BaseRVAdapter.BindingViewHolder holder, int position) {
        ItemStarryBinding binding = (ItemStarryBinding) holder.binding;
        TopicEntity.DataBean topic = data.get(position);

        ImageLoaderUtils.loadCircleUrlImage(binding.avatarImage, topic.getAuthorAvatar());
        binding.nameText.setText(topic.getAuthorName());

        // Content longer than 36 characters is cut to its first 36 followed by "...". For example,
        // 40 characters show 36 plus the dots, while exactly 36 are shown unchanged.
        String title = topic.getContent();

        if (title.length() > 36) {
            title = title.substring(0, 36) + "...";
        }

        binding.titleText.setText(title);
        binding.praiseNumText.setText(topic.getPraiseNum() + "");
        binding.commentNumText.setText(topic.getReplyNum() + "");

        if (topic.getDevice() != null && !TextUtils.isEmpty(topic.getDevice().getName())) {
            binding.deviceText.setText(topic.getDevice().getName());
            binding.deviceText.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the label's space, so the card's layout stays the
            // same with or without a device.
            binding.deviceText.setVisibility(View.INVISIBLE);
        }

        String imgUrl = getCoverUrl(topic);

        if (TextUtils.isEmpty(imgUrl)) {
            binding.picImage.setVisibility(View.INVISIBLE);
        } else {
            ImageLoaderUtils.loadUrlImageWithPlaceholder(binding.picImage, imgUrl, R.drawable.ic_starry_placeholder);
            binding.picImage.setVisibility(View.VISIBLE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), DetailActivity.class);
                intent.putExtra("id", topic.getId());

                // Navigation starts before the history is saved. If the id is not a number,
                // Long.parseLong throws and the catch prints the trace; the detail screen still
                // opens, but no history record is written.
                v.getContext().startActivity(intent);

                try {
                    // The record stores the cover URL chosen at bind time, and the current time in
                    // milliseconds as its last argument.
                    HistoryPresenter.saveHistory(new History(Long.parseLong(topic.getId()),
                            imgUrl,
                            topic.getTitle(),
                            topic.getContent(),
                            topic.getAuthorName(),
                            topic.getAuthorAvatar(),
                            topic.getCurTimestamp(),
                            System.currentTimeMillis()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Does nothing when the topic has no device or the device has no URL; otherwise it opens
        // that URL in WebActivity.
        binding.deviceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (topic.getDevice() == null) {
                    return;
                }

                String deviceUrl = topic.getDevice().getjUrl();

                if (TextUtils.isEmpty(deviceUrl)) {
                    return;
                }

                Intent intent = new Intent(holder.itemView.getContext(), WebActivity.class);
                intent.putExtra("url", deviceUrl);
                holder.itemView.getContext().startActivity(intent);
            }
        });
    }

    // Prefers the first video's cover, falls back to the first image
    private String getCoverUrl(TopicEntity.DataBean topicInfo) {
        // For example, a topic whose first video has an empty cover URL falls back to the first
        // image. With neither, null is returned and the picture stays hidden.
        String videoCoverUrl = getVideoCoverUrl(topicInfo);

        if (TextUtils.isEmpty(videoCoverUrl)) {
            return getImageUrl(topicInfo);
        }

        return videoCoverUrl;
    }

    private String getImageUrl(TopicEntity.DataBean topicInfo) {
        String url = null;

        if (topicInfo == null) {
            return url;
        }

        // Only the first entry is looked at, so a null first entry gives null even if later
        // entries have URLs.
        if (CollectionUtils.isNotEmpty(topicInfo.getImgList()) && topicInfo.getImgList().get(0) != null) {
            url = topicInfo.getImgList().get(0).getUrl();
        }

        return url;
    }

    private String getVideoCoverUrl(TopicEntity.DataBean topicInfo) {
        String url = null;

        if (topicInfo == null) {
            return url;
        }

        // The same rule applies to videos: only the cover image URL of the first video is used.
        if (CollectionUtils.isNotEmpty(topicInfo.getVideoList()) && topicInfo.getVideoList().get(0) != null) {
            url = topicInfo.getVideoList().get(0).getImgUrl();
        }

        return url;
    }
}
