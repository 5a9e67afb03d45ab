/*
 * Converts a packed ARGB pixel array to YUV 4:2:0 in two layouts, planar I420 and semi-planar
 * NV12, using the same fixed-point colour formulas. Alpha is ignored. The output array must hold
 * width × height × 3/2 bytes.
 */
package app.camera.support;

public class YuvConverter {
    // ARGB 转 YUV420 平面格式：Y 平面之后依次为 U 平面和 V 平面
    static public void toI420(byte[] i420, int[] argb, int width, int height) {

        final int frameSize = width * height;

        int yIndex = 0;
        int uIndex = frameSize;
        // For width 4 and height 2, frameSize is 8. Y fills bytes 0 to 7, U starts at 8 and V
        // starts at 10, with the last byte at 11.
        int vIndex = frameSize / 4 + frameSize;
        int index = 0;

        int R, G, B, Y, U, V;

        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                R = (argb[index] & 0xff0000) >> 16;
                G = (argb[index] & 0xff00) >> 8;
                B = (argb[index] & 0xff) >> 0;

                // The weights are scaled by 256, and adding 128 rounds before the shift. White
                // (255, 255, 255) gives Y 235, U 128 and V 128; black gives Y 16.
                Y = ((66 * R + 129 * G + 25 * B + 128) >> 8) + 16;
                U = ((-38 * R - 74 * G + 112 * B + 128) >> 8) + 128;
                V = ((112 * R - 94 * G - 18 * B + 128) >> 8) + 128;

                Y = Y < 0 ? 0 : (Y > 255 ? 255 : Y);
                U = U < 0 ? 0 : (U > 255 ? 255 : U);
                V = V < 0 ? 0 : (V > 255 ? 255 : V);

                i420[yIndex++] = (byte) Y;

                // Chroma comes from one pixel per 2×2 block: on even rows, the pixel whose flat
                // index is even. With an even width, that is every even column.
                if (j % 2 == 0 && index % 2 == 0) {
                    i420[vIndex++] = (byte) V;
                    i420[uIndex++] = (byte) U;
                }
                index++;
            }
        }
    }

    // ARGB 转 NV12：Y 平面之后为交错排列的 U、V
    static public void toNv12(byte[] nv12, int[] argb, int width, int height) {
        final int frameSize = width * height;

        int yIndex = 0;
        int uvIndex = frameSize;

        int index = 0;

        int R, G, B, Y, U, V;

        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                R = (argb[index] & 0xff0000) >> 16;
                G = (argb[index] & 0xff00) >> 8;
                B = (argb[index] & 0xff) >> 0;

                Y = ((66 * R + 129 * G + 25 * B + 128) >> 8) + 16;
                U = ((-38 * R - 74 * G + 112 * B + 128) >> 8) + 128;
                V = ((112 * R - 94 * G - 18 * B + 128) >> 8) + 128;

                Y = Y < 0 ? 0 : (Y > 255 ? 255 : Y);
                U = U < 0 ? 0 : (U > 255 ? 255 : U);
                V = V < 0 ? 0 : (V > 255 ? 255 : V);

                nv12[yIndex++] = (byte) Y;

                if (j % 2 == 0 && index % 2 == 0) {
                    // After the Y plane, U and V alternate. For a 4×2 frame, bytes 8 and 9 hold
                    // the first U,V pair and bytes 10 and 11 the second.
                    nv12[uvIndex++] = (byte) U;
                    nv12[uvIndex++] = (byte) V;
                }

                index++;
            }
        }
    }
}
