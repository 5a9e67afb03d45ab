/*
 * Builds Retrofit service proxies over one shared OkHttp client and one shared Retrofit builder.
 * Each is created lazily on first use, with double-checked locking on the class. create passes a
 * Gson converter to getRetrofitBuilder, which sets the requested base URL on the shared builder.
 * create then builds a Retrofit from it and asks that Retrofit for the service implementation.
 */
package app.network.api;

import java.util.concurrent.TimeUnit;

import app.network.logging.PlaintextLoggingInterceptor;

import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 客户端。单例。
 */
public class RetrofitClient {

    /**
     * Timeouts are in seconds: 20 to connect, and 10 each for reading and writing.
     */
    private static final long CONNECT_TIMEOUT = 20;
    private static final long READ_TIMEOUT = 10;
    private static final long WRITE_TIMEOUT = 10;

    private static volatile OkHttpClient okHttpClient;
    /**
     * 每次调用前修改，以改变API的BASE URL。
     */
    private static volatile Retrofit.Builder retrofitBuilder;

    public static <T> T create(Class<T> service, String baseUrl) {

        return getRetrofitBuilder(baseUrl, GsonConverterFactory.create(com.blankj.utilcode.util.GsonUtils.getGson()))
                .build()
                .create(service);
    }


    public static Retrofit.Builder getRetrofitBuilder(String baseUrl, Converter.Factory converterFactory) {
        // Only the first call's converter factory is attached. Later calls reuse the builder as
        // first created and ignore the factory they pass.
        if (retrofitBuilder == null) {
            synchronized (RetrofitClient.class) {
                if (retrofitBuilder == null) {
                    retrofitBuilder = new Retrofit.Builder()
                            .client(getOkHttpClient())
                            .addConverterFactory(converterFactory);
                }
            }
        }
        // Set on every call, so the shared builder carries whichever base URL was passed most
        // recently.
        retrofitBuilder.baseUrl(baseUrl);
        return retrofitBuilder;
    }

    private static OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            synchronized (RetrofitClient.class) {
                if (okHttpClient == null) {
                    OkHttpClient.Builder builder = new OkHttpClient.Builder()
                            .addInterceptor(new PlaintextLoggingInterceptor())
                            .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                            .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                            .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS);

                    okHttpClient = builder.build();
                }
            }
        }
        return okHttpClient;
    }
}
