package app.camera.support;

import h.d.a.d.a1;

/**
 * 摄像头设置相关配置
 */
public class CameraSettings {
    /**
     * Every key below is stored under this one name, so each key string must be unique within the
     * class.
     */
    private static String PREFS_NAME = "camera_settings";

    /**
     * 显示比例键
     */
    public static final String SCALE_KEY = "scale";

    /**
     * 分辨率宽高键
     */
    public static final String RESOLUTION_WIDTH_KEY = "resolution_width";
    public static final String RESOLUTION_HEIGHT_KEY = "resolution_height";


    /**
     * 牛饭键
     */
    public static final String NIUFAN_KEY = "is_niufan";

    /**
     * 拍摄时间
     */
    public static final String VIDEO_TIME_KEY = "video_time";

    /**
     * 折饭键
     */
    public static final String ZHEFAN_KEY = "is_zhefan";


    /**
     * 是否连拍
     */
    public static final String CONTINUOUS_CAPTURE_KEY = "is_continuous_capture";

    /**
     * 连拍拍摄周期
     */
    public static final String CONTINUOUS_CAPTURE_INTERVAL_KEY = "continuous_capture_interval";

    /**
     * 色相键
     */
    public static final String HUE_KEY = "hue";
    /**
     * 饱和度键
     */
    public static final String SATURATION_KEY = "saturation";
    /**
     * 对比度键
     */
    public static final String CONTRAST_KEY = "contrast";

    /**
     * 曝光度键
     */
    public static final String EXPOSURE_KEY = "exposure";
    /**
     * 是否自动调整曝光
     */
    public static final String AUTO_EXPOSURE_KEY = "is_auto_exposure";
    /**
     * 是否手动调整过曝光
     */
    public static final String EXPOSURE_MANUALLY_CHANGED_KEY = "is_exposure_manually_changed";
    /**
     * 亮度键
     */
    public static final String BRIGHTNESS_KEY = "brightness";

    public static final String F_SCALE_KEY = "f_scale";
    public static final String F_EXPOSURE_KEY = "f_exposure";

    /**
     * 未设置的值 在色相饱和度等可取负数的属性中我们使用-1000表示未设置
     */
    public static final int UNSET_VALUE = -1000;

    public static void setFScale(float FScale) {
        a1.k(PREFS_NAME).v(F_SCALE_KEY, FScale);
    }

