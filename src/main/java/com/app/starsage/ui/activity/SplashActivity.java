/*
 * Launch screen that shows the agreement dialog on first run and routes to the main screen or the
 * login entry screen. After the agreement is accepted, SDKs are initialised, the "is_agree" flag
 * is stored in SPUtils and navigation is scheduled; on later launches the stored flag skips
 * straight to scheduling. Navigation is a delayed handler message that picks MainActivity or
 * LoginPreActivity from the login state and then finishes this screen. onDestroy removes the
 * pending message.
 */
package com.app.starsage.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;

import com.app.starsage.R;
import com.app.starsage.databinding.ActivitySplashBinding;
import com.app.starsage.ui.fragment.AgreeDialogFragment;

import com.blankj.utilcode.util.SPUtils;
import app.core.UserSession;
import app.presenter2.ConfigView;
import app.camera.support.SdkInitializer;
import app.camera.support.StatusBarUtils;
import app.view.BaseView;
import app.view.ViewClickListener;

/**
 * 启动页
 */
public class SplashActivity extends BaseActivity implements BaseView {

    /**
     * The what value identifies the navigation message, and the delay is the 2000 ms splash time.
     */
    private int messageWhat = 2;
    private Long delayMillis = 2000L;
    /**
     * The only action taken is for messageWhat. The login state is read when the message fires,
     * not when it is scheduled.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == messageWhat){
                if (UserSession.getInstance().isLoggedIn()) {
                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                }else{
                    startActivity(new Intent(SplashActivity.this, LoginPreActivity.class));
                }
                finish();
            }
        }
    };

    private ConfigView startupPresenter;
    private ActivitySplashBinding binding;

    @Override
    public View createContentView() {
        binding = ActivitySplashBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initPresenter() {
        startupPresenter = new ConfigView();
        startupPresenter.attachView(this);
    }

    @Override
    public void loadData() {
        // The stored agreement flag decides whether the dialog is needed.
        if (SPUtils.getInstance().getBoolean("is_agree")) {
            scheduleNavigation();
        } else {
            AgreeDialogFragment dialog = new AgreeDialogFragment();
            dialog.setListener(new ViewClickListener() {
                @Override
                public void onViewClick(View view) {
                    // onViewClick acts as decline and closes this screen without navigating
                    // anywhere.
                    finish();
                }
                @Override
                public void onViewLongClick(View view) {
                    // onViewLongClick acts as accept. SDKs start only after agreement, and the
                    // stored flag means later launches skip both the dialog and this init call.
                    SdkInitializer.initSdks(getApplication());
                    SPUtils.getInstance().put("is_agree", true);
                    scheduleNavigation();
                }
            });

            dialog.show(getSupportFragmentManager(), AgreeDialogFragment.class.getSimpleName());
        }
    }

    private void scheduleNavigation() {
        // The timer runs on its own, so navigation happens after 2000 ms whether or not
        // requestStartup has answered.
        handler.sendEmptyMessageDelayed(messageWhat, delayMillis);

        startupPresenter.requestStartup();//请求app启动
    }

    @Override
    public void setListeners() {

    }

    @Override
    public void initViews() {
        
        int bgRes = R.color.white;
        int statusBarRes = R.color.color_d5d5d5;

        StatusBarUtils.setStatusBarColor(this,bgRes,statusBarRes);
        StatusBarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the pending message keeps a screen destroyed early from launching the next
        // activity.
        handler.removeMessages(messageWhat);
    }
}
