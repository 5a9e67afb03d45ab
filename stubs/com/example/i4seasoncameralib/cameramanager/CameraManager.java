// Stand-in for the vendor WiFi camera SDK's CameraManager (not published): the app's way to the WiFi
// camera. It creates the I4seasonCameraNew scheme over the com.jni camera, passes the camera's native
// callbacks to it, and runs the scheme's licence check each time the camera comes online (the check
// always fails here, and the scheme then takes the camera back offline).
package com.example.i4seasoncameralib.cameramanager;

import android.content.Context;
import android.graphics.Bitmap;

import com.example.i4seasoncameralib.cameramanager.handler.CameraEventObserver;
import com.example.i4seasoncameralib.cameramanager.i4season_new.I4seasonCameraNew;
import com.jni.WifiCameraApi;
import com.jni.WifiCameraInfo.WifiCameraExposure;
import com.jni.WifiCameraInfo.WifiCameraParameter;
import com.jni.WifiCameraInfo.WifiCameraPic;
import com.jni.WifiCameraInfo.WifiCameraResolution;
import com.jni.WifiCameraInfo.WifiCameraStatusInfo;

public class CameraManager {
    private static CameraManager sInstance;
    private final CameraEventObserver mObserver = new CameraEventObserver();
    private I4seasonCameraNew mProgramme;

    public static synchronized CameraManager getInstance() {
        if (sInstance == null) {
            sInstance = new CameraManager();
        }
        return sInstance;
    }

    public void initProgrammeSdk(Context context) {
        if (mProgramme == null) {
            mProgramme = new I4seasonCameraNew(mObserver);
            WifiCameraApi.getInstance().setCallback(new WifiCameraApi.Callback() {
                @Override
                public void setStatus(int i, int status) {
                    mProgramme.setStatus(i, status);
                    if (status == 2 && mProgramme.ismOnlineStatus() == 33) {
                        mProgramme.licenseCheck();
                    }
                }

                @Override
                public void setData(int i, WifiCameraPic wifiCameraPic) {
                    mProgramme.setData(i, wifiCameraPic);
                }

                @Override
                public void setCameraInfo(int state, WifiCameraStatusInfo cameraStatusInfo) {
                    mProgramme.setCameraInfo(state, cameraStatusInfo);
                }
            });
        }
        mProgramme.initProgrammeSdk(context);
    }

    // the scheme itself, for tests
    public I4seasonCameraNew getI4seasonCameraNew() {
        return mProgramme;
    }

    public boolean getDeviceOnlineStatus() {
        return mProgramme != null && mProgramme.ismOnlineStatus() == 33;
    }

    public WifiCameraStatusInfo getWifiCameraStatusInfo() {
        return mProgramme.getWifiCameraStatusInfo();
    }

    public void setOnOfflineListener(CameraEventObserver.OfflineListener listener) {
        mObserver.addEventObserverListenser(CameraEventObserver.OFFLINE, listener);
    }

    public void setOnAcceptBitmapListener(CameraEventObserver.OnAcceptBitmapListener listener) {
        mObserver.addEventObserverListenser(CameraEventObserver.ACCEPT_BITMAP, listener);
    }

    public void setDeviceInfoChange(CameraEventObserver.OnWifiCameraInfoListener listener) {
        mObserver.addEventObserverListenser(CameraEventObserver.WIFI_CAMERA_INFO, listener);
    }

    public void removeEventObserverListenser(int type, Object listener) {
        mObserver.removeEventObserverListenser(type, listener);
    }

    public void mirrorSwitch(boolean mirror) {
        mProgramme.mirrorSwitch(mirror);
    }

    public void mirrorSwitchForY(boolean mirror) {
        mProgramme.setTopBottomMirror(mirror);
    }

    public int exposureSet(int cameraExposureAuto, int cameraExposureAbsolute) {
        return mProgramme.exposureSet(cameraExposureAuto, cameraExposureAbsolute);
    }

    public WifiCameraExposure exposureGet() {
        return mProgramme.exposureGet();
    }

    public WifiCameraParameter getCameraParameter() {
        return mProgramme.getCameraParameter();
    }

    public int setCameraParameter(WifiCameraParameter wifiCameraParameter) {
        return mProgramme.setCameraParameter(wifiCameraParameter);
    }

    public void takePhoto(Bitmap bitmap, CameraEventObserver.OnTakePhotoOrRecoderListener listener) {
        mObserver.addEventObserverListenser(CameraEventObserver.TAKE_PHOTO_OR_RECODER, listener);
        mProgramme.takePhoto(bitmap);
    }

    public void resolutionSet(CameraEventObserver.OnResolutionListListener listener, WifiCameraResolution resolution) {
        mObserver.setOnResolutionListListener(listener);
        mProgramme.resolutionSet(resolution);
    }

    public void acceptCurrentResolution(CameraEventObserver.OnResolutionListListener listener) {
        mObserver.setOnResolutionListListener(listener);
        mProgramme.acceptCurrentResolution();
    }

    public void acceptResolutionList(CameraEventObserver.OnResolutionListListener listener) {
        mObserver.setOnResolutionListListener(listener);
        mProgramme.acceptResolutionList();
    }
}
