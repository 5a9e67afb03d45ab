package com.app.starsage.ui.activity;

import android.view.View;

import app.core.ViewActionListener;
import h.d.a.d.r0;

public class PermissionClickListener implements ViewActionListener {
    /**
     * Passes itself to the result callback, which reads activity and allowSettings from these
     * fields.
     */
    final FinderscopeActivity activity;
    final boolean allowSettings;

    public PermissionClickListener(FinderscopeActivity activity, boolean allowSettings) {
        this.activity = activity;
        this.allowSettings = allowSettings;
    }

    @Override
    public boolean onClick(View v) {
        r0.E("CAMERA")
                .q(new PermissionResultCallback(this))
                .I();
        return false;
    }
}
