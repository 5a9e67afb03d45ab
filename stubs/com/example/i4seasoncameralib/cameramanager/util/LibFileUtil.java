// Stand-in for the vendor WiFi camera SDK's file helpers (not published). Photos and videos go to
// DCIM + CameraConstant.app_album_name, written as plain files.
package com.example.i4seasoncameralib.cameramanager.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.example.i4seasoncameralib.cameramanager.handler.CameraConstant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class LibFileUtil {

    public static String getSaveCameraDataPath2AndroidO() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + CameraConstant.app_album_name;
    }

    public static boolean createFolderInSdcard(String path) {
        return new File(path).mkdirs();
    }

    public static boolean createFileInfSdcard(String path) {
        File file = new File(path);
        file.getParentFile().mkdirs();
        try {
            return file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean bytesToImageBitmap(Bitmap bitmap, String path) {
        Bitmap.CompressFormat format = path.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (FileOutputStream out = new FileOutputStream(path)) {
            return bitmap.compress(format, 95, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    // saves to the album folder as name + SAVE_PHOTO_SUFFIX
    public static boolean saveBitmap(Context context, Bitmap bitmap, String name) {
        File folder = new File(getSaveCameraDataPath2AndroidO());
        folder.mkdirs();
        return bytesToImageBitmap(bitmap, new File(folder, name + CameraConstant.SAVE_PHOTO_SUFFIX).getAbsolutePath());
    }

    // true once the copy is in the album folder
    public static boolean copyPrivateToPictures(Context context, String path, String name) {
        File folder = new File(getSaveCameraDataPath2AndroidO());
        folder.mkdirs();
        try {
            Files.copy(new File(path).toPath(), new File(folder, name).toPath(), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
