/*
 * Gson model for one indicator's series over a period. timeAxis and valueList hold the time points
 * and their values as strings. The collected value, the max and min values and the times of the
 * max and min also arrive as strings.
 */
package com.torrelix.heataddition.device.net.entities;

import com.torrelix.common.net.ApiResponse;

import java.util.List;

/**
 * 一个指标在一段时间（日/月/年）内的数据：时间轴与数值，汇总值（collectType 0 平均，其他 累计），最高/最低值及其时间
 */
public class IndicatorBean extends ApiResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String unit;
        /**
         * A primitive int, so it defaults to 0 when the key is absent, which the class comment
         * reads as average; any other value means cumulative.
         */
        private int collectType;
        private String collectUnit;
        private String collectValue;
        private String maxValue;
        private String maxValueTime;
        private String minValue;
        private String minValueTime;
        /**
         * Nothing here enforces that timeAxis and valueList have the same size, so code that pairs
         * them by index should check.
         */
        private List<String> timeAxis;
        private List<String> valueList;

        public String getName() {
            return name;
        }

        public String getUnit() {
            return unit;
        }

        public int getCollectType() {
            return collectType;
        }

        public String getCollectUnit() {
            return collectUnit;
        }

        public String getCollectValue() {
            return collectValue;
        }

        public String getMaxValue() {
            return maxValue;
        }

        public String getMaxValueTime() {
            return maxValueTime;
        }

        public String getMinValue() {
            return minValue;
        }

        public String getMinValueTime() {
            return minValueTime;
        }

        public List<String> getTimeAxis() {
            return timeAxis;
        }

        public List<String> getValueList() {
            return valueList;
        }
    }
}
