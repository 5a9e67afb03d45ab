/*
 * Holds a resolution as either a com.serenegiant.usb Size or a WifiCameraResolution. Both start
 * null, and nothing enforces that exactly one is set, so readers null-check each.
 */
package com.app.starsage.entity;

import com.jni.WifiCameraInfo.WifiCameraResolution;
import com.serenegiant.usb.Size;

public class ResolutionSize {
    private Size size;
    private WifiCameraResolution wifiCameraResolution;

    public Size getSize() {
        return size;
    }

    public WifiCameraResolution getWifiCameraResolution() {
        return wifiCameraResolution;
    }

    public void setSize(Size size) {
        this.size = size;
    }

    public void setWifiCameraResolution(WifiCameraResolution wifiCameraResolution) {
        this.wifiCameraResolution = wifiCameraResolution;
    }
}
