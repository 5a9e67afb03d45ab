/*
 * Holds the root LinearLayout of the status layout together with its image and text children, so
 * callers reach them through fields instead of repeated lookups. Both inflate overloads end in
 * bind, which looks up each child by id and throws if one is absent, so a returned instance never
 * has a null field.
 */
package com.app.starsage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.starsage.R;

/**
 * A view binding for the layout file "layout_status.xml".
 */
public final class LayoutStatusBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the top view to this type, so the layout's outermost element
     * must be a LinearLayout or the cast throws ClassCastException.
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ImageView statusImage;

    @NonNull
    public final TextView statusText;

    private LayoutStatusBinding(@NonNull LinearLayout root, @NonNull ImageView statusImage,
            @NonNull TextView statusText) {
        this.root = root;
        this.statusImage = statusImage;
        this.statusText = statusText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Children are looked up in a fixed order, image then text. If the image exists but the text
     * does not, id still holds R.id.status_text when the block is left, so the exception names
     * that view.
     */
    @NonNull
    public static LayoutStatusBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.status_image;
            ImageView statusImage = rootView.findViewById(id);
            if (statusImage == null) {
                break missingId;
            }

            id = R.id.status_text;
            TextView statusText = rootView.findViewById(id);
            if (statusText == null) {
                break missingId;
            }

            return new LayoutStatusBinding((LinearLayout) rootView, statusImage, statusText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LayoutStatusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutStatusBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent with attach set to false so the parent's layout params apply to
        // the root, then adds the root separately. A true attachToParent with a null parent fails
        // at addView.
        View root = inflater.inflate(R.layout.layout_status, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
