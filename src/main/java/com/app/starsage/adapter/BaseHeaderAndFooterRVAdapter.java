/*
 * Adapter base that wraps the data rows with one header at position 0 and one footer at the last
 * position, so each adapter position is one more than its data index. With three items the count
 * is 5: position 0 is the header, positions 1 to 3 map to data 0 to 2, and position 4 is the
 * footer. With no data the count is 2, header then footer. The header binding is passed in at
 * construction and the footer is inflated on demand, while subclasses create and bind only the
 * item rows.
 */
package com.app.starsage.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.app.starsage.databinding.ItemFooterBinding;


public abstract class BaseHeaderAndFooterRVAdapter<H extends ViewBinding, E>
        extends BaseRVAdapter<ViewBinding, E> {

    /**
     * Item types from subclasses must avoid this value and headerViewType, since createBinding
     * matches on both.
     */
    private final int footerViewType = -10000;
    private final int headerViewType = -10001;
    private final int defaultViewType = 0;
    private H headerBinding;
    private ItemFooterBinding footerBinding;

    /**
     * The caller creates the header binding, and it is returned unchanged for the header view type
     * rather than being inflated here.
     */
    public BaseHeaderAndFooterRVAdapter(H headerBinding) {
        this.headerBinding = headerBinding;
    }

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
        return super.getItemCount() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is tested first. Since the count is at least 2, position 0 can never also be
        // the last position.
        if (position == getItemCount() - 1) {
            // 最后一个item设置为footerView
            return footerViewType;
        } else if (position == 0) {
            return headerViewType;
        }
        // Subclasses receive the data index, which is one less than the position.
        return getItemType(position - 1);
    }

    public int getItemType(int position) {
        return defaultViewType;
    }

    public abstract ViewBinding createItemViewBinding(LayoutInflater inflater, ViewGroup parent,
                                                      boolean attachToParent, int viewType);

    @Override
    public ViewBinding createBinding(LayoutInflater inflater, ViewGroup parent,
                                     boolean attachToParent, int viewType) {
        // For the header type, the inflater and attachToParent are ignored and the constructor's
        // binding is returned as it is.
        if (viewType == footerViewType) {
            // 最后一个item设置为footerView
            footerBinding = ItemFooterBinding.inflate(inflater, parent, attachToParent);
            return footerBinding;
        } else if (viewType == headerViewType) {
            // 第一个item设置为headerView
            return headerBinding;
        }
        return createItemViewBinding(inflater, parent, attachToParent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder holder, int position) {
        // Header and footer are skipped here. Header content must be filled through the binding
        // given to the constructor.
        if (position == getItemCount() - 1 || position == 0) {
            return;
        }
        onBindItem(holder, position - 1);
    }

    public abstract void onBindItem(@io.reactivex.annotations.NonNull BindingViewHolder holder, int position);

}
