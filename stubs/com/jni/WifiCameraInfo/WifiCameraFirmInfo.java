// Stand-in for the WiFi camera SDK's firmware info struct (vendor native library, not published).
package com.jni.WifiCameraInfo;

/**
 * suportCheck answers true if cap shares any bit with capability.
 */
public class WifiCameraFirmInfo {
    // capability bits
    public static final int CAMCAP_ResolutionSwitching = 1;
    public static final int CAMCAP_MOTOR = 1 << 1;
    public static final int CAMCAP_MODE = 1 << 2;
    public static final int CAMCAP_DisableBattery = 1 << 3;
    public static final int CAMCAP_ADEFFECT = 1 << 4;

    public String ssid;
    public String version;
    public String vendor;
    public String product;
    public String mac;
    public int capability;

    public String getssid() {
        return ssid;
    }

    public String getversion() {
        return version;
    }

    public String getvendor() {
        return vendor;
    }

    public String getproduct() {
        return product;
    }

    public String getmac() {
        return mac;
    }

    public boolean suportCheck(int cap) {
        return (capability & cap) != 0;
    }
}
