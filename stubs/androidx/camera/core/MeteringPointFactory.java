// Stand-in for CameraX's MeteringPointFactory (androidx.camera:camera-core, not served by the
// registry): turns a point in a view of the given size into a MeteringPoint.
package androidx.camera.core;

public class MeteringPointFactory {
    private final float width;
    private final float height;

    public MeteringPointFactory(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public MeteringPoint createPoint(float x, float y) {
        return new MeteringPoint(x / width, y / height);
    }
}
