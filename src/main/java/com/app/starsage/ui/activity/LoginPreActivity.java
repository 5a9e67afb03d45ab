/*
 * Tries carrier one-key login through the shanyan OneKeyLoginManager first and falls back to SMS
 * login in LoginActivity. loadData configures the auth page with a prompt toast, opens it, and
 * listens for the "other_login" bus event and for SDK action callbacks. A token from a successful
 * auth goes to the presenter. Its LoginView callbacks either save the user and open MainActivity,
 * or close the auth page and open LoginActivity. The fallback paths close the auth page and remove
 * the SDK listeners around opening LoginActivity.
 */
package com.app.starsage.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.app.starsage.R;
import com.app.starsage.databinding.ActivityLoginPreBinding;
import com.app.starsage.entity.LoginEntity;
import com.blankj.utilcode.util.ToastUtils;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.ActionListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.jeremyliao.liveeventbus.LiveEventBus;

import app.core.UserSession;
import app.camera.support.OneClickLoginUi;
import app.view.LoginView;
import app.view.LoginViewUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.JsonUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.StringUtils;

public class LoginPreActivity extends BaseActivity implements LoginView {
    private ActivityLoginPreBinding binding;
    private app.presenter2.LoginView loginPresenter;

    /**
     * Here, onLoginError means leaving one-key login: the auth page is closed and the SMS login
     * screen is opened.
     */
    @Override
    public void onLoginError() {
        // 关闭授权页
        OneKeyLoginManager.getInstance().finishAuthActivity();
        // 闪验SDK资源释放
        OneKeyLoginManager.getInstance().removeAllListener();
        // 跳转登录界面
        gotoLogin();
    }

    @Override
    public View createContentView() {
        binding = ActivityLoginPreBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initPresenter() {
        loginPresenter = new app.presenter2.LoginView();
        loginPresenter.attachView(this);
    }

    @Override
    public void loadData() {
        // This toast is only handed to the auth UI config built by OneClickLoginUi, not shown
        // here. It is white 14sp text on a rounded dark background with 25dp by 15dp padding.
        Toast toast = new Toast(this);
        TextView textView = new TextView(this);
        textView.setBackgroundResource(R.drawable.shape_bg_cc000000_radius_3);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(14);
        int padding25 = SizeUtils.dp2px(25);
        int padding15 = SizeUtils.dp2px(15);
        textView.setPadding(padding25, padding15, padding25, padding15);
        textView.setText("请勾选底部用户协议后登录");
        toast.setView(textView);
        // Centered near the top. The status bar height is added to the 180dp offset, so the gap
        // below the status bar stays 180dp on devices with different bar heights.
        toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP, 0, SizeUtils.dp2px(180) + BarUtils.getStatusBarHeight());
        toast.setDuration(Toast.LENGTH_SHORT);
        // Set before requestOneKeyLogin, so the auth page is opened with this configuration.
        OneKeyLoginManager.getInstance().setAuthThemeConfig(OneClickLoginUi.buildLoginUiConfig(getApplicationContext(), toast), null);
        requestOneKeyLogin();

        // The observer is tied to this activity's lifecycle. The from_one_key_login extra tells
        // LoginActivity not to close this screen when the user goes back.
        LiveEventBus.get("other_login", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                Intent intent = new Intent(LoginPreActivity.this, LoginActivity.class);
                intent.putExtra("from", "from_one_key_login");
                startActivity(intent);
            }
        });
        // 复选框改变状态的监听 监听到未勾选复选框 则弹出提示框提示用户勾选同意用户协议
        OneKeyLoginManager.getInstance().setActionListener(new ActionListener() {
            @Override
            public void ActionListner(int type, int code, String result) {
                // Only action type 3 with code 0 shows the check tip; other action callbacks are
                // ignored.
                if (type == 3 && code == 0) {
                    LoginPreActivity.this.showCheckTipView();
                }
            }
        });
    }

    @Override
    public void onLoginSucceeded(LoginEntity data) {
        UserSession.getInstance().saveUserInfo(data);
        ToastUtils.showLong("登录成功");
        // 关闭授权页
        OneKeyLoginManager.getInstance().finishAuthActivity();
        // 闪验SDK资源释放
        OneKeyLoginManager.getInstance().removeAllListener();
        // 跳转首页
        gotoMain();
        finish();
    }

    @Override
    public void onLoginFailed(String errMsg) {
        LoginViewUtils.notifyLoginError(this, errMsg);
    }

    @Override
    public void onCodeSent(String verificationCode, String phoneNum) {
        LoginViewUtils.notifyCodeSent(this, verificationCode, phoneNum);
    }

    @Override
    public void setListeners() {

    }

    // 一键登录失败：跳转登录界面并关闭授权页
    private void onOneKeyLoginFailed() {
        // LoginActivity is opened without the from extra, so backing out of it also finishes this
        // screen.
        gotoLogin();
        ToastUtils.showLong("登录失败");
        OneKeyLoginManager.getInstance().finishAuthActivity();
        OneKeyLoginManager.getInstance().removeAllListener();
    }

    private void requestOneKeyLogin() {
        OneKeyLoginManager.getInstance().openLoginAuth(false, new OpenLoginAuthListener() {
            @Override
            public void getOpenLoginAuthStatus(int code, String msg) {
                // Only 1000 counts as the auth page having opened; any other code goes straight to
                // SMS login. On 1000, the check tip is delayed 500 ms so it appears once the auth
                // page is up.
                if (1000 != code) {// 闪验初始化失败 或 打开授权页失败
                    // 关闭授权页面
                    OneKeyLoginManager.getInstance().finishAuthActivity();
                    // 闪验SDK资源释放
                    OneKeyLoginManager.getInstance().removeAllListener();
                    gotoLogin();
                } else {
                    // 拉起授权页成功，延迟500ms显示勾选提示
                    ThreadUtils.runOnUiThreadDelayed(() -> {
                        showCheckTipView();
                    }, 500L);
                }
            }
        }, new OneKeyLoginListener() {
            @Override
            public void getOneKeyLoginStatus(int code, String result) {
                // 1011 just closes this screen without opening SMS login. 1000 carries a JSON
                // result whose "token" field is needed. A missing or empty token, like any other
                // code, goes to onOneKeyLoginFailed.
                if (1011 == code) {
                    finish();
                    return;
                }
                if (1000 == code) {
                    String token = JsonUtils.getString(result, "token");
                    if (StringUtils.isEmpty(token)) {
                        onOneKeyLoginFailed();
                    } else {
                        // The token is exchanged through the presenter. The outcome comes back in
                        // onLoginSucceeded or onLoginError.
                        loginPresenter.requestOneKeyLogin(token);
                    }
                } else {
                    onOneKeyLoginFailed();
                }
            }
        });
    }

    private void showCheckTipView() {
        // Toast creation and inflation are wrapped, so an exception here is only printed and the
        // login flow goes on.
        try {
            //展示自定义吐丝
            Toast toast = new Toast(LoginPreActivity.this);
            toast.setDuration(Toast.LENGTH_SHORT);
            View layoutView = LayoutInflater.from(LoginPreActivity.this).inflate(R.layout.layout_check_tip, null);
            toast.setView(layoutView);
            toast.setGravity(Gravity.BOTTOM, 0, 0);
            //显示吐丝
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens LoginActivity with no from extra; this screen is not finished and stays in the back
     * stack.
     */
    private void gotoLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }

    private void gotoMain() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }

}
