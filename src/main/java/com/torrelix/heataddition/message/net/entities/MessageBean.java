/*
 * Response shape for the message overview: data holds a total count plus a list of summary
 * entries, each with a message type, station, untreated count, latest message text and update
 * time.
 */
package com.torrelix.heataddition.message.net.entities;

import com.torrelix.common.net.ApiResponse;

import java.util.List;

public class MessageBean extends ApiResponse {

    public DataBean data;

    public static class DataBean {

        public int totalMessageNo;
        public List<MessageOverviewVoListBean> messageOverviewVoList;

        public static class MessageOverviewVoListBean {

            public int messageType;
            public int unTreatedNo;
            public String message;
            public String updateTime;
            public String stationName;
            public String stationId;

        }
    }
}
