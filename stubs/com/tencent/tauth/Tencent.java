// Stand-in for the QQ open SDK's Tencent (not served by any registry). The app only records that
// the user agreed to the SDK's privacy terms; QQ sharing itself goes through the UMeng stand-in.
package com.tencent.tauth;

public class Tencent {
    private static boolean permissionGranted;

    public static void setIsPermissionGranted(boolean granted) {
        permissionGranted = granted;
    }
}
