// Stand-in for the Shanyan one-key login SDK's OneKeyLoginManager (vendor SDK, not served by any
// registry). There is no carrier and no auth page here: the number of this phone is the system
// property starsage.flash.phone (default 13800138000). openLoginAuth posts to the main Looper the
// open result (1000) and then, as if the user tapped the login button, the login result
// 1000 + {"token":"flash-<phone>"}. Before init it posts open result 1023 and no login result.
// finishAuthActivity and removeAllListener drop a login result not yet delivered.
// Token format for the server stand-in: "flash-" followed by the phone number; it resolves a token
// by removing the "flash-" prefix and signs in (or registers) that phone number.
package com.chuanglan.shanyan_sdk;

import android.content.Context;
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

    public static OneKeyLoginManager getInstance() {
        return instance;
    }

    public void init(Context context, String appId, InitListener listener) {
        this.context = context;
        listener.getInitStatus(1022, "初始化成功");
    }

    public void setAuthThemeConfig(ShanYanUIConfig portraitConfig, ShanYanUIConfig landscapeConfig) {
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
        String token = "flash-" + System.getProperty("starsage.flash.phone", "13800138000");
        handler.post(() -> {
            openListener.getOpenLoginAuthStatus(1000, "授权页拉起成功");
            OneKeyLoginListener listener = this.loginListener;
            if (listener != null) {
                this.loginListener = null;
                listener.getOneKeyLoginStatus(1000, "{\"token\":\"" + token + "\"}");
            }
        });
    }

    public void finishAuthActivity() {
        loginListener = null;
    }

    public void removeAllListener() {
        loginListener = null;
        actionListener = null;
    }
}
