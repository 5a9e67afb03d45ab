// Stand-in for the WiFi camera SDK's frame struct (vendor native library, not published): one JPEG
// frame, with the gyroscope angle when the camera has one (hasg == 1).
package com.jni.WifiCameraInfo;

public class WifiCameraPic {
    public byte[] data = new byte[0];
    public int hasg;
    public int angle;
}
