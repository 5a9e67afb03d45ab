/*
 * Creates the Retrofit ApiService, with the base URL taken from the starsage.api.url system
 * property or else the built-in default.
 */
package app.network.api;

/**
 * App相关的API Service的get factory。
 */
public class ApiFactory {

    public static ApiService createApiService() {
        return RetrofitClient.create(ApiService.class, System.getProperty("starsage.api.url", "https://api.service.example/"));
    }

}
