/*
 * Holds one device's valve settings in a single DataBean, read and written through getData and
 * setData on a BaseEntity subclass. DataBean keeps the device's id and name, its mode, valve type
 * and status, its switch and target values, a report address and two int flags. DataBean also has
 * a public roles field whose RoleBean holds four boolean permissions. DataBean and RoleBean are
 * inner, not static, classes, so each instance is tied to an instance of the class that encloses
 * it.
 */
package com.torrelix.heataddition.device.net.entities;

import com.torrelix.common.bean.BaseEntity;

/**
 * @function 装置阀值实体类
 */
public class ValueDetailsBean extends BaseEntity {

    /**
     * Stays null until setData is called, so callers of getData must allow for null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * DataBean is an inner class, not a static one, so it can only be built with an enclosing
     * ValueDetailsBean instance, for example outer.new DataBean().
     */
    public class DataBean {

        private String deviceId;
        private String deviceName;
        private int mode;
        private int valveType;
        /**
         * Kept as a String, as targetSetValue is, so no number parsing or range check happens in
         * this class.
         */
        private String switchValue;
        private int valveStatus;
        private String valveStatusDescription;
        private String targetSetValue;
        private String reportUrl;
        /**
         * isDelay and isFlowController are ints, not booleans, and the class gives no meaning to
         * their values.
         */
        private int isDelay;
        private int isFlowController;
        /**
         * Public and without a getter or setter, so callers read and assign roles directly; it is
         * null until assigned.
         */
        public RoleBean roles;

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

        public int getValveType() {
            return valveType;
        }

        public void setValveType(int valveType) {
            this.valveType = valveType;
        }

        public String getReportUrl() {
            return reportUrl;
        }

        public void setReportUrl(String reportUrl) {
            this.reportUrl = reportUrl;
        }

        public int getIsDelay() {
            return isDelay;
        }

        /**
         * The parameter is named is_delay, but it is stored in isDelay.
         */
        public void setIsDelay(int is_delay) {
            this.isDelay = is_delay;
        }

        public int getIsFlowController() {
            return isFlowController;
        }

        public void setIsFlowController(int isFlowController) {
            this.isFlowController = isFlowController;
        }

        /**
         * RoleBean is also a non-static inner class, so each instance needs an enclosing DataBean;
         * every flag defaults to false.
         */
        public class RoleBean {

            public boolean manualSetting;
            public boolean timeControl;
            public boolean flowControl;
            public boolean report;

        }
    }
}
