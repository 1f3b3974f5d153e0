/*
 * Gson model for the economic analysis response; the cost figures are kept as strings, so callers
 * have to parse them before doing any arithmetic.
 */
package com.torrelix.heataddition.device.net.entities;

import com.torrelix.common.net.ApiResponse;

/**
 * 经济性分析：站点的电、气、蒸汽费用（万元）；setting 为 false 表示尚未设置单价
 */
public class EconomicDataBean extends ApiResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * A primitive boolean, so it reads false when the key is absent, which looks the same as
         * prices not being set.
         */
        private boolean setting;
        private String electricity;
        private String gas;
        private String steam;
        private String stationName;

        public boolean getSetting() {
            return setting;
        }

        public String getElectricity() {
            return electricity;
        }

        public String getGas() {
            return gas;
        }

        public String getSteam() {
            return steam;
        }

        public String getStationName() {
            return stationName;
        }
    }
}
