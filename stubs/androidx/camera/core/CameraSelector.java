// Stand-in for CameraX's CameraSelector (androidx.camera:camera-core, not served by the registry): the
// stand-in has one camera, so the choice only names the lens.
package androidx.camera.core;

public class CameraSelector {
    public static final int LENS_FACING_BACK = 1;

    public static class Builder {
        public Builder requireLensFacing(int lensFacing) {
            return this;
        }

        public CameraSelector build() {
            return new CameraSelector();
        }
    }
}
