/*
 * Shows site entries in a quick-adapter list, one item_site row per entry. convert receives
 * untyped items and casts each one to SiteListEntity.DataBean. bindSiteItem then writes the
 * station name and alias into the two text views, chaining setText calls on the same helper.
 */
package com.torrelix.heataddition.me.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrelix.heataddition.me.R;
import com.torrelix.heataddition.me.net.entities.SiteListEntity;

public class SiteAdapter extends BaseQuickAdapter {
    private Context context;

    //item 设置数据
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindSiteItem(helper, (SiteListEntity.DataBean) item);
    }

    public SiteAdapter(Context context) {
        super(R.layout.item_site);
        this.context = context;
    }

    protected void bindSiteItem(BaseViewHolder helper, SiteListEntity.DataBean site) {
        helper.
                setText(R.id.tv_name, site.getStationName()).
                setText(R.id.tv_nick, site.getStationAlias());
    }
}
