/*
 * RecyclerView adapter base that adds one footer row after the data rows. The footer is always the
 * last position: with three items the count is 4 and position 3 is the footer, and with no data
 * the footer alone sits at position 0. Subclasses create the item bindings and bind items by data
 * index, which here equals the adapter position.
 */
package com.app.starsage.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.app.starsage.databinding.ItemFooterBinding;


public abstract class BaseFooterRVAdapter<E> extends BaseRVAdapter<ViewBinding, E> {

    /**
     * Item types returned by getItemType must differ from this value, or createBinding would
     * inflate the footer layout for them.
     */
    private final int footerViewType = -10000;

    private final int defaultViewType = 0;
    private ItemFooterBinding footerBinding;

    /**
     * Does nothing until the footer view has been created, so a call made before the last row is
     * first laid out has no effect.
     */
    public void showFooter() {
        if (footerBinding == null) {
            return;
        }
        footerBinding.getRoot().setVisibility(View.VISIBLE);
    }

    public void hideFooter() {
        if (footerBinding == null) {
            return;
        }
        footerBinding.getRoot().setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return super.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 3 items the count is 4, so position 3 gets the footer type and positions 0
        // to 2 ask getItemType.
        if (position == getItemCount() - 1) {
            // 最后一个item设置为footerView
            return footerViewType;
        }
        return getItemType(position);
    }

    public int getItemType(int position) {
        return defaultViewType;
    }

    public abstract ViewBinding createItemViewBinding(LayoutInflater inflater, ViewGroup parent,
                                                      boolean attachToParent, int viewType);

    @Override
    public ViewBinding createBinding(LayoutInflater inflater, ViewGroup parent,
                                     boolean attachToParent, int viewType) {
        if (viewType == footerViewType) {
            // 最后一个item设置为footerView
            footerBinding = ItemFooterBinding.inflate(inflater, parent, attachToParent);
            return footerBinding;
        }
        return createItemViewBinding(inflater, parent, attachToParent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder holder, int position) {
        // The footer has nothing to bind. Every other position passes straight through as the data
        // index.
        if (position == getItemCount() - 1) {
            return;
        }
        onBindItem(holder, position);
    }

    public abstract void onBindItem(@io.reactivex.annotations.NonNull BindingViewHolder holder, int position);

}
