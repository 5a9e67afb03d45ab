// Stand-in for CameraX's CameraControl (androidx.camera:camera-core, not served by the registry): sets
// the camera stand-in's zoom ratio (1x to the max, on the main thread, as the ZoomState LiveData
// demands) and exposure compensation index; a value out of range fails its future and changes
// nothing, as CameraX does. It keeps the last focus/metering action it was asked to start.
package androidx.camera.core;

import androidx.camera.core.impl.utils.futures.Futures;

import com.google.common.util.concurrent.ListenableFuture;

public class CameraControl {
    private final CameraInfo cameraInfo;
    private FocusMeteringAction lastFocusMeteringAction;

    CameraControl(CameraInfo cameraInfo) {
        this.cameraInfo = cameraInfo;
    }

    public ListenableFuture<Void> setZoomRatio(float ratio) {
        float maxZoomRatio = cameraInfo.zoomState.getValue().getMaxZoomRatio();
        if (ratio < 1f || ratio > maxZoomRatio) {
            return Futures.immediateFailedFuture(new IllegalArgumentException(
                    "Requested zoomRatio " + ratio + " is not within valid range [1.0, " + maxZoomRatio + "]"));
        }
        cameraInfo.zoomState.setValue(new ZoomState(ratio, maxZoomRatio));
        return Futures.immediateFuture(null);
    }

    public ListenableFuture<Integer> setExposureCompensationIndex(int value) {
        if (!cameraInfo.exposureState.getExposureCompensationRange().contains(value)) {
            return Futures.immediateFailedFuture(new IllegalArgumentException(
                    "Requested ExposureCompensation " + value + " is not within valid range "
                            + cameraInfo.exposureState.getExposureCompensationRange()));
        }
        cameraInfo.exposureState.exposureCompensationIndex = value;
        return Futures.immediateFuture(value);
    }

    public ListenableFuture<Void> startFocusAndMetering(FocusMeteringAction action) {
        lastFocusMeteringAction = action;
        return Futures.immediateFuture(null);
    }

    public FocusMeteringAction getLastFocusMeteringAction() {
        return lastFocusMeteringAction;
    }
}
