/*
 * Shows a list of interval strings, one per row, and forwards each row tap with its position to an
 * optional listener set through setListener.
 */
package com.app.starsage.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.app.starsage.databinding.ItemIntervalBinding;

import app.view.ItemClickListener;

public class IntervalAdapter extends BaseRVAdapter<ItemIntervalBinding, String> {
    /**
     * Null until setListener is called, and it can be replaced at any time.
     */
    private ItemClickListener listener;

    @Override
    public ItemIntervalBinding createBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, int viewType) {
        return ItemIntervalBinding.inflate(inflater, parent, attachToParent);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRVAdapter.BindingViewHolder holder, int position) {
        ItemIntervalBinding binding = (ItemIntervalBinding) holder.binding;

        // The position is captured when the row is bound, and taps are dropped while no listener
        // is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
            }
        });

        binding.intervalTimeText.setText(data.get(position));
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }
}
