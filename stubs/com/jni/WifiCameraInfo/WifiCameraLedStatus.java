// Stand-in for the WiFi camera SDK's LED status struct (vendor native library, not published).
package com.jni.WifiCameraInfo;

public class WifiCameraLedStatus {
    public int ledStatus;
    public int lightValue;
}
