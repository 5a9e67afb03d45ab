// Stand-in for CameraX's CameraInfo (androidx.camera:camera-core, not served by the registry): reads
// the camera stand-in's zoom (as LiveData, starting at 1x) and exposure state.
package androidx.camera.core;

import android.util.Range;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

public class CameraInfo {
    final MutableLiveData<ZoomState> zoomState;
    final ExposureState exposureState;

    CameraInfo(float maxZoomRatio, int maxExposureCompensationIndex) {
        zoomState = new MutableLiveData<>(new ZoomState(1f, maxZoomRatio));
        exposureState = new ExposureState(new Range<>(-maxExposureCompensationIndex, maxExposureCompensationIndex));
    }

    public LiveData<ZoomState> getZoomState() {
        return zoomState;
    }

    public ExposureState getExposureState() {
        return exposureState;
    }
}
