package com.torrelix.heataddition.extendenergy.net.entities;

import com.torrelix.common.net.ApiResponse;

/**
 * 停炉结果（设备详情页），与StopBoilerBean同一接口
 */

public class StopDeviceEntity extends ApiResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private boolean through;
        private String errorMessage;

        public boolean getThrough() {
            return through;
        }

        public String getErrorMessage() {
            return errorMessage;
        }
    }
}
