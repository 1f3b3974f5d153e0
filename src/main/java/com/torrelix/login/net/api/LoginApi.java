/*
 * Retrofit interface that posts the login map as the request body and emits the parsed UserInfo.
 */
package com.torrelix.login.net.api;

import io.reactivex.Observable;

import com.torrelix.login.net.entity.UserInfo;

import retrofit2.http.Body;
import retrofit2.http.POST;

import java.util.Map;

public interface LoginApi {
    /**
     * 登录请求
     */
    @POST("hps/index/login")
    Observable<UserInfo> login(@Body Map<String, Object> map);
}
