/*
 * View callbacks driven by the device summary presenter: loaded data, an empty result, or a
 * no-network state.
 */
package com.torrelix.heataddition.device.mvp;

import com.torrelix.heataddition.lib_ui.mvp.view.base.MvpView;

/**
 * 站点设备汇总：按站点加载锅炉列表
 */
public interface DeviceSumContract {
    interface DeviceSumView extends MvpView {
        <E> void onDataLoaded(E data);

        void showEmpty();

        void showNoNetwork();
    }
}
