/*
 * Response body listing stations, where each row pairs a station id with its full name and its
 * alias. The list field has no initializer, so callers must null-check getData before iterating;
 * rows expose getters only.
 */
package com.torrelix.heataddition.me.net.entities;

import com.torrelix.common.net.ApiResponse;

import java.util.List;

/**
 * 厂站简称列表（hps/mine/hpsAlias/station/select）
 */
public class SiteListEntity extends ApiResponse {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String stationId;
        private String stationName;
        private String stationAlias;

        public String getStationId() {
            return stationId;
        }

        public String getStationName() {
            return stationName;
        }

        public String getStationAlias() {
            return stationAlias;
        }
    }
}
