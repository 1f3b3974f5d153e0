/*
 * MVP view contract whose single callback, close(), the presenter invokes.
 */
package com.torrelix.heataddition.device.ui.view;

import com.torrelix.heataddition.lib_ui.mvp.view.base.MvpView;

/**
 * 模式设置：切换成功后关闭页面
 */
public interface ModelSettingView extends MvpView {
    void close();
}
