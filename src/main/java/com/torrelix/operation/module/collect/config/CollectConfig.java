package com.torrelix.operation.module.collect.config;

import com.torrelix.common.net.NetConfig;

import okhttp3.HttpUrl;

/**
 * 采集模块的配置
 */
public class CollectConfig {

    /**
     * 采集数据上传地址（与接口同一主机）
     */
    public static final String UPLOAD_URL =
            HttpUrl.get(NetConfig.getInstance().getBaseUrl()).resolve("hps/operation/collect/upload").toString();
}
