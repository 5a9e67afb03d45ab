// Stand-in for the UMeng share SDK's PlatformConfig (not served by any registry). The platform
// keys are only needed by the real WeChat/QQ hand-over, which ShareAction's stand-in does not do.
package com.umeng.socialize;

public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setWXFileProvider(String authority) {
    }

    public static void setQQZone(String appId, String appKey) {
    }

    public static void setQQFileProvider(String authority) {
    }
}
