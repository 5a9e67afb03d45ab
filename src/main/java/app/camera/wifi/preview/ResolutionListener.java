package app.camera.wifi.preview;

import com.app.starsage.entity.ResolutionSize;

/**
 * Receives the current preview resolution wrapped in a ResolutionSize.
 */
public interface ResolutionListener {
    void onSizeReceived(ResolutionSize size);
}
