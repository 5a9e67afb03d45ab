/*
 * Shows a list of plain strings, one per row, in a single text view with no click handling.
 */
package com.app.starsage.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.app.starsage.databinding.ItemTodayVisibleSpaceStationBinding;

public class SpaceStationTodayVisibleAdapter extends BaseRVAdapter<ItemTodayVisibleSpaceStationBinding, String> {
    @Override
    public ItemTodayVisibleSpaceStationBinding createBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, int viewType) {
        return ItemTodayVisibleSpaceStationBinding.inflate(inflater, parent, attachToParent);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRVAdapter.BindingViewHolder holder, int position) {
        ItemTodayVisibleSpaceStationBinding binding = (ItemTodayVisibleSpaceStationBinding) holder.binding;
        // The text is replaced on every bind, so a recycled row carries nothing over.
        binding.tvSingFall.setText(data.get(position));
    }
}
