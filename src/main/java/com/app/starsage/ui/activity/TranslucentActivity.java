/*
 * Sends a request that arrives with a KEY_TO_ACTIVITY extra to one of three screens, then closes
 * itself at once, so it stays on screen only during onCreate.
 */
package com.app.starsage.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.camera.support.ActivityNavigator;
import app.constant.AppConstants;

/**
 * 透明中转界面：Unity场景通过它打开电子目镜(ee)、寻星镜(fs)或相机(xj)，打开后即关闭
 */
public class TranslucentActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives null, and equals on each constant is then false, so nothing opens
        // and the activity just finishes.
        String toActivity = getIntent().getStringExtra(AppConstants.KEY_TO_ACTIVITY);
        if (AppConstants.KEY_TO_ACTIVITY_EE.equals(toActivity)) {
            ActivityNavigator.openCamera(this, AppConstants.KEY_TYPE_USB);
        } else if (AppConstants.KEY_TO_ACTIVITY_FS.equals(toActivity)) {
            startActivity(new Intent(this, FinderscopeActivity.class));
        } else if (AppConstants.KEY_TO_ACTIVITY_XJ.equals(toActivity)) {
            ActivityNavigator.openConnect(this);
        }
        // Runs on every path, including an unknown target.
        finish();
    }
}
