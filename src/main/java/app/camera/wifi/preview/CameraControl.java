package app.camera.wifi.preview;

import android.app.Activity;

import com.app.starsage.entity.ResolutionSize;
import com.app.starsage.ui.view.TransformativeImageView;
import com.serenegiant.widget.AspectRatioSurfaceView;

/**
 * Camera preview controls: image parameters, capture modes, photo and video capture. Call bind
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

    void setFlip(boolean flip);

    void getSupportedSizes(ResolutionListListener listener);

    boolean isExposureTimeSupported();

    boolean isSaturationSupported();

    int getHue();

    int[] getContrastRange();

    void setCaptureMode();


    int getExposureTimeAbsolute();

    int getBrightness();

    void setPreviewMode(boolean b);


    void setHue(int currentHue);


    void release();

    long getElapsedTime();

    void setBrightness(int progress);

    void setAutoExposure(boolean b);

    boolean isBrightnessSupported();

    boolean isContrastSupported();

    void resetSaturation();

    void resetAutoExposureMode();

    void setContrast(int progress);

    int getSaturation();

    boolean isEnable();

    void resetContrast();

    void setPhotoMode(boolean enable);

    void getPreviewSize2(ResolutionListener listener);

    void setPreviewSize(ResolutionSize size);

    void setSaveListener(SaveResultListener listener);

    int[] getSaturationRange();


    void setOffset(float currentOffsetX, float currentOffsetY);

    void takePhoto2(boolean silent, String message);

    int[] getBrightnessRange();

    void resetAll();

    void startPreview();

    void stopRecording();


    void resetExposureTime();

    /**
     * Shows the surface view and hides the image view; connection events arrive through
     * connectionListener.
     */
    void bind(Activity uvcActivity, AspectRatioSurfaceView surfaceView, TransformativeImageView previewImageView, ConnectionListener connectionListener, ValueListener valueListener, SizeChangeListener sizeChangeListener);

    int getContrast();

    void setExposureTimeAbsolute(int position);


    void startRecording();

    void resetBrightness();


}
