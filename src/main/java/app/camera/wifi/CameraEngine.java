/*
 * Declares the camera operations the app drives and the settings holders it passes to the engine.
 * As UsbCameraEngine uses it, a caller first sets a DeviceCallback, then selects a device and
 * opens the camera, and only then adds surfaces and starts the preview. Picture and recording
 * calls report through the listener types of ImageCapture and VideoCapture rather than through
 * DeviceCallback. release ends the whole sequence.
 */
package app.camera.wifi;

import android.hardware.usb.UsbDevice;
import android.view.Surface;

import com.serenegiant.usb.Size;
import com.serenegiant.usb.UVCControl;

import java.util.List;

/**
 * A USB camera. DeviceCallback reports, on the main thread, the device attaching, opening and
 * closing; the configs are kept by the engine and changed through their setters.
 */
public interface CameraEngine {

    interface DeviceCallback {
        void onAttach(UsbDevice usbDevice);

        void onDetach(UsbDevice usbDevice);

        /**
         * UsbCameraEngine always passes true here and posts the call, so it arrives after
         * selectDevice returns.
         */
        void onDeviceOpen(UsbDevice usbDevice, boolean isFirstOpen);

        void onCameraOpen(UsbDevice usbDevice);

        void onCameraClose(UsbDevice usbDevice);

        void onDeviceClose(UsbDevice usbDevice);

        void onCancel(UsbDevice usbDevice);
    }

    /**
     * The fields are package-private so an engine in this package can read them on every frame,
     * and each setter returns this so calls can be chained.
     */
    class PreviewConfig {
        /**
         * 1 means the whole frame; UsbCameraEngine divides the frame size by it, so 2 shows the
         * middle half in each direction.
         */
        float zoom = 1f;
        float offsetX;
        float offsetY;
        /**
         * In UsbCameraEngine's preview, bit 1 flips left–right and bit 2 flips upside down, so 3
         * does both and 0 leaves the frame as it is.
         */
        int mirrorMode;

        public PreviewConfig setZoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        public PreviewConfig setOffset(float offsetX, float offsetY) {
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            return this;
        }

        public PreviewConfig setMirrorMode(int mirrorMode) {
            this.mirrorMode = mirrorMode;
            return this;
        }
    }

    class ImageCaptureConfig {
        private int mirrorMode;

        public ImageCaptureConfig setMirrorMode(int mirrorMode) {
            this.mirrorMode = mirrorMode;
            return this;
        }
    }

    class VideoCaptureConfig {
        /**
         * Defaults to false, so recordings are silent unless audio is enabled.
         */
        boolean audioEnabled;

        public VideoCaptureConfig setAudioEnabled(boolean audioEnabled) {
            this.audioEnabled = audioEnabled;
            return this;
        }
    }

    /**
     * In UsbCameraEngine this call also starts the attach monitor, so it has to come before the
     * other calls.
     */
    void setDeviceCallback(DeviceCallback callback);

    void selectDevice(UsbDevice usbDevice);

    void openCamera();

    boolean isCameraOpened();

    List<Size> getSupportedSizeList();

    Size getPreviewSize();

    void setPreviewSize(Size size);

    PreviewConfig getPreviewConfig();

    void setPreviewConfig(PreviewConfig config);

    ImageCaptureConfig getImageCaptureConfig();

    void setImageCaptureConfig(ImageCaptureConfig config);

    VideoCaptureConfig getVideoCaptureConfig();

    void setVideoCaptureConfig(VideoCaptureConfig config);

    void addSurface(Surface surface, boolean isRecordable);

    void removeSurface(Surface surface);

    void startPreview();

    void stopPreview();

    UVCControl getUVCControl();

    void takePicture(ImageCapture.ImageCaptureOptions options, ImageCapture.ImageCaptureListener listener);

    void startRecording(VideoCapture.VideoCaptureOptions options, VideoCapture.VideoCaptureListener listener);

    void stopRecording();

    void release();
}
