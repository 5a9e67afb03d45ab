/*
 * Resolves storage locations: a cache directory, plus timestamped image and video files in an app
 * folder under the public DCIM directory.
 */
package app.camera.support;

import android.os.Environment;

import com.app.starsage.AppApplication;

import java.io.File;

public class MediaPaths {
    /**
     * App目录名称
     */
    public static String APP_FOLDER_NAME = "寻星师";

    public static File getCacheDirectory() {
        // The external cache directory can be null, for example when shared storage is not
        // available, so the internal cache directory is used instead.
        File cacheDirectory = AppApplication.getAppContext().getExternalCacheDir();
        if (cacheDirectory == null) {
            cacheDirectory = AppApplication.getAppContext().getCacheDir();
        }
        return cacheDirectory;
    }

    public static String getDcimAppDirectory() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + File.separator +
                APP_FOLDER_NAME;
    }

    public static File createImageFile() {
        File folder = new File(getDcimAppDirectory());
        if (!folder.exists()) {
            folder.mkdirs();
        }
        // Only a path is returned; the file itself is not created. The name comes from the current
        // millisecond (img_<millis>.jpg), so two calls in the same millisecond return the same
        // File.
        String imageFileName = "img_" + System.currentTimeMillis() + ".jpg";
        return new File(folder, imageFileName);
    }

    public static File createVideoFile() {
        File folder = new File(getDcimAppDirectory());
        if (!folder.exists()) {
            folder.mkdirs();
        }
        String videoFileName = "video_" + System.currentTimeMillis() + ".mp4";
        return new File(folder, videoFileName);
    }
}
