// Stand-in for GSYVideoPlayer's utils.Debuger (not served by any registry): the player's log lines,
// written to logcat.
package com.shuyu.gsyvideoplayer.utils;

import android.util.Log;

public class Debuger {
    private static final String TAG = "GSYVideoPlayer";

    public static void printfLog(String log) {
        Log.i(TAG, log);
    }

    public static void printfError(String log) {
        Log.e(TAG, log);
    }
}
