/*
 * Wraps a location client. init builds the client, registers the listener and enables GPS and
 * altitude; start and stop then drive it. If construction throws, the client stays null and start
 * and stop do nothing, so init must run before either.
 */
package app.core;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class LocationHelper {
    private LocationClient client = null;
    private boolean stopped;

    public void init(Context context, BDAbstractLocationListener listener) {
        // Privacy consent is set before the constructor runs, so the client is created with
        // consent already given.
        LocationClient.setAgreePrivacy(true);

        try {
            client = new LocationClient(context);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A failed construction leaves client null; returning here skips the listener and option
        // setup.
        if (client == null) {
            return;
        }

        //注册监听
         client.registerLocationListener(listener);

        LocationClientOption option = new LocationClientOption();
        //设置是否打开gps
        option.setOpenGps(true);
        // 获取海拔高度信息
        option.setIsNeedAltitude(true);

        client.setLocOption(option);
    }


    public void start() {
        if (client == null) {
            return;
        }
        client.start();
        stopped = false;
    }

    /**
     * stop reaches the client once after each start.
     */
    public void stop() {
        // The stopped flag keeps a repeated stop from reaching the client again, and start clears
        // it.
        if (!stopped && client != null) {
            client.stop();
            stopped = true;
        }
    }


}
