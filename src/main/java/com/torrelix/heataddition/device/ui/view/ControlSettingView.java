/*
 * Receives loaded flow control settings, notice of a successful save, or an error message to show.
 */
package com.torrelix.heataddition.device.ui.view;

import com.torrelix.heataddition.device.net.entities.ControlSettingBean;
import com.torrelix.heataddition.lib_ui.mvp.view.base.MvpView;

/**
 * 流控设置
 */
public interface ControlSettingView extends MvpView {
    void onControlSettingLoaded(ControlSettingBean bean);

    void onSaveSuccess();

    void showErrorMessage(String msg);
}
