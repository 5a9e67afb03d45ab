package app.camera.support;

import h.d.a.d.m0;

public class ChannelUtils {

    public static final String CHANNEL_KEY = "APP_CHANNEL";

    /**
     * Never returns null; a missing value becomes "".
     */
    public static String getChannel() {
        String channel = m0.c(CHANNEL_KEY);
        return channel == null ? "" : channel;
    }

}
