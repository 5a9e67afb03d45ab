/*
 * Wraps the RelativeLayout root of the shanyan_demo_phobackground layout, with no child fields.
 * bind validates only that the view is non-null before casting it, and both inflate variants
 * produce the view and pass it through bind. Callers reach the view tree only through getRoot.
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

/**
 * A view binding for the layout file "shanyan_demo_phobackground.xml".
 */
public final class ShanyanDemoPhobackgroundBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    private ShanyanDemoPhobackgroundBinding(@NonNull RelativeLayout root) {
        this.root = root;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ShanyanDemoPhobackgroundBinding bind(@NonNull View rootView) {
        // Without this check, a null view would first fail at the cast-free constructor call only
        // when used later; here it fails immediately with the message "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ShanyanDemoPhobackgroundBinding((RelativeLayout) rootView);
    }

    @NonNull
    public static ShanyanDemoPhobackgroundBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShanyanDemoPhobackgroundBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent shapes the root's layout params; the root joins the parent only through the
        // addView below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.shanyan_demo_phobackground, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
