/*
 * Gson model for the indicator list, plus a helper that projects the entries to their names.
 */
package com.torrelix.heataddition.device.net.entities;

import com.torrelix.common.net.ApiResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 指标列表：每个指标的 id（即 feature）与名称
 */
public class IndicatorListBean extends ApiResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * 指标名称，顺序与 getData 相同（选择器的行号即列表位置）
     */
    public List<String> getNameList() {
        List<String> names = new ArrayList<>();
        // Requires data to be non-null, for example after a successful response; an empty list
        // gives an empty name list.
        for (DataBean bean : data) {
            names.add(bean.getName());
        }
        return names;
    }

    public static class DataBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
