package app.camera.wifi.preview;

/**
 * Receives a single float value whenever it changes.
 */
public interface ValueListener {
    void onValueChanged(float value);
}
