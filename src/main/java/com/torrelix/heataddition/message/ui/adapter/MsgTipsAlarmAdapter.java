/*
 * Binds each alarm entry of the alarm-and-operate list response into the shared message row
 * layout. Each row shows the station name as its title, a NEW badge, the relative update time and
 * the message text. Any empty text field falls back to the common empty-placeholder string.
 */
package com.torrelix.heataddition.message.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrelix.common.util.StringUtils;
import com.torrelix.heataddition.lib_common.util.DateUtils;
import com.torrelix.heataddition.message.R;
import com.torrelix.heataddition.message.net.entities.MsgAlarmAndOperateBean;

public class MsgTipsAlarmAdapter extends BaseQuickAdapter<MsgAlarmAndOperateBean.DataBean.ListBean, BaseViewHolder>{

    public MsgTipsAlarmAdapter() {
        // The null list means items are supplied later through the base adapter's data methods.
        // The row layout is the same one the maintain and operate adapters use.
        super(R.layout.item_adapter_msg_all, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgAlarmAndOperateBean.DataBean.ListBean item) {
        bindAlarm(helper, item);
    }


    /**
     * 绑定报警数据
     */
    protected void bindAlarm(BaseViewHolder helper, MsgAlarmAndOperateBean.DataBean.ListBean item) {
        //设置标题
        helper.setText(R.id.tv_tips_station_name, StringUtils
                .isNotEmpty(item.stationName) ? item.stationName : mContext.getString(R.string.tv_all_empty));

        //设置状态
        if (0 == item.operation) {
            // Only an operation value of 0 shows the badge, with fixed text and the new-tips
            // background.
            helper.setVisible(R.id.tv_tips_state, true);
            helper.setText(R.id.tv_tips_state, "NEW");
            helper.setBackgroundRes(R.id.tv_tips_state, R.drawable.shape_msg_alarm_tips_new_bg);
        } else {
            // Any other operation value hides the badge. Hiding it here matters because a recycled
            // row may still show the badge from an earlier item.
            helper.setVisible(R.id.tv_tips_state, false);
        }

        //设置时间
        helper.setText(R.id.tv_tips_time, StringUtils
                .isNotEmpty(item.updateTime) ? DateUtils.formatRelativeDate(item.updateTime) :
                mContext.getString(R.string.tv_all_empty));
        //设置消息
        helper.setText(R.id.tv_tips_content, StringUtils
                .isNotEmpty(item.message) ? item.message : mContext.getString(R.string.tv_all_empty));
    }

}
