// Stand-in for the Shanyan one-key login SDK's ShanYanCustomInterface (vendor SDK, not served by
// any registry): the click callback of a custom view on the auth page.
package com.chuanglan.shanyan_sdk.listener;

import android.content.Context;
import android.view.View;

public interface ShanYanCustomInterface {
    void onClick(Context context, View view);
}
