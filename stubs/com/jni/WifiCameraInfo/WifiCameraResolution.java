// Stand-in for the WiFi camera SDK's resolution struct (vendor native library, not published).
package com.jni.WifiCameraInfo;

public class WifiCameraResolution {
    public int wWidth;
    public int wHeight;
}
