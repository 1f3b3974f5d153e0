/*
 * Presenter for the device details screen. It fetches boiler details, boiler status and the
 * station's device list, and it starts or stops a device. Each request runs through
 * DeviceApiClient on the io scheduler, is observed on the main thread and is bound to the
 * activity's lifecycle. Every success casts the response to its bean type and passes it to a
 * DeviceDetailsView setter. None of the subscribers overrides onFailure or onError, so those
 * outcomes get only ProgressSubscriber's own handling and the view is not called.
 */
package com.torrelix.heataddition.extendenergy.mvp;

import com.torrelix.common.net.ApiResponse;
import com.torrelix.common.net.ProgressSubscriber;
import com.torrelix.heataddition.extendenergy.net.api.DeviceApiClient;
import com.torrelix.heataddition.extendenergy.net.entities.BoilerDeviceBean;
import com.torrelix.heataddition.extendenergy.net.entities.BoilerStatusBean;
import com.torrelix.heataddition.extendenergy.net.entities.DeviceInfoListBean;
import com.torrelix.heataddition.extendenergy.net.entities.StartBoilerBean;
import com.torrelix.heataddition.extendenergy.net.entities.StopDeviceEntity;
import com.torrelix.heataddition.extendenergy.ui.view.DeviceDetailsView;
import com.torrelix.heataddition.lib_ui.mvp.presenter.BasePresenter;
import com.torrelix.heataddition.lib_ui.ui.activity.BaseActivity;

import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class DeviceDetailsPresenter extends BasePresenter<DeviceDetailsView> {

    /**
     * The map is handed straight to fetchBoilerDetail as the request parameters.
     */
    public void getDeviceDetails(BaseActivity activity, Map<String,Object> map) {
        // Only this request builds its ProgressSubscriber with the activity and true; the other
        // methods use the no-argument constructor.
        DeviceApiClient.getInstance()
                .fetchBoilerDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindToLifecycle())
                .subscribe(new ProgressSubscriber(activity, true) {

                    @Override
                    public void onSuccess(ApiResponse apiResponse) {
                        handleDeviceDetails((BoilerDeviceBean) apiResponse);
                    }

                    public void handleDeviceDetails(BoilerDeviceBean entity) {
                        // The whole bean goes to the view, not just its data.
                        view.setBoilderDevice(entity);
                    }

                });
    }

    public void getBoilerStatus(BaseActivity activity, Map<String,Object> map) {
        // The status, stop, start and device-list requests differ only in endpoint, bean type and
        // view setter.
        DeviceApiClient.getInstance()
                .fetchBoilerStatus(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindToLifecycle())
                .subscribe(new ProgressSubscriber() {

                    @Override
                    public void onSuccess(ApiResponse apiResponse) {
                        handleBoilerStatus((BoilerStatusBean) apiResponse);
                    }

                    public void handleBoilerStatus(BoilerStatusBean entity) {
                        view.setBoilderStatus(entity);
                    }

                });
    }

    /**
     * Stop takes a parameter map, while start takes the ids directly.
     */
    public void stopDevice(BaseActivity activity, Map<String,Object> map) {
        DeviceApiClient.getInstance()
                .stopDevice(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindToLifecycle())
                .subscribe(new ProgressSubscriber() {

                    @Override
                    public void onSuccess(ApiResponse apiResponse) {
                        handleStopDevice((StopDeviceEntity) apiResponse);
                    }

                    public void handleStopDevice(StopDeviceEntity entity) {
                        view.setStopDevice(entity);
                    }

                });
    }

    /**
     * Calls the same startBoiler endpoint as BoilerControlPresenter, taking the ids directly
     * instead of a map, and passes the whole StartBoilerBean on.
     */
    public void startDevice(BaseActivity activity, String stationId,String deviceId) {
        DeviceApiClient.getInstance()
                .startBoiler(stationId,deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindToLifecycle())
                .subscribe(new ProgressSubscriber() {
                    @Override
                    public void onSuccess(ApiResponse apiResponse) {
                        // A response of another ApiResponse subclass fails this cast with
                        // ClassCastException.
                        handleStartDevice((StartBoilerBean) apiResponse);
                    }

                    public void handleStartDevice(StartBoilerBean boilerBean) {
                        view.setStartDevice(boilerBean);
                    }

                });
    }

    public void getDeviceInfoList(BaseActivity activity, String stationId) {
        DeviceApiClient.getInstance()
                .fetchDeviceInfoList(stationId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindToLifecycle())
                .subscribe(new ProgressSubscriber() {

                    @Override
                    public void onSuccess(ApiResponse apiResponse) {
                        handleDeviceInfoList((DeviceInfoListBean) apiResponse);
                    }

                    public void handleDeviceInfoList(DeviceInfoListBean infoList) {
                        // Only getData() is passed, without a null check, so the view receives
                        // null when the response has no data.
                        view.setDeviceInfoList(infoList.getData());
                    }

                });
    }

}
