/*
 * Handles login with an SMS code. The get-code button starts a 60-second countdown on a
 * main-thread Handler and asks the presenter for a code. The login button checks both fields,
 * shows a loading dialog and asks the presenter to log in. The presenter answers through the
 * LoginView callbacks. On success the user is saved, LoginPreActivity and the one-key auth page
 * are closed, MainActivity opens and this screen finishes. The "from" extra decides whether going
 * back also closes LoginPreActivity.
 */
package com.app.starsage.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.app.starsage.databinding.ActivityLoginBinding;
import com.app.starsage.entity.LoginEntity;
import com.blankj.utilcode.util.ToastUtils;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;

import app.core.UserSession;
import app.view.LoginView;
import app.view.LoginViewUtils;
import com.blankj.utilcode.util.ActivityUtils;

public class LoginActivity extends BaseActivity implements LoginView {
    private ActivityLoginBinding binding;
    private app.presenter2.LoginView loginPresenter;
    /**
     * Seconds left on the code button. It counts down from 60 and is reset to 60 when it reaches
     * zero.
     */
    private int countdown = 60;// 倒计时变量
    private int countdownMessageWhat = 0;// 倒计时What
    private int countdownInterval = 1000;// 倒计时定时器间隔
    private String fromSource;

    /**
     * Each message with what 0 takes one second off and, while time remains, schedules the next
     * tick 1000 ms later. Starting at 60, the button reads 60s, then 59s after one tick. On the
     * 60th tick the count hits 0 and the button is reset instead of rescheduled.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == countdownMessageWhat) {
                // 倒计时
                countdown--;
                if (countdown <= 0) {
                    resetCountdownUi();
                } else {
                    binding.btnGetVerificationCode.setText(countdown + "s");
                    handler.sendEmptyMessageDelayed(countdownMessageWhat, countdownInterval);
                }
            }
        }
    };

    @Override
    public void onLoginError() {
        dismissLoadingDialog();
    }

    @Override
    public View createContentView() {
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initPresenter() {
        loginPresenter = new app.presenter2.LoginView();
        loginPresenter.attachView(this);
    }

    @Override
    public void loadData() {
        fromSource = getIntent().getStringExtra("from");
    }

    @Override
    public void setListeners() {
        // 获取验证码
        binding.btnGetVerificationCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phoneNum = binding.edPhoneNum.getText().toString().trim();
                if (TextUtils.isEmpty(phoneNum)) {
                    ToastUtils.showLong("请输入手机号");
                } else {
                    // The countdown starts before the request is made and runs its full length
                    // whatever the request's result.
                    startCountdownTimer();
                    loginPresenter.requestVerificationCode(phoneNum);
                }
            }
        });
        // 登录
        binding.btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phoneNum = binding.edPhoneNum.getText().toString().trim();
                String verificationCode = binding.edVerificationCode.getText().toString().trim();
                if (TextUtils.isEmpty(phoneNum)) {
                    ToastUtils.showLong("请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(verificationCode)) {
                    ToastUtils.showLong("请输入验证码");
                    return;
                }
                // The dialog is dismissed in onLoginSucceeded and onLoginError.
                showLoadingDialog();
                loginPresenter.requestCodeLogin(phoneNum, verificationCode);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // When LoginPreActivity opened this screen through its other-login event, that screen is
        // kept. From any other entry it is closed as well.
        if (!"from_one_key_login".equals(fromSource)) {
            ActivityUtils.finishActivity(LoginPreActivity.class);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending ticks so the handler does not touch the binding of a destroyed activity.
        handler.removeMessages(countdownMessageWhat);
    }

    private void startCountdownTimer() {
        // 禁用获取验证码按钮并开始倒计时
        binding.btnGetVerificationCode.setEnabled(false);
        binding.btnGetVerificationCode.setText(countdown + "s");
        handler.sendEmptyMessageDelayed(countdownMessageWhat, countdownInterval);
    }

    private void resetCountdownUi() {
        countdown = 60;
        binding.btnGetVerificationCode.setEnabled(true);
        binding.btnGetVerificationCode.setText("获取验证码");
    }

    @Override
    public void onLoginSucceeded(LoginEntity data) {
        // The session is saved first. Then the pre-login screen and the one-key auth page are
        // closed and the SDK listeners removed, before MainActivity opens and this screen
        // finishes.
        dismissLoadingDialog();
        UserSession.getInstance().saveUserInfo(data);
        ToastUtils.showLong("登录成功");
        ActivityUtils.finishActivity(LoginPreActivity.class);
        OneKeyLoginManager.getInstance().finishAuthActivity();
        OneKeyLoginManager.getInstance().removeAllListener();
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

    private void gotoMain() {
        startActivity(new Intent(this, MainActivity.class));
    }
}
