/*
 * Response shape whose data holds only a total number, kept as a string.
 */
package com.torrelix.heataddition.message.net.entities;

import com.torrelix.common.net.ApiResponse;

public class MsgMaintainTipsBean extends ApiResponse {

    public DataBean data;

    public static class DataBean {

        public String totalNumber;
    }
}
