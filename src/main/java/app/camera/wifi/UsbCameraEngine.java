/*
 * Drives one UVCCamera through two repeating main-thread tasks: an attach monitor that
 * setDeviceCallback starts, and a preview loop that startPreview starts. The callback has to be
 * set before selectDevice, before openCamera and before the monitor's first tick, because each of
 * them calls it directly. openCamera has to come before the size, control, picture and recording
 * calls, which all read the camera field. A recording only gets frames while the preview loop
 * runs, because that loop is what feeds the encoder.
 */
package app.camera.wifi;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.hardware.usb.UsbDevice;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.serenegiant.usb.Size;
import com.serenegiant.usb.UVCCamera;
import com.serenegiant.usb.UVCControl;

import app.camera.wifi.preview.VideoEncoder;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * CameraEngine over a UVCCamera. Every 500 ms it checks whether the camera is attached and reports
 * attach/detach; callbacks and listeners run on the main thread. While previewing, ten frames a
 * second are drawn to the added surfaces (the part PreviewConfig's zoom and offset pick, mirrored
 * as its mirror mode says) and, while recording, queued whole to a VideoEncoder, which also records
 * the microphone when VideoCaptureConfig's audio is enabled. The USB device is not known here, so
 * the callbacks pass null for it.
 */
public class UsbCameraEngine implements CameraEngine {
    /**
     * Paces both the preview loop (1000 / 10 = 100 ms between frames) and the encoder, so recorded
     * timing matches the rate at which frames are fed.
     */
    private static final int FRAME_RATE = 10;

    /**
     * Every posted task and callback runs on the main looper, so the monitor, the preview and the
     * listeners never run at the same time.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Surface> surfaces = new ArrayList<>();
    private PreviewConfig previewConfig = new PreviewConfig();
    private ImageCaptureConfig imageCaptureConfig = new ImageCaptureConfig();
    private VideoCaptureConfig videoCaptureConfig = new VideoCaptureConfig();
    private DeviceCallback callback;
    private UsbDevice device;
    /**
     * Starts false, so a camera that is already present at the first check is reported through
     * onAttach.
     */
    private boolean attached;
    private UVCCamera camera;
    /**
     * Non-null only between startRecording and stopRecording; the preview loop checks it before it
     * passes on each frame.
     */
    private VideoEncoder encoder;

    private final Runnable monitorTask = new Runnable() {
        @Override
        public void run() {
            if (UVCCamera.isAttached() != attached) {
                // The flag flips only when the state changes, so each attach or detach is reported
                // once and not every 500 ms.
                attached = !attached;
                if (attached) {
                    callback.onAttach(device);
                } else {
                    // The camera is shut down, with its closing callbacks, before onDetach is
                    // delivered.
                    closeCamera();
                    callback.onDetach(device);
                }
            }
            handler.postDelayed(this, 500);
        }
    };

