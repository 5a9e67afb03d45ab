// Stand-in for the WiFi camera SDK's native entry point (vendor native library, not published).
// gWifiCamera is the camera; Callback is what the native side calls back (status, frames, status info).
package com.jni;

import android.content.Context;

import com.jni.WifiCameraInfo.WifiCameraPic;
import com.jni.WifiCameraInfo.WifiCameraStatusInfo;
import com.jni.logmanageWifi.LogManagerWD;

public class WifiCameraApi {

    public interface Callback {
        void setStatus(int i, int status);

        void setData(int i, WifiCameraPic wifiCameraPic);

        void setCameraInfo(int state, WifiCameraStatusInfo cameraStatusInfo);
    }

    private static WifiCameraApi sInstance;

    public final WifiCamera gWifiCamera = new WifiCamera();

    public static synchronized WifiCameraApi getInstance() {
        if (sInstance == null) {
            sInstance = new WifiCameraApi();
        }
        return sInstance;
    }

    // the stand-in camera needs nothing from the context
    public void init(Context context) {
    }

    public void setLog_switch(boolean logSwitch) {
        LogManagerWD.LOG_SWITCH = logSwitch ? 1 : 0;
    }

    public void setCallback(Callback callback) {
        gWifiCamera.callback = callback;
    }
}
