/*
 * Video device list response inside the ApiResponse envelope. Each row names a device and its
 * station, with a channel number, an online status and a playback token. Rows expose getters only,
 * and the list field has no initializer, so getData can return null.
 */
package com.torrelix.heataddition.tools.net.entities;

import com.torrelix.common.net.ApiResponse;

import java.util.List;

/**
 * 视频设备列表
 */
public class VideoControlBean extends ApiResponse {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String deviceId;
        private String deviceName;
        private String stationId;
        private String stationName;
        /**
         * channelNo and status are ints, so a missing value reads as 0, which for status means
         * offline.
         */
        private int channelNo;
        /**
         * 0 离线，1 在线
         */
        private int status;
        /**
         * 萤石播放用的 accessToken
         */
        private String accessToken;

        public String getDeviceId() {
            return deviceId;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public String getStationId() {
            return stationId;
        }

        public String getStationName() {
            return stationName;
        }

        public int getChannelNo() {
            return channelNo;
        }

        public int getStatus() {
            return status;
        }

        public String getAccessToken() {
            return accessToken;
        }
    }
}
