// Stand-in for the WiFi camera SDK's exposure struct (vendor native library, not published).
package com.jni.WifiCameraInfo;

public class WifiCameraExposure {
    public int exposureAuto;
    public int exposureAbsolute;

    public int GetExposureAbsolute() {
        return exposureAbsolute;
    }

    public void SetExposureAuto(int exposureAuto) {
        this.exposureAuto = exposureAuto;
    }

    public void SetExposureAbsolute(int exposureAbsolute) {
        this.exposureAbsolute = exposureAbsolute;
    }
}
