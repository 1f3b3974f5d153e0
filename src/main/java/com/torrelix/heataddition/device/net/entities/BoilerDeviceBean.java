/*
 * Models a boiler detail response. The ApiResponse subclass holds one DataBean, which groups a
 * live Status reading, two chart series sets (Charts and MeterCharts), a DevicePartVoEntity of
 * component flags, a list of BoilerIndexVoEntity indicator rows, and load, consumption and
 * abnormal-status values. Every nested class is a non-static inner class, so each instance lives
 * inside an instance of its enclosing class. All members are plain fields with getters and
 * setters, and nothing is validated or computed, so numeric-looking strings must be parsed by the
 * caller.
 */
package com.torrelix.heataddition.device.net.entities;

import com.torrelix.common.net.ApiResponse;

import java.util.List;

public class BoilerDeviceBean extends ApiResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }


    /**
     * Being an inner class, a DataBean can only be constructed through an existing
     * BoilerDeviceBean, as in bean.new DataBean(). The same holds one level down, where Status,
     * Charts and the other nested types need a DataBean instance.
     */
    public class DataBean {
        /**
         * Null until setStatus is called, so check it before calling its getters.
         */
        private Status status;
        /**
         * Series data for the main chart; see Charts for how names, axis labels and values line
         * up.
         */
        private Charts charts;
        /**
         * Has the same three fields as Charts but is a separate type, so a Charts value cannot be
         * assigned here without copying each list.
         */
        private MeterCharts meterCharts;
        /**
         * boiler : true
         * energySaver : true
         * feedWaterPump : false
         * softWaterTank : false
         * other : false
         */

        private DevicePartVoEntity devicePartVo;
        /**
         * Indicator rows, each with a name, value, feature and unit. Null until set, and the
         * getter returns the stored list itself, so edits made by a caller change this bean.
         */
        private List<BoilerIndexVoEntity> boilerIndexVo;

        /**
         * 锅炉负荷率
         */
        private String loadFactor;

        /**
         * 机组耗能
         */
        private String unitConsumption;

        /**
         * 锅炉异常状态，0-正常 1-异常
         */
        private int abnormalStatus;

        public void setCharts(Charts charts) {
            this.charts = charts;
        }

        public Charts getCharts() {
            return charts;
        }

        public void setLoadFactor(String loadFactor) {
            this.loadFactor = loadFactor;
        }

        /**
         * Stored as a String with no numeric copy, so parse it before any arithmetic.
         */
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

        public List<BoilerIndexVoEntity> getBoilerIndexVo() {
            return boilerIndexVo;
        }

        public void setBoilerIndexVo(List<BoilerIndexVoEntity> boilerIndexVo) {
            this.boilerIndexVo = boilerIndexVo;
        }

        /**
         * A primitive int, so an unset value reads as 0, which the field's comment maps to the
         * normal state; a missing flag therefore looks like a healthy boiler.
         */
        public int getAbnormalStatus() {
            return abnormalStatus;
        }

        public void setAbnormalStatus(int abnormalStatus) {
            this.abnormalStatus = abnormalStatus;
        }

        public DevicePartVoEntity getDevicePartVo() {
            return devicePartVo;
        }

        public void setDevicePartVo(DevicePartVoEntity devicePartVo) {
            this.devicePartVo = devicePartVo;
        }

        /**
         * Readings are ints. Gas and level each come with a description string, while bubble and
         * quality have none, so only those two can be labelled from this object.
         */
        public class Status {
            /**
             * 振幅
             */
            private int bubble;

            /**
             * 气压
             */
            private int gas;

            /**
             * 气压描述
             */
            private String gasDesc;

            /**
             * 液位
             */
            private int level;

            /**
             * 液位描述
             */
            private String levelDesc;

            /**
             * 供水流量
             */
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

            /**
             * Unset readings are 0 and cannot be told apart from a true zero, because the field is
             * a primitive int.
             */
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
         * Column-oriented series: names[i] labels the i-th inner list of valueList, and each inner
         * list has one entry per timeAxis label. In the sample, one name pairs with one inner list
         * of two values, "8" and "9.5", matching two axis labels.
         */
        public class Charts {
            /**
             * names : ["蒸汽流量（吨）"]
             * timeAxis : ["2.6","2.11"]
             * valueList : [["8","9.5"]]
             */

            private List<String> names;
            private List<String> timeAxis;
            /**
             * Values stay strings, e.g. "9.5"; a caller must parse each one, and
             * Double.parseDouble throws NumberFormatException on non-numeric text.
             */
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
         * Uses the same names/timeAxis/valueList layout and indexing as Charts, but is kept as its
         * own class for the meter chart data.
         */
        public class MeterCharts {
            /**
             * names : ["蒸汽流量（吨）"]
             * timeAxis : ["2.6","2.11"]
             * valueList : [["8","9.5"]]
             */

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
         * Component presence flags. Each boolean defaults to false when never set, so a missing
         * flag reads as the component being absent.
         */
        public class DevicePartVoEntity {
            /**
             * 锅炉
             */
            private boolean boiler;

            /**
             * 节能器
             */
            private boolean energySaver;

            /**
             * 供水泵
             */
            private boolean feedWaterPump;

            /**
             * 软水箱
             */
            private boolean softWaterTank;

            /**
             * 其他设备
             */
            private boolean other;

            public boolean isBoiler() {
                return boiler;
            }

            public void setBoiler(boolean boiler) {
                this.boiler = boiler;
            }

            public boolean isEnergySaver() {
                return energySaver;
            }

            public void setEnergySaver(boolean energySaver) {
                this.energySaver = energySaver;
            }

            public boolean isFeedWaterPump() {
                return feedWaterPump;
            }

            public void setFeedWaterPump(boolean feedWaterPump) {
                this.feedWaterPump = feedWaterPump;
            }

            public boolean isOther() {
                return other;
            }

            public void setOther(boolean other) {
                this.other = other;
            }

            public boolean isSoftWaterTank() {
                return softWaterTank;
            }

            public void setSoftWaterTank(boolean softWaterTank) {
                this.softWaterTank = softWaterTank;
            }
        }

        /**
         * One indicator row. value is text such as "56.00"; converting it to a double gives 56.0
         * and drops the trailing zero, so keep the string when the displayed precision matters.
         */
        public class BoilerIndexVoEntity {
            /**
             * name : 累计工作时间
             * value : 56.00
             * feature : gdhjwdj
             * unit : ℃
             */

            private String name;
            private String value;
            private String feature;
            private String unit;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public String getFeature() {
                return feature;
            }

            public void setFeature(String feature) {
                this.feature = feature;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }
        }
    }
}
