/*
 * Binds the pop_resolution layout: a LinearLayout root and its single RecyclerView rv_pop. inflate
 * creates the views and calls bind. bind finds rv_pop and throws a NullPointerException with the
 * resolved resource name if it is absent, so a returned binding always holds the list.
 */
package com.app.starsage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.app.starsage.R;

/**
 * A view binding for the layout file "pop_resolution.xml".
 */
public final class PopResolutionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final RecyclerView rvPop;

    private PopResolutionBinding(@NonNull LinearLayout root, @NonNull RecyclerView rvPop) {
        this.root = root;
        this.rvPop = rvPop;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static PopResolutionBinding bind(@NonNull View rootView) {
        int id = R.id.rv_pop;
        RecyclerView rvPop = rootView.findViewById(id);
        if (rvPop == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // The cast means bind fails with ClassCastException when the root is not a LinearLayout,
        // even if rv_pop is present; the null check above only covers a missing child.
        return new PopResolutionBinding((LinearLayout) rootView, rvPop);
    }

    @NonNull
    public static PopResolutionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopResolutionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach off so the parent's layout params apply, then adds the root only
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.pop_resolution, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
