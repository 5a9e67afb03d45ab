// Stand-in for the WiFi camera SDK's logger (vendor native library, not published): writes to logcat.
package com.jni.logmanageWifi;

import android.util.Log;

public class LogWD {
    public static void writeMsg(Object caller, int level, String msg) {
        if (LogManagerWD.LOG_SWITCH != 0) {
            Log.d(caller.getClass().getSimpleName(), msg);
        }
    }
}
