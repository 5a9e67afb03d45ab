// Stand-in for the Alibaba OSS SDK's ClientConfiguration (com.aliyun.dpa:oss-android-sdk, not served
// by any registry): timeouts in milliseconds and how often a request that gets no answer is retried.
package com.alibaba.sdk.android.oss;

public class ClientConfiguration {
    int connectionTimeout = 60 * 1000;
    int socketTimeout = 60 * 1000;
    int maxErrorRetry = 2;

    public void setConnectionTimeout(int connectionTimeout) {
        this.connectionTimeout = connectionTimeout;
    }

    public void setSocketTimeout(int socketTimeout) {
        this.socketTimeout = socketTimeout;
    }

    // putObject runs synchronously on the caller's thread, so there are no parallel requests to limit.
    public void setMaxConcurrentRequest(int maxConcurrentRequest) {
    }

    public void setMaxErrorRetry(int maxErrorRetry) {
        this.maxErrorRetry = maxErrorRetry;
    }
}
