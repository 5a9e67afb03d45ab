// Stand-in for the vendor WiFi camera SDK's event hub (not published): keeps the app's listeners by
// slot (2 frames, 3 photo/recording results, 12 online state, 13 status info, plus the resolution
// listener of the last resolution request) and hands every event to them on the main thread.
// Events the app has no listener for (firmware, licence check, threshold, battery level, low
// battery, long time, gyroscope) go nowhere.
package com.example.i4seasoncameralib.cameramanager.handler;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.example.i4seasoncameralib.cameramanager.bean.CameraFirmInfo;
import com.jni.WifiCameraInfo.WifiCameraResolution;
import com.jni.WifiCameraInfo.WifiCameraStatusInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class CameraEventObserver {

    public interface OfflineListener {
        void onOfflineListener();

        void onOnlineListener();

        void onConnectingListener();

        void onConnectErrorListener(int message);

        void onUpdataDeviceListener();
    }

    public interface OnAcceptBitmapListener {
        void onAcceptBitmap(Bitmap bitmap);
    }

    public interface OnTakePhotoOrRecoderListener {
        // what: 1 photo, 2 video
        void onTakePhotoOrRecoderListener(boolean bool, String path, int what);
    }

    public interface OnWifiCameraInfoListener {
        void onWifiCameraInfoListener(WifiCameraStatusInfo statusInfo);
    }

    public interface OnResolutionListListener {
        void onAcceptResolutionList(List<WifiCameraResolution> list);

        void onAcceptCurrentResolution(WifiCameraResolution info);

        void resolutionSet(boolean bool);
    }

    public static final int ACCEPT_BITMAP = 2;
    public static final int TAKE_PHOTO_OR_RECODER = 3;
    public static final int OFFLINE = 12;
    public static final int WIFI_CAMERA_INFO = 13;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Map<Integer, List<Object>> mListeners = new HashMap<>();
    private OnResolutionListListener mResolutionListener;

    private synchronized List<Object> listeners(int type) {
        List<Object> list = mListeners.get(type);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            mListeners.put(type, list);
        }
        return list;
    }

    public void addEventObserverListenser(int type, Object listener) {
        if (!listeners(type).contains(listener)) {
            listeners(type).add(listener);
        }
    }

    public void removeEventObserverListenser(int type, Object listener) {
        listeners(type).remove(listener);
    }

    public void setOnResolutionListListener(OnResolutionListListener listener) {
        mResolutionListener = listener;
    }

    public List<Object> getOnAcceptBitmapListenerList() {
        return listeners(ACCEPT_BITMAP);
    }

    // 33 online, 32 reconnecting, 2 not a camera of ours, 3 and 31 offline
    public void cameraOnlineOrOffline(int status, int type) {
        mHandler.post(() -> {
            for (Object listener : listeners(OFFLINE)) {
                OfflineListener offlineListener = (OfflineListener) listener;
                if (status == 33) {
                    offlineListener.onOnlineListener();
                } else if (status == 32) {
                    offlineListener.onConnectingListener();
                } else if (status == 2) {
                    offlineListener.onConnectErrorListener(status);
                } else {
                    offlineListener.onOfflineListener();
                }
            }
        });
    }

    public void sendAllEventResponse2ShowBitmapObserver(Bitmap bitmap, int type) {
        mHandler.post(() -> {
            for (Object listener : listeners(ACCEPT_BITMAP)) {
                ((OnAcceptBitmapListener) listener).onAcceptBitmap(bitmap);
            }
        });
    }

    public void sendAllTakePhotoRecoder2FWObserver(boolean isSuccess, String path, int what) {
        mHandler.post(() -> {
            for (Object listener : listeners(TAKE_PHOTO_OR_RECODER)) {
                ((OnTakePhotoOrRecoderListener) listener).onTakePhotoOrRecoderListener(isSuccess, path, what);
            }
        });
    }

    public void sendAllEventResponse2DeviceInfoObserver(WifiCameraStatusInfo statusInfo) {
        mHandler.post(() -> {
            for (Object listener : listeners(WIFI_CAMERA_INFO)) {
                ((OnWifiCameraInfoListener) listener).onWifiCameraInfoListener(statusInfo);
            }
        });
    }

    public void sendAllEventResponse2ResolutionObserver(ArrayList list, int type) {
        OnResolutionListListener listener = mResolutionListener;
        mHandler.post(() -> listener.onAcceptResolutionList(list));
    }

    public void sendAllEventResponse2CurrentResolutionObserver(WifiCameraResolution resolution, int type) {
        OnResolutionListListener listener = mResolutionListener;
        mHandler.post(() -> listener.onAcceptCurrentResolution(resolution));
    }

    public void sendAllEventResponse2SetResolutionObserver(boolean isSwitch) {
        OnResolutionListListener listener = mResolutionListener;
        mHandler.post(() -> listener.resolutionSet(isSwitch));
    }

    public void sendAllEventResponse2FWObserver(boolean isSuccess, CameraFirmInfo fwInfo, int type) {
    }

    public void sendAllEventResponse2LicenseCheckObserver(boolean isPass, int type) {
    }

    public void sendAllEventResponse2ThresoldObserver(int threshold, int type) {
    }

    public void sendAllEventResponse2BatteryAndChargingObserver(int state, float battery, int cur) {
    }

    public void sendAllEventResponse2LowerBatteryObserver(int percentage) {
    }

    public void sendAllEventResponse2LongTimeObserver(boolean type) {
    }

    public void sendAllEventResponse2GyroscopeObserver(float angle, float changeAngle, int type) {
    }
}
