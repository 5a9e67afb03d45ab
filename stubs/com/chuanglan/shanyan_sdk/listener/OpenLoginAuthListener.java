// Stand-in for the Shanyan one-key login SDK's OpenLoginAuthListener (vendor SDK, not served by any registry).
package com.chuanglan.shanyan_sdk.listener;

public interface OpenLoginAuthListener {
    void getOpenLoginAuthStatus(int code, String result);
}
