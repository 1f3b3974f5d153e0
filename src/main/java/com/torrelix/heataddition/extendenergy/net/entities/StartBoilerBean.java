/*
 * Result of a start-boiler request: through is the overall verdict, level, pressure, runStatus and
 * tankLevel each hold one check's outcome, and errorMessage holds text to show. Booleans default
 * to false and errorMessage to null when they are not set.
 */
package com.torrelix.heataddition.extendenergy.net.entities;

import com.torrelix.common.net.ApiResponse;

/**
 * 启炉结果bean：未通过时带各项检查结果和失败原因
 */

public class StartBoilerBean extends ApiResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private boolean through;
        private boolean level;
        private boolean pressure;
        private boolean runStatus;
        private boolean tankLevel;
        private String errorMessage;

        public boolean isThrough() {
            return through;
        }

        public boolean isLevel() {
            return level;
        }

        public boolean isPressure() {
            return pressure;
        }

        public boolean isRunStatus() {
            return runStatus;
        }

        public boolean isTankLevel() {
            return tankLevel;
        }

        public String getErrorMessage() {
            return errorMessage;
        }
    }
}
