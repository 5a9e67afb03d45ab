package com.app.starsage.ui.activity;

import android.content.DialogInterface;

import h.d.a.d.r0;

/**
 * Positive action of the camera-denied dialog: it closes the dialog first, then calls r0.C().
 */
public class SettingsDialogListener implements DialogInterface.OnClickListener{
    private final PermissionResultCallback callback;

    public SettingsDialogListener(PermissionResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        r0.C();
    }
}
