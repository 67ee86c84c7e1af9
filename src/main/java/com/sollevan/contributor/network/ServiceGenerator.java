/*
 * Builds Retrofit service proxies that share one disk-cached OkHttp client and one Retrofit
 * builder holding the RxJava call adapter and the Gson converter. Both shared objects are created
 * once, when the class is first initialised. Each createService call derives its own client from
 * the shared one and may add a network interceptor to it. It then points the shared builder at
 * that client and base URL and builds a fresh Retrofit from it.
 */
package com.sollevan.contributor.network;

import com.sollevan.contributor.SollevanContributorApplication;

import java.io.File;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import timber.log.Timber;

public class ServiceGenerator {

    /**
     * 10 × 1024 × 1024 = 10,485,760 bytes, the most the OkHttp cache keeps on disk before it
     * evicts entries.
     */
    private static final int DISK_CACHE_SIZE = 10 * 1024 * 1024; // 10 MB

    private static Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create());

    /**
     * Built during class initialisation, so getCache runs once, before any service exists; a null
     * cache leaves the client without caching.
     */
    private static OkHttpClient defaultOkHttpClient = new OkHttpClient.Builder()
            .cache(getCache())
            .build();

    private ServiceGenerator() {}

    public static <S> S createService(Class<S> serviceClass, String baseUrl) {
        return createService(serviceClass, baseUrl, null);
    }

    public static <S> S createService(Class<S> serviceClass, String baseUrl, Interceptor interceptor) {

        // newBuilder shares the default client's cache and connection pool, but interceptors added
        // here stay off the default client and do not pile up across calls.
        OkHttpClient.Builder okHttpClientBuilder = defaultOkHttpClient.newBuilder();
        if(interceptor != null) {
            // As a network interceptor it runs only for requests that reach the network, not for
            // responses served from the cache, and it sees the final outgoing headers.
            okHttpClientBuilder.addNetworkInterceptor(interceptor);
        }

        OkHttpClient okHttpClient = okHttpClientBuilder
                .addInterceptor(getHttpLoggingInterceptor())
                .build();

        // Replaces whatever client and base URL a previous call left on the shared builder;
        // Retrofit rejects a base URL whose path does not end in a slash.
        retrofitBuilder.client(okHttpClient);
        retrofitBuilder.baseUrl(baseUrl);
        Retrofit retrofit = retrofitBuilder.build();

        return retrofit.create(serviceClass);
    }

    private static Cache getCache() {
        Cache cache;
        try {
            File cacheDir = SollevanContributorApplication.getCacheDirectory();
            cache = new Cache(new File(cacheDir, "http"), DISK_CACHE_SIZE);
        } catch (Exception e) {
            Timber.e(e, "Unable to install disk cache.");
            cache = null;
        }
        return cache;
    }

    private static HttpLoggingInterceptor getHttpLoggingInterceptor() {

        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();

        // Level NONE logs nothing, so the interceptor sits in the chain but stays silent.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        return httpLoggingInterceptor;
    }
}
