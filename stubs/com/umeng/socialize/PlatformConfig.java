// Stand-in for the UMeng share SDK's PlatformConfig (not served by any registry). The platform
// keys are only needed by the real WeChat/QQ SDKs; the FileProvider authorities are kept for
// ShareAction, which hands shared files over through them.
package com.umeng.socialize;

public class PlatformConfig {
    static String wxFileProvider;
    static String qqFileProvider;

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setWXFileProvider(String authority) {
        wxFileProvider = authority;
    }

    public static void setQQZone(String appId, String appKey) {
    }

    public static void setQQFileProvider(String authority) {
        qqFileProvider = authority;
    }
}
