// Stand-in for the UMeng share SDK's ShareAction (not served by any registry). share() reports to
// the callback on the calling thread: onStart, then hands the share over to the platform's app
// ("com.tencent.mm" for WEIXIN and WEIXIN_CIRCLE, "com.tencent.mobileqq" for QQ) as an ACTION_SEND
// started for that package: a UMWeb as text (title as the subject, description and link as the
// text), a UMImage as its file through the FileProvider set in PlatformConfig. onResult follows
// the hand-over; onError when the app is not installed or the hand-over can't be started. A test
// installs the app's package with the package manager to get the hand-over.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;

import androidx.core.content.FileProvider;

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
            try {
                activity.startActivity(handOver());
            } catch (RuntimeException e) {
                listener.onError(platform, e);
                return;
            }
            listener.onResult(platform);
        } else {
            listener.onError(platform, new Throwable("没有安装应用: " + platform.getPackageName()));
        }
    }

    // The ACTION_SEND that hands the media over to the platform's app.
    private Intent handOver() {
        Intent intent = new Intent(Intent.ACTION_SEND).setPackage(platform.getPackageName());
        if (media instanceof UMWeb) {
            UMWeb web = (UMWeb) media;
            return intent.setType("text/plain").putExtra(Intent.EXTRA_SUBJECT, web.getTitle())
                    .putExtra(Intent.EXTRA_TEXT, web.getDescription() + "\n" + web.toUrl());
        }
        String authority = platform == SHARE_MEDIA.QQ ? PlatformConfig.qqFileProvider : PlatformConfig.wxFileProvider;
        return intent.setType("image/*").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION).putExtra(Intent.EXTRA_STREAM,
                FileProvider.getUriForFile(activity, authority, ((UMImage) media).asFileImage()));
    }
}
