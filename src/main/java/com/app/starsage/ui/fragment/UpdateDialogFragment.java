/*
 * Shows an app update prompt and, when asked, downloads the new APK into the cache directory and
 * hands it to the system installer. Download callbacks become messages on updateHandler, which
 * drives a horizontal progress dialog and reacts to success or failure. An update type of 2 makes
 * the prompt mandatory: it cannot be cancelled by touch or by back, and pressing back closes every
 * activity instead.
 */
package com.app.starsage.ui.fragment;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.starsage.databinding.DialogFragmentUpdateBinding;
import com.app.starsage.entity.CheckVersionEntity;
import com.blankj.utilcode.util.ToastUtils;

import app.camera.support.FileDownloader;
import app.camera.support.MediaPaths;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.AppUtils;

import java.io.File;

/**
 * 版本更新
 */
public class UpdateDialogFragment extends BaseDialogFragment {

    private DialogFragmentUpdateBinding binding;
    private ProgressDialog progressDialog;
    private CheckVersionEntity.DataBean updateInfo;

    private String apkFileName = "update_app.apk";
    /**
     * Message codes for updateHandler: download progress, completion with the file path, and
     * failure.
     */
    private static int MSG_PROGRESS = 2, MSG_FINISHED = 3, MSG_FAILED = -1;

    public UpdateDialogFragment(CheckVersionEntity.DataBean updateInfo) {
        this.updateInfo = updateInfo;
    }

    @Override
    public boolean isDialogCancelable() {
        // Type 2 blocks cancelling; any other value lets the dialog be dismissed.
        return updateInfo.getUpdateType() != 2;
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return updateInfo.getUpdateType() != 2;
    }

    @Override
    public int getWindowWidth() {
        // Three quarters of the app screen width, truncated; a width of 1080 pixels gives 810.
        return (int) (ScreenUtils.getAppScreenWidth() * 0.75f);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogFragmentUpdateBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * Built with the no-argument Handler constructor, it uses the looper of the thread that
     * creates the fragment, so download callbacks posted here update the dialog on that thread.
     */
    public Handler updateHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_PROGRESS) {
                // Progress arrives as a boxed Float fraction and is scaled by 100 to fit the
                // dialog's default maximum; 0.42 becomes 42.
                float progress = (float) msg.obj;

                if (progressDialog != null) {
                    progressDialog.setProgress((int) (progress * 100));
                }

            } else if (msg.what == MSG_FINISHED) {
                if (progressDialog != null) {
                    progressDialog.setProgress(100);
                    progressDialog.dismiss();
                }

                String apkFilePath = (String) msg.obj;
                // Installation starts from the downloaded file's absolute path, carried in
                // msg.obj.
                AppUtils.installApp(apkFilePath);
            } else if (msg.what == MSG_FAILED) {
                ToastUtils.showLong("下载失败,请重试");
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        }
    };


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.tvUpdateDesc.setText(updateInfo.getUpdateDesc());

        binding.btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no URL the button does nothing and no download starts.
                if (TextUtils.isEmpty(updateInfo.getUpdateUrl())) {
                    return;
                }
                // Each tap builds a new non-cancellable progress dialog, so it cannot be dismissed
                // while the download runs.
                createProgressDialog();
                progressDialog.show();

                FileDownloader.downloadFile(updateInfo.getUpdateUrl(), MediaPaths.getCacheDirectory(), apkFileName, new FileDownloader.DownloadListener() {
                    @Override
                    public void onProgress(float progress) {
                        Message message = new Message();
                        message.what = MSG_PROGRESS;
                        message.obj = progress;
                        updateHandler.sendMessage(message);
                    }

                    @Override
                    public void onSuccess(File file) {
                        Message message = new Message();
                        message.obj = file.getAbsolutePath();
                        message.what = MSG_FINISHED;
                        updateHandler.sendMessage(message);
                    }

                    @Override
                    public void onFailure() {
                        Message message = new Message();
                        message.what = MSG_FAILED;
                        updateHandler.sendMessage(message);
                    }
                });
            }
        });

        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the key-down half of a back press is handled, so one press acts once;
                // returning false in other cases lets the dialog's own back handling apply.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (updateInfo.getUpdateType() == 2) {
                        // A mandatory update leaves no way back into the app: the back press is
                        // consumed and all activities are finished.
                        ActivityUtils.finishAllActivities();
                        return true;
                    }
                    return false;
                } else {
                    return false;//默认返回 false
                }
            }
        });
    }

    private void createProgressDialog() {
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle("软件更新");
        progressDialog.setMessage("正在下载新版本，请稍候…");
        progressDialog.setCancelable(false);
    }
}
