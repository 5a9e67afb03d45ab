// Stand-in for the GL helpers' clock (libcommon's Time, from the USB camera's vendor libraries,
// not served by any registry): the monotonic clock frames are timed with.
package app.gl.util;

public class Clock {
    public static long nanoTime() {
        return System.nanoTime();
    }
}
