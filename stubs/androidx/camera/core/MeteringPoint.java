// Stand-in for CameraX's MeteringPoint (androidx.camera:camera-core, not served by the registry): a
// point of the preview, x and y as fractions (0 to 1) of its width and height.
package androidx.camera.core;

public class MeteringPoint {
    private final float x;
    private final float y;

    MeteringPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
