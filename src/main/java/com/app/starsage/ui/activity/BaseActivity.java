/*
 * Abstract base activity that fixes the setup order for its subclasses. onCreate applies an
 * optional immersive status bar, sets the subclass's content view, then calls initViews, creates
 * the loading dialog, and finally runs initPresenter, setListeners and loadData in that order. It
 * also offers helpers to show or hide an inline loading layout and a loading dialog.
 */
package com.app.starsage.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.app.starsage.databinding.LayoutLoadingBinding;
import app.presenter2.ViewBinder;
import app.camera.support.StatusBarUtils;
import h.b.a.loading.LoadingDialog;

public abstract class BaseActivity<T extends ViewBinder> extends AppCompatActivity {

    /**
     * Created in onCreate after initViews, so showLoadingDialog called from initViews does
     * nothing, while calls from the presenter, listener or data hooks work.
     */
    private LoadingDialog loadingDialog;
    private T presenter;

    public void hideLoadingView(LayoutLoadingBinding loading) {
        if (loading == null) {
            return;
        }
        loading.getRoot().setVisibility(View.GONE);
    }

    public void dismissLoadingDialog() {
        // Dismissing is skipped while the activity is finishing, and any exception from the dialog
        // is only printed.
        if (loadingDialog != null && !isFinishing()) {
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void showLoadingView(LayoutLoadingBinding loading) {
        if (loading == null) {
            return;
        }
        loading.getRoot().setVisibility(View.VISIBLE);
    }

    /**
     * Subclasses override this to return true to get the immersive status bar; it is read once, in
     * onCreate.
     */
    public boolean isImmersive() {
        return false;
    }

    public void showLoadingDialog() {
        if (!isFinishing() && loadingDialog != null) {
            loadingDialog.show(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Immersive mode is applied before setContentView, so it is in place before the content
        // view is set.
        if (isImmersive()) {
            StatusBarUtils.setImmersive(this);
        }
        // createContentView runs first, so binding fields a subclass sets there are ready in every
        // later hook.
        setContentView(createContentView());
        initViews();
        loadingDialog = new LoadingDialog();
        // initPresenter runs before setListeners and loadData, so both can use the presenter it
        // creates.
        initPresenter();
        setListeners();
        loadData();
    }

    public abstract View createContentView();

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void initViews() {

    }

    public abstract void initPresenter();

    public abstract void loadData();

    public abstract void setListeners();

}
