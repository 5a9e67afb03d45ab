package app.camera.wifi.preview;

/**
 * Told when the camera opens and when its device closes.
 */
public interface ConnectionListener {
    void onDisconnected();

    void onConnected();
}
