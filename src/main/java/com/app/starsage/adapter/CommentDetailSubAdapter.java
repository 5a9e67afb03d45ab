/*
 * Reply list on the comment detail screen, with a caller-supplied header and a footer. Each row
 * shows one styled line: the author name, with an @target when replying to someone, in orange,
 * then a full-width colon, then the reply text in grey. Each row also shows the time and a divider
 * that is hidden for the last reply. Taps are passed to an optional ItemClickListener together
 * with the data index.
 */
package com.app.starsage.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.app.starsage.databinding.ItemCommentDetailHeaderBinding;
import com.app.starsage.databinding.ItemCommentDetailSubBinding;
import com.app.starsage.entity.CommentEntity;

import app.view.ItemClickListener;

import java.util.List;

public class CommentDetailSubAdapter
        extends BaseHeaderAndFooterRVAdapter<ItemCommentDetailHeaderBinding, CommentEntity.DataBean.CommentListBean> {

    private ItemClickListener itemClickListener;

    public CommentDetailSubAdapter(ItemCommentDetailHeaderBinding headerBinding) {
        super(headerBinding);
    }

    @Override
    public ViewBinding createItemViewBinding(LayoutInflater inflater, ViewGroup parent,
                                             boolean attachToParent, int viewType) {
        return ItemCommentDetailSubBinding.inflate(inflater, parent, attachToParent);
    }

    @Override
    public void onBindItem(@NonNull BindingViewHolder holder, int position) {
        CommentEntity.DataBean.CommentListBean comment = data.get(position);
        ItemCommentDetailSubBinding binding = (ItemCommentDetailSubBinding) holder.binding;
        binding.tvContent.setText(comment.getAuthorName());
        // 拼接用户名前缀
        String userNamePrefix = (comment.getFocmt() == 1)
                ? comment.getAuthorName() + "@" + comment.getToUserName()
                : comment.getAuthorName();
        // A null author, target or content becomes the text null through string concatenation, and
        // the span offsets still line up.
        String commentText = comment.getContent();

        // 构建带样式的完整文本
        SpannableStringBuilder builder = new SpannableStringBuilder(userNamePrefix + "：" + commentText);
        // 用户名样式 - 橙色
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF9C00")), 0, userNamePrefix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // ":"符号样式 - 橙色
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF9C00")), userNamePrefix.length(), (userNamePrefix + "：").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 评论内容样式 - 灰色
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#555555")), (userNamePrefix + "：").length(), (userNamePrefix + "：" + commentText).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Example: author A, target B, focmt 1 and content hi give A@B：hi, with orange over 0 to
        // 3, the colon over 3 to 4 and grey over 4 to 6. EXCLUSIVE_EXCLUSIVE keeps a span from
        // growing when text is inserted at its edges.
        binding.tvContent.setText(builder); // 设置带样式的文本
        binding.tvTime.setText(comment.getCurTimestamp());
        // 是否隐藏分割线
        binding.divider.setVisibility(position == data.size() - 1 ? View.GONE : View.VISIBLE);
        // position is the data index captured at bind time, and it is the index the listener
        // receives.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    /**
     * Returns the live list, not a copy, so a listener can fetch the tapped reply by the index it
     * receives.
     */
    public List<CommentEntity.DataBean.CommentListBean> getData() {
        return data;
    }

    /**
     * May be null, in which case taps are ignored.
     */
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

}
