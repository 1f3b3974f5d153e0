package com.torrelix.heataddition.extendenergy.ui.view;

import com.torrelix.heataddition.lib_ui.mvp.view.base.MvpView;

/**
 * Setting screen contract; onSaved carries no payload: the setting was saved.
 */
public interface DeviceSettingView extends MvpView {
    void onSaved();
}
