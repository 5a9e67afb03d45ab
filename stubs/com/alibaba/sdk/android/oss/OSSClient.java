// Stand-in for the Alibaba OSS SDK's OSSClient (com.aliyun.dpa:oss-android-sdk, not served by any
// registry). putObject sends the file with an HTTP PUT to <endpoint>/<bucket>/<objectKey> (the
// endpoint as given, scheme included), signed as OSS signs requests: headers Date,
// x-oss-security-token: <STS token> and Authorization: OSS <AccessKeyId>:<signature>, the signature
// being Base64(HMAC-SHA1(AccessKeySecret, "PUT\n\n" + Content-Type + "\n" + Date + "\n"
// + "x-oss-security-token:" + token + "\n" + "/" + bucket + "/" + objectKey)). Content-Type comes
// from the file name (application/octet-stream when unknown). A request that gets no answer is
// retried up to maxErrorRetry times, then fails with ClientException; an error status fails with
// ServiceException.
package com.alibaba.sdk.android.oss;

import android.content.Context;
import android.util.Base64;

import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OSSClient implements OSS {
    private final String endpoint;
    private final OSSStsTokenCredentialProvider credentialProvider;
    private final int maxErrorRetry;
    private final OkHttpClient httpClient;

    public OSSClient(Context context, String endpoint, OSSStsTokenCredentialProvider credentialProvider, ClientConfiguration conf) {
        this.endpoint = endpoint;
        this.credentialProvider = credentialProvider;
        this.maxErrorRetry = conf.maxErrorRetry;
        httpClient = new OkHttpClient.Builder()
                .connectTimeout(conf.connectionTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(conf.socketTimeout, TimeUnit.MILLISECONDS)
                .writeTimeout(conf.socketTimeout, TimeUnit.MILLISECONDS)
                .build();
    }

    @Override
    public PutObjectResult putObject(PutObjectRequest request) throws ClientException, ServiceException {
        String resource = "/" + request.getBucketName() + "/" + request.getObjectKey();
        String contentType = URLConnection.guessContentTypeFromName(request.getUploadFilePath());
        if (contentType == null) {
            contentType = "application/octet-stream";
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        String date = dateFormat.format(new Date());
        String token = credentialProvider.getSecurityToken();
        String stringToSign = "PUT\n\n" + contentType + "\n" + date + "\n" + "x-oss-security-token:" + token + "\n" + resource;
        Request httpRequest = new Request.Builder()
                .url(endpoint + resource)
                .header("Date", date)
                .header("x-oss-security-token", token)
                .header("Authorization", "OSS " + credentialProvider.getAccessKeyId() + ":" + sign(stringToSign))
                .put(RequestBody.create(MediaType.get(contentType), new File(request.getUploadFilePath())))
                .build();
        IOException lastError = null;
        for (int attempt = 0; attempt <= maxErrorRetry; attempt++) {
            try (Response response = httpClient.newCall(httpRequest).execute()) {
                if (!response.isSuccessful()) {
                    throw new ServiceException(response.code(), response.body().string());
                }
                return new PutObjectResult(response.header("ETag"));
            } catch (IOException e) {
                lastError = e;
            }
        }
        throw new ClientException(lastError);
    }

    private String sign(String stringToSign) throws ClientException {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(credentialProvider.getSecretKeyId().getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return Base64.encodeToString(mac.doFinal(stringToSign.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new ClientException(e);
        }
    }
}
