/*
 * Response for the heat station overview: data holds a company name and a list of stations, each
 * with a stationId and a display name. Nothing here initialises data or the station list, so
 * callers should check both for null before use.
 */
package com.torrelix.heataddition.extendenergy.net.entities;

import com.torrelix.common.net.ApiResponse;

import java.util.List;

/**
 * 换热站总况bean：公司名称和站点列表
 */

public class DeviceStationBean extends ApiResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String company;
        private List<StationInfoVosBean> stationInfoVos;

        public String getCompany() {
            return company;
        }

        public List<StationInfoVosBean> getStationInfoVos() {
            return stationInfoVos;
        }

        public static class StationInfoVosBean {

            private String stationId;
            private String stationName;

            public String getStationId() {
                return stationId;
            }

            public String getStationName() {
                return stationName;
            }
        }
    }
}
