// Stand-in for CameraX's ZoomState (androidx.camera:camera-core, not served by the registry): the
// zoom ratio the camera stand-in is at and the most it allows.
package androidx.camera.core;

public class ZoomState {
    private final float zoomRatio;
    private final float maxZoomRatio;

    ZoomState(float zoomRatio, float maxZoomRatio) {
        this.zoomRatio = zoomRatio;
        this.maxZoomRatio = maxZoomRatio;
    }

    public float getZoomRatio() {
        return zoomRatio;
    }

    public float getMaxZoomRatio() {
        return maxZoomRatio;
    }
}
