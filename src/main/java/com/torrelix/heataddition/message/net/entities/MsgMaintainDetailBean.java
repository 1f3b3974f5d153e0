/*
 * Page of maintenance messages whose rows reuse MsgMaintainBean.DataBean, so changing that class
 * changes both lists.
 */
package com.torrelix.heataddition.message.net.entities;

import com.torrelix.common.net.ApiResponse;

import java.util.List;

/**
 * 设备维护消息分页（maintainMessage/selectPage），每行与维护设备列表的行相同
 */
public class MsgMaintainDetailBean extends ApiResponse {

    public DataBean data;

    public static class DataBean {

        public List<MsgMaintainBean.DataBean> list;
    }
}
