/*
 * Adapts a Wi-Fi camera SDK, reached through the CameraManager singleton, to the CameraControl
 * interface. bind sets the SDK's static options, starts the SDK, builds the event listeners and
 * registers them. Incoming frames are drawn into a TransformativeImageView and kept for photos.
 * While recording, a HandlerThread captures the view into a small queue that a scheduled task
 * drains into a VideoEncoder at a frame rate chosen from free memory. Image settings are changed
 * by reading the SDK's whole parameter object, changing one field and writing it back, and
 * resolution queries store their callback in a field until the SDK answers.
 */
package app.camera.wifi.preview;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.view.View;

import com.app.starsage.AppApplication;
import com.app.starsage.entity.ResolutionSize;
import com.app.starsage.ui.view.TransformativeImageView;
import com.blankj.utilcode.util.ToastUtils;
import com.example.i4seasoncameralib.cameramanager.CameraManager;
import com.example.i4seasoncameralib.cameramanager.handler.CameraConstant;
import com.example.i4seasoncameralib.cameramanager.handler.CameraEventObserver;
import com.jni.WifiCameraApi;
import com.jni.WifiCameraInfo.WifiCameraParameter;
import com.jni.WifiCameraInfo.WifiCameraResolution;
import com.jni.WifiCameraInfo.WifiCameraStatusInfo;
import com.jni.logmanageWifi.LogManagerWD;
import com.serenegiant.widget.AspectRatioSurfaceView;

import app.camera.support.ActivityNavigator;
import app.camera.support.CameraSettings;
import app.camera.support.MediaPaths;
import com.blankj.utilcode.util.ThreadUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Holds state shared by the SDK callback threads, the UI thread and the recording threads, so bind
 * must run before any other method, because it creates the listeners and stores the views.
 */
