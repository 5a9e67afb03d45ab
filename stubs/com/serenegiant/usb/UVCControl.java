// Stand-in for the UVC camera library's processing-unit controls (com.serenegiant.usb, not served by
// any registry): each control keeps the value set and reports its range and default, as the stand-in
// camera's firmware gives them.
package com.serenegiant.usb;

/**
 * Each control starts at its default and keeps whatever value is set, with no check against the
 * min, max and default that its limit array reports; every isXxxEnable answers true, and
 * auto-exposure mode can be set or reset but not read back.
 */
public class UVCControl {

    private static class Control {
        final int min;
        final int max;
        final int def;
        int value;

        Control(int min, int max, int def) {
            this.min = min;
            this.max = max;
            this.def = def;
            this.value = def;
        }

        int[] limit() {
            return new int[]{min, max, def};
        }
    }

    private final Control brightness = new Control(-64, 64, 0);
    private final Control contrast = new Control(0, 95, 32);
    private final Control hue = new Control(-2000, 2000, 0);
    private final Control saturation = new Control(0, 100, 64);
    private final Control exposureTime = new Control(1, 10000, 156);
    // 1 manual, 2 auto, 4 shutter priority, 8 aperture priority
    private final Control autoExposureMode = new Control(1, 8, 8);

    public boolean isBrightnessEnable() {
        return true;
    }

    public int[] updateBrightnessLimit() {
        return brightness.limit();
    }

    public int getBrightness() {
        return brightness.value;
    }

    public void setBrightness(int value) {
        brightness.value = value;
    }

    public void resetBrightness() {
        brightness.value = brightness.def;
    }

    public boolean isContrastEnable() {
        return true;
    }

    public int[] updateContrastLimit() {
        return contrast.limit();
    }

    public int getContrast() {
        return contrast.value;
    }

    public void setContrast(int value) {
        contrast.value = value;
    }

    public void resetContrast() {
        contrast.value = contrast.def;
    }

    public boolean isHueEnable() {
        return true;
    }

    public int[] updateHueLimit() {
        return hue.limit();
    }

    public int getHue() {
        return hue.value;
    }

    public void setHue(int value) {
        hue.value = value;
    }

    public void resetHue() {
        hue.value = hue.def;
    }

    public boolean isSaturationEnable() {
        return true;
    }

    public int[] updateSaturationLimit() {
        return saturation.limit();
    }

    public int getSaturation() {
        return saturation.value;
    }

    public void setSaturation(int value) {
        saturation.value = value;
    }

    public void resetSaturation() {
        saturation.value = saturation.def;
    }

    public boolean isExposureTimeAbsoluteEnable() {
        return true;
    }

    public int[] updateExposureTimeAbsoluteLimit() {
        return exposureTime.limit();
    }

    public int getExposureTimeAbsolute() {
        return exposureTime.value;
    }

    public void setExposureTimeAbsolute(int value) {
        exposureTime.value = value;
    }

    public void resetExposureTimeAbsolute() {
        exposureTime.value = exposureTime.def;
    }

    public void setAutoExposureMode(int mode) {
        autoExposureMode.value = mode;
    }

    public void resetAutoExposureMode() {
        autoExposureMode.value = autoExposureMode.def;
    }
}
