/*
 * Holds the Retrofit login API and turns a username and password into the login request body.
 */
package com.torrelix.login.net.api;

import io.reactivex.Observable;

import com.torrelix.common.net.ApiClient;
import com.torrelix.heataddition.lib_common.util.DeviceUtils;
import com.torrelix.login.net.entity.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class LoginRepository {
    private final LoginApi api = ApiClient.getInstance().create(LoginApi.class);

    private LoginRepository() {
    }

    /**
     * Holder-class singleton: INSTANCE, and with it the API proxy, is built on the first
     * getInstance call, and JVM class initialization makes that happen once.
     */
    private static class InstanceHolder {
        private static final LoginRepository INSTANCE = new LoginRepository();
    }

    public static LoginRepository getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 登入请求
     *
     * @param userName 用户名
     * @param pwd      密码
     */
    public Observable<UserInfo> login(String userName, String pwd) {
        // Four fixed keys, hence capacity 4; imei comes from the device and phoneType is always
        // "android".
        Map<String, Object> map = new HashMap<>(4);
        map.put("loginName", userName);
        map.put("pwd", pwd);
        map.put("imei", DeviceUtils.getImei());
        map.put("phoneType", "android");
        return api.login(map);
    }
}
