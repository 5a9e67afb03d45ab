// Stand-in for the Shanyan one-key login SDK's ActionListener (vendor SDK, not served by any registry).
package com.chuanglan.shanyan_sdk.listener;

public interface ActionListener {
    void ActionListner(int type, int code, String message);
}
