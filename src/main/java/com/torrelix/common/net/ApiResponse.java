/*
 * Common envelope filled by Gson from the response JSON; subclasses add their own data field.
 */
package com.torrelix.common.net;

/**
 * 接口返回的公共部分：code 与 msg，各实体自己声明 data
 */
public class ApiResponse {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
