/*
 * Carries the count of devices awaiting maintenance as a String, so callers must parse it before
 * doing arithmetic.
 */
package com.torrelix.heataddition.extendenergy.net.entities;

import com.torrelix.common.net.ApiResponse;

/**
 * 维保提醒bean：待维保设备数
 */

public class MaintainMessageBean extends ApiResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String totalNumber;

        public String getTotalNumber() {
            return totalNumber;
        }
    }
}
