/*
 * OkHttp interceptor that serves responses from the cache when offline and rewrites the response
 * cache headers according to connectivity.
 */
package com.torrelix.common.net.interceptor;

import com.torrelix.common.util.LogUtil;
import com.torrelix.common.util.NetworkUtils;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Description: 缓存拦截器
 */
public class CacheInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        // When offline, FORCE_CACHE makes OkHttp answer from the cache only, without touching the
        // network.
        if (!NetworkUtils.isNetworkConnected()) {
            request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
            LogUtil.log("Okhttp", "no network");
        }

        Response response = chain.proceed(request);

        // 如果有网
        if (NetworkUtils.isNetworkConnected()) {
            String cacheControl = request.cacheControl().toString();
            return response.newBuilder()
                    .header("Cache-Control", cacheControl)
                    .removeHeader("Pragma")
                    .build();
        }

        // Offline responses allow stale use for 60*60*24*28 = 2,419,200 seconds, that is 28 days.
        return response.newBuilder()
                .header("Cache-Control", "public, only-if-cached, max-stale=" + 60 * 60 * 24 * 28)
                .removeHeader("Pragma")
                .build();
    }
}
