package com.torrelix.login.net.api;

import a.a.e_2;

import com.torrelix.login.net.entity.UserInfo;

import d.c.o;

import java.util.Map;

/**
 * Login endpoint at hps/index/login. Its fields come from the map built in LoginRepository.
 */
public interface LoginApi {
    /**
     * 登录请求
     */
    @o(a = "hps/index/login")
    e_2<UserInfo> login(@d.c.a_2 Map<String, Object> map);
}
