/*
 * Receives the loaded timed on/off settings, a message text to show, and notice that saving
 * succeeded.
 */
package com.torrelix.heataddition.device.ui.view;

import com.torrelix.heataddition.device.net.entities.DateSettingBean;
import com.torrelix.heataddition.lib_ui.mvp.view.base.MvpView;

/**
 * 定时开关设置
 */
public interface DateSettingView extends MvpView {
    void showDateSetting(DateSettingBean dateSetting);

    void showMessage(String message);

    void onSaveSuccess();
}
