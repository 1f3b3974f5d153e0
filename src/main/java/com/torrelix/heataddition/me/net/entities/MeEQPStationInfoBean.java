/*
 * Response listing stations as id and name pairs under stationInfos rather than under a data
 * field. Both toString overrides print every field, and the outer one relies on the list's own
 * toString, which calls each entry's override.
 */
package com.torrelix.heataddition.me.net.entities;

import com.torrelix.common.net.ApiResponse;

import java.util.List;

public class MeEQPStationInfoBean extends ApiResponse {

    public List<StationInfosBean> stationInfos;

    @Override
    public String toString() {
        // String concatenation prints a null list as stationInfos=null instead of throwing.
        return "StationInfo{" +
                "stationInfos=" + stationInfos +
                '}';
    }

    public static class StationInfosBean {

        public String stationId;
        public String stationName;

        @Override
        public String toString() {
            return "StationInfosBean{" +
                    "stationId='" + stationId + '\'' +
                    ", stationName='" + stationName + '\'' +
                    '}';
        }
    }
}
