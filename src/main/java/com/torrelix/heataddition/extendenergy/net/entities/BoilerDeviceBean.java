/*
 * Holds the parsed boiler detail response: the ApiResponse wrapper plus a data object with two
 * chart series, a status block, and load factor and unit consumption kept as strings. The nested
 * classes are non-static inner classes. In Java code, a DataBean can only be created through a
 * BoilerDeviceBean instance, and a Status or chart only through a DataBean. No method validates or
 * converts values; they arrive as text or ints and are interpreted by whoever reads them.
 */
package com.torrelix.heataddition.extendenergy.net.entities;

import com.torrelix.common.net.ApiResponse;

import java.util.List;

public class BoilerDeviceBean extends ApiResponse {

    /**
     * Null until set or filled by the deserializer, and getData() returns it without any check.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public class DataBean {

        private Charts charts;

        /**
         * Kept as a String, so any arithmetic on it needs parsing by the reader; the same holds
         * for unitConsumption.
         */
        private String loadFactor;

        private MeterCharts meterCharts;

        private Status status;

        private String unitConsumption;

        public void setCharts(Charts charts) {
            this.charts = charts;
        }

        public Charts getCharts() {
            return charts;
        }

        public void setLoadFactor(String loadFactor) {
            this.loadFactor = loadFactor;
        }

        public String getLoadFactor() {
            return loadFactor;
        }

        public void setMeterCharts(MeterCharts meterCharts) {
            this.meterCharts = meterCharts;
        }

        public MeterCharts getMeterCharts() {
            return meterCharts;
        }

        public void setStatus(Status status) {
            this.status = status;
        }

        public Status getStatus() {
            return status;
        }

        public void setUnitConsumption(String unitConsumption) {
            this.unitConsumption = unitConsumption;
        }

        public String getUnitConsumption() {
            return unitConsumption;
        }

        /**
         * Pairs an int code with a description for gas and for level, while bubble and quality
         * carry codes only. An int that was never filled stays at Java's default 0, which cannot
         * be told apart from a real 0.
         */
        public class Status {

            private int gas;
            private String gasDesc;
            private int level;
            private String levelDesc;
            private int bubble;
            private int quality;

            public void setGas(int gas) {
                this.gas = gas;
            }

            public int getGas() {
                return gas;
            }

            public void setGasDesc(String gasDesc) {
                this.gasDesc = gasDesc;
            }

            public String getGasDesc() {
                return gasDesc;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public int getLevel() {
                return level;
            }

            public void setLevelDesc(String levelDesc) {
                this.levelDesc = levelDesc;
            }

            public String getLevelDesc() {
                return levelDesc;
            }

            public void setBubble(int bubble) {
                this.bubble = bubble;
            }

            public int getBubble() {
                return bubble;
            }

            public void setQuality(int quality) {
                this.quality = quality;
            }

            public int getQuality() {
                return quality;
            }
        }

        /**
         * Same shape as Charts: names and timeAxis are string lists and valueList is a list of
         * string lists. The code ties no list's size to another's, so readers must check bounds
         * before indexing across them.
         */
        public class MeterCharts {

            private List<String> names;
            private List<String> timeAxis;
            private List<List<String>> valueList;

            public void setNames(List<String> names) {
                this.names = names;
            }

            public List<String> getNames() {
                return names;
            }

            public void setTimeAxis(List<String> timeAxis) {
                this.timeAxis = timeAxis;
            }

            public List<String> getTimeAxis() {
                return timeAxis;
            }

            public void setValueList(List<List<String>> valueList) {
                this.valueList = valueList;
            }

            public List<List<String>> getValueList() {
                return valueList;
            }
        }

        /**
         * Has the same fields as MeterCharts but is a separate type, so one cannot be passed where
         * the other is expected.
         */
        public class Charts {

            private List<String> names;
            private List<String> timeAxis;
            private List<List<String>> valueList;

            public void setNames(List<String> names) {
                this.names = names;
            }

            public List<String> getNames() {
                return names;
            }

            public void setTimeAxis(List<String> timeAxis) {
                this.timeAxis = timeAxis;
            }

            public List<String> getTimeAxis() {
                return timeAxis;
            }

            public void setValueList(List<List<String>> valueList) {
                this.valueList = valueList;
            }

            public List<List<String>> getValueList() {
                return valueList;
            }
        }
    }
}
