/*
 * Presenter that loads one device's pressure settings and hands the PressureEntity to
 * PressureSettingView.setData. The request runs on the io scheduler, reports on the main thread
 * and ends with the activity's lifecycle.
 */
package com.torrelix.heataddition.extendenergy.mvp;

import com.torrelix.common.net.ApiResponse;
import com.torrelix.common.net.ProgressSubscriber;
import com.torrelix.heataddition.extendenergy.net.api.DeviceApiClient;
import com.torrelix.heataddition.extendenergy.net.entities.PressureEntity;
import com.torrelix.heataddition.extendenergy.ui.view.PressureSettingView;
import com.torrelix.heataddition.lib_ui.mvp.presenter.BasePresenter;
import com.torrelix.heataddition.lib_ui.ui.activity.BaseActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PressureSettingPresenter extends BasePresenter<PressureSettingView> {

    /**
     * fetchPressure takes the device id before the station id, the reverse of startBoiler's order,
     * so the arguments must not be swapped.
     */
    public void loadPressure(BaseActivity activity, String deviceId,String stationId) {
        DeviceApiClient.getInstance()
                .fetchPressure(deviceId,stationId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindToLifecycle())
                .subscribe(new ProgressSubscriber() {

                    @Override
                    public void onSuccess(ApiResponse apiResponse) {
                        // Only success reaches the view; failures and errors get only the
                        // no-argument ProgressSubscriber's own handling.
                        handlePressure((PressureEntity) apiResponse);
                    }

                    public void handlePressure(PressureEntity pressureEntity) {
                        view.setData(pressureEntity);
                    }

                });
    }

}
