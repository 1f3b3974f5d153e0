/*
 * View callbacks for the company and station summary: loaded data, the empty state, or the network
 * error state.
 */
package com.torrelix.heataddition.device.mvp;

import com.torrelix.heataddition.lib_ui.mvp.view.base.MvpView;

/**
 * 汇总数据：公司与站点列表（公司页 + 每站一页）
 */
public interface SummaryContract {
    interface SummaryView extends MvpView {
        <E> void onDataLoaded(E data);

        void showEmpty();

        void showNoNetwork();
    }
}
