// Stand-in for the vendor WiFi camera SDK's ICameraProgramme (not published): what CameraManager asks
// of a camera scheme, and what the camera's native side calls back into it.
package com.example.i4seasoncameralib.cameramanager.handler;

import android.content.Context;
import android.graphics.Bitmap;

import com.jni.WifiCameraInfo.WifiCameraExposure;
import com.jni.WifiCameraInfo.WifiCameraLedStatus;
import com.jni.WifiCameraInfo.WifiCameraPic;
import com.jni.WifiCameraInfo.WifiCameraResolution;
import com.jni.WifiCameraInfo.WifiCameraStatusInfo;

public interface ICameraProgramme {
    void acceptFwInfo();

    void licenseCheck();

    void acceptResolutionList();

    void resolutionSet(WifiCameraResolution resolution);

    void acceptCurrentResolution();

    void startVideoRecoder();

    void stopVideoRecoder();

    void resetConnect2DevChange();

    void setGyroscopeSwitch(boolean isShowCirle);

    void cameraOnlineOrOffline(int onlineIsOrOff);

    void cameraCheckOnline();

    void initProgrammeSdk(Context context);

    void disconnectDev();

    void acceptThreshold(int threshold);

    void setData(int i, WifiCameraPic wifiCameraPic);

    void setStatus(int i, int status);

    void setCameraInfo(int state, WifiCameraStatusInfo cameraStatusInfo);

    void showBitmap(Bitmap showBitmap);

    void sendWifiCameraStatusInfo(int state, WifiCameraStatusInfo cameraStatusInfo);

    void sendBatteryAndChargingStatus(int state, float battery, int cur);

    void sendLowerBattery(int percentage);

    void sendLongTimePrompt(boolean type);

    void gyroscopeChangeAngle(float angle, float changeAngle);

    void takePhoto(Bitmap bitmap);

    WifiCameraExposure exposureGet();

    int exposureSet(int cameraExposureAuto, int cameraExposureAbsolute);

    WifiCameraLedStatus ledOnOrOffGet(int flag);

    void ledOnOrOffSet(boolean switchOnOrOff, int flag);
}
