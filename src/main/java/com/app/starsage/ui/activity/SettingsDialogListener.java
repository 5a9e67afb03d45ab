package com.app.starsage.ui.activity;

import android.content.DialogInterface;

import com.blankj.utilcode.util.PermissionUtils;

/**
 * Positive action of the camera-denied dialog: it closes the dialog first, then calls PermissionUtils.launchAppDetailsSettings().
 */
public class SettingsDialogListener implements DialogInterface.OnClickListener{
    private final PermissionResultCallback callback;

    public SettingsDialogListener(PermissionResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        PermissionUtils.launchAppDetailsSettings();
    }
}
