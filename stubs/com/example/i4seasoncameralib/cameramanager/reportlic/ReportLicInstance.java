// Stand-in for the vendor WiFi camera SDK's licence server client (not published). There is no
// licence server here, and this stand-in refuses every camera: licProcessBegin reports a failed check
// to the delegate and returns false, and it never hands out a licence to burn.
package com.example.i4seasoncameralib.cameramanager.reportlic;

import android.content.Context;

public class ReportLicInstance {
    private static ReportLicInstance sInstance;

    public static synchronized ReportLicInstance getInstance() {
        if (sInstance == null) {
            sInstance = new ReportLicInstance();
        }
        return sInstance;
    }

    // the server would be told the camera's online state; there is none to tell
    public void cameraCheckOnlineBack(int online, String sn, String mac) {
    }

    public boolean licProcessBegin(Context context, String licStr, String sn, String mac, String vendor, String product, String version, IReportDelegate delegate) {
        delegate.reportReult(false);
        return false;
    }
}
