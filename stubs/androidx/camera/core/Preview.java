// Stand-in for CameraX's Preview use case (androidx.camera:camera-core, not served by the registry).
// The camera stand-in produces no frames, so there is nothing to hand the surface provider.
package androidx.camera.core;

public class Preview {
    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
    }

    public interface SurfaceProvider {
    }

    public static class Builder {
        public Preview build() {
            return new Preview();
        }
    }
}
