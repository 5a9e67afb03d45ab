// Stand-in for the WiFi camera SDK's status struct (vendor native library, not published).
package com.jni.WifiCameraInfo;

public class WifiCameraStatusInfo {
    public int battery;
    public int isCharge;
    public int workMode;

    public int Getbattery() {
        return battery;
    }

    public void SetworkMode(int workMode) {
        this.workMode = workMode;
    }
}
