/*
 * Receives one EconomicDataBean for the economic analysis screen to display.
 */
package com.torrelix.heataddition.device.ui.view;

import com.torrelix.heataddition.device.net.entities.EconomicDataBean;
import com.torrelix.heataddition.lib_ui.mvp.view.base.MvpView;

/**
 * 经济性分析
 */
public interface EconomicDataView extends MvpView {
    void showEconomicData(EconomicDataBean bean);
}
