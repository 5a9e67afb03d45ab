/*
 * Lists device models by title, colours the entry at selectedPosition as selected and all others
 * as unselected, and forwards each row tap with its position to an optional listener.
 */
package com.app.starsage.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.app.starsage.R;
import com.app.starsage.databinding.ItemSelectModelBinding;
import com.app.starsage.entity.HomeEntity;

import app.view.ItemClickListener;

public class SelectModelAdapter extends BaseRVAdapter<ItemSelectModelBinding, HomeEntity.DataDTO.DeviceListDTO> {
    private ItemClickListener listener;
    /**
     * Starts at 0, so the first row is highlighted until setSelectedPosition is called.
     */
    private int selectedPosition;

    @Override
    public ItemSelectModelBinding createBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, int viewType) {
        return ItemSelectModelBinding.inflate(inflater, parent, attachToParent);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRVAdapter.BindingViewHolder holder, int position) {
        ItemSelectModelBinding binding = (ItemSelectModelBinding) holder.binding;

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
            }
        });

        binding.nameText.setText(data.get(position).getTitle());
        // A colour is set on every bind, so a recycled row never keeps the highlight of the
        // position it showed before.
        binding.nameText.setTextColor(holder.itemView.getContext().getResources().getColor(
                selectedPosition == position ? R.color.text_color_selected : R.color.text_color_unselect));
    }

    /**
     * Only stores the index; rows already on screen change colour when they are bound again.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }
}
