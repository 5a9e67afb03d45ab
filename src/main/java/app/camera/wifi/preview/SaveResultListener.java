package app.camera.wifi.preview;

/**
 * Reports whether a save or an encode finished without error.
 */
public interface SaveResultListener {
    void onResult(boolean isSuccess);
}
