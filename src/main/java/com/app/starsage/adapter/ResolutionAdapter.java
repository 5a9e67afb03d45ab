/*
 * Lists selectable camera resolutions as "width x height" labels, taking the size from a USB
 * camera entry or a Wi-Fi camera entry, and forwards each row tap with its position to an optional
 * listener.
 */
package com.app.starsage.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.app.starsage.databinding.ItemResolutionBinding;
import com.app.starsage.entity.ResolutionSize;
import com.jni.WifiCameraInfo.WifiCameraResolution;
import com.serenegiant.usb.Size;

import app.view.ItemClickListener;

public class ResolutionAdapter extends BaseRVAdapter<ItemResolutionBinding, ResolutionSize> {
    private ItemClickListener listener;

    @Override
    public ItemResolutionBinding createBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, int viewType) {
        return ItemResolutionBinding.inflate(inflater, parent, attachToParent);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRVAdapter.BindingViewHolder holder, int position) {
        ItemResolutionBinding binding = (ItemResolutionBinding) holder.binding;

        // The position is captured at bind time, and taps do nothing until setListener has
        // supplied a listener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
            }
        });

        Size size = data.get(position).getSize();
        WifiCameraResolution wifiCameraResolution = data.get(position).getWifiCameraResolution();

        // USB camera size takes precedence over the Wi-Fi camera resolution
        if (size != null) {
            // For a 1920 by 1080 size the label reads "1920x1080"; the Wi-Fi branch builds the
            // same format from wWidth and wHeight.
            binding.resolutionText.setText(size.width + "x" + size.height);
        } else if (wifiCameraResolution != null) {
            binding.resolutionText.setText(wifiCameraResolution.wWidth + "x" + wifiCameraResolution.wHeight);
        }
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }
}
