/*
 * Shows type strings as selectable rows and records the choices in a set supplied by the caller,
 * allowing at most three.
 */
package com.app.starsage.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.starsage.databinding.ItemTypesBinding;
import com.blankj.utilcode.util.ToastUtils;

import androidx.annotation.NonNull;

import java.util.Set;

public class TypesAdapter extends BaseRVAdapter<ItemTypesBinding, String> {

    /**
     * This is the same set the constructor receives, changed in place, so the caller reads the
     * selection from its own reference.
     */
    private Set<String> selectedTypes;

    public TypesAdapter(Set<String> types) {
        this.selectedTypes = types;
    }

    @Override
    public void onBindViewHolder(@NonNull final BaseRVAdapter.BindingViewHolder holder, final int position) {
        // Without a set the row is left as it is, and not even its text is set.
        if (selectedTypes == null) return;
        final ItemTypesBinding binding = (ItemTypesBinding) holder.binding;
        // A recycled row takes the chosen state of its new item from the set.
        holder.itemView.setSelected(selectedTypes.contains(data.get(position)));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The chosen state is read from the view, which bind has already synced with the
                // set.
                if (holder.itemView.isSelected()) {
                    holder.itemView.setSelected(false);
                    // The position is captured at bind time, so the click removes or adds the
                    // string found at that index.
                    selectedTypes.remove(data.get(position));
                } else {
                    // Example: with three chosen, tapping a fourth shows a toast and changes
                    // nothing. Deselecting is always allowed, so this listener never takes the set
                    // past three.
                    if (selectedTypes.size() >= 3) {
                        ToastUtils.showLong("最多可以选择三个作品类型");
                    }else{
                        holder.itemView.setSelected(true);
                        selectedTypes.add(data.get(position));
                    }
                }
            }
        });

        binding.tvContent.setText(data.get(position));
    }

    @Override
    public ItemTypesBinding createBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot, int viewType) {
        return ItemTypesBinding.inflate(inflater, parent, attachToRoot);
    }
}
