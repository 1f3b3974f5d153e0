/*
 * Public-field holders with no logic for a message list: data holds messageInfo, which has a total
 * and a list of message entries, together with two link strings.
 */
package com.torrelix.heataddition.message.net.entities;

import com.torrelix.common.bean.BaseBean;

import java.util.List;

public class MsgAlarmBean extends BaseBean {

    public DataBean data;

    public static class DataBean {

        public MessageInfoBean messageInfo;
        public String alarmDetailLink;
        public String subscribeLink;

        public static class MessageInfoBean {

            /**
             * total is stored apart from list, so nothing here ties it to list.size().
             */
            public int total;
            public List<ListBean> list;

            public static class ListBean {

                /**
                 * type, status and level are ints, each paired with a name string below; unset
                 * ints read as 0.
                 */
                public int type;
                public String message;
                public int status;
                public int level;
                public int operation;
                public String updateTime;
                public String statusName;
                public String levelName;
                public String typeName;
                public String stationId;
                public String stationName;
                public String alarmId;
                public int alarmTimes;
            }
        }
    }
}
