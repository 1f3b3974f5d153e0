/*
 * Holds a station's device list response: station id, name and score, plus separate lists of
 * boilers and regulating valves. Unlike the other entity beans here, its nested classes are
 * static, so BoilersBean can be used on its own, as BoilerListBean does. After
 * fetchDeviceInfoList, ValueDetailsPresenter hands this DataBean straight to the view.
 */
package com.torrelix.heataddition.extendenergy.net.entities;

import com.torrelix.common.net.ApiResponse;

import java.util.List;

/**
 * 阀门和锅炉列表bean
 */

public class DeviceInfoListBean extends ApiResponse {

    /**
     * Null when the response has no data, and callers pass it on without a check.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String stationId;
        private String stationName;
        private String stationScore;
        /**
         * Neither list is initialized here, so a list missing from the response stays null rather
         * than empty.
         */
        private List<BoilersBean> boilers;
        private List<RegulatingValvesBean> regulatingValves;

        public String getStationId() {
            return stationId;
        }

        public void setStationId(String stationId) {
            this.stationId = stationId;
        }

        public String getStationName() {
            return stationName;
        }

        public void setStationName(String stationName) {
            this.stationName = stationName;
        }

        public String getStationScore() {
            return stationScore;
        }

        public void setStationScore(String stationScore) {
            this.stationScore = stationScore;
        }

        public List<BoilersBean> getBoilers() {
            return boilers;
        }

        public void setBoilers(List<BoilersBean> boilers) {
            this.boilers = boilers;
        }

        public List<RegulatingValvesBean> getRegulatingValves() {
            return regulatingValves;
        }

        public void setRegulatingValves(List<RegulatingValvesBean> regulatingValves) {
            this.regulatingValves = regulatingValves;
        }

        /**
         * Its int fields mode, valveStatus and valveType default to 0 when never filled, which is
         * indistinguishable from a 0 the server actually sent.
         */
        public static class RegulatingValvesBean {

            private String deviceId;
            private String deviceName;
            private int mode;
            private String switchValue;
            private String targetSetValue;
            private int valveStatus;
            private String valveStatusDescription;
            private String relationUser;
            /**
             * valveType and relationUser have getters but no setters, so they are filled only by
             * something that writes fields directly, such as a reflective deserializer.
             */
            private int valveType;

            public int getValveType() {
                return valveType;
            }

            public String getRelationUser() {
                return relationUser;
            }

            public String getDeviceId() {
                return deviceId;
            }

            public void setDeviceId(String deviceId) {
                this.deviceId = deviceId;
            }

            public String getDeviceName() {
                return deviceName;
            }

            public void setDeviceName(String deviceName) {
                this.deviceName = deviceName;
            }

            public int getMode() {
                return mode;
            }

            public void setMode(int mode) {
                this.mode = mode;
            }

            public String getSwitchValue() {
                return switchValue;
            }

            public void setSwitchValue(String switchValue) {
                this.switchValue = switchValue;
            }

            public String getTargetSetValue() {
                return targetSetValue;
            }

            public void setTargetSetValue(String targetSetValue) {
                this.targetSetValue = targetSetValue;
            }

            public int getValveStatus() {
                return valveStatus;
            }

            public void setValveStatus(int valveStatus) {
                this.valveStatus = valveStatus;
            }

            public String getValveStatusDescription() {
                return valveStatusDescription;
            }

            public void setValveStatusDescription(String valveStatusDescription) {
                this.valveStatusDescription = valveStatusDescription;
            }
        }

        public static class BoilersBean {

            /**
             * Burner status is an int code paired with a description string, while the device
             * score stays a String.
             */
            private int burnerStatus;
            private String burnerStatusDescription;
            private String deviceId;
            private String deviceName;
            private String deviceScore;
            /**
             * The accessors are named isIsConfig and setIsConfig, so bean-style tools see a
             * property called isConfig. It defaults to false when never filled.
             */
            private boolean isConfig;

            public int getBurnerStatus() {
                return burnerStatus;
            }

            public void setBurnerStatus(int burnerStatus) {
                this.burnerStatus = burnerStatus;
            }

            public String getBurnerStatusDescription() {
                return burnerStatusDescription;
            }

            public void setBurnerStatusDescription(String burnerStatusDescription) {
                this.burnerStatusDescription = burnerStatusDescription;
            }

            public String getDeviceId() {
                return deviceId;
            }

            public void setDeviceId(String deviceId) {
                this.deviceId = deviceId;
            }

            public String getDeviceName() {
                return deviceName;
            }

            public void setDeviceName(String deviceName) {
                this.deviceName = deviceName;
            }

            public String getDeviceScore() {
                return deviceScore;
            }

            public void setDeviceScore(String deviceScore) {
                this.deviceScore = deviceScore;
            }

            public boolean isIsConfig() {
                return isConfig;
            }

            public void setIsConfig(boolean isConfig) {
                this.isConfig = isConfig;
            }
        }
    }
}
