/*
 * Builds one shared Retrofit instance the first time getInstance is called, and hands out service
 * proxies through create. The OkHttp client adds headers first. It then applies the same
 * CacheInterceptor as both an application and a network interceptor, and logs last. Responses go
 * to a 10 MiB disk cache in the app cache directory under "http". NetConfig.init has to run before
 * the first getInstance call, because the base URL is read only once, in the constructor.
 */
package com.torrelix.common.net;

import com.torrelix.common.net.interceptor.CacheInterceptor;
import com.torrelix.common.net.interceptor.HeaderInterceptor;
import com.torrelix.common.net.interceptor.LoggingInterceptorFactory;
import com.torrelix.common.util.AppContext;

import java.io.File;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 入口：BaseUrl 取自 NetConfig，请求头带 token，返回 RxJava2 的 Observable
 */
public class ApiClient {

    private final Retrofit retrofit;

    private ApiClient() {
        // One instance is registered twice, so the same cache logic sees each request before the
        // cache and each response as it comes off the network.
        CacheInterceptor cacheInterceptor = new CacheInterceptor();
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new HeaderInterceptor())
                .addInterceptor(cacheInterceptor)
                .addNetworkInterceptor(cacheInterceptor)
                .addInterceptor(LoggingInterceptorFactory.createLogger())
                .cache(new Cache(new File(AppContext.getContext().getCacheDir(), "http"), 10 * 1024 * 1024))
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(NetConfig.getInstance().getBaseUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * The JVM initializes InstanceHolder on the first getInstance call, so the client is built
     * lazily and only once, without explicit locking.
     */
    private static class InstanceHolder {
        private static final ApiClient INSTANCE = new ApiClient();
    }

    public static ApiClient getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The returned proxy parses bodies with Gson, and its methods can return RxJava2 types through
     * the call adapter.
     */
    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
}
