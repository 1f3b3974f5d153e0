/*
 * Holds the water inspection response from fetchWaterInspection, which WaterSettingPresenter hands
 * to its view whole, wrapper included. The inner data object carries device and station ids, a
 * sampling time and an inspection cycle, all as unparsed Strings.
 */
package com.torrelix.heataddition.extendenergy.net.entities;

import com.torrelix.common.net.ApiResponse;

public class WaterEntity extends ApiResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so each DataBean instance holds a reference to its enclosing
     * WaterEntity.
     */
    public class DataBean {

        private String deviceId;
        private String samplingTime;
        private String stationId;
        private String waterInspectionCycle;

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public void setSamplingTime(String samplingTime) {
            this.samplingTime = samplingTime;
        }

        public String getSamplingTime() {
            return samplingTime;
        }

        public void setStationId(String stationId) {
            this.stationId = stationId;
        }

        public String getStationId() {
            return stationId;
        }

        public void setWaterInspectionCycle(String waterInspectionCycle) {
            this.waterInspectionCycle = waterInspectionCycle;
        }

        public String getWaterInspectionCycle() {
            return waterInspectionCycle;
        }
    }
}
