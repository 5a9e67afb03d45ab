package com.app.starsage.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.app.starsage.R;
import com.app.starsage.databinding.ActivityWebBinding;
import com.blankj.utilcode.util.NetworkUtils;

import app.camera.support.StatusBarUtils;
import app.constant.AppConstants;
import app.core.ClickBinder;
import app.core.ViewActionListener;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.ViewUtils;
import com.blankj.utilcode.util.CollectionUtils;

import java.util.LinkedList;

public class WebActivity extends BaseActivity {

    private ActivityWebBinding binding;

    /**
     * Set by onReceivedError and never cleared here. Once set, back presses leave the activity
     * instead of stepping back in the page.
     */
    private boolean hasError;

    private String url;

    /**
     * Page titles in navigation order, with the shown one last. Only showTitle adds to it, so
     * pages that never call it leave the title unchanged on back.
     */
    private LinkedList<String> titleHistory = new LinkedList<>();


    /**
     * 返回上一页
     */
    private void goBack() {
        // Example: with history [A, B] while on B, B is removed, the WebView goes back, and A is
        // shown. With a single entry, the list empties and the title stays as it was.
        if (CollectionUtils.isNotEmpty(titleHistory)) {
            titleHistory.removeLast();
        }
        binding.webView.goBack();
        if (CollectionUtils.isNotEmpty(titleHistory)) {
            binding.commonTitle.setTitle(titleHistory.getLast());
        }
    }

    @Override
    public View createContentView() {
        binding = ActivityWebBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void loadData() {
        // Without an intent or url, nothing is set up or loaded.
        if (getIntent() == null) {
            return;
        }
        url = getIntent().getStringExtra("url");
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // 当不在初始加载另起一页时，点击返回返回上一页.
        binding.commonTitle.setBackClickListener(new ViewActionListener() {
            @Override
            public boolean onClick(View v) {
                // Returns true to consume the click when in-page back is possible, and false
                // otherwise, leaving the click to the title bar's own handling.
                if (binding.webView != null && binding.webView.canGoBack() && !hasError) {
                    goBack();
                    return true;
                }
                return false;
            }

            @Override
            public void onItemAction(View view, String action) {
                ClickBinder.bindClick(this, view, action);
            }
        });

        WebSettings webSettings = binding.webView.getSettings();
        //允许使用js
        webSettings.setJavaScriptEnabled(true);
        // Scripts reach the JsBridge methods as app_js.<method>(...), which needs JavaScript
        // enabled above.
        binding.webView.addJavascriptInterface(new JsBridge(), "app_js");
        //禁止缩放
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheEnabled(false);
        webSettings.setDatabaseEnabled(false);
        binding.webView.setWebChromeClient(new WebChromeClient() {
        });
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // Skips UI updates once the activity is closing.
                if (isFinishing()) {
                    return;
                }
                dismissLoadingDialog();
                // The loading dialog is dismissed first in every case. After an error, the
                // no-network status wins over the generic error view.
                if (hasError) {
                    if (!NetworkUtils.isConnected()) {
                        // 显示无网络页面
                        binding.statusView.showStatus("type_no_net");
                        return;
                    }
                    binding.errorView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                hasError = true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Applies only in contact-us mode; other URLs fall through to default handling.
                // The intent targets the WeChat package, and this activity finishes after starting
                // it. If the start throws, the exception is caught, the activity stays, and true
                // still stops the WebView from loading the link.
                if (url != null && url.startsWith("weixin://")
                        && getIntent().getBooleanExtra("is_contact_us", false)
                ) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        intent.setPackage(AppConstants.WechatConfig.PACKAGE_NAME);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        showLoadingDialog();
        // The loading dialog shown just before stays up until onPageFinished dismisses it.
        binding.webView.loadUrl(url);
    }

    @Override
    public void initViews() {
        StatusBarUtils.setStatusBarColor(this, R.color.white, R.color.color_d5d5d5);
        StatusBarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    public void setListeners() {
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (binding.webView != null) {
            // Clearing with true also removes cached files on disk before the WebView is
            // destroyed.
            binding.webView.clearCache(true);
            binding.webView.clearHistory();
            binding.webView.destroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            // Same rule as the title bar's back button, so both back paths keep titleHistory in
            // step.
            if (binding.webView != null && binding.webView.canGoBack() && !hasError) {
                goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public class JsBridge {

        @JavascriptInterface
        public void openUrl(String url) {
            try {
                // Opens the URL with whatever app handles its scheme. If no app handles it, the
                // exception is caught and nothing happens.
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void call(String phoneNumber) {
            PhoneUtils.dial(phoneNumber);
        }

        @JavascriptInterface
        public void showDialog(String message) {
            // JavascriptInterface methods are called off the main thread, so dialog and title work
            // is posted to the UI thread.
            ViewUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new AlertDialog.Builder(WebActivity.this)
                            .setTitle("温馨提示")
                            .setMessage(message)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            }).create().show();
                }
            });
        }

        @JavascriptInterface
        public void showTitle(final String title) {
            // A null title is ignored and leaves both the history and the title bar unchanged.
            if (title == null) {
                return;
            }
            ViewUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Added on the UI thread, so additions stay ordered with the removals in
                    // goBack.
                    titleHistory.add(title);
                    binding.commonTitle.setTitle(title);
                }
            });
        }

        @JavascriptInterface
        public void playVideo(final String url) {
            if (TextUtils.isEmpty(url)) {
                return;
            }
            // Hands the address to VideoActivity, which plays video_url in preference to a local
            // path.
            Intent intent = new Intent();
            intent.setClass(WebActivity.this, VideoActivity.class);
            intent.putExtra("video_url", url);
            startActivity(intent);
        }
    }
}
