/*
 * Response shape for the station selector: a list of entries, each with an id, a display name and
 * a backup string.
 */
package com.torrelix.heataddition.message.net.entities;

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
