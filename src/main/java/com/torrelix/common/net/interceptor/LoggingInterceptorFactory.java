/*
 * Builds an OkHttp logging interceptor at BODY level, so request and response lines, headers and
 * bodies go to LogUtil under the tag "OKHttp-----".
 */
package com.torrelix.common.net.interceptor;

import com.torrelix.common.util.LogUtil;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * <pre>
 *     desc   : 日志拦截器
 * </pre>
 *
 */

public class LoggingInterceptorFactory {

    public static HttpLoggingInterceptor createLogger() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(message -> LogUtil.log("OKHttp-----", message));
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return loggingInterceptor;
    }
}
