/*
 * Reads the APP_CHANNEL manifest meta-data and returns an empty string instead of null when it is
 * absent.
 */
package app.camera.support;

import com.blankj.utilcode.util.MetaDataUtils;

public class ChannelUtils {

    public static final String CHANNEL_KEY = "APP_CHANNEL";

    public static String getChannel() {
        String channel = MetaDataUtils.getMetaDataInApp(CHANNEL_KEY);
        return channel == null ? "" : channel;
    }

}
