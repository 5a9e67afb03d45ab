// Stand-in for the WiFi camera SDK's log switch (vendor native library, not published).
package com.jni.logmanageWifi;

public class LogManagerWD {
    // 0 turns the SDK's log off
    public static int LOG_SWITCH = 1;
}
