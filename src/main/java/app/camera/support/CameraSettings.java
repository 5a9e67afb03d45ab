/*
 * Stores camera preferences as key/value pairs in the SPUtils store named by PREFS_NAME, with one
 * static setter and one getter per key. Every accessor looks the store up again through
 * SPUtils.getInstance(PREFS_NAME), so callers share no state except that store and can call the
 * methods in any order. Each getter has its own default for a missing key. Hue, saturation,
 * contrast, brightness, exposure and the F values default to UNSET_VALUE (-1000). Resolution
 * defaults to -1, scale to 1.0, video time to 2 and the capture interval to 1. Auto exposure
 * defaults to true and every other flag to false.
 */
package app.camera.support;

import com.blankj.utilcode.util.SPUtils;

/**
 * 摄像头设置相关配置
 */
public class CameraSettings {
    /**
     * Every key below is stored in this one preference file. The field is not final, so assigning
     * it a new value would send later reads and writes to a different store.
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

    /**
     * This key holds a float, not an int like the colour values. When it is missing, getFScale
     * reads it back as -1000.0f.
     */
    public static final String F_SCALE_KEY = "f_scale";
    public static final String F_EXPOSURE_KEY = "f_exposure";

    /**
     * 未设置的值 在色相饱和度等可取负数的属性中我们使用-1000表示未设置
     */
    public static final int UNSET_VALUE = -1000;

    public static void setFScale(float FScale) {
        SPUtils.getInstance(PREFS_NAME).put(F_SCALE_KEY, FScale);
    }

