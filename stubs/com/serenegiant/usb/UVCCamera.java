// Stand-in for the UVC camera library's UVCCamera (com.serenegiant.usb, native libuvc, not served by
// any registry). No USB here: a camera counts as attached while the system property
// starsage.usb.camera is "1". It lists its MJPEG and YUYV sizes, keeps the preview size and its
// controls, and draws a new frame (a colour gradient with the frame number) for each getFrame call.
package com.serenegiant.usb;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

import java.util.Arrays;
import java.util.List;

public class UVCCamera {
    public static final int FRAME_FORMAT_YUYV = 0;
    public static final int FRAME_FORMAT_MJPEG = 1;

    private final List<Size> sizes = Arrays.asList(new Size(FRAME_FORMAT_MJPEG, 640, 480),
            new Size(FRAME_FORMAT_MJPEG, 1280, 720), new Size(FRAME_FORMAT_MJPEG, 1920, 1080),
            new Size(FRAME_FORMAT_YUYV, 640, 480));
    private Size previewSize = sizes.get(0);
    private final UVCControl control = new UVCControl();
    private int frame;

    public static boolean isAttached() {
        return "1".equals(System.getProperty("starsage.usb.camera"));
    }

    public List<Size> getSupportedSizeList() {
        return sizes;
    }

    public Size getPreviewSize() {
        return previewSize;
    }

    public void setPreviewSize(Size size) {
        previewSize = size;
    }

    public UVCControl getControl() {
        return control;
    }

    public Bitmap getFrame() {
        int w = previewSize.width;
        int h = previewSize.height;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // the gradient slides one pixel a frame
        paint.setShader(new LinearGradient(frame % w, 0, frame % w + w, h, Color.rgb(10, 20, 60), Color.rgb(120, 40, 20), Shader.TileMode.MIRROR));
        canvas.drawRect(0, 0, w, h, paint);
        paint.setShader(null);
        paint.setColor(Color.WHITE);
        paint.setTextSize(h / 20f);
        canvas.drawText("frame " + frame, h / 40f, h - h / 40f, paint);
        frame++;
        return bitmap;
    }
}
