/*
 * Response shape for the maintenance equipment list: data is a flat list with one entry per row,
 * each carrying device and station ids, message text, an operation code, a type and an update
 * time.
 */
package com.torrelix.heataddition.message.net.entities;

import com.torrelix.common.net.ApiResponse;

import java.util.List;

public class MsgMaintainBean extends ApiResponse {

    public List<DataBean> data;

    public static class DataBean {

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

    }
}
