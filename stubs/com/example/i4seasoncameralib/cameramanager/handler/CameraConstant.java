// Stand-in for the vendor WiFi camera SDK's settings (not published): the app sets some of them
// before use, the SDK keeps the size of the last frame here.
package com.example.i4seasoncameralib.cameramanager.handler;

public class CameraConstant {
    public static int BITMAP_WIDTH = 640;
    public static int BITMAP_HEIGHT = 480;
    public static String CUSTOMIZE_FILE_NAME = "";
    public static boolean GYROSCOPE_SWITCH = false;
    public static int RECODER_FRAMERATE = 10;
    public static boolean RECODER_FRAMERATE_SELF = false;
    public static boolean SAVE_CIRCLE = false;
    public static boolean SAVE_SELF = false;
    public static String SAVE_PHOTO_SUFFIX = ".jpg";
    public static String SAVE_VIDEO_SUFFIX = ".mp4";
    // album folder under DCIM, with a leading separator
    public static String app_album_name = "";
}
