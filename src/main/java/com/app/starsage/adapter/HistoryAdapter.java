/*
 * Binds saved history records to rows that show an optional content image, the author's name and
 * avatar, shortened content and the stored time text, and opens the detail screen for the record's
 * id when a row is tapped.
 */
package com.app.starsage.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.app.starsage.databinding.ItemHistoryBinding;
import com.app.starsage.entity.History;
import com.app.starsage.ui.activity.DetailActivity;

import app.camera.support.ImageLoaderUtils;
import app.camera.support.TextUtils2;

public class HistoryAdapter extends BaseRVAdapter<ItemHistoryBinding, History> {
    @Override
    public ItemHistoryBinding createBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, int viewType) {
        return ItemHistoryBinding.inflate(inflater, parent, attachToParent);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRVAdapter.BindingViewHolder holder, int position) {
        ItemHistoryBinding binding = (ItemHistoryBinding) holder.binding;

        History history = data.get(position);
        ImageLoaderUtils.loadUrlImage(binding.contentImage, history.imgUrl);
        // The image view is hidden when the record has no image URL, so rows without a picture
        // collapse instead of leaving an empty gap.
        binding.contentImage.setVisibility(TextUtils.isEmpty(history.imgUrl) ? View.GONE : View.VISIBLE);
        binding.authorNameText.setText(history.authorName);
        binding.titleText.setText(TextUtils2.truncate(history.content, 24));
        binding.timeText.setText(history.curTimestamp);
        ImageLoaderUtils.loadCircleUrlImage(binding.headPortraitImage, history.authorAvatar);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), DetailActivity.class);
                // The numeric id is passed as a String under "id", the same extra key and type
                // that StarryAdapter uses when it opens DetailActivity.
                intent.putExtra("id", String.valueOf(history.id));

                v.getContext().startActivity(intent);
            }
        });
    }
}
