/*
 * Extends ApiResponse with one generic data field, which can be read only through its getter.
 */
package com.torrelix.heataddition.lib_common.net.entity;

import com.torrelix.common.net.ApiResponse;

/**
 * 接口返回实体，T 为其数据类型（code、msg 见 ApiResponse）
 */
public class BaseDataEntity<T> extends ApiResponse {

    private T data;

    public T getData() {
        return data;
    }
}
