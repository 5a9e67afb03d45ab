package app.camera.wifi.preview;

/**
 * Receives the camera's battery level and charging state when they change.
 */
public interface SizeChangeListener {
    void onBatteryChanged(int percent, int charge);
}
