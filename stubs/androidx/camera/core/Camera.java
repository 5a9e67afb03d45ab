// Stand-in for CameraX's Camera (androidx.camera:camera-core, not served by the registry): the phone
// camera as a device stand-in, its state read through CameraInfo and changed through CameraControl.
package androidx.camera.core;

public class Camera {
    private final CameraInfo cameraInfo;
    private final CameraControl cameraControl;

    public Camera(float maxZoomRatio, int maxExposureCompensationIndex) {
        cameraInfo = new CameraInfo(maxZoomRatio, maxExposureCompensationIndex);
        cameraControl = new CameraControl(cameraInfo);
    }

    public CameraInfo getCameraInfo() {
        return cameraInfo;
    }

    public CameraControl getCameraControl() {
        return cameraControl;
    }
}
