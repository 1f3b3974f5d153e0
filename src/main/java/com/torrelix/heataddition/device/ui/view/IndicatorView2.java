/*
 * MVP view contract for an indicator screen; its presenter delivers a loaded indicator list and,
 * separately, one indicator's data.
 */
package com.torrelix.heataddition.device.ui.view;

import com.torrelix.heataddition.device.net.entities.IndicatorBean;
import com.torrelix.heataddition.device.net.entities.IndicatorListBean;
import com.torrelix.heataddition.lib_ui.mvp.view.base.MvpView;

/**
 * 指标数据
 */
public interface IndicatorView2 extends MvpView {
    void onIndicatorListLoaded(IndicatorListBean indicatorListBean);

    void onIndicatorDataLoaded(IndicatorBean indicatorBean);
}
