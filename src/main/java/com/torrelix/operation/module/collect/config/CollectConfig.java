package com.torrelix.operation.module.collect.config;

import com.torrelix.common.net.NetConfig;

/**
 * 采集模块的配置
 */
public class CollectConfig {

    /**
     * 采集数据上传地址（与接口同一主机）
     */
    public static final String UPLOAD_URL = NetConfig.getInstance().getBaseUrl() + "hps/operation/collect/upload";
}
