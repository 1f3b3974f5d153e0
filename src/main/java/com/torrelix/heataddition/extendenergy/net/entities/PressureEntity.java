/*
 * Holds the pressure response returned by fetchPressure: a data object naming the device and
 * station plus four pressure values (rated, startup, stop, target). All values are Strings, so
 * comparison or arithmetic needs parsing by the reader. DataBean is a non-static inner class and
 * so is tied to an enclosing PressureEntity.
 */
package com.torrelix.heataddition.extendenergy.net.entities;

import com.torrelix.common.net.ApiResponse;

public class PressureEntity extends ApiResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public class DataBean {

        /**
         * deviceId and stationId carry the same names as the two keys fetchPressure puts in the
         * request body.
         */
        private String deviceId;
        private String ratedPressure;
        private String startupPressure;
        private String stationId;
        private String stopPressure;
        private String targetPressure;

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