    public static float getFScale() {
        // The default is UNSET_VALUE widened to float, so callers compare against -1000f. getScale
        // instead defaults to 1.
        return a1.k(PREFS_NAME).h(F_SCALE_KEY, UNSET_VALUE);
    }
    public static void setScale(float scale) {
        a1.k(PREFS_NAME).v(SCALE_KEY, scale);
    }
    public static float getScale() {
        return a1.k(PREFS_NAME).h(SCALE_KEY, 1.f);
    }
    public static void setResolutionWidth(int width) {
        a1.k(PREFS_NAME).x(RESOLUTION_WIDTH_KEY, width);
    }
    public static int getResolutionWidth() {
        // Resolution width and height default to -1, not UNSET_VALUE, when nothing has been saved.
        return a1.k(PREFS_NAME).n(RESOLUTION_WIDTH_KEY, -1);
    }
    public static void setResolutionHeight(int hight) {
        a1.k(PREFS_NAME).x(RESOLUTION_HEIGHT_KEY, hight);
    }
    public static int getResolutionHeight() {
        return a1.k(PREFS_NAME).n(RESOLUTION_HEIGHT_KEY, -1);
    }
    public static void setNiufan(boolean isNiufan) {
        a1.k(PREFS_NAME).F(NIUFAN_KEY, isNiufan);
    }
    public static boolean isNiufan() {
        return a1.k(PREFS_NAME).f(NIUFAN_KEY, false);
    }
    public static void setVideoTime(int videoTime) {
        a1.k(PREFS_NAME).x(VIDEO_TIME_KEY, videoTime);
    }
    public static int getVideoTime() {
        // Defaults to 2 when unset; this class fixes no unit.
        return a1.k(PREFS_NAME).n(VIDEO_TIME_KEY, 2);
    }
    public static void setZhefan(boolean isZhefan) {
        a1.k(PREFS_NAME).F(ZHEFAN_KEY, isZhefan);
    }
    public static boolean isZhefan() {
        return a1.k(PREFS_NAME).f(ZHEFAN_KEY, false);
    }
    public static void setContinuousCapture(boolean isContinuousCapture) {
        a1.k(PREFS_NAME).F(CONTINUOUS_CAPTURE_KEY, isContinuousCapture);
    }
    public static boolean isContinuousCapture() {
        return a1.k(PREFS_NAME).f(CONTINUOUS_CAPTURE_KEY, false);
    }
    public static void setContinuousCaptureInterval(int interval) {
        a1.k(PREFS_NAME).x(CONTINUOUS_CAPTURE_INTERVAL_KEY, interval);
    }
    public static int getContinuousCaptureInterval() {
        // Defaults to 1 when unset; this class fixes no unit.
        return a1.k(PREFS_NAME).n(CONTINUOUS_CAPTURE_INTERVAL_KEY, 1);
    }
    public static void setHue(int hue) {
        a1.k(PREFS_NAME).x(HUE_KEY, hue);
    }
    public static int getHue() {
        // Hue, saturation, contrast and brightness read UNSET_VALUE until set, since their valid
        // values may be negative.
        return a1.k(PREFS_NAME).n(HUE_KEY, UNSET_VALUE);
    }
    public static void setSaturation(int saturation) {
        a1.k(PREFS_NAME).x(SATURATION_KEY, saturation);
    }
    public static int getSaturation() {
        return a1.k(PREFS_NAME).n(SATURATION_KEY, UNSET_VALUE);
    }
    public static void setContrast(int contrast) {
        a1.k(PREFS_NAME).x(CONTRAST_KEY, contrast);
    }
    public static int getContrast() {
        return a1.k(PREFS_NAME).n(CONTRAST_KEY, UNSET_VALUE);
    }
    public static void setBrightness(int brightness) {
        a1.k(PREFS_NAME).x(BRIGHTNESS_KEY, brightness);
    }
    public static int getBrightness() {
        return a1.k(PREFS_NAME).n(BRIGHTNESS_KEY, UNSET_VALUE);
    }
    public static boolean isAutoExposure() {
        // Auto exposure defaults to on, unlike the other flags here, which default to false.
        return a1.k(PREFS_NAME).f(AUTO_EXPOSURE_KEY, true);
    }
    public static void setAutoExposure(boolean isAutoExposure) {
        a1.k(PREFS_NAME).F(AUTO_EXPOSURE_KEY, isAutoExposure);
    }
    public static int getExposure() {
        // Exposure is stored separately from the auto-exposure flag, so a stored value may exist
        // while auto exposure is on.
        return a1.k(PREFS_NAME).n(EXPOSURE_KEY, UNSET_VALUE);
    }
    /**
     * A one-way flag: this class only ever sets it to true and offers no way to clear it.
     */
    public static void setExposureManuallyChanged() {
        a1.k(PREFS_NAME).F(EXPOSURE_MANUALLY_CHANGED_KEY, true);
    }
    public static boolean isExposureManuallyChanged() {
        return a1.k(PREFS_NAME).f(EXPOSURE_MANUALLY_CHANGED_KEY, false);
    }
    public static void setExposure(int exposure) {
        a1.k(PREFS_NAME).x(EXPOSURE_KEY, exposure);
    }
    public static void setSwitchRecordAudio(boolean switchRecordAudio){
        a1.k(PREFS_NAME).F(SWITCH_RECORD_AUDIO_KEY, switchRecordAudio);
    }

    public static boolean isSwitchRecordAudio() {
        return a1.k(PREFS_NAME).f(SWITCH_RECORD_AUDIO_KEY, false);
    }
    /**
     * It is declared after the methods that use it, which works because they read it at call time.
     * It is not final, so reassigning it moves this setting to a different key.
     */
    public static String SWITCH_RECORD_AUDIO_KEY = "switch_record_audio";

    public static void setFExposure(int FExposure) {
        a1.k(PREFS_NAME).x(F_EXPOSURE_KEY, FExposure);
    }
    public static int getFExposure() {
        // The F-prefixed scale and exposure have their own keys and defaults, independent of scale
        // and exposure.
        return a1.k(PREFS_NAME).n(F_EXPOSURE_KEY, UNSET_VALUE);
    }
}
