/*
 * Models a monthly report response for one device at a station: counts of abnormal and fire
 * events, alarms and water-related abnormalities, plus durations for run, start, stop and pressure
 * time. Every value arrives as a String, so counts and durations must be parsed before arithmetic
 * or sorting.
 */
package com.torrelix.heataddition.device.net.entities;

import com.torrelix.common.net.ApiResponse;

public class MonthlyReportBean extends ApiResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be created without an outer MonthlyReportBean.
     */
    public static class DataBean {
        /**
         * boilerAbnormalNum : 0
         * boilerFireNum : 0
         * deviceName : 设备名称
         * pressureTime : 0:00:00
         * runTime : 0:00:00
         * startedTime : 0:00:00
         * stationName : 站房名称
         * stoppedTime : 0:00:00
         * unloadingAlarmNum : 0
         * waterTrunkAbnormalNum : 0
         */

        private String boilerAbnormalNum;
        /**
         * Counts are text such as "0". Integer.parseInt gives the number, whereas comparing them
         * as strings would put "10" before "9".
         */
        private String boilerFireNum;
        private String deviceName;
        /**
         * Durations use the hours:minutes:seconds text of the sample, "0:00:00". To total them,
         * split on ':' and compute h*3600 + m*60 + s; for example, "1:02:03" gives 3723 seconds.
         */
        private String pressureTime;
        private String runTime;
        private String startedTime;
        private String stationName;
        private String stoppedTime;
        private String unloadingAlarmNum;
        private String waterTrunkAbnormalNum;

        public String getBoilerAbnormalNum() {
            return boilerAbnormalNum;
        }

        public void setBoilerAbnormalNum(String boilerAbnormalNum) {
            this.boilerAbnormalNum = boilerAbnormalNum;
        }

        public String getBoilerFireNum() {
            return boilerFireNum;
        }

        public void setBoilerFireNum(String boilerFireNum) {
            this.boilerFireNum = boilerFireNum;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public String getPressureTime() {
            return pressureTime;
        }

        public void setPressureTime(String pressureTime) {
            this.pressureTime = pressureTime;
        }

        public String getRunTime() {
            return runTime;
        }

        public void setRunTime(String runTime) {
            this.runTime = runTime;
        }

        public String getStartedTime() {
            return startedTime;
        }

        public void setStartedTime(String startedTime) {
            this.startedTime = startedTime;
        }

        public String getStationName() {
            return stationName;
        }

        public void setStationName(String stationName) {
            this.stationName = stationName;
        }

        public String getStoppedTime() {
            return stoppedTime;
        }

        public void setStoppedTime(String stoppedTime) {
            this.stoppedTime = stoppedTime;
        }

        /**
         * Each getter returns null for a value never set, so a report with missing fields needs a
         * null check before parsing.
         */
        public String getUnloadingAlarmNum() {
            return unloadingAlarmNum;
        }

        public void setUnloadingAlarmNum(String unloadingAlarmNum) {
            this.unloadingAlarmNum = unloadingAlarmNum;
        }

        public String getWaterTrunkAbnormalNum() {
            return waterTrunkAbnormalNum;
        }

        public void setWaterTrunkAbnormalNum(String waterTrunkAbnormalNum) {
            this.waterTrunkAbnormalNum = waterTrunkAbnormalNum;
        }
    }
}
