// Stand-in for the WiFi camera SDK's image parameter struct (vendor native library, not published).
package com.jni.WifiCameraInfo;

public class WifiCameraParameter {
    public int brightness;
    public int contrast;
    public int hue;
    public int saturation;

    public int GetParameterbrightness() {
        return brightness;
    }

    public int GetParametercontrast() {
        return contrast;
    }

    public int GetParameterhue() {
        return hue;
    }

    public int GetParametersaturation() {
        return saturation;
    }
}
