/*
 * Draws an in-progress maintenance detail entry, view type 0, with its relative update time and
 * message. It registers the ignore and finish buttons as child-click targets, so taps on them
 * reach the owning adapter's item-child-click listener. A tap on the row itself goes to onClick,
 * which passes it to handleClick.
 */
package com.torrelix.heataddition.message.ui.adapter.provider;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.torrelix.common.util.StringUtils;
import com.torrelix.heataddition.lib_common.util.DateUtils;
import com.torrelix.heataddition.message.R;
import com.torrelix.heataddition.message.net.entities.MsgTipsMaintainDetailDoingBean;

public class MsgTipsMaintainDetailDoingProvider extends BaseItemProvider<MsgTipsMaintainDetailDoingBean, BaseViewHolder> {


    @Override
    public int viewType() {
        // Must equal the 0 that MsgTipsMaintainDetailAdapter.viewTypeOf returns for doing beans,
        // or this provider will never be chosen.
        return 0;
    }

    @Override
    public int layout() {
        return R.layout.item_msg_tips_maintain_detail_doing;
    }


    @Override
    public void convert(BaseViewHolder helper, MsgTipsMaintainDetailDoingBean data, int position) {
        bindDoing(helper, data, position);
    }


    @Override
    public void onClick(BaseViewHolder helper, MsgTipsMaintainDetailDoingBean data, int position) {
        // Row taps are delegated so that subclasses can override handleClick.
        handleClick(helper, data, position);
    }



    /**
     * An empty time or message shows the common empty-placeholder string instead.
     */
    public void bindDoing(BaseViewHolder helper, MsgTipsMaintainDetailDoingBean item, int position) {
        // 更新时间
        helper.setText(R.id.tv_maintain_detail_item_doing_time, StringUtils
                .isNotEmpty(item.updateTime) ? DateUtils.formatRelativeDate(item.updateTime) : mContext
                .getString(R.string.tv_all_empty));

        // 消息内容
        helper.setText(R.id.tv_maintain_detail_item_doing_content, StringUtils
                .isNotEmpty(item.message) ? item.message : mContext.getString(R.string.tv_all_empty));

        //添加点击事件
        //忽略
        helper.addOnClickListener(R.id.tv_maintain_detail_item_doing_ignore);
        //完成
        helper.addOnClickListener(R.id.tv_maintain_detail_item_doing_over);

    }



    public void handleClick(BaseViewHolder helper, MsgTipsMaintainDetailDoingBean item,
                            int position){

    }




}
