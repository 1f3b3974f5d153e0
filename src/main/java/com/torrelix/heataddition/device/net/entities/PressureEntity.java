/*
 * Models a pressure settings response for one device. ApiResponse carries one inner DataBean with
 * the device and station ids and four pressure values, rated, target, stop and startup, all stored
 * as strings with plain accessors.
 */
package com.torrelix.heataddition.device.net.entities;

import com.torrelix.common.net.ApiResponse;

//返回压力值的有关参数
public class PressureEntity extends ApiResponse {


    /**
     * ratedPressure : 12
     * targetPressure : 5
     * stopPressure : 10
     * startupPressure : 8
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so creating one requires an enclosing PressureEntity, e.g.
     * entity.new DataBean().
     */
    public class DataBean {
        /**
         * deviceId : 0dc869b8-225f-421e-acc5-f61be0021cbb
         * stationId : 07ab7958-4aeb-466a-8006-3c6ede570334
         * ratedPressure : 28
         * targetPressure : 12
         * stopPressure : 20
         * startupPressure : 17
         */

        private String deviceId;
        private String stationId;
        /**
         * Pressures are strings, so compare them numerically; in the outer sample, startup "8" is
         * greater than stop "10" when compared as text.
         */
        private String ratedPressure;
        private String targetPressure;
        private String stopPressure;
        private String startupPressure;

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public void setRatedPressure(String ratedPressure) {
            this.ratedPressure = ratedPressure;
        }

        public String getRatedPressure() {
            return ratedPressure;
        }

        public void setStartupPressure(String startupPressure) {
            this.startupPressure = startupPressure;
        }

        /**
         * Null until set, and Double.parseDouble(null) throws NullPointerException, so check
         * first.
         */
        public String getStartupPressure() {
            return startupPressure;
        }

        public void setStationId(String stationId) {
            this.stationId = stationId;
        }

        public String getStationId() {
            return stationId;
        }

        public void setStopPressure(String stopPressure) {
            this.stopPressure = stopPressure;
        }

        public String getStopPressure() {
            return stopPressure;
        }

        public void setTargetPressure(String targetPressure) {
            this.targetPressure = targetPressure;
        }

        public String getTargetPressure() {
            return targetPressure;
        }
    }
}
