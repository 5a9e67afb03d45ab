package app.camera.wifi.preview;

/**
 * Receives the new width and height after a size change.
 */
public interface SizeChangeListener {
    void onSizeChanged(int width, int height);
}
