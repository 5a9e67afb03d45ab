// Stand-in for the WiFi camera SDK's licence info struct (vendor native library, not published).
package com.jni.WifiCameraInfo;

public class WifiCameraLicInfo {
    public byte[] license = new byte[0];
    public String sn = "";

    public byte[] getLicense() {
        return license;
    }

    public String getSn() {
        return sn;
    }
}
