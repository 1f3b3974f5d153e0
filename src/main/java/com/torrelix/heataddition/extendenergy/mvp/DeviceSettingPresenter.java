/*
 * Presenter that saves device settings through two endpoints, one for pressure configuration and
 * one for water inspection configuration. Both requests run on the io scheduler, report on the
 * main thread and end with the activity's lifecycle. On success, each shows the same toast and
 * calls view.onSaved(). Failures and errors get only ProgressSubscriber's own handling.
 */
package com.torrelix.heataddition.extendenergy.mvp;

import com.torrelix.common.net.ApiResponse;
import com.torrelix.common.net.ProgressSubscriber;
import com.torrelix.common.util.ToastUtils;
import com.torrelix.heataddition.extendenergy.net.api.DeviceApiClient;
import com.torrelix.heataddition.extendenergy.ui.view.DeviceSettingView;
import com.torrelix.heataddition.lib_ui.mvp.presenter.BasePresenter;
import com.torrelix.heataddition.lib_ui.ui.activity.BaseActivity;

import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class DeviceSettingPresenter extends BasePresenter<DeviceSettingView> {

    public void saveSetting(BaseActivity activity, Map<String,Object> map) {
        // The map goes straight to setPressureConfig as the request parameters.
        DeviceApiClient.getInstance()
                .setPressureConfig(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindToLifecycle())
                .subscribe(new ProgressSubscriber<ApiResponse>() {
                    @Override
                    public void onSuccess(ApiResponse apiResponse) {
                        // ToastUtils needs AppContext initialised before its first use.
                        ToastUtils.show("修改成功");
                        view.onSaved();
                    }
                });
    }

    /**
     * Identical to saveSetting apart from the endpoint, so the view cannot tell which save
     * finished.
     */
    public void saveConfig(BaseActivity activity, Map<String,Object> map) {
        DeviceApiClient.getInstance()
                .setWaterInspectionConfig(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindToLifecycle())
                .subscribe(new ProgressSubscriber<ApiResponse>() {

                    @Override
                    public void onSuccess(ApiResponse apiResponse) {
                        ToastUtils.show("修改成功");
                        view.onSaved();
                    }

                });
    }

}
