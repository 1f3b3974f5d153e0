/*
 * Plain data holder whose public fields carry a status, a message, a type and device and station
 * identifiers.
 */
package com.torrelix.heataddition.lib_common.net.entity;

public class MQTTBean {

    public int status;
    public String  message;

    public int type;
    public String deviceId;
    public String deviceName;
    public String stationId;
    public String openId;
    public String stationName;
}
