// Stand-in for the WiFi camera itself, as the vendor's native library reaches it (not published).
// No network here: a camera is on the network while the system property starsage.wifi.camera is "1"
// (read on every tick, so a test can switch it on and off). From caStart on, every 40 ms (25 frames a
// second, a WiFi camera's rate) on the main looper it reports status 2 (online) or 3 (offline) when
// that changes and, while online, sends a generated JPEG frame (a star field drifting one pixel a
// frame, with the frame number) at the current resolution, and every 25 frames the status info
// (battery falls 1% a minute). It keeps the parameters, exposure, resolution, LED and licence block
// that are set. Its licence block is blank (it was never licensed), and it answers licence reads even
// when offline, so the app's licence check always has a licence to refuse.
package com.jni;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;

import com.jni.WifiCameraInfo.WifiCameraExposure;
import com.jni.WifiCameraInfo.WifiCameraFirmInfo;
import com.jni.WifiCameraInfo.WifiCameraLedStatus;
import com.jni.WifiCameraInfo.WifiCameraLicInfo;
import com.jni.WifiCameraInfo.WifiCameraParameter;
import com.jni.WifiCameraInfo.WifiCameraPic;
import com.jni.WifiCameraInfo.WifiCameraResolution;
import com.jni.WifiCameraInfo.WifiCameraStatusInfo;
import com.jni.WifiCameraInfo.WifiScreenParameters;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

public class WifiCamera {
    private static final int[][] RESOLUTIONS = {{640, 480}, {1280, 720}, {1920, 1080}};

    WifiCameraApi.Callback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean online;
    private int frame;
    private int[] resolution = RESOLUTIONS[0];
    private final WifiCameraParameter parameter = new WifiCameraParameter();
    private final WifiCameraExposure exposure = new WifiCameraExposure();
    private final WifiCameraLedStatus led = new WifiCameraLedStatus();
    private byte[] license = new byte[30];
    private int powerSave;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (isConnected() != online) {
                online = !online;
                callback.setStatus(0, online ? 2 : 3);
            }
            if (online) {
                WifiCameraPic pic = new WifiCameraPic();
                pic.data = drawFrame();
                callback.setData(0, pic);
                if (frame % 25 == 0) {
                    WifiCameraStatusInfo info = new WifiCameraStatusInfo();
                    cameraStatusInfoGet(info);
                    callback.setCameraInfo(0, info);
                }
                frame++;
            }
            handler.postDelayed(this, 40);
        }
    };

    WifiCamera() {
        parameter.saturation = 64;
        parameter.contrast = 32;
        exposure.exposureAuto = 1;
        exposure.exposureAbsolute = 100;
    }

    private static boolean isConnected() {
        return "1".equals(System.getProperty("starsage.wifi.camera"));
    }

    private byte[] drawFrame() {
        int w = resolution[0];
        int h = resolution[1];
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(4, 6, 24));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        Random random = new Random(7);
        for (int i = 0; i < 150; i++) {
            canvas.drawCircle((random.nextFloat() * w + frame) % w, random.nextFloat() * h, 1 + random.nextInt(3), paint);
        }
        paint.setTextSize(h / 20f);
        canvas.drawText("frame " + frame, h / 40f, h - h / 40f, paint);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        bitmap.recycle();
        return out.toByteArray();
    }

    public void caStart() {
        handler.removeCallbacks(tick);
        handler.post(tick);
    }

    public int cameraCheckOnline() {
        return online ? 1 : 0;
    }

    public int cameraFirmInfoGet(WifiCameraFirmInfo info) {
        if (!online) return -1;
        info.ssid = "WIFI-CAMERA-0001";
        info.version = "1.0.0";
        info.vendor = "MKL";
        info.product = "wifi-camera";
        info.mac = "02:00:00:00:00:01";
        info.capability = WifiCameraFirmInfo.CAMCAP_ResolutionSwitching | WifiCameraFirmInfo.CAMCAP_ADEFFECT;
        return 0;
    }

    public int cameraLicInfoGet(WifiCameraLicInfo info) {
        info.license = license.clone();
        info.sn = "SN0000000001";
        return 0;
    }

    public int cameraSetLic(String sn, byte[] lic, int len) {
        if (!online) return -1;
        license = Arrays.copyOf(lic, len);
        return 0;
    }

    public int screenParametersGet(WifiScreenParameters para) {
        return online ? 0 : -1;
    }

    public int cameraStatusInfoGet(WifiCameraStatusInfo info) {
        if (!online) return -1;
        info.battery = Math.max(0, 100 - frame / 1500);
        info.isCharge = 0;
        return 0;
    }

    public int cameraWifiResolutionGet(ArrayList list) {
        if (!online) return -1;
        for (int[] size : RESOLUTIONS) {
            WifiCameraResolution res = new WifiCameraResolution();
            res.wWidth = size[0];
            res.wHeight = size[1];
            list.add(res);
        }
        return 0;
    }

    public int cameraWifiConfGet(WifiCameraResolution res) {
        if (!online) return -1;
        res.wWidth = resolution[0];
        res.wHeight = resolution[1];
        return 0;
    }

    public int cameraWifiConfSet(WifiCameraResolution res) {
        if (!online) return -1;
        for (int[] size : RESOLUTIONS) {
            if (size[0] == res.wWidth && size[1] == res.wHeight) {
                resolution = size;
                return 0;
            }
        }
        return -1;
    }

    public int cameraParameterGet(WifiCameraParameter p) {
        if (!online) return -1;
        p.brightness = parameter.brightness;
        p.contrast = parameter.contrast;
        p.hue = parameter.hue;
        p.saturation = parameter.saturation;
        return 0;
    }

    public int cameraParameterSet(WifiCameraParameter p) {
        if (!online) return -1;
        parameter.brightness = p.brightness;
        parameter.contrast = p.contrast;
        parameter.hue = p.hue;
        parameter.saturation = p.saturation;
        return 0;
    }

    public int cameraExposureGet(WifiCameraExposure e) {
        if (!online) return -1;
        e.exposureAuto = exposure.exposureAuto;
        e.exposureAbsolute = exposure.exposureAbsolute;
        return 0;
    }

    public int cameraExposureSet(WifiCameraExposure e) {
        if (!online) return -1;
        exposure.exposureAuto = e.exposureAuto;
        exposure.exposureAbsolute = e.exposureAbsolute;
        return 0;
    }

    // the camera has one LED, whatever the flag
    public int cameraLedStatusGet(WifiCameraLedStatus status, int flag) {
        if (!online) return -1;
        status.ledStatus = led.ledStatus;
        status.lightValue = led.lightValue;
        return 0;
    }

    public int cameraLedStatusSet(WifiCameraLedStatus status, int flag) {
        if (!online) return -1;
        led.ledStatus = status.ledStatus;
        led.lightValue = status.lightValue;
        return 0;
    }

    public int cameraSetLowPowerMode(int powerSave) {
        if (!online) return -1;
        this.powerSave = powerSave;
        return 0;
    }
}
