/*
 * Summary view contract in which only onDataLoaded is required; the empty and loading callbacks
 * default to no-ops, so implementations override only the ones they use.
 */
package com.torrelix.heataddition.device.presenter;

import com.torrelix.heataddition.lib_ui.mvp.view.base.MvpView;

/**
 * 公司/项目/设备汇总页的视图；各页只实现自己用到的回调
 */
public interface DeviceContract {
    interface DeviceSumView extends MvpView {
        <E> void onDataLoaded(E data);

        default void showEmpty() {
        }

        default void hideEmpty() {
        }

        default void onLoadStart() {
        }

        default void onLoadEnd() {
        }
    }
}
