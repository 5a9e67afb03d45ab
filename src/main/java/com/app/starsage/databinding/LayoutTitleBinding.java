/*
 * Wraps the title layout's FrameLayout root and five children: two right-side images, a right-side
 * text, the title text and viewBack, which is typed only as View. Callers use inflate, which
 * delegates to bind, or call bind directly on an existing view. bind looks up every child by id
 * and either returns a fully populated instance or throws, so no field is null once an instance
 * exists. All fields are final, so a binding keeps the same view references for its lifetime.
 */
package com.app.starsage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.starsage.R;

/**
 * A view binding for the layout file "layout_title.xml".
 */
public final class LayoutTitleBinding implements ViewBinding {
    /**
     * bind casts the view it is given to FrameLayout, so the title layout's outermost element must
     * be one.
     */
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final ImageView ivRightView;

    @NonNull
    public final ImageView ivRightView1;

    @NonNull
    public final TextView tvRightText;

    @NonNull
    public final TextView tvTitle;

    /**
     * Typed as View rather than a subclass, so only View methods such as click listeners are
     * available without a cast.
     */
    @NonNull
    public final View viewBack;

    private LayoutTitleBinding(@NonNull FrameLayout root, @NonNull ImageView ivRightView,
            @NonNull ImageView ivRightView1, @NonNull TextView tvRightText,
            @NonNull TextView tvTitle, @NonNull View viewBack) {
        this.root = root;
        this.ivRightView = ivRightView;
        this.ivRightView1 = ivRightView1;
        this.tvRightText = tvRightText;
        this.tvTitle = tvTitle;
        this.viewBack = viewBack;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * The five lookups run in field order, and the first null breaks out with id still set to that
     * lookup. For example, a layout lacking both iv_right_view1 and tv_title reports only
     * iv_right_view1.
     */
    @NonNull
    public static LayoutTitleBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.iv_right_view;
            ImageView ivRightView = rootView.findViewById(id);
            if (ivRightView == null) {
                break missingId;
            }

            id = R.id.iv_right_view1;
            ImageView ivRightView1 = rootView.findViewById(id);
            if (ivRightView1 == null) {
                break missingId;
            }

            id = R.id.tv_right_text;
            TextView tvRightText = rootView.findViewById(id);
            if (tvRightText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view_back;
            View viewBack = rootView.findViewById(id);
            if (viewBack == null) {
                break missingId;
            }

            return new LayoutTitleBinding((FrameLayout) rootView, ivRightView, ivRightView1,
                    tvRightText, tvTitle, viewBack);
        }
        // getResourceName turns the numeric id into its full package:type/name form for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LayoutTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so its layout params apply to the inflated root; attaching is
        // done by hand afterwards, and a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
