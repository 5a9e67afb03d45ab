package app.camera.wifi.preview;

import com.app.starsage.entity.ResolutionSize;

import java.util.List;

/**
 * Receives the supported resolutions; the list is null when unknown.
 */
public interface ResolutionListListener {
    void onSizesReceived(List<ResolutionSize> list);
}
