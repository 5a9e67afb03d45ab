/*
 * Base for dialog fragments: a subclass supplies a layout id and four init hooks. onCreateView
 * applies the cancel settings and inflates the layout into contentView. It then calls initView,
 * initArguments, initData and initListener in that order. The window is sized in onStart from
 * getWidth and getHeight, which are wrap-content unless overridden.
 */
package com.app.starsage.ui.view;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import h.b.a.loading.LoadingDialog;

public abstract class BaseDialog extends DialogFragment {

    public View contentView;
    public LoadingDialog loadingDialog;
    /**
     * Used as the fragment tag in showDialog, so all instances of one subclass share a tag.
     */
    public final String tag = getClass().getSimpleName();

    public boolean isDialogCancelable() {
        return true;
    }

    public boolean isCanceledOnTouchOutside() {
        return false;
    }

    public int getHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public abstract int getLayoutId();

    public int getWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public abstract void initArguments();

    public abstract void initData();

    public abstract void initListener();

    public abstract void initView(Bundle savedInstanceState);

    // Hook for subclasses, called from onCreate.
    public void onDialogCreated() {
    }

    /**
     * Any fragment already shown under this tag is removed in the same transaction. A repeated
     * call therefore replaces the earlier copy instead of adding a second one.
     */
    public void showDialog(FragmentManager fragmentManager) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        Fragment prev = fragmentManager.findFragmentByTag(tag);
        if (prev != null) {
            transaction.remove(prev);
        }

        // If show throws IllegalStateException, for example after the host has saved its state,
        // the call returns without showing.
        try {
            show(transaction, tag);
        } catch (IllegalStateException e) {

        }
    }

    @Override
    public void dismiss() {
        // Without a fragment manager the dialog is not attached, so there is nothing to dismiss.
        // Otherwise it dismisses allowing state loss, which does not throw after state is saved.
        if (getFragmentManager() == null) {
            return;
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onDialogCreated();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The window background is made transparent so only the inflated layout's own background
        // shows.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside());
        }
        setCancelable(isDialogCancelable());
        contentView = inflater.inflate(getLayoutId(), container ,false);
        // initView receives the arguments bundle, not savedInstanceState. It runs first so
        // subclasses can find their views in contentView before initData and initListener use
        // them.
        initView(getArguments());
        initArguments();
        initData();
        initListener();
        return contentView;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                // Subclasses override getWidth or getHeight to size the window, for example
                // MATCH_PARENT for full width.
                window.setLayout(getWidth(), getHeight());
            }
        }
    }

    public void showFromActivity(@NonNull FragmentActivity activity) {
        showDialog(activity.getSupportFragmentManager());
    }
}
