/*
 * MVP view contract for a pressure-setting screen, which receives one PressureEntity through
 * setData.
 */
package com.torrelix.heataddition.extendenergy.ui.view;

import com.torrelix.heataddition.extendenergy.net.entities.PressureEntity;
import com.torrelix.heataddition.lib_ui.mvp.view.base.MvpView;

public interface PressureSettingView extends MvpView {

    void setData(PressureEntity pressure);
}