public class CameraPresenter
        implements CameraControl {

    private Activity activity;
    private TransformativeImageView imageView;
    private ConnectionListener connectionListener;
    private SizeChangeListener batteryCallback;

    /**
     * These defaults are what the reset methods write back; each lies inside the range its getter
     * reports, for example saturation 64 sits midway in 0..128.
     */
    private int defaultHue = 0;   //默认色调
    private int defaultSaturation = 64;  //默认饱和度
    private int defaultContrast = 3;  //默认对比度
    private int defaultExposure = 10;
    private int defaultBrightness = -21;

    /**
     * Read on the SDK's frame callback and written through setPaused, so pausing only affects
     * frames that arrive after the change.
     */
    private boolean paused;
    private long lastFrameTime;
    private String savePrompt;
    private boolean silentSave;
    private ResolutionListener resolutionCallback;
    private ResolutionListListener resolutionListCallback;
    /**
     * Last frame handed to the image view on the UI thread; takePhoto sends this frame, so a photo
     * taken before any frame arrives passes null.
     */
    private Bitmap currentBitmap;
    private VideoEncoder videoRecorder;
    private SaveResultListener saveListener;
    /**
     * Set by startRecording and cleared by stopRecording; the frame callback checks it on the UI
     * thread to decide whether to queue a capture.
     */
    private boolean recording;
    private HandlerThread handlerThread;
    private Handler handler;
    private ScheduledThreadPoolExecutor scheduler;
    /**
     * Synchronized because the capture thread adds and the scheduler thread removes; the capture
     * side keeps it at three entries or fewer.
     */
    private List<Bitmap> captureQueue = Collections.synchronizedList(new ArrayList<>());

    private CameraEventObserver.OfflineListener offlineListener;
    private CameraEventObserver.OnAcceptBitmapListener acceptBitmapListener;
    private CameraEventObserver.OnTakePhotoOrRecoderListener takePhotoListener;
    private CameraEventObserver.OnWifiCameraInfoListener wifiInfoListener;
    private CameraEventObserver.OnResolutionListListener resolutionListener;

    /**
     * The surface view is hidden and the image view shown because frames arrive as bitmaps. If the
     * device is already online, the online callback is invoked directly, so
     * connectionListener.onConnected runs and the battery is reported once from the current
     * status, before the listeners are registered.
     */
    @Override
    public void bind(Activity activity, final AspectRatioSurfaceView surfaceView, TransformativeImageView imageView, ConnectionListener connectionListener, ValueListener scaleListener, SizeChangeListener batteryListener) {
        this.activity = activity;
        this.imageView = imageView;
        this.batteryCallback = batteryListener;
        imageView.setGestureScaleListener(scaleListener);
        surfaceView.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
        this.connectionListener = connectionListener;
        LogManagerWD.LOG_SWITCH = 0;// 日志开关
        WifiCameraApi.getInstance().setLog_switch(false);
        CameraConstant.SAVE_CIRCLE = false;  //是否以圆形的方式保存照片
        CameraConstant.app_album_name = "/寻星师";  //保存照片的路径 以及相册名称
        CameraConstant.SAVE_PHOTO_SUFFIX = ".jpg";  //保存照片的后缀

        // The CameraConstant statics above are assigned before the SDK is started with the
        // application context.
        CameraManager.getInstance().initProgrammeSdk(AppApplication.getAppContext());

        // Must precede the online check below, which calls offlineListener and would hit a null
        // field otherwise.
        initListeners();

        boolean isOnline = CameraManager.getInstance().getDeviceOnlineStatus();
        if (isOnline) {
            offlineListener.onOnlineListener();

            WifiCameraStatusInfo statusInfo = CameraManager.getInstance().getWifiCameraStatusInfo();
            if (batteryListener != null) {
                batteryListener.onBatteryChanged(statusInfo.Getbattery(), statusInfo.isCharge);
            }
        }
        // Only the offline, bitmap and device-info listeners are registered here; the photo
        // listener is passed with each takePhoto call and the resolution listener with each
        // resolution request.
        CameraManager.getInstance().setOnOfflineListener(offlineListener);

        CameraManager.getInstance().setOnAcceptBitmapListener(acceptBitmapListener);
        CameraManager.getInstance().setDeviceInfoChange(wifiInfoListener);

    }

    // Picks a recording frame rate based on the currently available memory
    private int pickFrameRate() {
        ActivityManager activityManager = (ActivityManager) AppApplication.getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        long availableBytes = memoryInfo.availMem;

        // The bands use integer division: up to 1e9 bytes gives 4, 1.5e9 gives 16/3+1 = 6, 2e9
        // gives 7, 2.5e9 gives 8, 3e9 gives 10, 3.5e9 gives 16/4*3 = 12, 4e9 gives 14, and
        // anything larger gives 16, so the result is never below 4.
        final int maxFrameRate = 16;
        // The first three limits fit in an int, while 2.5e9 and above exceed Integer.MAX_VALUE and
        // so need the L suffix.
        if (availableBytes <= 1000000000) {
            return maxFrameRate / 4;
        } else if (availableBytes <= 1500000000) {
            return maxFrameRate / 3 + 1;
        } else if (availableBytes <= 2000000000) {
            return maxFrameRate / 3 + 2;
        } else if (availableBytes <= 2500000000L) {
            return maxFrameRate / 2;
        } else if (availableBytes <= 3000000000L) {
            return maxFrameRate / 2 + 2;
        } else if (availableBytes <= 3500000000L) {
            return maxFrameRate / 4 * 3;
        } else if (availableBytes <= 4000000000L) {
            return maxFrameRate / 4 * 3 + 2;
        }
        return maxFrameRate;
    }

    /**
     * Builds the listener objects once; they close over this presenter's fields, so later changes
     * to paused, recording or the callbacks take effect without re-registering.
     */
    private void initListeners() {
        offlineListener = new CameraEventObserver.OfflineListener() {
            @Override
            public void onOfflineListener() {
                // The view is hidden on disconnect and shown again only by the online callback.
                connectionListener.onDisconnected();
                imageView.setVisibility(View.GONE);
            }

            @Override
            public void onOnlineListener() {
                imageView.setVisibility(View.VISIBLE);
                // Coming online counts as an update, so onConnected can restore the saved settings
                // before the first frame arrives.
                lastFrameTime = System.currentTimeMillis();
                connectionListener.onConnected();

            }

            @Override
            public void onConnectingListener() {
            }

            @Override
            public void onConnectErrorListener(int message) {
            }

            @Override
            public void onUpdataDeviceListener() {
            }
        };

        // Called by the SDK with each decoded frame, which is the only source of currentBitmap and
        // of recorded frames.
        acceptBitmapListener = new CameraEventObserver.OnAcceptBitmapListener() {
            @Override
            public void onAcceptBitmap(final Bitmap bitmap) {
                // While paused (set by setPaused), frames are dropped entirely, so lastFrameTime and
                // currentBitmap keep their last values.
                if (paused) {
                    return;
                }

                lastFrameTime = System.currentTimeMillis();

                // Frames arrive off the main thread, and the view must be touched on the UI
                // thread. currentBitmap is the frame takePhoto saves.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        currentBitmap = bitmap;
                        imageView.setImageBitmap(bitmap);

                        // Recording uses a capture of the image view rather than the raw frame,
                        // taken on the recording HandlerThread so the UI thread only posts the
                        // work.
                        if (recording) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // When the encoder falls behind, new captures are dropped
                                    // instead of queued, so memory stays bounded at three bitmaps;
                                    // for example, with three waiting, the next frame is not
                                    // captured.
                                    if (captureQueue.size() < 3) {
                                        Bitmap capture = ViewBitmapCapturer.getInstance().captureBitmap(imageView);
                                        if (capture != null) {
                                            captureQueue.add(capture);
                                        }
                                    }
                                }
                            });
                        }
                    }
                });
            }
        };

        // The what code tells the result kind: 1 is handled as a photo, with the prompt toast and
        // the photo screen, and 2 gets the video toast.
        takePhotoListener = new CameraEventObserver.OnTakePhotoOrRecoderListener() {
            @Override
            public void onTakePhotoOrRecoderListener(boolean success, String path, int what) {
                if (what == 1) {
                    if (success) {
                        if (!TextUtils.isEmpty(savePrompt)) {
                            ToastUtils.showLong(savePrompt);
                        }

                        // silentSave comes from the last takePhoto call, so a silent capture skips
                        // opening the photo screen while the prompt toast can still appear.
                        if (!silentSave) {
                            silentSave = false;
                            ActivityNavigator.openPhotoTaken(activity, new File(path));
                        }
                    } else {
                        ToastUtils.showLong("照片保存失败");
                    }
                } else if (what == 2) {
                    ToastUtils.showLong(success ? "视频已保存" : "视频保存失败");
                }
            }
        };

        // Reports battery level and charging state through the callback given to bind; with a null
        // callback the update is ignored.
        wifiInfoListener = new CameraEventObserver.OnWifiCameraInfoListener() {
            @Override
            public void onWifiCameraInfoListener(WifiCameraStatusInfo statusInfo) {
                if (batteryCallback != null) {
                    batteryCallback.onBatteryChanged(statusInfo.Getbattery(), statusInfo.isCharge);
                }
            }
        };

        resolutionListener = new CameraEventObserver.OnResolutionListListener() {
            @Override
            public void onAcceptResolutionList(List<WifiCameraResolution> list) {
                // Each SDK resolution is wrapped in a ResolutionSize; an empty list yields an
                // empty result, and with no callback stored the list is discarded.
                List<ResolutionSize> sizeList = new ArrayList<>();
                if (resolutionListCallback != null) {
                    for (int i = 0; i < list.size(); i++) {
                        ResolutionSize size = new ResolutionSize();
                        size.setWifiCameraResolution(list.get(i));
                        sizeList.add(size);
                    }
                    resolutionListCallback.onSizesReceived(sizeList);
                }
            }

            @Override
            public void onAcceptCurrentResolution(WifiCameraResolution info) {
                // The stored callback is reused for every later answer, so a second getPreviewSize
                // call replaces the first caller.
                if (resolutionCallback != null) {
                    ResolutionSize size = new ResolutionSize();
                    size.setWifiCameraResolution(info);
                    resolutionCallback.onSizeReceived(size);
                }
            }

            @Override
            public void resolutionSet(boolean success) {
            }
        };

    }

    @Override
    public void startPreview() {
    }

    @Override
    public boolean isCameraOpened() {
        return isEnable();
    }

    @Override
    public boolean isEnable() {
        // Asked of the SDK on each call rather than cached, so it reflects the latest connection
        // state.
        return CameraManager.getInstance().getDeviceOnlineStatus();
    }

    @Override
    public void stopRecording() {
        // Precondition: startRecording ran first, otherwise handlerThread, scheduler and
        // videoRecorder are null. recording is cleared first so the frame callback stops posting to
        // the thread being quit. shutdownNow drops captures still queued, and they are not
        // encoded.
        recording = false;
        handlerThread.quit();
        scheduler.shutdownNow();
        videoRecorder.stop();
    }

    /**
     * Callers can subtract this from the current time to detect a stalled stream, since it is
     * refreshed by frames and by coming online.
     */
    @Override
    public long getLastFrameTime() {
        // This is the wall-clock time in ms of the last accepted frame or of coming online, not a
        // duration.
        return lastFrameTime;
    }

    @Override
    public void setOffset(float x, float y) {
    }

    @Override
    public void setZoom(float zoom) {
        // Zoom is applied to the displayed view only and is not sent to the camera.
        imageView.setScale(zoom);
    }

    @Override
    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    @Override
    public void setMirrorBoth() {
        // mirrorSwitch is the horizontal flip and mirrorSwitchForY the vertical one, the same
        // pairing used by setMirrorHorizontal and setMirrorVertical.
        CameraManager.getInstance().mirrorSwitch(true); // 镜像
        CameraManager.getInstance().mirrorSwitchForY(true);

    }

    @Override
    public int[] getExposureTimeRange() {
        // The reported ranges here and below are not enforced; the setters pass any value straight
        // to the SDK.
        return new int[]{1, 5000};
    }

    @Override
    public boolean isExposureTimeSupported() {
        return true;
    }

    @Override
    public void setExposureTimeAbsolute(int value) {
        CameraManager.getInstance().exposureSet(0, value);
    }

    @Override
    public int getExposureTimeAbsolute() {
        CameraManager.getInstance().exposureGet();
        // The value comes from a fresh exposureGet call and reads its absolute exposure.
        return CameraManager.getInstance().exposureGet().GetExposureAbsolute();// 得到当前值
    }

    @Override
    public void resetExposureTime() {
        // Resets to 10, inside the 1..5000 range reported above.
        setExposureTimeAbsolute(defaultExposure);
    }

    @Override
    public void setAutoExposure(boolean auto) {
    }

    @Override
    public void resetAutoExposureMode() {
    }

    @Override
    public boolean isSaturationSupported() {
        return true;
    }

    @Override
    public int[] getSaturationRange() {
        return new int[]{0, 128};
    }

    @Override
    public void setSaturation(int value) {
        // Read-modify-write of the whole parameter object, so the other fields are written back
        // with the values the SDK just returned.
        WifiCameraParameter cameraParameter = CameraManager.getInstance().getCameraParameter();
        cameraParameter.saturation = value; // 设置饱和度
        CameraManager.getInstance().setCameraParameter(cameraParameter);
    }

    @Override
    public int getSaturation() {
        WifiCameraParameter cameraParameter = CameraManager.getInstance().getCameraParameter();
        return cameraParameter.GetParametersaturation();
    }

    @Override
    public void resetSaturation() {
        setSaturation(defaultSaturation);
    }

    @Override
    public boolean isBrightnessSupported() {
        return true;
    }

    @Override
    public int[] getBrightnessRange() {
        // Brightness is signed, so the default of -21 is a darker-than-centre setting within
        // -64..64.
        return new int[]{-64, 64};
    }

    @Override
    public void setBrightness(int value) {
        WifiCameraParameter cameraParameter = CameraManager.getInstance().getCameraParameter();
        cameraParameter.brightness = value;
        CameraManager.getInstance().setCameraParameter(cameraParameter);
    }

    @Override
    public int getBrightness() {
        WifiCameraParameter cameraParameter = CameraManager.getInstance().getCameraParameter();
        return cameraParameter.GetParameterbrightness();
    }

    @Override
    public void resetBrightness() {
        setBrightness(defaultBrightness);
    }

    @Override
    public boolean isContrastSupported() {
        return true;
    }

    @Override
    public int[] getContrastRange() {
        return new int[]{0, 64};
    }

    @Override
    public void setContrast(int value) {
        WifiCameraParameter cameraParameter = CameraManager.getInstance().getCameraParameter();
        cameraParameter.contrast = value;
        CameraManager.getInstance().setCameraParameter(cameraParameter);

    }

    @Override
    public int getContrast() {
        WifiCameraParameter cameraParameter = CameraManager.getInstance().getCameraParameter();
        return cameraParameter.GetParametercontrast();
    }

    @Override
    public void resetContrast() {
        setContrast(defaultContrast);
    }

    @Override
    public boolean isHueSupported() {
        return true;
    }

    @Override
    public int[] getHueRange() {
        return new int[]{-40, 40};
    }

    @Override
    public void setHue(int value) {
        WifiCameraParameter cameraParameter = CameraManager.getInstance().getCameraParameter();
        cameraParameter.hue = value; // 设置色调
        CameraManager.getInstance().setCameraParameter(cameraParameter);
    }

    @Override
    public int getHue() {
        WifiCameraParameter cameraParameter = CameraManager.getInstance().getCameraParameter();
        return cameraParameter.GetParameterhue();
    }

    @Override
    public void resetHue() {
        setHue(defaultHue);
    }

    @Override
    public void takePhoto(boolean silent, String prompt) {
        savePrompt = prompt;
        silentSave = silent;
        // The prompt and silent flag are kept in fields because the result arrives later through
        // takePhotoListener.
        CameraManager.getInstance().takePhoto(currentBitmap, takePhotoListener);
    }

    @Override
    public void setSaveListener(SaveResultListener callback) {
        saveListener = callback;
    }

    @Override
    public void setPreviewSize(ResolutionSize size) {
        // A null size, or one without an SDK resolution, is ignored.
        if (size != null && size.getWifiCameraResolution() != null) {
            CameraManager.getInstance().resolutionSet(resolutionListener, size.getWifiCameraResolution());
            // The chosen width and height are stored in settings right away, without waiting for
            // the SDK's resolutionSet result, which is not handled.
            CameraSettings.setResolutionWidth(size.getWifiCameraResolution().wWidth);
            CameraSettings.setResolutionHeight(size.getWifiCameraResolution().wHeight);
        }
    }

    @Override
    public void getPreviewSize(ResolutionListener callback) {
        // The answer arrives asynchronously through onAcceptCurrentResolution, which reads this
        // field.
        resolutionCallback = callback;
        CameraManager.getInstance().acceptCurrentResolution(resolutionListener);
    }

    @Override
    public void getSupportedSizes(ResolutionListListener callback) {
        // The list arrives through onAcceptResolutionList, which converts it before calling this
        // callback.
        resolutionListCallback = callback;
        CameraManager.getInstance().acceptResolutionList(resolutionListener);
    }

    @Override
    public void setMirrorVertical(boolean mirror) {
        CameraManager.getInstance().mirrorSwitchForY(mirror);
    }

    @Override
    public void setMirrorHorizontal(boolean mirror) {
        CameraManager.getInstance().mirrorSwitch(mirror);
    }

    /**
     * Each reset is its own read-and-write round trip to the SDK, in the order hue, saturation,
     * contrast, brightness, exposure, then auto-exposure mode, which does nothing here.
     */
    @Override
    public void resetAll() {
        resetHue();

        resetSaturation();

        resetContrast();

        resetBrightness();

        resetExposureTime();

        resetAutoExposureMode();
    }

    @Override
    public void release() {
        // The slot ids select the listener slot in the camera manager and must stay paired with
        // the listener type passed beside them.
        CameraManager.getInstance().removeEventObserverListenser(CameraEventObserver.TAKE_PHOTO_OR_RECODER, takePhotoListener);
        CameraManager.getInstance().removeEventObserverListenser(CameraEventObserver.ACCEPT_BITMAP, acceptBitmapListener);
        CameraManager.getInstance().removeEventObserverListenser(CameraEventObserver.OFFLINE, offlineListener);
        CameraManager.getInstance().removeEventObserverListenser(CameraEventObserver.WIFI_CAMERA_INFO, wifiInfoListener);
    }

    @Override
    public void startRecording() {
        // Picked once per recording from the memory free at start; it sets both the encoder rate
        // and the drain interval below.
        int fps = pickFrameRate();
        recording = true;
        handlerThread = new HandlerThread("handleBitmap");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
        // Drops captures left from an earlier recording before the first frame is queued.
        captureQueue.clear();
        // The first capture must be non-null, since its width and height size the encoder; later
        // captures are expected to match those dimensions.
        Bitmap bitmap = ViewBitmapCapturer.getInstance().captureBitmap(imageView);
        captureQueue.add(bitmap);
        videoRecorder = new VideoEncoder(fps, MediaPaths.createVideoFile());
        // The result callback shows a toast and then forwards to any listener set through
        // setSaveListener.
        videoRecorder.encodeAsync(new SaveResultListener() {
            @Override
            public void onResult(boolean success) {
                ToastUtils.showLong(success ? "视频已保存" : "视频保存失败");
                if (saveListener != null) {
                    saveListener.onResult(success);
                }
            }
        }, bitmap.getWidth(), bitmap.getHeight());
        // A single thread removes the oldest capture each tick, so frames are encoded in arrival
        // order; a tick with an empty queue encodes nothing.
        scheduler = new ScheduledThreadPoolExecutor(1);
        // The period is 1000000/fps microseconds, truncated to a long: for fps 6 that is 166666
        // µs, for fps 16 it is 62500 µs.
        scheduler.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                if (captureQueue.size() > 0) {
                    videoRecorder.addFrame(captureQueue.remove(0));
                }
            }
        }, 0, (long) (1000000.0f / fps), TimeUnit.MICROSECONDS);
    }
}
