/*
 * Hosts the feedback SDK's fragment and shows its permission prompts through the app's own dialog.
 * loadData registers this activity with FeedbackAPI, gives it a Callable that puts the SDK's
 * fragment into R.id.content, and registers interrupts for the camera, album and audio-record
 * permissions. onDestroy clears both the fragment and the activity from FeedbackAPI again.
 */
package com.app.starsage.ui.activity;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.alibaba.sdk.android.feedback.impl.IPermissionRequestInterrupt;
import com.alibaba.sdk.android.feedback.impl.InterruptCallback;
import com.app.starsage.R;
import com.app.starsage.databinding.ActivityFeedbackBinding;

import app.core.ViewActionListener;
import app.camera.support.AppDialogs;
import app.view.BaseView;

import java.util.concurrent.Callable;

/**
 * 意见反馈
 */
public class FeedbackActivity extends BaseActivity implements BaseView {

    private ActivityFeedbackBinding binding;

    @Override
    public View createContentView() {
        binding = ActivityFeedbackBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void loadData() {
        FeedbackAPI.activity = this;
        // The transaction and fragment are taken up front; the SDK decides when to invoke the
        // Callable, and the replace and commit happen only then.
        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        final Fragment fragment = FeedbackAPI.getFeedbackFragment();
        FeedbackAPI.setFeedbackFragment(new Callable() {
            @Override
            public Object call() throws Exception {
                transaction.replace(R.id.content, fragment);
                transaction.commit();
                return null;
            }
        }, null);

        // Each interrupt shows an explanation string for its own permission; the SDK's request
        // goes on or stops only through the callback.
        FeedbackAPI.setPermissionInterrupt("camera", new IPermissionRequestInterrupt() {
            @Override
            public void interrupt(Context context, String permission, String[] requestPermissions, InterruptCallback callback) {
                showPermissionDialog(getString(R.string.camera_permission_apply), callback);
            }
        });
        FeedbackAPI.setPermissionInterrupt("album", new IPermissionRequestInterrupt() {
            @Override
            public void interrupt(Context context, String permission, String[] requestPermissions, InterruptCallback callback) {
                showPermissionDialog(getString(R.string.storage_permission_apply), callback);
            }
        });
        FeedbackAPI.setPermissionInterrupt("audio_record", new IPermissionRequestInterrupt() {
            @Override
            public void interrupt(Context context, String permission, String[] requestPermissions, InterruptCallback callback) {
                showPermissionDialog(getString(R.string.microphone_permission_apply), callback);
            }
        });
    }

    /**
     * Despite its name, the first parameter is the message text shown. The "授权" button calls
     * goOnRequest and the other button calls stopRequest.
     */
    private void showPermissionDialog(String permission, InterruptCallback callback) {
        AppDialogs.showPermissionDialog(FeedbackActivity.this, permission, "授权", new ViewActionListener() {
            @Override
            public boolean onClick(View view) {
                callback.goOnRequest();
                return false;
            }
        }, new ViewActionListener() {
            @Override
            public boolean onClick(View view) {
                callback.stopRequest();
                return false;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FeedbackAPI.cleanFeedbackFragment();
        FeedbackAPI.cleanActivity();
    }

    @Override
    public void setListeners() {

    }
}
