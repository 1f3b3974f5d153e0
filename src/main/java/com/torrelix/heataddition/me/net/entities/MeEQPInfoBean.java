/*
 * Response carrying a list of device records. Each entry implements Serializable, so a whole
 * record can be put into an Intent or Bundle. Its fields repeat MeEQPEchoBean's record and add the
 * integer isEdit.
 */
package com.torrelix.heataddition.me.net.entities;

import com.torrelix.common.net.ApiResponse;

import java.io.Serializable;
import java.util.List;

public class MeEQPInfoBean extends ApiResponse {

    public List<DataBean> data;

    public static class DataBean implements Serializable {
        public String compress;
        public String deviceId;
        public String enteringWaterTemperature;
        public String equipmentName;
        public String temperature;
        public String flowRate;
        public String fuelCategory;
        /**
         * Integer flag; a field with the same name also appears on the price entries in
         * MePriceListInfo.
         */
        public int isEdit;
        public String leavingWaterTemperature;
        public String stationId;
        public String evaporationCapacity;
        public String workingMedium;
        public String boilerModel;
        public int boilerType;
        public String boilerTypeName;
    }


}
