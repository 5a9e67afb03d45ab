/*
 * Bottom-sheet share menu for a single web link. Callers set the title, description, thumbnail and
 * url, then call show, and each button click goes through onClick. The social buttons pass a
 * SHARE_MEDIA target to shareTo, which checks the url and the client app, builds a web card and
 * reports the outcome by toast. The other button opens the url through a browser intent. The
 * dialog is created on the first show and reused afterwards.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.app.starsage.R;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import modules.common.util.intents.BrowserIntents;

public class ShareDialog implements View.OnClickListener {
    private BottomSheetDialog dialog;
    private Activity activity;
    /**
     * These fields are read when a button is clicked, not when show runs, so setters called after
     * show still affect the next share.
     */
    private String title, description, thumbUrl, url;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    private void shareTo(SHARE_MEDIA platform) {
        // A null or empty url ends the share quietly, with no toast and no share request.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // For SHARE_MEDIA.QQ, a missing client app shows a toast and returns before any share
        // request is built.
        if (platform == SHARE_MEDIA.QQ && !UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.QQ)) {
            ToastUtils.showLong("请先安装QQ客户端");
            return;
        }
        // WEIXIN and WEIXIN_CIRCLE are both checked against the WEIXIN client being installed.
        if ((platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE) && !UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
            ToastUtils.showLong("请先安装微信客户端");
            return;
        }
        // The web card carries the url, title, a thumbnail built from thumbUrl, and the
        // description.
        UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        web.setThumb(new UMImage(activity, thumbUrl));  //缩略图
        web.setDescription(description);//描述
        // The callback shows a toast on success, failure and cancel, while onStart does nothing.
        new ShareAction(activity)
                .setPlatform(platform)
                .withMedia(web)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        ToastUtils.showLong("分享成功");
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        ToastUtils.showLong("分享失败");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        ToastUtils.showLong("分享取消");
                    }
                }).share();
    }

    /**
     * Does nothing until show has created the dialog.
     */
    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public String getDescription() {
        return description;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void show() {
        // Layout inflation and listener wiring happen only once, and later calls show the same
        // dialog instance.
        if (dialog == null) {
            dialog = new BottomSheetDialog(activity);
            dialog.setContentView(R.layout.dialog_share);
            dialog.findViewById(R.id.btn_share_pyq).setOnClickListener(this);
            dialog.findViewById(R.id.btn_share_wx).setOnClickListener(this);
            dialog.findViewById(R.id.btn_share_qq).setOnClickListener(this);
            dialog.findViewById(R.id.btn_share_other).setOnClickListener(this);
            dialog.findViewById(R.id.share_cancel).setOnClickListener(this);
        }
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // Each share button dismisses the sheet after shareTo, even when shareTo returned early
        // because the url or the app was missing.
        switch (v.getId()) {
            case R.id.btn_share_other:
                // The url is passed to the browser intent helper, and the intent is started from
                // the stored activity.
                Intent intent = BrowserIntents.createBrowserIntent(url);
                activity.startActivity(intent);
                dismissDialog();
                break;
            case R.id.btn_share_qq:
                shareTo(SHARE_MEDIA.QQ);
                dismissDialog();
                break;
            case R.id.btn_share_wx:
                shareTo(SHARE_MEDIA.WEIXIN);
                dismissDialog();
                break;
            case R.id.btn_share_pyq:
                shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
                dismissDialog();
                break;
            case R.id.share_cancel:
                dismissDialog();
                break;
        }
    }
}
