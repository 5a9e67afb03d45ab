// Stand-in for the Baidu location SDK's LocationClient (not served by any registry). The device's
// place comes from system properties: starsage.location.lat / .lon / .alt (degrees, metres;
// default Beijing, 39.9042 / 116.4074 / 43.5). starsage.location.alt=none gives a fix without
// altitude, and starsage.location.fail=true a failed fix (every value Double.MIN_VALUE). start()
// posts one fix to the registered listeners through the main Looper unless stop() comes first.
// Altitude is reported only when the option asks for it. As in the SDK, the constructor throws
// until setAgreePrivacy(true) has been called.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static boolean agreePrivacy;
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public static void setAgreePrivacy(boolean agree) {
        agreePrivacy = agree;
    }

    public LocationClient(Context context) throws Exception {
        if (!agreePrivacy) {
            throw new Exception("privacy not agreed: call LocationClient.setAgreePrivacy(true) first");
        }
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        started = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!started) {
                return;
            }
            BDLocation location = new BDLocation();
            if (!Boolean.getBoolean("starsage.location.fail")) {
                location.setLatitude(Double.parseDouble(System.getProperty("starsage.location.lat", "39.9042")));
                location.setLongitude(Double.parseDouble(System.getProperty("starsage.location.lon", "116.4074")));
                String alt = System.getProperty("starsage.location.alt", "43.5");
                if (option.needAltitude && !"none".equals(alt)) {
                    location.setAltitude(Double.parseDouble(alt));
                }
            }
            for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
        });
    }

    public void stop() {
        started = false;
    }
}
