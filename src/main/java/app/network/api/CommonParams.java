/*
 * Supplies the version-code, version-name and channel fields in two shapes: a String map for form
 * calls, or a map of text RequestBody parts for multipart calls. An instance fills its own map in
 * the constructor. putParam then adds per-request fields, and getParams hands the map to an
 * ApiService method.
 */
package app.network.api;

import java.util.HashMap;
import java.util.Map;

import app.camera.support.ChannelUtils;
import com.blankj.utilcode.util.AppUtils;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CommonParams {

    private Map<String, String> params = new HashMap<>();

    public CommonParams() {
        fillCommonParams(params);
    }

    /**
     * 填充通用params
     */
    public static void fillCommonPartMap(Map<String, RequestBody> params) {
        //添加通用参数params
        params.put("versioncode", toTextBody(AppUtils.getAppVersionCode() + ""));
        params.put("app_version", toTextBody(AppUtils.getAppVersionName() + ""));
        params.put("app_channel", toTextBody(ChannelUtils.getChannel() + ""));
    }

    public static RequestBody toTextBody(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    public static Map<String, RequestBody> createCommonPartMap() {
        HashMap<String, RequestBody> params = new HashMap<>();
        fillCommonPartMap(params);
        return params;
    }

    public void fillCommonParams(Map<String, String> params) {
        params.put("versioncode", AppUtils.getAppVersionCode() + "");
        params.put("app_version", AppUtils.getAppVersionName() + "");
        params.put("app_channel", ChannelUtils.getChannel() + "");
    }

    /**
     * A null value is skipped, which leaves any earlier value for that key in place. A non-null
     * value replaces an existing one, including any of the common fields.
     */
    public void putParam(String k, String v) {
        if (v == null) {
            return;
        }
        params.put(k, v);
    }

    /**
     * Returns the field itself, so later putParam calls still change the map the caller holds.
     */
    public Map<String, String> getParams() {
        return params;
    }

}
