// Stand-in for SimpleCropView's CropImageView (com.isseiaoki:simplecropview, not served by any
// registry). load(uri).execute(callback) decodes the image through the ContentResolver (content://
// and file:// alike) on the calling thread, shows it fitted to the view and puts a square crop
// frame on it: initialFrameRect (source pixels) when given, else a centred square of
// initialFrameScale times the shorter side. Dragging inside the frame moves it, dragging a corner
// resizes it, both kept inside the image. getCroppedBitmap() cuts the frame out of the decoded image
// and getActualCropRect() gives the frame in source pixels.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.isseiaoki.simplecropview.callback.LoadCallback;

import java.io.IOException;
import java.io.InputStream;

public class CropImageView extends ImageView {
    private static final int DRAG_NONE = 0;
    private static final int DRAG_MOVE = 1;
    private static final int DRAG_RESIZE = 2;

    private final Paint overlayPaint = new Paint();
    private final Paint framePaint = new Paint();
    private Uri sourceUri;
    private Bitmap bitmap;
    // The crop frame in source pixels.
    private RectF frame;
    private float viewScale = 1f;
    private float imageLeft;
    private float imageTop;
    private int dragMode = DRAG_NONE;
    private float anchorX;
    private float anchorY;
    private float lastX;
    private float lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        overlayPaint.setColor(0xBB000000);
        framePaint.setColor(0xFFFFFFFF);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public LoadRequest load(Uri sourceUri) {
        return new LoadRequest(this, sourceUri);
    }

    void loadImage(Uri uri, float initialFrameScale, RectF initialFrameRect, LoadCallback callback) {
        sourceUri = uri;
        Bitmap loaded;
        // The whole image is decoded at full size with no EXIF rotation, whereas SimpleCropView
        // scales large images down and turns them upright by their EXIF orientation.
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            loaded = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            callback.onError(e);
            return;
        }
        if (loaded == null) {
            callback.onError(new IOException("Cannot decode image: " + uri));
            return;
        }
        bitmap = loaded;
        if (initialFrameRect != null) {
            frame = new RectF(initialFrameRect);
        } else {
            float side = Math.min(bitmap.getWidth(), bitmap.getHeight()) * initialFrameScale;
            float left = (bitmap.getWidth() - side) / 2;
            float top = (bitmap.getHeight() - side) / 2;
            frame = new RectF(left, top, left + side, top + side);
        }
        setImageBitmap(bitmap);
        fitImage();
        callback.onSuccess();
    }

    public Bitmap getCroppedBitmap() {
        if (bitmap == null) {
            return null;
        }
        Rect rect = new Rect();
        frame.round(rect);
        return Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height());
    }

    public RectF getActualCropRect() {
        return frame == null ? null : new RectF(frame);
    }

    public Uri getSourceUri() {
        return sourceUri;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    private void fitImage() {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        viewScale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        imageLeft = (getWidth() - bitmap.getWidth() * viewScale) / 2;
        imageTop = (getHeight() - bitmap.getHeight() * viewScale) / 2;
        Matrix matrix = new Matrix();
        matrix.setScale(viewScale, viewScale);
        matrix.postTranslate(imageLeft, imageTop);
        setImageMatrix(matrix);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (frame == null) {
            return;
        }
        float left = imageLeft;
        float top = imageTop;
        float right = imageLeft + bitmap.getWidth() * viewScale;
        float bottom = imageTop + bitmap.getHeight() * viewScale;
        RectF f = new RectF(imageLeft + frame.left * viewScale, imageTop + frame.top * viewScale,
                imageLeft + frame.right * viewScale, imageTop + frame.bottom * viewScale);
        canvas.drawRect(left, top, right, f.top, overlayPaint);
        canvas.drawRect(left, f.bottom, right, bottom, overlayPaint);
        canvas.drawRect(left, f.top, f.left, f.bottom, overlayPaint);
        canvas.drawRect(f.right, f.top, right, f.bottom, overlayPaint);
        // Only the frame outline is drawn, whereas SimpleCropView also draws corner handles and
        // guide lines by default.
        canvas.drawRect(f, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (frame == null) {
            return false;
        }
        // Touch points in source pixels.
        float x = (event.getX() - imageLeft) / viewScale;
        float y = (event.getY() - imageTop) / viewScale;
        float touchRadius = 24 * getResources().getDisplayMetrics().density / viewScale;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragMode = DRAG_NONE;
                float[][] corners = {{frame.left, frame.top}, {frame.right, frame.top},
                        {frame.right, frame.bottom}, {frame.left, frame.bottom}};
                for (int i = 0; i < corners.length; i++) {
                    if (Math.abs(x - corners[i][0]) <= touchRadius && Math.abs(y - corners[i][1]) <= touchRadius) {
                        dragMode = DRAG_RESIZE;
                        anchorX = corners[(i + 2) % 4][0];
                        anchorY = corners[(i + 2) % 4][1];
                    }
                }
                if (dragMode == DRAG_NONE && frame.contains(x, y)) {
                    dragMode = DRAG_MOVE;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragMode == DRAG_MOVE) {
                    float dx = Math.max(-frame.left, Math.min(bitmap.getWidth() - frame.right, x - lastX));
                    float dy = Math.max(-frame.top, Math.min(bitmap.getHeight() - frame.bottom, y - lastY));
                    frame.offset(dx, dy);
                } else if (dragMode == DRAG_RESIZE) {
                    // The frame stays square, grows from the fixed opposite corner towards the finger.
                    float signX = x < anchorX ? -1 : 1;
                    float signY = y < anchorY ? -1 : 1;
                    float maxSide = Math.min(signX < 0 ? anchorX : bitmap.getWidth() - anchorX,
                            signY < 0 ? anchorY : bitmap.getHeight() - anchorY);
                    float side = Math.min(Math.max(Math.max(Math.abs(x - anchorX), Math.abs(y - anchorY)), touchRadius * 2), maxSide);
                    frame.set(Math.min(anchorX, anchorX + signX * side), Math.min(anchorY, anchorY + signY * side),
                            Math.max(anchorX, anchorX + signX * side), Math.max(anchorY, anchorY + signY * side));
                }
                invalidate();
                break;
            default:
                dragMode = DRAG_NONE;
                break;
        }
        lastX = x;
        lastY = y;
        return true;
    }
}
