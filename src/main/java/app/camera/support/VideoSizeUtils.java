/*
 * Fits a requested video size within the first H.264 encoder's supported maximum, keeping the
 * aspect ratio, then rounds each side down to an even number. If no such encoder exists, or a
 * capability query throws, only the even rounding is applied.
 */
package app.camera.support;

import android.annotation.TargetApi;
import android.media.MediaCodecInfo;
import android.os.Build;

public class VideoSizeUtils {

    /**
     * <p>通过检测当前支持编码能力输出符合编码能力的分辨率.</p>
     *
     * @return {@code an int array contains width and height}
     */
    public static int[] fitVideoSize(int width, int height) {
        MediaCodecInfo.VideoCapabilities capabilities = findAvcEncoderCapabilities();
        if (capabilities != null) {
            try {
                int maxWidth = capabilities.getSupportedWidths().getUpper();
                // The maximum height is looked up for the maximum width, not on its own.
                int maxHeight = capabilities.getSupportedHeightsFor(maxWidth).getUpper();
                if (width > maxWidth || height > maxHeight) {
                    // Whichever ratio is wider decides the limiting side. Example: 3840x2160
                    // against a maximum of 1920x1080 has equal ratios, so width becomes 1920 and
                    // height becomes 1920 * 0.5625 = 1080.
                    if (((float) width / height) >= ((float) maxWidth / maxHeight)) {
                        // 以宽的比例为参照系，因为宽屏幕大比例适配所以可能出现竖直方向上下黑边
                        height = (int) ((float) maxWidth * ((float) height / width));
                        width = maxWidth;
                    } else {
                        // 以高的比例为参照系，因为高屏幕大比例适配所以可能出现水平方向左右黑边
                        width = (int) ((float) maxHeight * ((float) width / height));
                        height = maxHeight;
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // Odd sides drop by one. Example: 1081 becomes 1080.
        return new int[]{(width & 1) == 1 ? width - 1 : width, (height & 1) == 1 ? height - 1 : height};
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static MediaCodecInfo.VideoCapabilities findAvcEncoderCapabilities() {
        // Returns the capabilities of the first encoder listing video/avc, compared without case.
        // Returns null if none lists it.
        int numCodecs = android.media.MediaCodecList.getCodecCount();
        for (int i = 0; i < numCodecs; i++) {
            MediaCodecInfo codecInfo = android.media.MediaCodecList.getCodecInfoAt(i);
            if (codecInfo.isEncoder()) {
                String[] types = codecInfo.getSupportedTypes();
                for (int j = 0; j < types.length; j++) {
                    if (types[j].equalsIgnoreCase("video/avc")) {
                        return codecInfo.getCapabilitiesForType("video/avc").getVideoCapabilities();
                    }
                }
            }
        }
        return null;
    }

}
