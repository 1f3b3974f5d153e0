/*
 * Display contract for the value-details screen: its presenter hands it value details, device-info
 * list data, and a call to apply valve configuration.
 */
package com.torrelix.heataddition.extendenergy.ui.view;

import com.torrelix.heataddition.extendenergy.net.entities.DeviceInfoListBean;
import com.torrelix.heataddition.device.net.entities.ValueDetailsBean;
import com.torrelix.heataddition.lib_ui.mvp.view.base.MvpView;

/**
 * 数值明细
 */

public interface ValueDetailsView extends MvpView {
    void setValueDeails(ValueDetailsBean data);
    void setValveConfig();
    void setDeviceInfoList(DeviceInfoListBean.DataBean data);
}
