/*
 * Base class for fragments that creates a LoadingDialog in onCreate and then calls the subclass's
 * initData hook. showLoading and dismissLoading act on that dialog only while the host activity
 * exists and is not finishing. The two layout helpers toggle an inline loading layout between
 * VISIBLE and GONE and ignore a null binding.
 */
package com.app.starsage.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.app.starsage.databinding.LayoutLoadingBinding;

import app.presenter2.ViewBinder;
import h.b.a.loading.LoadingDialog;

public abstract class BaseFragment<T extends ViewBinder> extends Fragment {

    private T presenter;

    private LoadingDialog loading;


    public void hideLoadingLayout(LayoutLoadingBinding layout) {
        if (layout == null) return;
        layout.getRoot().setVisibility(View.GONE);
    }

    public void dismissLoading() {
        if (loading != null) {
            // Skipped while the activity is detached or finishing, so a late call during teardown
            // has no effect.
            if (getActivity() != null && !getActivity().isFinishing()) {
                loading.dismiss();
            }
        }
    }

    public void showLoadingLayout(LayoutLoadingBinding layout) {
        if (layout == null) return;
        layout.getRoot().setVisibility(View.VISIBLE);
    }

    public void showLoading() {
        if (loading != null) {
            if (getActivity() != null && !getActivity().isFinishing()) {
                loading.show(getContext());
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog is created before initData runs, so a subclass can call showLoading from
        // initData.
        loading = new LoadingDialog();
        initData();
    }

    public abstract void initData();
}
