/*
 * Models a flow-controller settings response. ApiResponse carries one inner DataBean with the
 * device and station ids, the timed-adjustment duration, the enable flag, the switch value, the
 * target value and its bounds, the operator's name and the operation type. Flags and codes are
 * ints while the target and its bounds are strings, so callers convert before comparing.
 */
package com.torrelix.heataddition.device.net.entities;

import com.torrelix.common.net.ApiResponse;

public class ControlSettingBean extends ApiResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }


    /**
     * A non-static inner class, so constructing one needs an enclosing ControlSettingBean, e.g.
     * bean.new DataBean().
     */
    public class DataBean {


        /**
         * 设备ID
         */
        private String deviceId;
        /**
         * 调节的时间（单位：秒，数值类型）
         */
        private int flowControllerDuration;
        /**
         * 是否启用定时调节（数值类型，0：否，1：是）
         */
        private int flowControllerIsEnable;
        /**
         * 控制调节阀的开关值，如：0,100
         */
        private int flowControllerSwitch;
        /**
         * 流量调节的目标值
         */
        private String flowControllerTargetValue;
        /**
         * 流量目标设置上限
         */
        private String flowTargetMaxValue;
        /**
         * 流量目标设置下限
         */
        private String flowTargetMinValue;
        /**
         * 站房ID
         */
        private String stationId;
        /**
         * 手动定时调节时的操作人
         */
        private String updadeRealName;
        /**
         * 操作类型（数值类型，1：手动，2：定时，3：自动）
         */
        private int operationType;


        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        /**
         * An unset duration reads as 0, so a zero duration and a missing one look the same.
         */
        public int getFlowControllerDuration() {
            return flowControllerDuration;
        }

        public void setFlowControllerDuration(int flowControllerDuration) {
            this.flowControllerDuration = flowControllerDuration;
        }

        /**
         * An int flag rather than a boolean, so test getFlowControllerIsEnable() == 1; an unset
         * value reads as 0, which means disabled.
         */
        public int getFlowControllerIsEnable() {
            return flowControllerIsEnable;
        }

        public void setFlowControllerIsEnable(int flowControllerIsEnable) {
            this.flowControllerIsEnable = flowControllerIsEnable;
        }

        public int getFlowControllerSwitch() {
            return flowControllerSwitch;
        }

        public void setFlowControllerSwitch(int flowControllerSwitch) {
            this.flowControllerSwitch = flowControllerSwitch;
        }

        /**
         * The target and both bounds are strings, so compare them numerically; as text "9" sorts
         * after "10", and a range check on strings gives the wrong answer.
         */
        public String getFlowControllerTargetValue() {
            return flowControllerTargetValue;
        }

        public void setFlowControllerTargetValue(String flowControllerTargetValue) {
            this.flowControllerTargetValue = flowControllerTargetValue;
        }

        public String getFlowTargetMaxValue() {
            return flowTargetMaxValue;
        }

        public void setFlowTargetMaxValue(String flowTargetMaxValue) {
            this.flowTargetMaxValue = flowTargetMaxValue;
        }

        public String getFlowTargetMinValue() {
            return flowTargetMinValue;
        }

        public void setFlowTargetMinValue(String flowTargetMinValue) {
            this.flowTargetMinValue = flowTargetMinValue;
        }

        public String getStationId() {
            return stationId;
        }

        public void setStationId(String stationId) {
            this.stationId = stationId;
        }

        public String getUpdadeRealName() {
            return updadeRealName;
        }

        public void setUpdadeRealName(String updadeRealName) {
            this.updadeRealName = updadeRealName;
        }

        /**
         * Per the field comments, 1 means manual and 3 means automatic here, the reverse of
         * HeatStationObj.valveMode where 1 is automatic, so do not copy codes across without
         * mapping them.
         */
        public int getOperationType() {
            return operationType;
        }

        public void setOperationType(int operationType) {
            this.operationType = operationType;
        }
    }
}
