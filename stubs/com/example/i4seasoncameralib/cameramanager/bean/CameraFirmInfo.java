// Stand-in for the vendor WiFi camera SDK's firmware info bean (not published).
package com.example.i4seasoncameralib.cameramanager.bean;

public class CameraFirmInfo {
    private String ssid;
    private String version;
    private String vendor;
    private String product;
    private String sn;
    private byte[] license;
    private boolean resolutionSupport;
    private boolean motorSupport;
    private boolean modelSupport;
    private boolean batterySupport;

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setLicense(byte[] license) {
        this.license = license;
    }

    public void setResolutionSupport(boolean resolutionSupport) {
        this.resolutionSupport = resolutionSupport;
    }

    public void setMotorSupport(boolean motorSupport) {
        this.motorSupport = motorSupport;
    }

    public void setModelSupport(boolean modelSupport) {
        this.modelSupport = modelSupport;
    }

    public void setBatterySupport(boolean batterySupport) {
        this.batterySupport = batterySupport;
    }
}
