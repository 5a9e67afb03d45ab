/*
 * Base class for dialog fragments that applies cancel behaviour and window layout once the content
 * view exists. onViewCreated first sets cancel-on-touch-outside, then gives the window a
 * transparent, padding-free, centred layout sized by getWindowWidth and getWindowHeight, and last
 * sets cancelable. Subclasses change this behaviour by overriding the four public hooks, which
 * default to true or WRAP_CONTENT.
 */
package com.app.starsage.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

public class BaseDialogFragment extends DialogFragment {

    public boolean isDialogCancelable() {
        return true;
    }

    public boolean isCanceledOnTouchOutside() {
        return true;
    }

    /**
     * Does nothing when no dialog exists, as happens when the fragment is embedded as a plain view
     * rather than shown as a dialog.
     */
    private void applyCancelOnTouchOutside() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside());
        }
    }

    public int getWindowHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public int getWindowWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public void applyWindowLayout() {
        // Precondition: the fragment is being shown as a dialog, so getDialog() and its window are
        // non-null at this point.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // With the decor padding cleared, the content reaches the window edges, so the
        // WRAP_CONTENT size matches the content itself.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.CENTER;
        attributes.width = getWindowWidth();
        attributes.height = getWindowHeight();
        window.setAttributes(attributes);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        applyCancelOnTouchOutside();
        applyWindowLayout();
        // Runs last, so a subclass that calls setCancelable after super.onViewCreated still has
        // the final say.
        setCancelable(isDialogCancelable());
    }
}
