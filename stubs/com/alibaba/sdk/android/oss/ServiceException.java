// Stand-in for the Alibaba OSS SDK's ServiceException (com.aliyun.dpa:oss-android-sdk, not served by
// any registry): the server answered the request with an error status.
package com.alibaba.sdk.android.oss;

public class ServiceException extends Exception {
    private final int statusCode;

    public ServiceException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