    public static float getFScale() {
        return SPUtils.getInstance(PREFS_NAME).getFloat(F_SCALE_KEY, UNSET_VALUE);
    }
    public static void setScale(float scale) {
        SPUtils.getInstance(PREFS_NAME).put(SCALE_KEY, scale);
    }
    /**
     * A missing scale reads back as 1.0, not as UNSET_VALUE.
     */
    public static float getScale() {
        return SPUtils.getInstance(PREFS_NAME).getFloat(SCALE_KEY, 1.f);
    }
    public static void setResolutionWidth(int width) {
        SPUtils.getInstance(PREFS_NAME).put(RESOLUTION_WIDTH_KEY, width);
    }
    /**
     * -1 means the width was never set. Width and height use separate keys, so if only one setter
     * has run, a caller can see one value set while the other is still -1.
     */
    public static int getResolutionWidth() {
        return SPUtils.getInstance(PREFS_NAME).getInt(RESOLUTION_WIDTH_KEY, -1);
    }
    public static void setResolutionHeight(int height) {
        SPUtils.getInstance(PREFS_NAME).put(RESOLUTION_HEIGHT_KEY, height);
    }
    public static int getResolutionHeight() {
        return SPUtils.getInstance(PREFS_NAME).getInt(RESOLUTION_HEIGHT_KEY, -1);
    }
    public static void setNiufan(boolean isNiufan) {
        SPUtils.getInstance(PREFS_NAME).put(NIUFAN_KEY, isNiufan);
    }
    public static boolean isNiufan() {
        return SPUtils.getInstance(PREFS_NAME).getBoolean(NIUFAN_KEY, false);
    }
    public static void setVideoTime(int videoTime) {
        SPUtils.getInstance(PREFS_NAME).put(VIDEO_TIME_KEY, videoTime);
    }
    public static int getVideoTime() {
        return SPUtils.getInstance(PREFS_NAME).getInt(VIDEO_TIME_KEY, 2);
    }
    public static void setZhefan(boolean isZhefan) {
        SPUtils.getInstance(PREFS_NAME).put(ZHEFAN_KEY, isZhefan);
    }
    public static boolean isZhefan() {
        return SPUtils.getInstance(PREFS_NAME).getBoolean(ZHEFAN_KEY, false);
    }
    public static void setContinuousCapture(boolean isContinuousCapture) {
        SPUtils.getInstance(PREFS_NAME).put(CONTINUOUS_CAPTURE_KEY, isContinuousCapture);
    }
    public static boolean isContinuousCapture() {
        return SPUtils.getInstance(PREFS_NAME).getBoolean(CONTINUOUS_CAPTURE_KEY, false);
    }
    public static void setContinuousCaptureInterval(int interval) {
        SPUtils.getInstance(PREFS_NAME).put(CONTINUOUS_CAPTURE_INTERVAL_KEY, interval);
    }
    public static int getContinuousCaptureInterval() {
        return SPUtils.getInstance(PREFS_NAME).getInt(CONTINUOUS_CAPTURE_INTERVAL_KEY, 1);
    }
    public static void setHue(int hue) {
        SPUtils.getInstance(PREFS_NAME).put(HUE_KEY, hue);
    }
    public static int getHue() {
        // When no hue was saved this returns UNSET_VALUE, so callers must compare the result with
        // -1000 before using it as a real setting. A hue of -1000 itself would read back as unset.
        // Saturation, contrast, brightness, exposure and F exposure work the same way.
        return SPUtils.getInstance(PREFS_NAME).getInt(HUE_KEY, UNSET_VALUE);
    }
    public static void setSaturation(int saturation) {
        SPUtils.getInstance(PREFS_NAME).put(SATURATION_KEY, saturation);
    }
    public static int getSaturation() {
        return SPUtils.getInstance(PREFS_NAME).getInt(SATURATION_KEY, UNSET_VALUE);
    }
    public static void setContrast(int contrast) {
        SPUtils.getInstance(PREFS_NAME).put(CONTRAST_KEY, contrast);
    }
    public static int getContrast() {
        return SPUtils.getInstance(PREFS_NAME).getInt(CONTRAST_KEY, UNSET_VALUE);
    }
    public static void setBrightness(int brightness) {
        SPUtils.getInstance(PREFS_NAME).put(BRIGHTNESS_KEY, brightness);
    }
    public static int getBrightness() {
        return SPUtils.getInstance(PREFS_NAME).getInt(BRIGHTNESS_KEY, UNSET_VALUE);
    }
    public static boolean isAutoExposure() {
        // This is the only flag here that defaults to true. A store without this key reads as
        // automatic exposure until setAutoExposure(false) runs.
        return SPUtils.getInstance(PREFS_NAME).getBoolean(AUTO_EXPOSURE_KEY, true);
    }
    public static void setAutoExposure(boolean isAutoExposure) {
        SPUtils.getInstance(PREFS_NAME).put(AUTO_EXPOSURE_KEY, isAutoExposure);
    }
    public static int getExposure() {
        return SPUtils.getInstance(PREFS_NAME).getInt(EXPOSURE_KEY, UNSET_VALUE);
    }
    /**
     * This method takes no argument and always writes true. No method in this class sets the flag
     * back to false, so once set it stays set in this store.
     */
    public static void setExposureManuallyChanged() {
        SPUtils.getInstance(PREFS_NAME).put(EXPOSURE_MANUALLY_CHANGED_KEY, true);
    }
    public static boolean isExposureManuallyChanged() {
        return SPUtils.getInstance(PREFS_NAME).getBoolean(EXPOSURE_MANUALLY_CHANGED_KEY, false);
    }
    public static void setExposure(int exposure) {
        SPUtils.getInstance(PREFS_NAME).put(EXPOSURE_KEY, exposure);
    }
    /**
     * SWITCH_RECORD_AUDIO_KEY is declared further down. As a static field it is initialised while
     * the class loads, which is before this method can run.
     */
    public static void setSwitchRecordAudio(boolean switchRecordAudio){
        SPUtils.getInstance(PREFS_NAME).put(SWITCH_RECORD_AUDIO_KEY, switchRecordAudio);
    }

    public static boolean isSwitchRecordAudio() {
        return SPUtils.getInstance(PREFS_NAME).getBoolean(SWITCH_RECORD_AUDIO_KEY, false);
    }
    /**
     * Unlike the other keys, this one is not final. Assigning it a new value changes the key that
     * both record-audio accessors read and write.
     */
    public static String SWITCH_RECORD_AUDIO_KEY = "switch_record_audio";

    public static void setFExposure(int FExposure) {
        SPUtils.getInstance(PREFS_NAME).put(F_EXPOSURE_KEY, FExposure);
    }
    public static int getFExposure() {
        return SPUtils.getInstance(PREFS_NAME).getInt(F_EXPOSURE_KEY, UNSET_VALUE);
    }
}
