package app.camera.wifi.preview;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.app.starsage.ui.view.TransformativeImageView;

/**
 * Captures what the image view shows, zoom included, as a bitmap the size of the view. Recording
 * uses one capture per frame.
 */
public class ViewBitmapCapturer {

    private static final ViewBitmapCapturer instance = new ViewBitmapCapturer();

    public static ViewBitmapCapturer getInstance() {
        return instance;
    }

    public Bitmap captureBitmap(TransformativeImageView imageView) {
        Bitmap bitmap = Bitmap.createBitmap(imageView.getWidth(), imageView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The view's scale is applied by its parent when drawn on screen, so it is applied here too.
        canvas.concat(imageView.getMatrix());
        imageView.draw(canvas);
        return bitmap;
    }
}
