/*
 * Adds a JSON Content-type and a token header to every outgoing request. The token is read from
 * NetConfig on each call, so a changed token applies at once. header() replaces an existing
 * Content-type, while addHeader appends, so a request that already carries a token gets a second
 * one.
 */
package com.torrelix.common.net.interceptor;

import com.torrelix.common.net.NetConfig;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * <pre>
 *     desc   : 给请求添加 Content-type 以及 token
 * </pre>
 */

public class HeaderInterceptor implements Interceptor {

    /**
     * Interceptor 拦截器
     */
    @Override
    public Response intercept(Chain chain) throws IOException {

        // 动态给 header 添加 Token
        Request request = chain.request().newBuilder()
                .header("Content-type", "application/json")
                .addHeader("token", NetConfig.getInstance().getToken())
                .removeHeader("Pragma")
                .build();
        return chain.proceed(request);
    }

}
