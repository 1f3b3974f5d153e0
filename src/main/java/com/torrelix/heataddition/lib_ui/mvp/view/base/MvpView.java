package com.torrelix.heataddition.lib_ui.mvp.view.base;

/**
 * 描述：View基类
 */
public interface MvpView {
}
