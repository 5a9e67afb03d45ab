// Stand-in for the WiFi camera SDK's screen parameter struct (vendor native library, not published).
package com.jni.WifiCameraInfo;

public class WifiScreenParameters {
}
