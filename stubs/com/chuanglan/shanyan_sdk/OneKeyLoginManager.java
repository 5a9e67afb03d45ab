// Stand-in for the Shanyan one-key login SDK's OneKeyLoginManager (vendor SDK, not served by any
// registry). There is no carrier here: the number of this phone is the system property
// starsage.flash.phone (default 13800138000). openLoginAuth opens the auth page
// (ShanYanOneKeyActivity, styled by the config given to setAuthThemeConfig) and posts to the main
// Looper the open result 1000; the login result 1000 + {"token":"flash-<phone>"} is reported only
// when the user taps the page's login button. Before init it posts open result 1023 and opens no
// page. finishAuthActivity closes the page; removeAllListener drops the listeners.
// Token format for the server stand-in: "flash-" followed by the phone number; it resolves a token
// by removing the "flash-" prefix and signs in (or registers) that phone number.
package com.chuanglan.shanyan_sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.chuanglan.shanyan_sdk.listener.ActionListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

public class OneKeyLoginManager {
    private static final OneKeyLoginManager instance = new OneKeyLoginManager();
    private Context context;
    private ActionListener actionListener;
    private OneKeyLoginListener loginListener;
    ShanYanUIConfig config = new ShanYanUIConfig.Builder().build();
    Activity authActivity;

    public static OneKeyLoginManager getInstance() {
        return instance;
    }

    public void init(Context context, String appId, InitListener listener) {
        this.context = context;
        listener.getInitStatus(1022, "初始化成功");
    }

    public void setAuthThemeConfig(ShanYanUIConfig portraitConfig, ShanYanUIConfig landscapeConfig) {
        config = portraitConfig;
    }

    public void setActionListener(ActionListener listener) {
        actionListener = listener;
    }

    public void openLoginAuth(boolean hold, OpenLoginAuthListener openListener, OneKeyLoginListener loginListener) {
        Handler handler = new Handler(Looper.getMainLooper());
        if (context == null) {
            handler.post(() -> openListener.getOpenLoginAuthStatus(1023, "未初始化"));
            return;
        }
        this.loginListener = loginListener;
        context.startActivity(new Intent(context, ShanYanOneKeyActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        handler.post(() -> openListener.getOpenLoginAuthStatus(1000, "授权页拉起成功"));
    }

    static String phone() {
        return System.getProperty("starsage.flash.phone", "13800138000");
    }

    // The auth page's login button was tapped.
    void login() {
        if (loginListener != null) {
            loginListener.getOneKeyLoginStatus(1000, "{\"token\":\"flash-" + phone() + "\"}");
        }
    }

    public void finishAuthActivity() {
        if (authActivity != null) {
            authActivity.finish();
            authActivity = null;
        }
    }

    public void removeAllListener() {
        loginListener = null;
        actionListener = null;
    }
}
