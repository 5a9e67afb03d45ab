package app.camera.wifi.preview;

import android.app.Activity;
import android.hardware.usb.UsbDevice;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.starsage.entity.ResolutionSize;
import com.app.starsage.ui.view.TransformativeImageView;
import com.blankj.utilcode.util.ToastUtils;
import com.serenegiant.usb.Size;
import com.serenegiant.usb.UVCControl;
import com.serenegiant.widget.AspectRatioSurfaceView;

import app.camera.support.ActivityNavigator;
import app.camera.support.CameraSettings;
import app.camera.support.MediaPaths;
import app.camera.wifi.CameraEngine;
import app.camera.wifi.ImageCapture;
import app.camera.wifi.UsbCameraEngine;
import app.camera.wifi.VideoCapture;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * CameraControl for a USB UVC camera. The engine exists only after bind, and control only between
 * the camera opening and its device closing. Parameter methods use control without a check, so
 * they need an open camera.
 */
public class UvcCameraController implements CameraControl {
    private CameraEngine engine;
    /**
     * Size type of the opened preview; getSupportedSizes lists only sizes of this type.
     */
    private int previewType = 0;
    private UVCControl control;

    private Activity activity;
    private SaveResultListener saveListener;

    @Override
    public int[] getExposureTimeRange() {
        int[] limit = control.updateExposureTimeAbsoluteLimit();
        if (limit == null) return null;
        // The upper exposure bound is capped at 5000, so a limit of [1, 10000] is reported as [1,
        // 5000].
        if (limit[1] > 5000) {
            return new int[]{limit[0], 5000};
        } else {
            return limit;
        }
    }

    @Override
    public void resetHue() {
        control.resetHue();
    }

    @Override
    public void setSaturation(int saturation) {
        control.setSaturation(saturation);
    }

    @Override
    public boolean isHueSupported() {
        return control.isHueEnable();
    }

    @Override
    public int[] getHueRange() {
        return control.updateHueLimit();
    }

    @Override
    public boolean isCameraOpened() {
        // control is set only after the camera opens, so this is false before then and after the
        // device closes.
        if (null == control) return false;
        return engine.isCameraOpened();
    }


    @Override
    public void setZoom(float zoom) {
        // The modified preview config is written back to the engine.
        engine.setPreviewConfig(engine.getPreviewConfig().setZoom(zoom));
    }

    @Override
    public void setPaused(boolean paused) {

    }


