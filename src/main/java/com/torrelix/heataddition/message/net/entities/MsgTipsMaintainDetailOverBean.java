/*
 * Carries the same ten flat fields and the same constructor shape as
 * MsgTipsMaintainDetailDoingBean, but as a distinct class, so instances of the two types are not
 * interchangeable.
 */
package com.torrelix.heataddition.message.net.entities;

import com.torrelix.common.net.ApiResponse;

public class MsgTipsMaintainDetailOverBean extends ApiResponse {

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
     * Parameters map to fields in declaration order, exactly matching the other bean's
     * constructor.
     */
    public MsgTipsMaintainDetailOverBean(String deviceId, String deviceName, String id, String message, String openId, int operation,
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
}
