/*
 * Positive action of the camera permission dialog. It requests the camera permission through
 * PermissionUtils and hands the result to a PermissionResultCallback that reads back this
 * listener's activity and allowSettings flag.
 */
package com.app.starsage.ui.activity;

import android.view.View;

import app.core.ViewActionListener;
import com.blankj.utilcode.util.PermissionUtils;

public class PermissionClickListener implements ViewActionListener {
    final FinderscopeActivity activity;
    final boolean allowSettings;

    public PermissionClickListener(FinderscopeActivity activity, boolean allowSettings) {
        this.activity = activity;
        this.allowSettings = allowSettings;
    }

    @Override
    public boolean onClick(View v) {
        PermissionUtils.permission("CAMERA")
                .callback(new PermissionResultCallback(this))
                .request();
        return false;
    }
}
