// Stand-in for the Alibaba OSS SDK's ClientException (com.aliyun.dpa:oss-android-sdk, not served by
// any registry): the request did not get an answer from the server (network, file).
package com.alibaba.sdk.android.oss;

public class ClientException extends Exception {
    public ClientException(Throwable cause) {
        super(cause);
    }
}
