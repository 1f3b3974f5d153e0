/*
 * Drives the valve detail screen through four network calls on DeviceApiClient: one loads a
 * station's boiler and valve list, one loads a valve's details, and two write regulating valve
 * settings. Each method runs its request on an RxJava IO thread and delivers the result on the
 * Android main thread. The parsed result goes to a view callback inside a ProgressSubscriber's
 * onResult. The two write methods end the same way, with a toast and view.setValveConfig(), so
 * that callback alone does not tell the view which write succeeded. The presenter declares no
 * fields of its own, and each call starts an independent request.
 */
package com.torrelix.heataddition.extendenergy.mvp;

import com.torrelix.common.net.ApiResponse;
import com.torrelix.common.net.ProgressSubscriber;
import com.torrelix.common.util.ToastUtils;
import com.torrelix.heataddition.extendenergy.net.api.DeviceApiClient;
import com.torrelix.heataddition.extendenergy.net.entities.DeviceInfoListBean;
import com.torrelix.heataddition.device.net.entities.ValueDetailsBean;
import com.torrelix.heataddition.extendenergy.ui.view.ValueDetailsView;
import com.torrelix.heataddition.lib_ui.mvp.presenter.BasePresenter;
import com.torrelix.heataddition.lib_ui.ui.activity.BaseActivity;

import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter for the valve detail screen. Every request chain is given activity.bindToLifecycle() before
 * subscribing, and results reach the screen only through view.
 */
public class ValueDetailsPresenter extends BasePresenter<ValueDetailsView> {

    /**
     * Sends stationId through fetchDeviceInfoList, which turns it into a query parameter.
     * subscribeOn puts the HTTP call on an IO thread and observeOn moves the result to the main
     * thread, which the view update needs because Android views may only be touched there.
     */
    public void loadDeviceInfoList(BaseActivity activity,String stationId) {
        DeviceApiClient.getInstance()
                .fetchDeviceInfoList(stationId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindToLifecycle())
                .subscribe((new ProgressSubscriber<DeviceInfoListBean>() {
            @Override
            public void onResult(DeviceInfoListBean deviceInfoListBean) {
                // Passes only the inner data object, so the view receives whatever getData()
                // holds, null included when the response carried no data.
                view.setDeviceInfoList(deviceInfoListBean.getData());
            }
        }));
    }

    /**
     * The map is sent unchanged as the request body, so the caller decides which keys identify the
     * valve.
     */
    public void loadValveDetails(BaseActivity activity, Map<String,Object> map){
        DeviceApiClient.getInstance().fetchValveDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindToLifecycle())
                .subscribe(new ProgressSubscriber<ValueDetailsBean>() {
                    @Override
                    public void onResult(ValueDetailsBean valueDetailsBean) {
                        // Passes the whole response rather than just its data, so the view can
                        // also read the wrapper's own fields.
                        view.setValueDeails(valueDetailsBean);
                    }
                });
    }

    /**
     * Posts the caller's map to the regulating valve config endpoint via setRegulatingValveConfig.
     */
    public void saveValveConfig(BaseActivity activity, Map<String, Object> map) {
        DeviceApiClient.getInstance().setRegulatingValveConfig(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindToLifecycle())
                .subscribe(new ProgressSubscriber<ApiResponse>() {
                    @Override
                    public void onResult(ApiResponse apiResponse) {
                        // Runs on the main thread where observeOn delivered the result, which lets
                        // the toast and the view call touch the UI directly.
                        ToastUtils.show("设置成功");
                        view.setValveConfig();
                    }
                });
    }

    /**
     * Same flow as saveValveConfig but posts to the regulating valve control endpoint, and success
     * is reported through the same setValveConfig callback.
     */
    public void saveRegulatingValveConfig(BaseActivity activity,Map<String,Object> map){
        DeviceApiClient.getInstance().controlRegulatingValve(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindToLifecycle())
                .subscribe(new ProgressSubscriber<ApiResponse>() {
                    @Override
                    public void onResult(ApiResponse apiResponse) {
                        ToastUtils.show("设置成功");
                        view.setValveConfig();
                    }
                });
    }
}
