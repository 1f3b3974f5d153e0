/*
 * Immutable pair of a success flag and a message, both set once in the constructor; only the flag
 * has a getter.
 */
package com.torrelix.heataddition.lib_common.net.model;

/**
 * 描述:返回结果封装
 */

public class NetResult {
    /**
     * 返回结果是否成功
     */
    private boolean success;
    /**
     * 返回结果错误信息/成功信息
     */
    private String message;

    public NetResult(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    /**
     * 获取是否成功
     */
    public boolean isSuccess() {
        return success;
    }
}
