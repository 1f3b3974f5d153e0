/*
 * Draws a finished maintenance detail entry, view type 1. It shows the relative update time and
 * message, plus an icon chosen by the entry's operation value.
 */
package com.torrelix.heataddition.message.ui.adapter.provider;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.torrelix.common.util.StringUtils;
import com.torrelix.heataddition.lib_common.util.DateUtils;
import com.torrelix.heataddition.message.R;
import com.torrelix.heataddition.message.net.entities.MsgTipsMaintainDetailOverBean;

public class MsgTipsMaintainDetailOverProvider extends BaseItemProvider<MsgTipsMaintainDetailOverBean, BaseViewHolder>{
    @Override
    public int viewType() {
        // Matches the 1 that the detail adapter returns for every item that is not a doing bean.
        return 1;
    }

    @Override
    public int layout() {
        return R.layout.item_msg_tips_maintain_detail_over;
    }


    @Override
    public void convert(BaseViewHolder helper, MsgTipsMaintainDetailOverBean data, int position) {
        bindOver(helper, data, position);
    }

    /**
     * An empty time or message falls back to the common empty-placeholder string.
     */
    public void bindOver(BaseViewHolder helper, MsgTipsMaintainDetailOverBean item, int position) {
        // 更新时间
        helper.setText(R.id.tv_maintain_detail_item_over_time, StringUtils
                .isNotEmpty(item.updateTime) ? DateUtils.formatRelativeDate(item.updateTime) : mContext
                .getString(R.string.tv_all_empty));

        // 消息内容
        helper.setText(R.id.tv_maintain_detail_item_doing_content, StringUtils
                .isNotEmpty(item.message) ? item.message : mContext.getString(R.string.tv_all_empty));

        // Operation 1 shows the ignore icon and 2 the finished icon. Any other value sets no
        // background, so a recycled row keeps the icon it had.
        if (1 == item.operation) {
            helper.setBackgroundRes(R.id.iv_maintain_detail_item_over_icon, R.mipmap
                    .icon_maintain_detail_item_ignore);

        } else if(2 ==  item.operation){
            helper.setBackgroundRes(R.id.iv_maintain_detail_item_over_icon, R.mipmap
                    .icon_maintain_detail_item_over);
        }
    }

}