    @Override
    public void getSupportedSizes(ResolutionListListener listener) {
        // With no engine or no listener, nothing is reported. A null engine list is passed on as
        // null, and a list with no size of the matching type arrives as an empty list.
        if (engine == null || listener == null) return;
        List<Size> list = engine.getSupportedSizeList();
        if (list == null) {
            listener.onSizesReceived(null);
            return;
        }
        List<ResolutionSize> result = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).type == previewType) {
                ResolutionSize sizeWrapper = new ResolutionSize();
                sizeWrapper.setSize(list.get(i));
                result.add(sizeWrapper);
            }
        }
        listener.onSizesReceived(result);
    }

    @Override
    public boolean isExposureTimeSupported() {
        return control.isExposureTimeAbsoluteEnable();
    }

    @Override
    public boolean isSaturationSupported() {
        return control.isSaturationEnable();
    }

    @Override
    public int getHue() {
        return control.getHue();
    }

    @Override
    public int[] getContrastRange() {
        return control.updateContrastLimit();
    }

    @Override
    public void setMirrorBoth() {
        engine.setPreviewConfig(engine.getPreviewConfig().setMirrorMode(3));
    }


    @Override
    public int getExposureTimeAbsolute() {
        return control.getExposureTimeAbsolute();
    }

    @Override
    public int getBrightness() {
        return control.getBrightness();
    }

    @Override
    public void setMirrorHorizontal(boolean mirror) {
        // On selects mirror mode 1 (mirrored left–right), off mode 0.
        engine.setPreviewConfig(engine.getPreviewConfig().setMirrorMode(mirror ? 1 : 0));
    }

    @Override
    public void setHue(int currentHue) {
        control.setHue(currentHue);
    }


    @Override
    public void release() {
        engine.release();
    }

    @Override
    public long getLastFrameTime() {
        return 0;
    }

    @Override
    public void setBrightness(int progress) {
        control.setBrightness(progress);
    }

    @Override
    public void setAutoExposure(boolean auto) {
        // true passes mode 2 and false passes mode 1, which matches the mode resetAll ends with.
        control.setAutoExposureMode(auto ? 2 : 1);
    }

    @Override
    public boolean isBrightnessSupported() {
        return control.isBrightnessEnable();
    }

    @Override
    public boolean isContrastSupported() {
        return control.isContrastEnable();
    }

    @Override
    public void resetSaturation() {
        control.resetSaturation();
    }

    @Override
    public void resetAutoExposureMode() {
        control.resetAutoExposureMode();
    }

    @Override
    public void setContrast(int progress) {
        control.setContrast(progress);
    }

    @Override
    public int getSaturation() {
        return control.getSaturation();
    }

    @Override
    public boolean isEnable() {
        return null != control;
    }

    @Override
    public void resetContrast() {
        control.resetContrast();
    }

    @Override
    public void setMirrorVertical(boolean mirror) {
        // On selects mirror mode 2 (upside down), off mode 0.
        engine.setPreviewConfig(engine.getPreviewConfig().setMirrorMode(mirror ? 2 : 0));
    }

    @Override
    public void getPreviewSize(ResolutionListener listener) {
        if (engine == null || listener == null) return;
        ResolutionSize resolutionWrapper = new ResolutionSize();
        resolutionWrapper.setSize(engine.getPreviewSize());
        listener.onSizeReceived(resolutionWrapper);
    }

    @Override
    public void setPreviewSize(ResolutionSize size) {
        if (size == null || size.getSize() == null) return;
        // Preview is stopped around the size change and then restarted; the size is saved to
        // settings only after the restart returns.
        engine.stopPreview();
        engine.setPreviewSize(size.getSize());
        engine.startPreview();
        CameraSettings.setResolutionWidth(size.getSize().width);
        CameraSettings.setResolutionHeight(size.getSize().height);
    }

    @Override
    public void setSaveListener(SaveResultListener listener) {
        this.saveListener = listener;
    }

    @Override
    public int[] getSaturationRange() {
        return control.updateSaturationLimit();
    }

    @Override
    public void setOffset(float currentOffsetX, float currentOffsetY) {
        engine.setPreviewConfig(engine.getPreviewConfig().setOffset(currentOffsetX, currentOffsetY));
    }

    @Override
    public void takePhoto(final boolean silent, final String message) {
        // Mirror mode is reset to 0 before every capture.
        engine.setImageCaptureConfig(engine.getImageCaptureConfig().setMirrorMode(0));
        // 1 生成输出文件
        File file = MediaPaths.createImageFile();
        // 2 构造拍照相关入参
        final ImageCapture.ImageCaptureOptions options = new ImageCapture.ImageCaptureOptions.ImageCaptureOptionsBuilder(file).build();
        // 3 开始拍摄，并且设置拍摄监听器
        engine.takePicture(options, new ImageCapture.ImageCaptureListener() {
            @Override
            public void onImageSaved(@NonNull ImageCapture.ImageCaptureResult result) {
                // A null or empty message shows no toast, and silent only skips opening the photo
                // screen.
                if (!TextUtils.isEmpty(message)) {
                    ToastUtils.showLong(message);
                }
                if (!silent) {
                    ActivityNavigator.openPhotoTaken(activity, file);
                }
            }

            @Override
            public void onError(int errorType, @NonNull String message, @Nullable Throwable cause) {
                // Photo results never reach saveListener; only recording reports to it.
                ToastUtils.showLong("照片保存失败");
            }
        });
    }


    @Override
    public int[] getBrightnessRange() {
        return control.updateBrightnessLimit();
    }

    @Override
    public void resetAll() {
        control.resetHue();
        control.resetSaturation();
        control.resetContrast();
        control.resetBrightness();
        control.resetExposureTimeAbsolute();
        // The auto-exposure reset runs before the explicit mode 2, so mode 2 is what remains.
        control.resetAutoExposureMode();
        control.setAutoExposureMode(2);
    }

    @Override
    public void startPreview() {
        if (engine == null) {
            return;
        }
        engine.startPreview();
    }

    @Override
    public void stopRecording() {
        engine.stopRecording();
    }

    @Override
    public void resetExposureTime() {
        control.resetExposureTimeAbsolute();
    }

    @Override
    public void bind(Activity activity, final AspectRatioSurfaceView surfaceView, TransformativeImageView previewImageView, final ConnectionListener connectionListener, final ValueListener valueListener, final SizeChangeListener batteryListener) {
        this.activity = activity;
        // The live surface view replaces the still image view while bound.
        surfaceView.setVisibility(View.VISIBLE);
        previewImageView.setVisibility(View.GONE);

        final CameraEngine.DeviceCallback deviceCallback = new CameraEngine.DeviceCallback() {
            @Override
            public void onAttach(UsbDevice usbDevice) {
                // Attach, device open and camera open run in that order: select the device, open
                // the camera, then attach the surface.
                engine.selectDevice(usbDevice);
            }

            @Override
            public void onDetach(UsbDevice usbDevice) {

            }

            @Override
            public void onDeviceOpen(UsbDevice usbDevice, boolean isFirstOpen) {
                engine.openCamera();
            }

            @Override
            public void onCameraOpen(UsbDevice usbDevice) {
                Size size = engine.getPreviewSize();
                if (size != null) {
                    // The aspect ratio is set before the surface is added, and previewType is kept
                    // for filtering sizes.
                    previewType = size.type;
                    surfaceView.setAspectRatio(size.width, size.height);
                }
                // The surface may already exist when the camera opens, so it is added here as well
                // as in surfaceCreated.
                engine.addSurface(surfaceView.getHolder().getSurface(), false);
                control = engine.getUVCControl();

                // Listeners learn of the connection only after control is available.
                connectionListener.onConnected();
            }

            @Override
            public void onCameraClose(UsbDevice usbDevice) {
                if (null != engine) {
                    engine.removeSurface(surfaceView.getHolder().getSurface());
                }
            }

            @Override
            public void onDeviceClose(UsbDevice usbDevice) {
                // Clearing control makes isEnable and isCameraOpened report false.
                control = null;
                connectionListener.onDisconnected();
            }

            @Override
            public void onCancel(UsbDevice usbDevice) {

            }

        };
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(@NonNull SurfaceHolder holder) {
                // This callback is registered before the engine is created, so the engine may
                // still be null here.
                if (engine != null) {
                    engine.addSurface(holder.getSurface(), false);
                }
            }

            @Override
            public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
                if (engine != null) {
                    engine.removeSurface(holder.getSurface());
                }
            }
        });
        engine = new UsbCameraEngine();
        engine.setDeviceCallback(deviceCallback);
    }

    @Override
    public int getContrast() {
        return control.getContrast();
    }

    @Override
    public void setExposureTimeAbsolute(int exposureTime) {
        control.setExposureTimeAbsolute(exposureTime);
    }

    @Override
    public void startRecording() {
        // The audio setting is read again at each recording start.
        engine.setVideoCaptureConfig(engine.getVideoCaptureConfig().setAudioEnabled(CameraSettings.isSwitchRecordAudio()));
        // 1 生成输出文件
        File file = MediaPaths.createVideoFile();
        // 2 构造拍摄相关入参
        final VideoCapture.VideoCaptureOptions options = new VideoCapture.VideoCaptureOptions.VideoCaptureOptionsBuilder(file).build();
        // 3 开始录制，并且设置录制监听器
        engine.startRecording(options, new VideoCapture.VideoCaptureListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onVideoSaved(@NonNull VideoCapture.VideoCaptureResult result) {
                ToastUtils.showLong("视频已保存");
                // saveListener is read when the result arrives, so a listener set after starting
                // still receives it.
                if (saveListener != null) {
                    saveListener.onResult(true);
                }
            }

            @Override
            public void onError(int errorType, @NonNull String message, @Nullable Throwable cause) {
                ToastUtils.showLong("视频保存失败");
                if (saveListener != null) {
                    saveListener.onResult(false);
                }
            }
        });
    }

    @Override
    public void resetBrightness() {
        control.resetBrightness();
    }
}
