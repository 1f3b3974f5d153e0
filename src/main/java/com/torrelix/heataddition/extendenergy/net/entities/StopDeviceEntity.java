package com.torrelix.heataddition.extendenergy.net.entities;

/**
 * 停炉结果（设备详情页），与StopBoilerBean同一接口、同一结果
 */

public class StopDeviceEntity extends StopBoilerBean {
}
