/*
 * Holds one maintenance row as flat fields on an ApiResponse subclass instead of inside a nested
 * data object. Its ten fields match MsgMaintainBean.DataBean one for one, so a row can be copied
 * across field by field. The constructor is the only way the shown code fills them.
 */
package com.torrelix.heataddition.message.net.entities;

import com.torrelix.common.net.ApiResponse;

public class MsgTipsMaintainDetailDoingBean extends ApiResponse {

    public String deviceId;
    public String deviceName;
    public String id;
    public String message;
    public String openId;
    public int operation;
    public String stationId;
    public String stationName;
    public int type;
    public String updateTime;

    /**
     * Argument order follows field order, and operation and type are the only ints, so swapping
     * two adjacent string arguments still compiles.
     */
    public MsgTipsMaintainDetailDoingBean(String deviceId, String deviceName, String id, String message, String openId, int operation,
                                          String stationId, String stationName, int type, String updateTime) {
        this.deviceId = deviceId;
        this.deviceName = deviceName;
        this.id = id;
        this.message = message;
        this.openId = openId;
        this.operation = operation;
        this.stationId = stationId;
        this.stationName = stationName;
        this.type = type;
        this.updateTime = updateTime;
    }

    @Override
    public String toString() {
        // Prints every field: strings are wrapped in quotes, the two ints are not, and a null
        // string prints as null inside its quotes.
        return "MsgTipsMaintainDetailDoingBean{" +
            "deviceId='" + deviceId + '\'' +
            ", deviceName='" + deviceName + '\'' +
            ", id='" + id + '\'' +
            ", message='" + message + '\'' +
            ", openId='" + openId + '\'' +
            ", operation=" + operation +
            ", stationId='" + stationId + '\'' +
            ", stationName='" + stationName + '\'' +
            ", type=" + type +
            ", updateTime='" + updateTime + '\'' +
            '}';
    }
}
