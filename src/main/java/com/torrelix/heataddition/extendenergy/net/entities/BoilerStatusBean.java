/*
 * A boiler status response whose data holds a configured-pressure flag and an integer status code,
 * both exposed through getters only.
 */
package com.torrelix.heataddition.extendenergy.net.entities;

import com.torrelix.common.net.ApiResponse;

/**
 * 锅炉状态bean
 */

public class BoilerStatusBean extends ApiResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * 是否已设置额定工作压力
         */
        private boolean isConfig;
        /**
         * 0离线 1启动中 2运行 3停炉中 4停炉
         */
        private int status;

        public boolean isConfig() {
            return isConfig;
        }

        public int getStatus() {
            return status;
        }
    }
}
