/*
 * Result of a stop-boiler request: through gives the verdict and errorMessage the accompanying
 * text. StopDeviceEntity reuses this shape unchanged.
 */
package com.torrelix.heataddition.extendenergy.net.entities;

import com.torrelix.common.net.ApiResponse;

/**
 * 停炉结果bean
 */

public class StopBoilerBean extends ApiResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private boolean through;
        private String errorMessage;

        public boolean isThrough() {
            return through;
        }

        public String getErrorMessage() {
            return errorMessage;
        }
    }
}
