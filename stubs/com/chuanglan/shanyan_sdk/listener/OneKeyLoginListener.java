// Stand-in for the Shanyan one-key login SDK's OneKeyLoginListener (vendor SDK, not served by any registry).
package com.chuanglan.shanyan_sdk.listener;

public interface OneKeyLoginListener {
    void getOneKeyLoginStatus(int code, String result);
}
