/*
 * Holds the readings of a related device in a single DataBean carried by a BaseEntity subclass.
 * The readings are an energy user, the steam accumulated flow, flow, pressure and temperature, and
 * a device name. Every reading is kept as a String, so no units are attached and no number
 * conversion happens here.
 */
package com.torrelix.heataddition.device.net.entities;

import com.torrelix.common.bean.BaseEntity;

/**
 * @function 关联装置实体类
 */
public class ValveRelationBean extends BaseEntity {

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
     * DataBean is a non-static inner class, so creating one needs an enclosing ValveRelationBean
     * instance.
     */
    public class DataBean {

        private String energyUser;
        /**
         * The steam readings are stored as text exactly as they are set, so any arithmetic on them
         * needs the caller's own parsing.
         */
        private String steamAccumulateFlow;
        private String steamFlow;
        private String steamPressure;
        private String steamTemperature;
        private String deviceName;

        public String getEnergyUser() {
            return energyUser;
        }

        public void setEnergyUser(String energyUser) {
            this.energyUser = energyUser;
        }

        public String getSteamAccumulateFlow() {
            return steamAccumulateFlow;
        }

        public void setSteamAccumulateFlow(String steamAccumulateFlow) {
            this.steamAccumulateFlow = steamAccumulateFlow;
        }

        public String getSteamFlow() {
            return steamFlow;
        }

        public void setSteamFlow(String steamFlow) {
            this.steamFlow = steamFlow;
        }

        public String getSteamPressure() {
            return steamPressure;
        }

        public void setSteamPressure(String steamPressure) {
            this.steamPressure = steamPressure;
        }

        public String getSteamTemperature() {
            return steamTemperature;
        }

        public void setSteamTemperature(String steamTemperature) {
            this.steamTemperature = steamTemperature;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }
    }
}
