/*
 * Binds the today-visible layout, which holds a paging list, a status view and an included loading
 * layout wrapped in its own LayoutLoadingBinding. bind checks the three IDs in order and throws a
 * NullPointerException naming the first missing one. The inflate overloads inflate the layout and
 * defer to bind.
 */
package com.app.starsage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.starsage.R;
import com.app.starsage.ui.StatusView;
import com.app.starsage.ui.view.PagingRecyclerView;

public final class FragmentTodayVisibleBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    /**
     * Nested binding of the included layout, so its children are reached through this field
     * instead of lookups in this class.
     */
    @NonNull
    public final LayoutLoadingBinding layoutLoading;
    @NonNull
    public final PagingRecyclerView rvTodayVisible;
    @NonNull
    public final StatusView viewStatus;

    private FragmentTodayVisibleBinding(@NonNull RelativeLayout rootView,
            @NonNull LayoutLoadingBinding layoutLoading, @NonNull PagingRecyclerView rvTodayVisible,
            @NonNull StatusView viewStatus) {
        this.rootView = rootView;
        this.layoutLoading = layoutLoading;
        this.rvTodayVisible = rvTodayVisible;
        this.viewStatus = viewStatus;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTodayVisibleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTodayVisibleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the result is the layout's own root; parent only
        // contributes layout params, and it must be non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_today_visible, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTodayVisibleBinding bind(@NonNull View rootView) {
        // Looks up each required view; the first missing one breaks out and is reported by its ID.
        int id;
        missingId: {
            id = R.id.layout_loading;
            View layoutLoading = rootView.findViewById(id);
            if (layoutLoading == null) {
                break missingId;
            }
            // The included view found just above becomes the root passed to
            // LayoutLoadingBinding.bind, before the list and status lookups run.
            LayoutLoadingBinding binding_layoutLoading = LayoutLoadingBinding.bind(layoutLoading);

            id = R.id.rv_today_visible;
            PagingRecyclerView rvTodayVisible = rootView.findViewById(id);
            if (rvTodayVisible == null) {
                break missingId;
            }

            id = R.id.view_status;
            StatusView viewStatus = rootView.findViewById(id);
            if (viewStatus == null) {
                break missingId;
            }

            // Stores the nested binding in place of the raw view; the cast needs a RelativeLayout
            // root.
            return new FragmentTodayVisibleBinding((RelativeLayout) rootView,
                    binding_layoutLoading, rvTodayVisible, viewStatus);
        }
        // For example, a layout without rv_today_visible breaks out with id set to that ID, and
        // its resource name ends up in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
