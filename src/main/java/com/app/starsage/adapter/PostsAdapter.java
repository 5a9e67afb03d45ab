/*
 * Shows entries in three row layouts (a plain post, a reply to a post and a reply to a comment),
 * picked from each entry's type. getItemType supplies the type, createItemViewBinding inflates the
 * matching layout, and onBindItem fills whichever binding class it receives. Each layout's delete
 * icon reports the row's position to an optional listener. Tapping elsewhere on a row opens the
 * detail screen of the entry's topic.
 */
package com.app.starsage.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.app.starsage.databinding.ItemPostsBinding;
import com.app.starsage.databinding.ItemReplyCommentBinding;
import com.app.starsage.databinding.ItemReplyPostsBinding;
import com.app.starsage.entity.PostsEntity;
import com.app.starsage.ui.activity.DetailActivity;

import app.camera.support.ImageLoaderUtils;
import app.camera.support.TextUtils2;
import app.view.ItemClickListener;
import com.blankj.utilcode.util.CollectionUtils;

import java.util.List;

public class PostsAdapter extends BaseFooterRVAdapter<PostsEntity.DataBean> {
    /**
     * These are view types matched against getType values; any other value, including 0 or 1,
     * falls back to the plain post layout.
     */
    private int replyPostsViewType = 2;
    private int replyCommentViewType = 3;
    /**
     * Null until setListener is called, and delete taps are ignored while it is unset.
     */
    private ItemClickListener listener;

    @Override
    public int getItemType(int position) {
        // Returns the entry's own type, so the values 2 and 3 select the reply layouts in
        // createItemViewBinding.
        return data.get(position).getType();
    }

    @Override
    public ViewBinding createItemViewBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, int viewType) {
        if (replyPostsViewType == viewType) {
            return ItemReplyPostsBinding.inflate(inflater, parent, attachToParent);
        }

        if (replyCommentViewType == viewType) {
            return ItemReplyCommentBinding.inflate(inflater, parent, attachToParent);
        }

        return ItemPostsBinding.inflate(inflater, parent, attachToParent);
    }

    @Override
    public void onBindItem(@NonNull BaseRVAdapter.BindingViewHolder holder, int position) {
        PostsEntity.DataBean bean = data.get(position);
        ViewBinding viewBinding = holder.binding;

        // The layout is recognised from the binding class rather than from the view type, so
        // binding always matches what createItemViewBinding inflated for this holder.
        if (viewBinding instanceof ItemReplyPostsBinding) {
            ItemReplyPostsBinding binding = (ItemReplyPostsBinding) viewBinding;

            ImageLoaderUtils.loadCircleUrlImage(binding.headPortraitImage, bean.getUserAvatar());
            binding.authorNameText.setText(bean.getUserName());
            // Time and the entry's text share one line, separated by a space.
            binding.commentTimeText.setText(bean.getTimeStamp() + " " + bean.getText());
            binding.commentText.setText(TextUtils2.truncate(bean.getCommentText(), 32));

            // Without topic info the title is set to an empty string, so a recycled row does not
            // show the previous entry's title.
            if (bean.getTopicInfo() != null) {
                binding.postsOthersTitleText.setText(TextUtils2.truncate(bean.getTopicInfo().getContent(), 33));
            } else {
                binding.postsOthersTitleText.setText("");
            }

            // The delete icon reports the position captured at bind time through invokeListener.
            binding.deleteReplyPostsImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    invokeListener(view, position);
                }
            });
        } else if (viewBinding instanceof ItemReplyCommentBinding) {
            ItemReplyCommentBinding binding = (ItemReplyCommentBinding) viewBinding;

            ImageLoaderUtils.loadCircleUrlImage(binding.headPortraitImage, bean.getUserAvatar());
            binding.authorNameText.setText(bean.getUserName());
            binding.commentTimeText.setText(bean.getTimeStamp() + " " + bean.getText());
            binding.commentText.setText(TextUtils2.truncate(bean.getCommentText(), 32));

            if (bean.getTopicInfo() != null) {
                binding.postsOthersTitleText.setText(TextUtils2.truncate(bean.getTopicInfo().getContent(), 32));
            } else {
                binding.postsOthersTitleText.setText("");
            }

            // A missing comment info clears the quoted comment in the same way.
            if (bean.getCommentInfo() != null) {
                binding.othersCommentText.setText(TextUtils2.truncate(bean.getCommentInfo().getContent(), 32));
            } else {
                binding.othersCommentText.setText("");
            }

            binding.deleteReplyCommentImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    invokeListener(view, position);
                }
            });
        } else {
            ItemPostsBinding binding = (ItemPostsBinding) viewBinding;
            ImageLoaderUtils.loadCircleUrlImage(binding.headPortraitImage, bean.getUserAvatar());
            binding.authorNameText.setText(bean.getUserName());
            binding.publishTimeText.setText(bean.getTimeStamp() + " " + bean.getText());

            if (bean.getTopicInfo() != null) {
                binding.contentText.setText(TextUtils2.truncate(bean.getTopicInfo().getContent(), 32));

                List<PostsEntity.DataBean.TopicInfoBean.ImgListBean> imgList = bean.getTopicInfo().getImgList();
                // Only the first image is used. For an empty list, a null first entry or a first
                // entry with an empty URL, url ends up null or empty and the image view is hidden,
                // and a second image is never tried.
                String url = CollectionUtils.isNotEmpty(imgList) && imgList.get(0) != null ? imgList.get(0).getUrl() : null;
                binding.postsPicImage.setVisibility(TextUtils.isEmpty(url) ? View.GONE : View.VISIBLE);

                // Loading is skipped for an empty URL, so nothing is requested for a hidden view.
                if (!TextUtils.isEmpty(url)) {
                    ImageLoaderUtils.loadUrlImage(binding.postsPicImage, url);
                }
            } else {
                // A recycled row shows nothing of the post it held before.
                binding.contentText.setText("");
                binding.postsPicImage.setVisibility(View.GONE);
            }
            binding.deletePostsImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    invokeListener(view, position);
                }
            });
        }

        // This listener is set for all three layouts. Entries without topic info or without a
        // topic id do nothing when tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bean.getTopicInfo() == null || bean.getTopicInfo().getId() == null) {
                    return;
                }

                Intent intent = new Intent(view.getContext(), DetailActivity.class);
                intent.putExtra("id", bean.getTopicInfo().getId());

                view.getContext().startActivity(intent);
            }
        });
    }

    /**
     * Holds the single null check shared by the three delete icons.
     */
    private void invokeListener(View view, int position) {
        if (listener != null) {
            listener.onItemClick(view, position);
        }
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }
}
