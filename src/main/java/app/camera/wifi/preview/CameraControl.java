package app.camera.wifi.preview;

import android.app.Activity;

import com.app.starsage.entity.ResolutionSize;
import com.app.starsage.ui.view.TransformativeImageView;
import com.serenegiant.widget.AspectRatioSurfaceView;

/**
 * Camera preview controls: image parameters, mirroring, photo and video capture. Call bind
 * first, because the USB implementation creates its engine there. Range getters return an array
 * with the lower bound first and the upper bound second.
 */
public interface CameraControl {


    int[] getExposureTimeRange();

    void resetHue();

    void setSaturation(int saturation);

    boolean isHueSupported();

    int[] getHueRange();

    public boolean isCameraOpened();

    void setZoom(float value);

    void setPaused(boolean paused);

    void getSupportedSizes(ResolutionListListener listener);

    boolean isExposureTimeSupported();

    boolean isSaturationSupported();

    int getHue();

    int[] getContrastRange();

    void setMirrorBoth();


    int getExposureTimeAbsolute();

    int getBrightness();

    void setMirrorHorizontal(boolean mirror);


    void setHue(int currentHue);


    void release();

    long getLastFrameTime();

    void setBrightness(int progress);

    void setAutoExposure(boolean auto);

    boolean isBrightnessSupported();

    boolean isContrastSupported();

    void resetSaturation();

    void resetAutoExposureMode();

    void setContrast(int progress);

    int getSaturation();

    boolean isEnable();

    void resetContrast();

    void setMirrorVertical(boolean mirror);

    void getPreviewSize(ResolutionListener listener);

    void setPreviewSize(ResolutionSize size);

    void setSaveListener(SaveResultListener listener);

    int[] getSaturationRange();


    void setOffset(float currentOffsetX, float currentOffsetY);

    void takePhoto(boolean silent, String message);

    int[] getBrightnessRange();

    void resetAll();

    void startPreview();

    void stopRecording();


    void resetExposureTime();

    /**
     * Shows the surface view and hides the image view; connection events arrive through
     * connectionListener.
     */
    void bind(Activity activity, AspectRatioSurfaceView surfaceView, TransformativeImageView previewImageView, ConnectionListener connectionListener, ValueListener valueListener, SizeChangeListener batteryListener);

    int getContrast();

    void setExposureTimeAbsolute(int exposureTime);


    void startRecording();

    void resetBrightness();


}
