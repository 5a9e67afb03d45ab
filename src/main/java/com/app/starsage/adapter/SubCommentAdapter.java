/*
 * Renders each child comment as one coloured line: the author's name, optionally followed by "@"
 * and the addressed user's name, then a full-width colon and the comment text.
 */
package com.app.starsage.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.app.starsage.databinding.ItemSubCommentBinding;
import com.app.starsage.entity.CommentEntity;

public class SubCommentAdapter extends BaseRVAdapter<ItemSubCommentBinding, CommentEntity.DataBean.CommentListBean.SonCmtBean> {

    @Override
    public ItemSubCommentBinding createBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, int viewType) {
        return ItemSubCommentBinding.inflate(inflater, parent, attachToParent);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRVAdapter.BindingViewHolder holder, int position) {
        ItemSubCommentBinding binding = (ItemSubCommentBinding) holder.binding;
        CommentEntity.DataBean.CommentListBean.SonCmtBean sonCommentInfo = data.get(position);
        // When getFocmt() returns 1 the name becomes author + "@" + recipient; any other value
        // shows the author alone.
        String authName = sonCommentInfo.getFocmt() == 1 ? sonCommentInfo.getAuthorName() + "@" + sonCommentInfo.getToUserName() : sonCommentInfo.getAuthorName();
        String commentContent = sonCommentInfo.getContent();
        SpannableStringBuilder spannableString = new SpannableStringBuilder(authName + "：" + commentContent);
        ForegroundColorSpan authColorSpan = new ForegroundColorSpan(Color.parseColor("#FF9C00"));
        // Span indices point into the combined text. For author "Ann", recipient "Bo" and content
        // "hi", the text is "Ann@Bo：hi": orange covers 0–6, the colon at 6–7 is orange too, and
        // grey covers 7–9.
        spannableString.setSpan(authColorSpan, 0, authName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan colonColorSpan = new ForegroundColorSpan(Color.parseColor("#FF9C00"));
        String nameWithColon = authName + "：";
        spannableString.setSpan(colonColorSpan, authName.length(), nameWithColon.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at a span's edges out of the span. The end
        // is the full length, so the grey reaches the last character.
        ForegroundColorSpan commentColorSpan = new ForegroundColorSpan(Color.parseColor("#555555"));
        spannableString.setSpan(commentColorSpan, nameWithColon.length(), (authName + "：" + commentContent).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.tvComment.setText(spannableString);

    }
}
