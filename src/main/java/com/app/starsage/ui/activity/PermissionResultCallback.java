/*
 * Handles the result of the camera request made by PermissionClickListener. A grant starts the
 * camera through FinderscopeActivity.initCameraFromActivity. On denial, if the first list passed
 * to onDenied is non-empty and the listener allows settings, an alert offers
 * SettingsDialogListener to open app settings or DismissDialogListener to close. Otherwise only a
 * toast asks the user to check the camera permission.
 */
package com.app.starsage.ui.activity;

import androidx.annotation.NonNull;

import com.app.starsage.R;

import app.camera.support.AppDialogs;
import app.camera.support.ViewSizeUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.CollectionUtils;

import java.util.List;

public class PermissionResultCallback implements PermissionUtils.FullCallback {
    private final PermissionClickListener clickListener;

    public PermissionResultCallback(PermissionClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onGranted(@NonNull List<String> granted) {
        FinderscopeActivity.initCameraFromActivity(clickListener.activity);
    }

    @Override
    public void onDenied(@NonNull List<String> denied, @NonNull List<String> foreverDenied) {
        if (CollectionUtils.isNotEmpty(denied) && clickListener.allowSettings) {
            AppDialogs.showAlertDialog(
                    clickListener.activity.getResources().getString(R.string.permission_denied_forever_message_camera),
                    new SettingsDialogListener(this),
                    new DismissDialogListener(this)
            );
        } else {
            ViewSizeUtils.showToastAsync("请检查相机权限是否正常开启");
        }
    }
}