    private final Runnable previewTask = new Runnable() {
        @Override
        public void run() {
            // Needs an open camera; closeCamera and release both stop this loop before they clear
            // the camera field.
            Bitmap frame = camera.getFrame();
            // mirror mode 1 is shown mirrored left–right, 2 upside down, 3 both
            Matrix flip = new Matrix();
            // Mode 3, for example, gives a scale of (-1, -1); createBitmap moves the flipped
            // pixels back so they start at 0,0, and the frame keeps its size.
            flip.setScale((previewConfig.mirrorMode & 1) != 0 ? -1 : 1, (previewConfig.mirrorMode & 2) != 0 ? -1 : 1);
            Bitmap shown = Bitmap.createBitmap(frame, 0, 0, frame.getWidth(), frame.getHeight(), flip, false);
            // the zoomed middle of the frame, moved by the offset (fractions of the view, up positive)
            int w = (int) (frame.getWidth() / previewConfig.zoom);
            int h = (int) (frame.getHeight() / previewConfig.zoom);
            int left = (int) ((frame.getWidth() - w) / 2 - previewConfig.offsetX * w);
            int top = (int) ((frame.getHeight() - h) / 2 + previewConfig.offsetY * h);
            for (Surface surface : surfaces) {
                if (surface.isValid()) {
                    Canvas canvas = surface.lockCanvas(null);
                    // The chosen region is stretched over the whole canvas, so its aspect ratio
                    // follows the surface.
                    canvas.drawBitmap(shown, new Rect(left, top, left + w, top + h), new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), null);
                    surface.unlockCanvasAndPost(canvas);
                }
            }
            if (encoder != null) {
                encoder.addFrame(frame);
            }
            handler.postDelayed(this, 1000 / FRAME_RATE);
        }
    };

    @Override
    public void setDeviceCallback(DeviceCallback callback) {
        this.callback = callback;
        // Monitoring starts here, on the next turn of the main loop.
        handler.post(monitorTask);
    }

    @Override
    public void selectDevice(UsbDevice usbDevice) {
        device = usbDevice;
        handler.post(() -> callback.onDeviceOpen(device, true));
    }

    @Override
    public void openCamera() {
        // The camera counts as open from this point; isCameraOpened and every method that reads
        // the camera rely on that.
        camera = new UVCCamera();
        handler.post(() -> callback.onCameraOpen(device));
    }

    /**
     * The monitor runs this when the camera goes away. It returns at once if no camera was opened,
     * so no closing callbacks fire in that case.
     */
    private void closeCamera() {
        if (camera == null) {
            return;
        }
        stopRecording();
        stopPreview();
        camera = null;
        callback.onCameraClose(device);
        callback.onDeviceClose(device);
    }

    @Override
    public boolean isCameraOpened() {
        return camera != null;
    }

    @Override
    public List<Size> getSupportedSizeList() {
        // These getters return null until openCamera has been called.
        return camera == null ? null : camera.getSupportedSizeList();
    }

    @Override
    public Size getPreviewSize() {
        return camera == null ? null : camera.getPreviewSize();
    }

    @Override
    public void setPreviewSize(Size size) {
        // Requires an open camera; with none, the call throws NullPointerException.
        camera.setPreviewSize(size);
    }

    @Override
    public PreviewConfig getPreviewConfig() {
        return previewConfig;
    }

    @Override
    public void setPreviewConfig(PreviewConfig config) {
        // The preview loop reads this field on every frame, so a new config, or a setter call on
        // the config already held, shows from the next frame.
        previewConfig = config;
    }

    @Override
    public ImageCaptureConfig getImageCaptureConfig() {
        return imageCaptureConfig;
    }

    @Override
    public void setImageCaptureConfig(ImageCaptureConfig config) {
        imageCaptureConfig = config;
    }

    @Override
    public VideoCaptureConfig getVideoCaptureConfig() {
        return videoCaptureConfig;
    }

    @Override
    public void setVideoCaptureConfig(VideoCaptureConfig config) {
        videoCaptureConfig = config;
    }

    @Override
    public void addSurface(Surface surface, boolean isRecordable) {
        // a view that has no surface yet hands null
        if (surface != null && !surfaces.contains(surface)) {
            // contains uses equals, so adding the same surface twice keeps only one entry.
            surfaces.add(surface);
        }
    }

    @Override
    public void removeSurface(Surface surface) {
        surfaces.remove(surface);
    }

    @Override
    public void startPreview() {
        // Removing the task first stops repeated starts from running two loops at once.
        handler.removeCallbacks(previewTask);
        handler.post(previewTask);
    }

    @Override
    public void stopPreview() {
        handler.removeCallbacks(previewTask);
    }

    @Override
    public UVCControl getUVCControl() {
        return camera.getControl();
    }

    @Override
    public void takePicture(ImageCapture.ImageCaptureOptions options, ImageCapture.ImageCaptureListener listener) {
        // Runs on the caller's thread and saves the current frame at JPEG quality 95.
        Bitmap frame = camera.getFrame();
        try (FileOutputStream out = new FileOutputStream(options.file)) {
            frame.compress(Bitmap.CompressFormat.JPEG, 95, out);
            // The listener call is posted, so it runs on the main thread after this method
            // returns.
            handler.post(() -> listener.onImageSaved(new ImageCapture.ImageCaptureResult(options.file)));
        } catch (IOException e) {
            // Opening, writing or closing the file can raise this; the exception's toString
            // becomes the message.
            handler.post(() -> listener.onError(ImageCapture.ERROR_FILE_IO, e.toString(), e));
        }
    }

    @Override
    public void startRecording(VideoCapture.VideoCaptureOptions options, VideoCapture.VideoCaptureListener listener) {
        // The encoder takes its size from the preview size, so an open camera is required.
        Size size = camera.getPreviewSize();
        encoder = new VideoEncoder(FRAME_RATE, options.file);
        encoder.setAudioEnabled(videoCaptureConfig.audioEnabled);
        // The encoder's result may arrive off the main thread, so it is posted; a failure reaches
        // onError with ERROR_ENCODER and no cause.
        encoder.encodeAsync(success -> handler.post(() -> {
            if (success) {
                listener.onVideoSaved(new VideoCapture.VideoCaptureResult(options.file));
            } else {
                listener.onError(VideoCapture.ERROR_ENCODER, "encoding failed", null);
            }
        }), size.width, size.height);
        handler.post(listener::onStart);
    }

    @Override
    public void stopRecording() {
        // Does nothing when no recording is running, so closeCamera and release can call it at any
        // time.
        if (encoder != null) {
            encoder.stop();
            // Clearing the field stops the preview loop from feeding any more frames.
            encoder = null;
        }
    }

    @Override
    public void release() {
        // Unlike closeCamera, release sends no callbacks; the monitor is stopped first so it
        // cannot report a detach afterwards.
        handler.removeCallbacks(monitorTask);
        stopRecording();
        stopPreview();
        camera = null;
        surfaces.clear();
    }
}
