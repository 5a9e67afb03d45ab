package app.network.logging;

import android.annotation.SuppressLint;

import app.camera.support.AppLogger;
import app.network.api.BodyFormatter;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;

import m.c0;
import m.d0;
import m.i0;
import m.j0;
import m.k0;

import n.c;

/**
 * 打印请求地址、参数以及返回结果的拦截器。
 */
public class PlaintextLoggingInterceptor implements c0 {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * Samples at most the first 64 bytes and at most 16 code points. For example, a 100-byte body
     * is judged by its first 64. A control character other than whitespace marks the body as not
     * plain text, and so does an EOFException while reading.
     */
    private boolean isPlaintext(c buffer) {
        try {
            c prefix = new c();
            buffer.D(prefix, 0, buffer.size() < 64 ? buffer.size() : 64);
            for (int i = 0; i < 16; i++) {
                if (prefix.s()) {
                    break;
                }
                int codePoint = prefix.O();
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
    public k0 intercept(c0.a chain) throws IOException {
        i0 request = chain.request();
        long t1 = System.nanoTime();
        j0 requestBody = request.a();
        c buffer = new c();
        // Writes the body into a separate buffer used only for logging.
        requestBody.writeTo(buffer);
        // UTF-8 applies when the body gives no content type.
        Charset charset = UTF8;
        d0 contentType = requestBody.contentType();
        if (contentType != null) {
            charset = contentType.b(UTF8);
        }
        if (isPlaintext(buffer)) {
            AppLogger.log("request", String.format("%s params: %s", request.k(), buffer.N(charset)));
        } else {
            AppLogger.log("request", String.format("%s", request.k()));
        }

        //获取response信息
        k0 response = chain.e(request);
        long t2 = System.nanoTime();

        //获取response.body()字符
        String bodyString = response.U(1024 * 1024).string();
        // Elapsed time runs from before the request is logged until the response returns, in
        // nanoseconds divided by a million. For example, 12,345,678 ns prints as 12.3ms.
        AppLogger.log("result", String.format("%s time:%.1fms %n result：%s", response.c0().k(), (t2 - t1) / 1e6d, BodyFormatter.format(bodyString)));

        return response;
    }
}
