/*
 * Public-field holders with no logic for one alarm record: data carries station, device, rule,
 * times, counters and coded fields, plus a list of rule relevance entries with metric, symbol,
 * count and duration values.
 */
package com.torrelix.heataddition.message.net.entities;

import com.torrelix.common.bean.BaseBean;

import java.util.List;

public class MessageAlarmStatusBean extends BaseBean {

    /**
     * Null until assigned, so callers need to check it before reading fields.
     */
    public DataBean data;

    public static class DataBean {

        public int id;
        public String stationId;
        public String stationName;
        public String deviceName;
        public String ruleName;
        /**
         * alarmSource, alarmLevel and alarmStatus are numeric codes, each paired with a
         * description string below; unset ints read as 0.
         */
        public int alarmSource;
        public String alarmStartTime;
        public String alarmUpdateTime;
        public int alarmLevel;
        public String alarmLevelDescription;
        public int cumulativeNumber;
        public String alarmName;
        public int alarmStatus;
        public String remark;
        public String alarmSourceDescription;
        public String alarmStatusDescription;
        /**
         * Null rather than empty when not assigned.
         */
        public List<AlarmRuleRelevanceVosBean> alarmRuleRelevanceVos;

        public static class AlarmRuleRelevanceVosBean {

            public int id;
            public String metricId;
            public String metricUnit;
            /**
             * Every value here, counts and durations included, is a String, and several are paired
             * with a matching Name or Description field.
             */
            public String anomalyDeterminationSymbol;
            public String anomalyDeterminationSymbolDescription;
            public String relevanceId;
            public String relevanceName;
            public String relevanceTypeName;
            public String abnormalNumber;
            public String abnormalNumberName;
            public String abnormalDuration;
            public String abnormalDurationName;
        }
    }
}
