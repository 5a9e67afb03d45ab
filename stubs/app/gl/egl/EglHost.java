// Stand-in for the GL helpers' EGL context (libcommon glutils' EGLBase, from the USB camera's
// vendor libraries, not served by any registry): makes window surfaces to draw on. Only
// GlRenderer uses it, and nothing creates a GlRenderer, so no implementation is given.
package app.gl.egl;

public interface EglHost {

    EglSurface createSurface(Object surface);

    interface EglSurface {
        boolean isValid();

        void makeCurrent();

        void swap();

        void release();
    }
}
