/*
 * Application entry point that saves itself as the process-wide context. Only in the main process
 * does it also set up MMKV storage, turn off LogUtils output, run the analytics pre-init, and
 * start the remaining SDKs once the stored is_agree flag is true. Any other process skips all of
 * this setup.
 */
package com.app.starsage;

import android.app.Application;
import android.content.Context;

import com.tencent.mmkv.MMKV;

import app.camera.support.SdkInitializer;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ProcessUtils;
import com.blankj.utilcode.util.SPUtils;

public class AppApplication extends Application {

    private static Context appContext;

    /**
     * Throws NullPointerException if called before onCreate assigns appContext, so callers such as
     * AppDatabase.getInstance must run after application start.
     */
    public static Context getAppContext() {
        return appContext.getApplicationContext();
    }

    /**
     * Catches Throwable so that a failure while configuring logging cannot abort onCreate.
     */
    private void configureSdk() {
        try {
            LogUtils.getConfig().setLogSwitch(false);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        if (ProcessUtils.isMainProcess()) {
            // 初始化MMKV
            MMKV.initialize(getAppContext());
            // 配置SDK
            configureSdk();
            // Runs in the main process, before and regardless of the is_agree check below.
            SdkInitializer.preInitAnalytics();
            // 已同意（is_agree）时才初始化SDK
            if (SPUtils.getInstance().getBoolean("is_agree")) {
                // 初始化SDK
                SdkInitializer.initSdks(this);
            }
        }
    }

}
