/*
 * Response listing stations as entries with id, name and backup strings under data.
 */
package com.torrelix.heataddition.me.net.entities;

import com.torrelix.common.net.ApiResponse;

import java.util.List;

public class StationInfoBean extends ApiResponse {

    public List<DataBean> data;

    public static class DataBean {

        public String backup;
        public String id;
        public String name;
    }
}
