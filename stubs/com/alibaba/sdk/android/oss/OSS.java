// Stand-in for the Alibaba OSS SDK's OSS interface (com.aliyun.dpa:oss-android-sdk, not served by any
// registry): the one call the app makes, a synchronous object upload.
package com.alibaba.sdk.android.oss;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

public interface OSS {
    PutObjectResult putObject(PutObjectRequest request) throws ClientException, ServiceException;
}
