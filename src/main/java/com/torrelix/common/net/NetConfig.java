/*
 * Process-wide holder for the base URL and the login token. init resolves the URL once. getToken
 * reloads the token from SpUtils storage whenever its cached value is empty. getUserId reads
 * storage on every call.
 */
package com.torrelix.common.net;

import android.text.TextUtils;

import com.torrelix.common.util.SpUtils;

/**
 * 网络配置：BaseUrl 和登录 token。
 * 系统属性 app.base.url 设置时替换应用给的 BaseUrl（测试和本机运行指向本机的服务）。
 */
public class NetConfig {

    private static final NetConfig INSTANCE = new NetConfig();

    private String baseUrl;
    private String token;

    public static NetConfig getInstance() {
        return INSTANCE;
    }

    public void init(String baseUrl) {
        // A set app.base.url property overrides the argument; otherwise the argument is stored as
        // given.
        this.baseUrl = System.getProperty("app.base.url", baseUrl);
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    /**
     * 登录后才设置；重启后从保存的 "token" 读回，没有时为 ""
     */
    public String getToken() {
        if (TextUtils.isEmpty(token)) {
            token = SpUtils.getString("token");
        }
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserId() {
        return SpUtils.getString("open_id");
    }
}
