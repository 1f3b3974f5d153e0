package com.torrelix.heataddition.extendenergy.ui.view;

import com.torrelix.heataddition.lib_ui.mvp.view.base.MvpView;

/**
 * Setting screen contract; setData carries no payload, the view reloads itself.
 */
public interface DeviceSettingView extends MvpView {
    void setData();
}
