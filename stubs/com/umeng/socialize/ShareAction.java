// Stand-in for the UMeng share SDK's ShareAction (not served by any registry). share() reports to
// the callback on the calling thread: onStart, then onResult when the platform's app is installed
// (the share is handed to it), or onError when it is not, as the SDK does. A test installs the
// app's package (e.g. "com.tencent.mm" for WEIXIN and WEIXIN_CIRCLE, "com.tencent.mobileqq" for QQ)
// with the package manager to get onResult.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private Object media;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        media = web;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        media = image;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        listener.onStart(platform);
        if (UMShareAPI.get(activity).isInstall(activity, platform)) {
            listener.onResult(platform);
        } else {
            listener.onError(platform, new Throwable("没有安装应用: " + platform.getPackageName()));
        }
    }
}
