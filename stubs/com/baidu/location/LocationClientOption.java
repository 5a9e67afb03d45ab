// Stand-in for the Baidu location SDK's LocationClientOption (not served by any registry).
package com.baidu.location;

public class LocationClientOption {
    boolean openGps;
    boolean needAltitude;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setIsNeedAltitude(boolean needAltitude) {
        this.needAltitude = needAltitude;
    }
}
