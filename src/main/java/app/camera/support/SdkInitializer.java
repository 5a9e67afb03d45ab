/*
 * Starts the app's third-party SDKs from one entry point: analytics, one-key login, feedback,
 * push, and QQ and WeChat sharing. Feedback uses the Application passed in. The other SDKs that
 * need a context take it from AppApplication.
 */
package app.camera.support;

import android.app.Application;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.app.starsage.AppApplication;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.igexin.sdk.PushManager;
import com.tencent.tauth.Tencent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

public class SdkInitializer {
    /**
     * The five init calls run in this fixed order, starting with analytics. preInitAnalytics is
     * not called from here, so pre-initialisation needs a separate call.
     */
    public static void initSdks(Application application) {
        initAnalytics();
        initOneKeyLogin();
        initFeedback(application);
        initPush();
        initSocialPlatforms();
    }

    private static void initFeedback(Application application) {
        FeedbackAPI.init(application, "YOUR_FEEDBACK_APP_KEY", "YOUR_FEEDBACK_APP_SECRET");
    }

    public static void initPush(){
        PushManager.getInstance().preInit(AppApplication.getAppContext());
        PushManager.getInstance().initialize(AppApplication.getAppContext());
    }

    private static void initOneKeyLogin() {
        //一键登录SDK初始化
        OneKeyLoginManager.getInstance().init(AppApplication.getAppContext(), "YOUR_SHANYAN_APP_ID", new InitListener() {
            @Override
            public void getInitStatus(int code, String result) {

            }
        });
    }

    private static void initSocialPlatforms() {
        //设置QQ为授权状态
        Tencent.setIsPermissionGranted(true);
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        // The WeChat and QQ file-provider authority is the package name plus ".fileprovider", the
        // same value as FileProviderUtils.getFileProviderAuthority.
        PlatformConfig.setWXFileProvider(AppApplication.getAppContext().getPackageName() + ".fileprovider");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        PlatformConfig.setQQFileProvider(AppApplication.getAppContext().getPackageName() + ".fileprovider");
    }

    private static void initAnalytics() {
        UMConfigure.init(AppApplication.getAppContext(), "YOUR_UMENG_APP_KEY",
                ChannelUtils.getChannel(), UMConfigure.DEVICE_TYPE_PHONE, "");
        // AUTO page mode lets the analytics SDK record Activity pages by itself.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    public static void preInitAnalytics(){
        UMConfigure.preInit(AppApplication.getAppContext(), "YOUR_UMENG_APP_KEY", ChannelUtils.getChannel());
    }

}
