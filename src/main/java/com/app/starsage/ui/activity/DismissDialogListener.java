/*
 * A dialog click action that only dismisses the dialog it belongs to. PermissionResultCallback
 * uses it as the negative choice of its camera-denied alert.
 */
package com.app.starsage.ui.activity;

import android.content.DialogInterface;

public class DismissDialogListener implements DialogInterface.OnClickListener{
    private final PermissionResultCallback callback;

    public DismissDialogListener(PermissionResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
