/*
 * Models a station device list response. The data payload names the station with its score and
 * holds two lists, boilers and regulating valves; each entry carries a device id and name plus
 * status codes paired with readable descriptions. The nested classes are static, so they can be
 * created and referenced on their own, which lets BoilerListBean hold BoilersBean items directly.
 * Scores and switch and target values are strings, while status, mode and type codes are ints.
 */
package com.torrelix.heataddition.device.net.entities;

import com.torrelix.common.net.ApiResponse;

import java.util.List;

public class DeviceInfoListBean extends ApiResponse {

    /**
     * data : {"stationId":"07ab7958-4aeb-466a-8006-3c6ede570335","stationName":"站房","stationScore":"86","boilers":[{"deviceId":"2e36bbde-8c62-4744-8376-4dfd9c9ba962","deviceName":"1号锅炉","deviceScore":"90","burnerStatus":0,"burnerStatusDescription":"加载中","isConfig":true},{"deviceId":"2e36bbde-8c62-4744-8376-4dfd9c9ba863","deviceName":"2号锅炉","deviceScore":"82","burnerStatus":0,"burnerStatusDescription":"加载中","isConfig":true}],"regulatingValves":[{"deviceId":"2e36bbde-8c62-4744-8376-4dfd9c9ba862","deviceName":"1号阀","mode":1,"switchValue":"1","targetSetValue":"12.3","valveStatus":1,"valveStatusDescription":"开","relationUser":"2e36bbde-8c62-4744-8376-4dfd9c9ba841","valveType":1},{"deviceId":"2e36bbde-8c62-4744-8376-4dfd9c9ba861","deviceName":"2号阀","mode":3,"switchValue":"0","targetSetValue":"80.4","valveStatus":3,"valveStatusDescription":"手动","relationUser":"2e36bbde-8c62-4744-8376-4dfd9c9ba841","valveType":2}]}
     */

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class: new DeviceInfoListBean.DataBean() works without an outer instance,
     * unlike the inner DataBean classes in BoilerDeviceBean or ControlSettingBean.
     */
    public static class DataBean {

        /**
         * stationId : 07ab7958-4aeb-466a-8006-3c6ede570335
         * stationName : 站房
         * stationScore : 86
         * boilers : [{"deviceId":"2e36bbde-8c62-4744-8376-4dfd9c9ba962","deviceName":"1号锅炉","deviceScore":"90","burnerStatus":0,"burnerStatusDescription":"加载中","isConfig":true},{"deviceId":"2e36bbde-8c62-4744-8376-4dfd9c9ba863","deviceName":"2号锅炉","deviceScore":"82","burnerStatus":0,"burnerStatusDescription":"加载中","isConfig":true}]
         * regulatingValves : [{"deviceId":"2e36bbde-8c62-4744-8376-4dfd9c9ba862","deviceName":"1号阀","mode":1,"switchValue":"1","targetSetValue":"12.3","valveStatus":1,"valveStatusDescription":"开","relationUser":"2e36bbde-8c62-4744-8376-4dfd9c9ba841","valveType":1},{"deviceId":"2e36bbde-8c62-4744-8376-4dfd9c9ba861","deviceName":"2号阀","mode":3,"switchValue":"0","targetSetValue":"80.4","valveStatus":3,"valveStatusDescription":"手动","relationUser":"2e36bbde-8c62-4744-8376-4dfd9c9ba841","valveType":2}]
         */

        private String stationId;
        private String stationName;
        /**
         * Score kept as text, e.g. "86" in the sample; parse it before comparing, since "100"
         * sorts before "86" as strings.
         */
        private String stationScore;
        /**
         * Both lists are null until set, so loop over them only after a null check; an empty list
         * simply yields no entries.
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

        /**
         * Returns the stored list itself, not a copy, so adding or removing items changes this
         * bean.
         */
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
         * One boiler entry, in which the numeric burnerStatus and the burnerStatusDescription text
         * travel together. The sample pairs code 0 with the same text that HeatStationObj lists
         * for stove status 0.
         */
        public static class BoilersBean {
            /**
             * deviceId : 2e36bbde-8c62-4744-8376-4dfd9c9ba962
             * deviceName : 1号锅炉
             * deviceScore : 90
             * burnerStatus : 0
             * burnerStatusDescription : 加载中
             * isConfig : true
             */

            private String deviceId;
            private String deviceName;
            private String deviceScore;
            /**
             * A primitive int, so a missing code reads as 0 and cannot be told apart from that
             * listed state.
             */
            private int burnerStatus;
            private String burnerStatusDescription;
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

            /**
             * The accessors follow the JavaBeans pattern for a boolean named isConfig, hence
             * isIsConfig/setIsConfig, so the bean property name is isConfig, the same as the
             * sample key.
             */
            public boolean isIsConfig() {
                return isConfig;
            }

            public void setIsConfig(boolean isConfig) {
                this.isConfig = isConfig;
            }
        }

        /**
         * One regulating valve entry. mode, valveStatus and valveType are int codes, while
         * switchValue and targetSetValue are strings holding numbers such as "1" and "12.3".
         */
        public static class RegulatingValvesBean {
            /**
             * deviceId : 2e36bbde-8c62-4744-8376-4dfd9c9ba862
             * deviceName : 1号阀
             * mode : 1
             * switchValue : 1
             * targetSetValue : 12.3
             * valveStatus : 1
             * valveStatusDescription : 开
             * relationUser : 2e36bbde-8c62-4744-8376-4dfd9c9ba841
             * valveType : 1
             */

            private String deviceId;
            private String deviceName;
            private int mode;
            /**
             * A text switch value; the samples use "1" and "0", so compare with equals("1") rather
             * than ==, which tests identity.
             */
            private String switchValue;
            private String targetSetValue;
            /**
             * The sample includes 3 here, paired with a manual description, so this code is not
             * limited to the closed and open values 0 and 1 listed on HeatStationObj.valveStatus.
             */
            private int valveStatus;
            private String valveStatusDescription;
            /**
             * Holds a user id string in the sample, not a display name.
             */
            private String relationUser;
            /**
             * An int code; the comment on HeatStationObj.valveType lists four codes, 1 to 4, for
             * primary and secondary network valves.
             */
            private int valveType;

            public int getValveType() {
                return valveType;
            }

            public void setValveType(int valveType) {
                this.valveType = valveType;
            }

            public String getRelationUser() {
                return relationUser;
            }

            public void setRelationUser(String relationUser) {
                this.relationUser = relationUser;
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
    }
}
