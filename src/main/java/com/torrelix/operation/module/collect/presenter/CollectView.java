/*
 * Callbacks for the collect list. The presenter shown drives only setStationInfo; onResult reports
 * success as a Boolean.
 */
package com.torrelix.operation.module.collect.presenter;

import com.torrelix.heataddition.lib_ui.mvp.view.base.MvpView;
import com.torrelix.heataddition.message.net.entities.StationInfoBean;

/**
 * 采集列表的 View
 */
public interface CollectView extends MvpView {

    void setStationInfo(StationInfoBean stationInfo);

    void onResult(Boolean isSuccess);
}
