/*
 * Loads water inspection data for one device at one station and hands the whole response, wrapper
 * included, to WaterSettingView.setData on the main thread.
 */
package com.torrelix.heataddition.extendenergy.mvp;

import com.torrelix.common.net.ProgressSubscriber;
import com.torrelix.heataddition.extendenergy.net.api.DeviceApiClient;
import com.torrelix.heataddition.extendenergy.net.entities.WaterEntity;
import com.torrelix.heataddition.extendenergy.ui.view.WaterSettingView;
import com.torrelix.heataddition.lib_ui.mvp.presenter.BasePresenter;
import com.torrelix.heataddition.lib_ui.ui.activity.BaseActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class WaterSettingPresenter extends BasePresenter<WaterSettingView> {

    /**
     * fetchWaterInspection packs deviceId and stationId into the request body. The chain runs on
     * an IO thread, delivers on the main thread and is bound to the activity's lifecycle before
     * subscribing, the same pattern ValueDetailsPresenter uses.
     */
    public void loadWaterInspection(BaseActivity activity,String deviceId,String stationId){
        DeviceApiClient.getInstance().fetchWaterInspection(deviceId,stationId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindToLifecycle())
                .subscribe(new ProgressSubscriber<WaterEntity>() {
                    @Override
                    public void onResult(WaterEntity waterEntity) {
                        view.setData(waterEntity);
                    }
                });
    }
}
