// Stand-in for CameraX's ExposureState (androidx.camera:camera-core, not served by the registry): the
// camera stand-in's exposure compensation index and the range it accepts.
package androidx.camera.core;

import android.util.Range;

public class ExposureState {
    private final Range<Integer> exposureCompensationRange;
    int exposureCompensationIndex;

    ExposureState(Range<Integer> exposureCompensationRange) {
        this.exposureCompensationRange = exposureCompensationRange;
    }

    public Range<Integer> getExposureCompensationRange() {
        return exposureCompensationRange;
    }

    public int getExposureCompensationIndex() {
        return exposureCompensationIndex;
    }
}
