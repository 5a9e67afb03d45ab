/*
 * Logs each request's URL, and the body as well when it looks like text. It then logs the response
 * URL, the elapsed time and the formatted response body. isPlaintext makes the text test by
 * sampling the start of the buffered request body, and intercept times the call around
 * chain.proceed.
 */
package app.network.logging;

import android.annotation.SuppressLint;

import com.blankj.utilcode.util.JsonUtils;
import com.blankj.utilcode.util.LogUtils;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

/**
 * 打印请求地址、参数以及返回结果的拦截器。
 */
public class PlaintextLoggingInterceptor implements Interceptor {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * Copies at most the first 64 bytes and reads at most 16 code points from them. Any control
     * character other than whitespace marks the body as binary. An EOFException, as when the
     * sample ends inside a multi-byte UTF-8 sequence, also counts as binary.
     */
    private boolean isPlaintext(Buffer buffer) {
        try {
            Buffer prefix = new Buffer();
            buffer.copyTo(prefix, 0, buffer.size() < 64 ? buffer.size() : 64);
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    break;
                }
                int codePoint = prefix.readUtf8CodePoint();
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            return false;
        }
    }

    @SuppressLint("DefaultLocale")
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        long startNanos = System.nanoTime();
        RequestBody requestBody = request.body();
        Buffer buffer = new Buffer();
        // Writing into a separate Buffer leaves the request itself for chain.proceed, and
        // readString below drains only this copy.
        requestBody.writeTo(buffer);
        Charset charset = UTF8;
        MediaType contentType = requestBody.contentType();
        if (contentType != null) {
            charset = contentType.charset(UTF8);
        }
        if (isPlaintext(buffer)) {
            LogUtils.dTag("request", String.format("%s params: %s", request.url(), buffer.readString(charset)));
        } else {
            LogUtils.dTag("request", String.format("%s", request.url()));
        }

        //获取response信息
        Response response = chain.proceed(request);
        long endNanos = System.nanoTime();

        //获取response.body()字符
        String bodyString = response.peekBody(1024 * 1024).string();
        // peekBody copies at most 1 MiB without consuming the real body, so the returned response
        // can still be read downstream. The elapsed time is nanoseconds divided by 1e6, so
        // 2,500,000 ns logs as 2.5ms.
        LogUtils.dTag("result", String.format("%s time:%.1fms %n result：%s", response.request().url(), (endNanos - startNanos) / 1e6d, JsonUtils.formatJson(bodyString)));

        return response;
    }
}
