/*
 * Lists a star's parameters as name/value rows with alternating background colours.
 */
package com.app.starsage.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.app.starsage.databinding.ItemParameterBinding;
import com.app.starsage.entity.StarDetailEntity;

public class ParameterAdapter extends BaseRVAdapter<ItemParameterBinding, StarDetailEntity.DataDTO.ParamDTO> {
    @Override
    public ItemParameterBinding createBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, int viewType) {
        return ItemParameterBinding.inflate(inflater, parent, attachToParent);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRVAdapter.BindingViewHolder holder, int position) {
        ItemParameterBinding binding = (ItemParameterBinding) holder.binding;

        binding.nameText.setText(data.get(position).getName());
        binding.valueText.setText(data.get(position).getValue());

        // Even positions (0, 2, 4…) get light grey and odd ones get white. Both branches set a
        // colour because a recycled row would otherwise keep the colour of its previous position.
        if (position % 2 == 0) {
            binding.getRoot().setBackgroundColor(Color.parseColor("#f2f2f2"));
        } else {
            binding.getRoot().setBackgroundColor(Color.WHITE);
        }
    }
}
