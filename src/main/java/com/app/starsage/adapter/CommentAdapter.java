/*
 * Comment list for a post, with a caller-supplied header above and a footer below. Each row shows
 * the avatar, name, content and time, plus a nested list holding at most three replies and a "view
 * all" label when there are more. Touches on the nested list are sent to the row itself. Tapping a
 * row opens CommentDetailActivity with a CommentExtraEntity that joins the comment's fields with
 * the post id, image and title stored by setPostsInfo.
 */
package com.app.starsage.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.app.starsage.databinding.ItemCommentBinding;
import com.app.starsage.databinding.ItemCommentHeaderBinding;
import com.app.starsage.entity.CommentEntity;
import com.app.starsage.entity.CommentExtraEntity;
import com.app.starsage.ui.activity.CommentDetailActivity;

import app.camera.support.ImageLoaderUtils;

import java.util.List;

public class CommentAdapter
        extends BaseHeaderAndFooterRVAdapter<ItemCommentHeaderBinding, CommentEntity.DataBean.CommentListBean> {

    /**
     * Post details set by setPostsInfo and copied into the extra when a comment is tapped.
     */
    private String postsId;
    private String postsImg;
    private String postsTitle;
    /**
     * A new instance replaces this on every bind, so it holds only the reply adapter of the most
     * recently bound row. Each row's nested list keeps the instance it was given.
     */
    private SubCommentAdapter subAdapter;

    public CommentAdapter(ItemCommentHeaderBinding headerBinding) {
        super(headerBinding);
    }

    @Override
    public ViewBinding createItemViewBinding(LayoutInflater inflater, ViewGroup parent,
                                             boolean attachToParent, int viewType) {
        return ItemCommentBinding.inflate(inflater, parent, attachToParent);
    }

    @Override
    public void onBindItem(@NonNull BindingViewHolder holder, int position) {
        // position is the data index, and the divider is hidden for the last comment only.
        ItemCommentBinding binding = (ItemCommentBinding) holder.binding;
        // 最后一条隐藏分割线
        binding.divider.setVisibility(position == data.size() - 1 ? View.GONE : View.VISIBLE);
        // 加载数据
        CommentEntity.DataBean.CommentListBean comment = data.get(position);
        // 头像
        ImageLoaderUtils.loadCircleUrlImage(binding.ivAvatar, comment.getAuthorAvatar());
        // 昵称
        binding.tvName.setText(comment.getAuthorName());
        // 内容
        binding.tvContent.setText(comment.getContent());
        // 时间
        binding.tvTime.setText(comment.getCurTimestamp());
        // 设置回复数据
        subAdapter = new SubCommentAdapter();
        // getSonCmt must not return null, because bindReplies calls size() on it at once.
        bindReplies(binding, comment.getSonCmt());
        // 评论点击监听
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The extra is built at tap time from the comment captured at bind and from the
                // current post fields.
                Intent intent = new Intent(holder.itemView.getContext(),
                        CommentDetailActivity.class);
                // The post fields are read at click time; they stay null until setPostsInfo
                // is called.
                intent.putExtra("comment_extra",
                        new CommentExtraEntity(comment.getId(), postsId, comment.getAuthorUid(),
                                comment.getAuthorAvatar(), comment.getAuthorName(),
                                comment.getCurTimestamp(), comment.getContent(), postsImg,
                                postsTitle));
                holder.itemView.getContext().startActivity(intent);
            }
        });
    }

    /**
     * Above this count the replies are cut to the first entries and the label appears. At or below
     * it, every reply is shown.
     */
    private int maxVisibleReplies = 3; // 只展示前3条子评论

    /**
     * 绑定子评论（带截断逻辑）
     */
    private void bindReplies(ItemCommentBinding binding, List<CommentEntity.DataBean.CommentListBean.SonCmtBean> sonCmt) {
        // Example: 5 replies exceed the limit of 3, so the first 3 show and the label reads
        // 查看全部5条评论. With 2 replies, both show and the label is hidden.
        int totalReplies = sonCmt.size();

        // 1. 判断是否需要展示“回复”区域
        binding.replyLayout.setVisibility(totalReplies > 0 ? View.VISIBLE : View.GONE);
        // With no replies the method returns before touching the nested list, so a recycled row
        // keeps its old adapter, but that area stays hidden.
        if (totalReplies <= 0) return;

        // 2. 处理截断逻辑
        if (totalReplies > maxVisibleReplies) {
            // 只取前3条数据
            List<CommentEntity.DataBean.CommentListBean.SonCmtBean> subList = sonCmt.subList(0,
                    maxVisibleReplies);
            // subList is a view over sonCmt, not a copy.
            subAdapter.setData(subList);

            // 显示“查看全部x条评论”
            binding.tvAllReplies.setVisibility(View.VISIBLE);
            binding.tvAllReplies.setText("查看全部" + totalReplies + "条评论");
        } else {
            // 数据不超过3条，全部显示
            subAdapter.setData(sonCmt);

            // 隐藏“查看全部”提示
            binding.tvAllReplies.setVisibility(View.GONE);
        }

        // 3. 设置适配器
        LinearLayoutManager layoutManager = new LinearLayoutManager(binding.getRoot().getContext(),
                LinearLayoutManager.VERTICAL, false);
        // A fresh layout manager is made on each bind because one layout manager cannot be
        // attached to two RecyclerViews.
        binding.rvReplies.setLayoutManager(layoutManager);
        binding.rvReplies.setAdapter(subAdapter);

        // 4. 子列表的触摸事件交给条目根布局处理
        binding.rvReplies.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 将触摸事件交给条目根布局处理
                binding.getRoot().onTouchEvent(event);
                // Returning true stops the nested list from handling the touch itself, so it
                // neither scrolls nor takes taps. The event forwarded to the root lets the row's
                // click listener fire when the reply area is tapped.
                return true;
            }
        });
    }

    /**
     * Can be called before or after rows are bound, since each tap reads these fields afresh.
     */
    public void setPostsInfo(String postsId, String postsImg, String postsTitle) {
        this.postsImg = postsImg;
        this.postsTitle = postsTitle;
        this.postsId = postsId;
    }

}
