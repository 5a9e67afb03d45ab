/*
 * Binds the starry-list layout. bind looks up seven required views, and one of them,
 * layout_loading, is an included layout that it wraps in its own LayoutLoadingBinding rather than
 * storing as a raw view. Either inflate overload inflates the layout and routes through bind. A
 * missing ID ends in a NullPointerException that names it, and the root must be a RelativeLayout.
 */
package com.app.starsage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.starsage.R;
import com.app.starsage.ui.StatusView;
import com.app.starsage.ui.view.PagingRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentStarryBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final View divider;
    /**
     * Holds a nested binding, so callers reach the included layout's children through this field's
     * own fields.
     */
    @NonNull
    public final LayoutLoadingBinding layoutLoading;
    /**
     * SmartRefreshLayout, PagingRecyclerView and StatusView are concrete element types, so the
     * lookups in bind throw ClassCastException if these IDs sit on other element types.
     */
    @NonNull
    public final SmartRefreshLayout layoutRefresh;
    @NonNull
    public final PagingRecyclerView rvStarry;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final View viewPost;
    @NonNull
    public final StatusView viewStatus;

    private FragmentStarryBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
            @NonNull LayoutLoadingBinding layoutLoading, @NonNull SmartRefreshLayout layoutRefresh,
            @NonNull PagingRecyclerView rvStarry, @NonNull TextView tvTitle,
            @NonNull View viewPost, @NonNull StatusView viewStatus) {
        this.rootView = rootView;
        this.divider = divider;
        this.layoutLoading = layoutLoading;
        this.layoutRefresh = layoutRefresh;
        this.rvStarry = rvStarry;
        this.tvTitle = tvTitle;
        this.viewPost = viewPost;
        this.viewStatus = viewStatus;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentStarryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentStarryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so bind receives the layout root rather than parent; when
        // attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.fragment_starry, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentStarryBinding bind(@NonNull View rootView) {
        // Looks up each required view; the first missing one breaks out and is reported by its ID.
        int id;
        missingId: {
            id = R.id.divider;
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.layout_loading;
            // Looked up as a plain View first so the null check runs before the nested bind sees
            // it.
            View layoutLoading = rootView.findViewById(id);
            if (layoutLoading == null) {
                break missingId;
            }
            // Uses the found view as the root for the included layout's own bind; this happens
            // mid-sequence, before the remaining lookups.
            LayoutLoadingBinding binding_layoutLoading = LayoutLoadingBinding.bind(layoutLoading);

            id = R.id.layout_refresh;
            SmartRefreshLayout layoutRefresh = rootView.findViewById(id);
            if (layoutRefresh == null) {
                break missingId;
            }

            id = R.id.rv_starry;
            PagingRecyclerView rvStarry = rootView.findViewById(id);
            if (rvStarry == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view_post;
            View viewPost = rootView.findViewById(id);
            if (viewPost == null) {
                break missingId;
            }

            id = R.id.view_status;
            StatusView viewStatus = rootView.findViewById(id);
            if (viewStatus == null) {
                break missingId;
            }

            // Passes the nested binding, not the raw view, into the constructor; the cast requires
            // a RelativeLayout root.
            return new FragmentStarryBinding((RelativeLayout) rootView, divider,
                    binding_layoutLoading, layoutRefresh, rvStarry, tvTitle, viewPost, viewStatus);
        }
        // id holds whichever lookup failed, for example R.id.rv_starry, and its resource name
        // becomes the message text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
