/*
 * Measures and clears Glide's on-disk image cache.
 */
package app.camera.support;

import com.app.starsage.AppApplication;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileUtils;

import java.io.File;

/**
 * 缓存工具
 */
public class CacheUtils {

    public static void clearImageCache() {
        new Thread() {
            @Override
            public void run() {
                // Glide's clearDiskCache must run off the main thread, which is why it runs on
                // this new thread.
                super.run();
                com.bumptech.glide.Glide.get(AppApplication.getAppContext()).clearDiskCache();
            }
        }.start();
    }

    /**
     * 按给定参数换算缓存大小
     */
    public static double getCacheUsage(int unit) {
        // unit is passed straight through to byte2MemorySize with the byte count.
        return ConvertUtils.byte2MemorySize(getCacheSize(), unit);
    }

    /**
     * 获取图片缓存的大小
     */
    public static long getCacheSize() {
        // 此目录为Glide所使用，后期若更换则也需要调整
        return FileUtils.getLength(AppApplication.getAppContext().getCacheDir() + File.separator + "image_manager_disk_cache");
    }

}
