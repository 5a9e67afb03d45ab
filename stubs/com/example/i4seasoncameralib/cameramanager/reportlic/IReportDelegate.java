// Stand-in for the vendor WiFi camera SDK's licence report callback (not published).
package com.example.i4seasoncameralib.cameramanager.reportlic;

public interface IReportDelegate {
    void reportReult(boolean isCheckSuc);

    void brunLicBegin(String licString);
}
