// Stand-in for the vendor WiFi camera SDK's image helpers (not published).
package com.example.i4seasoncameralib.cameramanager.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

public class LibImageUtil {

    public static Bitmap byteToBitmap(byte[] data) {
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    // half size, for recording large frames
    public static Bitmap byteToBitmap2(byte[] data) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 2;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    // the camera's frames already have the size to show, so there is nothing to cut
    public static Bitmap cuttingZoom(Bitmap bitmap) {
        return bitmap;
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, int angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static Bitmap rotateBitmapn(Bitmap bitmap, int angle) {
        return rotateBitmap(bitmap, angle);
    }

    // mirrors left-right and/or top-bottom
    public static Bitmap rotateBitmap3(Bitmap bitmap, boolean mirrorX, boolean mirrorY) {
        Matrix matrix = new Matrix();
        matrix.postScale(mirrorX ? -1 : 1, mirrorY ? -1 : 1);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    // each effect applies when its flag is set: hue rotation in degrees, saturation in percent (0 is
    // black and white), lightness in percent
    public static Bitmap handleImageEffect(Bitmap bitmap, boolean hueOn, int hue, boolean saturationOn, int saturation, boolean lumOn, int lum) {
        ColorMatrix matrix = new ColorMatrix();
        if (hueOn) {
            ColorMatrix hueMatrix = new ColorMatrix();
            hueMatrix.setRotate(0, hue);
            hueMatrix.setRotate(1, hue);
            hueMatrix.setRotate(2, hue);
            matrix.postConcat(hueMatrix);
        }
        if (saturationOn) {
            ColorMatrix saturationMatrix = new ColorMatrix();
            saturationMatrix.setSaturation(saturation / 100f);
            matrix.postConcat(saturationMatrix);
        }
        if (lumOn) {
            ColorMatrix lumMatrix = new ColorMatrix();
            lumMatrix.setScale(lum / 100f, lum / 100f, lum / 100f, 1);
            matrix.postConcat(lumMatrix);
        }
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(result).drawBitmap(bitmap, 0, 0, paint);
        return result;
    }

    // the centred square
    public static Bitmap cropBitmap(Bitmap bitmap) {
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2, (bitmap.getHeight() - size) / 2, size, size);
    }

    // the inscribed circle, transparent outside
    public static Bitmap toRoundBitmap(Bitmap bitmap) {
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(result).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return result;
    }
}
