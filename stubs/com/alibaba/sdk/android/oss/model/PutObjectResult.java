// Stand-in for the Alibaba OSS SDK's PutObjectResult (com.aliyun.dpa:oss-android-sdk, not served by
// any registry): the stored object's ETag as the server gave it.
package com.alibaba.sdk.android.oss.model;

public class PutObjectResult {
    private final String eTag;

    public PutObjectResult(String eTag) {
        this.eTag = eTag;
    }

    public String getETag() {
        return eTag;
    }
}
