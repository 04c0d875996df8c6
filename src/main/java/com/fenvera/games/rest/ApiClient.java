/*
 * Lazily builds and caches two Retrofit instances on the same base address, one with 30-second
 * timeouts and one with 120-second timeouts. Each getter rereads the base address on every call
 * and rebuilds its instance when that address differs from the one it was built with, so changing
 * the system property takes effect on the next call. Both instances parse JSON with a lenient Gson
 * and post callbacks to the main thread.
 */
package com.fenvera.games.rest;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.GsonBuilder;
import com.fenvera.games.BuildConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit clients for ApiInterface. Each client is kept and reused until the base
 * address changes. Callbacks are posted to the main thread.
 */
public class ApiClient {

    private static Retrofit retrofit = null;
    private static Retrofit retrofitAdvanced = null;
    private static String clientBaseUrl = null;
    private static String advancedBaseUrl = null;

    /**
     * The system property "base_url" when set, else BuildConfig.Base_URL; both end with "/".
     */
    public static String getBaseUrl() {
        String baseUrl = System.getProperty("base_url");
        // An empty property counts as unset, so setting it to "" falls back to the build-time
        // address.
        if (baseUrl == null || baseUrl.length() == 0) {
            baseUrl = BuildConfig.Base_URL;
        }
        return baseUrl;
    }

    public static Retrofit getClient() {
        String baseUrl = getBaseUrl();
        // On the first call retrofit is null, so it is built; later calls return that same
        // instance until getBaseUrl returns a different string, for example after
        // System.setProperty("base_url", ...).
        if (retrofit == null || !baseUrl.equals(clientBaseUrl)) {
            retrofit = build(baseUrl, 30);
            clientBaseUrl = baseUrl;
        }
        return retrofit;
    }

    /**
     * The same as getClient, with longer timeouts for bids, results and uploads.
     */
    public static Retrofit getClientAdvanced() {
        String baseUrl = getBaseUrl();
        // Cached separately from retrofit with its own remembered address, so each instance
        // rebuilds independently when the address changes.
        if (retrofitAdvanced == null || !baseUrl.equals(advancedBaseUrl)) {
            retrofitAdvanced = build(baseUrl, 120);
            advancedBaseUrl = baseUrl;
        }
        return retrofitAdvanced;
    }

    private static Retrofit build(String baseUrl, int timeoutSeconds) {
        // One value serves as the connect, read and write timeout; each applies to its own
        // operation, not as a total for the whole call.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .build();
        // Retrofit rejects a base address whose path does not end in "/", which is why both
        // sources of the address must end with it.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()))
                .callbackExecutor(runnable -> new Handler(Looper.getMainLooper()).post(runnable))
                .build();
    }
}
