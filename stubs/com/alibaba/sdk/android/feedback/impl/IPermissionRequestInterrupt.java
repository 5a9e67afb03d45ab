// Stand-in for the Alibaba feedback SDK's IPermissionRequestInterrupt (not served by any registry).
package com.alibaba.sdk.android.feedback.impl;

import android.content.Context;

public interface IPermissionRequestInterrupt {
    void interrupt(Context context, String permission, String[] requestPermissions, InterruptCallback callback);
}
