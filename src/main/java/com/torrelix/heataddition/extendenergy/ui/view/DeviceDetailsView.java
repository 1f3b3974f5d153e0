/*
 * MVP view contract for a device-details screen, with one callback for each result it receives:
 * the boiler device, the boiler status, the start and stop results, and the device info list.
 */
package com.torrelix.heataddition.extendenergy.ui.view;

import com.torrelix.heataddition.extendenergy.net.entities.BoilerDeviceBean;
import com.torrelix.heataddition.extendenergy.net.entities.BoilerStatusBean;
import com.torrelix.heataddition.extendenergy.net.entities.DeviceInfoListBean;
import com.torrelix.heataddition.extendenergy.net.entities.StartBoilerBean;
import com.torrelix.heataddition.extendenergy.net.entities.StopDeviceEntity;
import com.torrelix.heataddition.lib_ui.mvp.view.base.MvpView;

public interface DeviceDetailsView extends MvpView {
    void setBoilderDevice(BoilerDeviceBean boilerDevice);

    void setBoilderStatus(BoilerStatusBean boilerStatus);

    void setStartDevice(StartBoilerBean result);

    void setStopDevice(StopDeviceEntity result);

    /**
     * Receives the nested DataBean, not the whole DeviceInfoListBean.
     */
    void setDeviceInfoList(DeviceInfoListBean.DataBean deviceInfoList);
}
