/*
 * View callbacks for the monthly report: loaded data, an empty state and an error state.
 */
package com.torrelix.heataddition.device.presenter;

import com.torrelix.heataddition.lib_ui.mvp.view.base.MvpView;

/**
 * 月报表
 */
public interface MonthlyReportContract {

    interface ReportView extends MvpView {
        /**
         * 收到 MonthlyReportBean.DataBean
         */
        <E> void onDataLoaded(E entity);

        void showEmptyView();

        void showErrorView();
    }
}
