// Stand-in for the UMeng analytics SDK's MobclickAgent (not served by any registry). Page
// collection is a host service, so the mode is taken and nothing is collected.
package com.umeng.analytics;

public class MobclickAgent {

    public enum PageMode {
        AUTO
    }

    public static void setPageCollectionMode(PageMode mode) {
    }
}
