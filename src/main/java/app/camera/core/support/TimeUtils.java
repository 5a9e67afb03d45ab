/*
 * Turns a count of seconds into a zero-padded minutes:seconds string for display.
 */
package app.camera.core.support;

import java.util.Locale;

/**
 * 时间工具类
 */
public class TimeUtils {

    /**
     * 秒数格式化为"分:秒"，例如 75 → "01:15"
     */
    public static String formatDuration(int seconds) {
        // Minutes never wrap at an hour, so 3725 gives "62:05".
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }
}
