/*
 * Generic RecyclerView adapter base that keeps a list of items and wraps each row's view binding
 * in a shared holder type. Subclasses create the binding for each view type and cast
 * holder.binding back to their own type when binding.
 */
package com.app.starsage.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.List;

public abstract class BaseRVAdapter<T extends ViewBinding, E>
        extends RecyclerView.Adapter<BaseRVAdapter.BindingViewHolder> {

    public List<E> data;

    /**
     * Only replaces the reference and does not notify the adapter, so callers must refresh the
     * list themselves.
     */
    public void setData(List<E> data) {
        this.data = data;
    }

    /**
     * Appends to the current list in place and then refreshes every row. It is ignored when either
     * list is null, so it has no effect before setData.
     */
    public void addData(List<E> list) {
        if (data != null && list != null) {
            data.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return data == null ? 0 : data.size();
    }

    @NonNull
    @Override
    public BindingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToParent is false because RecyclerView attaches item views itself.
        return new BindingViewHolder(createBinding(inflater, parent, false, viewType));
    }

    public abstract T createBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, int viewType);

    public static class BindingViewHolder
            extends RecyclerView.ViewHolder {

        /**
         * Typed as ViewBinding, so subclasses cast it to the binding class they created for the
         * row.
         */
        public ViewBinding binding;

        public BindingViewHolder(@NonNull ViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }

}
