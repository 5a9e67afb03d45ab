// Stand-in for the UVC camera library's frame size (com.serenegiant.usb, not served by any registry):
// a frame type (UVCCamera.FRAME_FORMAT_*) with its width and height.
package com.serenegiant.usb;

public class Size {
    public int type;
    public int width;
    public int height;

    public Size(int type, int width, int height) {
        this.type = type;
        this.width = width;
        this.height = height;
    }
}
