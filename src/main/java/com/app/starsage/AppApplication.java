package com.app.starsage;

import android.app.Application;
import android.content.Context;

import com.tencent.mmkv.MMKV;

import app.camera.support.SdkInitializer;
import h.d.a.d.a1;
import h.d.a.d.k0;
import h.d.a.d.t0;

public class AppApplication extends Application {

    private static Context appContext;

    /**
     * Only valid after onCreate has set appContext; an earlier call throws NullPointerException.
     */
    public static Context getAppContext() {
        return appContext.getApplicationContext();
    }

    private void configureSdk() {
        try {
            k0.y().P(false);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        if (t0.g()) {
            // 初始化MMKV
            MMKV.initialize(getAppContext());
            // 配置SDK
            configureSdk();
            // Runs whenever t0.g() is true, before and regardless of the is_agree check below.
            SdkInitializer.preInitAnalytics();
            // 已同意（is_agree）时才初始化SDK
            if (a1.i().e("is_agree")) {
                // 初始化SDK
                SdkInitializer.initSdks(this);
            }
        }
    }

}
