/*
 * Carries one water record (device id, sampling time, station id and water inspection cycle) in a
 * DataBean held by a BaseEntity subclass, with every value kept as a String.
 */
package com.torrelix.heataddition.device.net.entities;

import com.torrelix.common.bean.BaseEntity;

public class WaterEntity extends BaseEntity {

    /**
     * Stays null until setData is called.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * DataBean is a non-static inner class and needs an enclosing WaterEntity instance to be
     * created.
     */
    public class DataBean {

        private String deviceId;
        /**
         * The sampling time is a String, so its format is whatever the setter was given.
         */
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
