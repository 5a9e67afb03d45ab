// Stand-in for the Alibaba feedback SDK's InterruptCallback (not served by any registry): resumes
// or stops a permission request the app interrupted.
package com.alibaba.sdk.android.feedback.impl;

public interface InterruptCallback {
    void goOnRequest();

    void stopRequest();
}
