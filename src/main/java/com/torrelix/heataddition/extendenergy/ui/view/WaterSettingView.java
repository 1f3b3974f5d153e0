/*
 * View contract for the water-setting screen; its presenter delivers one WaterEntity through
 * setData.
 */
package com.torrelix.heataddition.extendenergy.ui.view;

import com.torrelix.heataddition.extendenergy.net.entities.WaterEntity;
import com.torrelix.heataddition.lib_ui.mvp.view.base.MvpView;

public interface WaterSettingView extends MvpView {

    void setData(WaterEntity data);
}
