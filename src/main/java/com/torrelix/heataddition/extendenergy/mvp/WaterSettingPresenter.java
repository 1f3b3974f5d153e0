package com.torrelix.heataddition.extendenergy.mvp;

import com.torrelix.common.net.ProgressSubscriber;
import com.torrelix.heataddition.extendenergy.net.api.DeviceApiClient;
import com.torrelix.heataddition.extendenergy.net.entities.WaterEntity;
import com.torrelix.heataddition.extendenergy.ui.view.WaterSettingView;
import com.torrelix.heataddition.lib_ui.mvp.presenter.BasePresenter;
import com.torrelix.heataddition.lib_ui.ui.activity.BaseActivity;

/**
 * Presenter that loads the water inspection settings of one device into WaterSettingView.
 */
public class WaterSettingPresenter extends BasePresenter<WaterSettingView> {

    /**
     * deviceId and stationId go into the request map as they are. The whole WaterEntity, not just
     * its data, is handed to the view.
     */
    public void loadWaterInspection(BaseActivity activity,String deviceId,String stationId){
        DeviceApiClient.getInstance().fetchWaterInspection(deviceId,stationId)
                .b(a.a.i.a_2.a())
                .a(a.a.a.b.a_2.a())
                .a(activity.u())
                .a(new ProgressSubscriber<WaterEntity>() {
                    @Override
                    public void onResult(WaterEntity waterEntity) {
                        view.setData(waterEntity);
                    }
                });
    }
}
