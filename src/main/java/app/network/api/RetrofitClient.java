package app.network.api;

import java.util.concurrent.TimeUnit;

import m.f0;

import p.h_2;
import p.u;
import p.z.a.a;

/**
 * Retrofit 客户端。单例。
 */
public class RetrofitClient {

    /**
     * Timeouts are in seconds: 20 to connect, 10 each for reading and writing.
     */
    private static final long CONNECT_TIMEOUT = 20;
    private static final long READ_TIMEOUT = 10;
    private static final long WRITE_TIMEOUT = 10;

    /**
     * Both fields are volatile because of the double-checked locking below. This keeps other
     * threads from seeing a half-built instance.
     */
    private static volatile f0 okHttpClient;
    /**
     * 每次调用前修改，以改变API的BASE URL。
     */
    private static volatile u.b retrofitBuilder;

    public static <T> T create(Class<T> s, String baseUrl) {

        return getRetrofitBuilder(baseUrl, a.g(h.d.a.d.f0.k()))
                .f()
                .g(s);
    }


    /**
     * The builder is created once, so the factory passed on the first call is the only one
     * installed; later ones are ignored. The base URL is overwritten on every call.
     */
    public static u.b getRetrofitBuilder(String baseUrl, h_2.a feignFactory) {
        if (retrofitBuilder == null) {
            synchronized (RetrofitClient.class) {
                if (retrofitBuilder == null) {
                    retrofitBuilder = new u.b()
                            .j(getOkHttpClient())
                            .b(feignFactory);
                }
            }
        }
        retrofitBuilder.c(baseUrl);
        return retrofitBuilder;
    }

    private static f0 getOkHttpClient() {
        if (okHttpClient == null) {
            synchronized (RetrofitClient.class) {
                if (okHttpClient == null) {
                    f0.b builder = new f0.b()
                            .i(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                            .C(READ_TIMEOUT, TimeUnit.SECONDS)
                            .I(WRITE_TIMEOUT, TimeUnit.SECONDS);

                    okHttpClient = builder.d();
                }
            }
        }
        return okHttpClient;
    }
}
