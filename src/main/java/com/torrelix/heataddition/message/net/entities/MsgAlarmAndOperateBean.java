/*
 * One page of alarm or operations messages inside the ApiResponse envelope. Fields are public and
 * unset ones stay null; operation stays 0, which reads as unhandled.
 */
package com.torrelix.heataddition.message.net.entities;

import com.torrelix.common.net.ApiResponse;

import java.util.List;

/**
 * 报警/运维消息分页（messageInfo/selectPage）
 */
public class MsgAlarmAndOperateBean extends ApiResponse {

    public DataBean data;

    public static class DataBean {

        public List<ListBean> list;

        public static class ListBean {

            public String stationName;
            public String message;
            public String updateTime;
            /**
             * 0 未处理（NEW）
             */
            public int operation;
        }
    }
}
