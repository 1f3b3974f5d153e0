/*
 * Response carrying a single device record in one nested object. Its fields match one entry of
 * MeEQPInfoBean's list, except that isEdit is absent.
 */
package com.torrelix.heataddition.me.net.entities;

import com.torrelix.common.net.ApiResponse;

public class MeEQPEchoBean extends ApiResponse {

    public DataBean data;

    public static class DataBean {

        public String compress;
        public String deviceId;
        public String enteringWaterTemperature;
        public String equipmentName;
        public String temperature;
        public String flowRate;
        public String fuelCategory;
        public String leavingWaterTemperature;
        public String stationId;
        public String evaporationCapacity;
        public String workingMedium;
        public String boilerModel;
        /**
         * Only boilerType is numeric, and boilerTypeName is a separate string beside it; every
         * measurement field is held as a string.
         */
        public int boilerType;
        public String boilerTypeName;
    }
}
