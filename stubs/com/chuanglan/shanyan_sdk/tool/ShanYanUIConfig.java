// Stand-in for the Shanyan one-key login SDK's ShanYanUIConfig (vendor SDK, not served by any
// registry). It styles the SDK's auth page; the stand-in's plain page (ShanYanOneKeyActivity) uses
// the login button's text (default 本机号码一键登录) and the app's custom views, so the builder keeps
// those and takes every other setting the app makes without keeping it.
package com.chuanglan.shanyan_sdk.tool;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Toast;

import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;

import java.util.ArrayList;
import java.util.List;

public class ShanYanUIConfig {
    public final String logBtnText;
    public final List<CustomView> customViews;

    private ShanYanUIConfig(Builder builder) {
        logBtnText = builder.logBtnText;
        customViews = builder.customViews;
    }

    // A view the app added: a tap calls listener (when set) and closes the page when finishAuth.
    public static class CustomView {
        public final View view;
        public final boolean finishAuth;
        public final ShanYanCustomInterface listener;

        CustomView(View view, boolean finishAuth, ShanYanCustomInterface listener) {
            this.view = view;
            this.finishAuth = finishAuth;
            this.listener = listener;
        }
    }

    public static class Builder {
        private String logBtnText = "本机号码一键登录";
        private final List<CustomView> customViews = new ArrayList<>();

        /**
         * Every setter here returns the builder and keeps nothing, so colours, sizes, offsets,
         * privacy links and the custom toast never reach the page, unlike the SDK, which draws its
         * auth page from these settings.
         */
        public Builder setActivityTranslateAnim(String enterAnim, String exitAnim) { return this; }
        public Builder setNavColor(int color) { return this; }
        public Builder setNavText(String text) { return this; }
        public Builder setNavTextSize(int size) { return this; }
        public Builder setNavTextColor(int color) { return this; }
        public Builder setNavReturnBtnWidth(int width) { return this; }
        public Builder setNavReturnBtnHeight(int height) { return this; }
        public Builder setNavReturnImgHidden(boolean hidden) { return this; }
        public Builder setLogoHidden(boolean hidden) { return this; }
        public Builder setDialogDimAmount(float amount) { return this; }
        public Builder setFullScreen(boolean fullScreen) { return this; }
        public Builder setStatusBarHidden(boolean hidden) { return this; }
        public Builder setNumberColor(int color) { return this; }
        public Builder setNumberSize(int size) { return this; }
        public Builder setNumberBold(boolean bold) { return this; }
        public Builder setNumFieldHeight(int height) { return this; }
        public Builder setNumFieldOffsetY(int offsetY) { return this; }
        public Builder setLogBtnText(String text) {
            logBtnText = text;
            return this;
        }
        public Builder setLogBtnTextColor(int color) { return this; }
        public Builder setLogBtnImgPath(Drawable background) { return this; }
        public Builder setLogBtnTextSize(int size) { return this; }
        public Builder setLogBtnHeight(int height) { return this; }
        public Builder setLogBtnOffsetY(int offsetY) { return this; }
        public Builder setLogBtnWidth(int width) { return this; }
        public Builder setAppPrivacyOne(String name, String url) { return this; }
        public Builder setAppPrivacyTwo(String name, String url) { return this; }
        public Builder setAppPrivacyColor(int baseColor, int privacyColor) { return this; }
        public Builder setPrivacyOffsetBottomY(int offsetY) { return this; }
        public Builder setPrivacyState(boolean checked) { return this; }
        public Builder setPrivacyTextSize(int size) { return this; }
        public Builder setPrivacyOffsetX(int offsetX) { return this; }
        public Builder setPrivacySmhHidden(boolean hidden) { return this; }
        public Builder setSloganHidden(boolean hidden) { return this; }
        public Builder setSloganOffsetY(int offsetY) { return this; }
        public Builder setSloganTextSize(int size) { return this; }
        public Builder setShanYanSloganTextColor(int color) { return this; }
        public Builder setcheckBoxOffsetXY(int offsetX, int offsetY) { return this; }
        public Builder setCheckBoxMargin(int left, int top, int right, int bottom) { return this; }
        public Builder setPrivacyCustomToast(Toast toast) { return this; }
        public Builder addCustomView(View view, boolean finishAuth, boolean portrait, ShanYanCustomInterface listener) {
            customViews.add(new CustomView(view, finishAuth, listener));
            return this;
        }

        public ShanYanUIConfig build() {
            return new ShanYanUIConfig(this);
        }
    }
}
