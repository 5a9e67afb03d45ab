// Stand-in for the GL helpers' texture drawer (libcommon glutils' GLDrawer2D, from the USB
// camera's vendor libraries, not served by any registry): draws a texture with a model-view-
// projection matrix. Only GlRenderer uses it.
package app.gl.egl;

public interface FrameDrawer {
    void setMvpMatrix(float[] matrix, int offset);

    void draw(int textureId, float[] texMatrix, int offset);
}
