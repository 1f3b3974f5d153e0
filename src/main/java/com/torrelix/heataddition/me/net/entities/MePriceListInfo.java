/*
 * Response listing per-station price settings. Each entry is Serializable and carries the station
 * id and name, the isEdit flag and six prices, all held as strings.
 */
package com.torrelix.heataddition.me.net.entities;

import com.torrelix.common.net.ApiResponse;

import java.io.Serializable;
import java.util.List;

public class MePriceListInfo extends ApiResponse {

    public List<DataBean> data;

    public static class DataBean implements Serializable {

        public String condensateRecoveryPrice;
        public int isEdit;
        public String naturalGasPrice;
        public String purchaseElectricityPrice;
        public String sellElectricityPrice;
        public String stationId;
        public String stationName;
        public String steamPrice;
        public String waterPrice;

        @Override
        public String toString() {
            // Every field is printed, with strings wrapped in single quotes and isEdit bare, so a
            // missing price shows as 'null' inside the quotes rather than failing.
            return "DataBean{" +
                    "condensateRecoveryPrice='" + condensateRecoveryPrice + '\'' +
                    ", isEdit=" + isEdit +
                    ", naturalGasPrice='" + naturalGasPrice + '\'' +
                    ", purchaseElectricityPrice='" + purchaseElectricityPrice + '\'' +
                    ", sellElectricityPrice='" + sellElectricityPrice + '\'' +
                    ", stationId='" + stationId + '\'' +
                    ", stationName='" + stationName + '\'' +
                    ", steamPrice='" + steamPrice + '\'' +
                    ", waterPrice='" + waterPrice + '\'' +
                    '}';
        }
    }
}
