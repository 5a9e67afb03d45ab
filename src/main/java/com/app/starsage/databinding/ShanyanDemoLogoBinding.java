/*
 * Binds the logo layout's RelativeLayout root and nothing else. bind checks that it got a view,
 * casts it to RelativeLayout and wraps it. inflate creates the view from shanyan_demo_logo and
 * passes it to bind.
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
 * A view binding for the layout file "shanyan_demo_logo.xml".
 */
public final class ShanyanDemoLogoBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    private ShanyanDemoLogoBinding(@NonNull RelativeLayout root) {
        this.root = root;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ShanyanDemoLogoBinding bind(@NonNull View rootView) {
        // With no child lookups, this null check is the only validation bind performs; a non-null
        // root of the wrong type still fails later, at the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ShanyanDemoLogoBinding((RelativeLayout) rootView);
    }

    @NonNull
    public static ShanyanDemoLogoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShanyanDemoLogoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the parent's layout params apply; the root is added to
        // parent only when attachToParent is true, and a null parent then throws.
        View root = inflater.inflate(R.layout.shanyan_demo_logo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
