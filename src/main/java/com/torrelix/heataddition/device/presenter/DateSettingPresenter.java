/*
 * Reads and saves valve timing settings through the same pipeline: io scheduler, main-thread
 * delivery, lifecycle binding and a non-cancelable dialog. The caller's map passes through
 * unchanged.
 */
package com.torrelix.heataddition.device.presenter;

import com.torrelix.common.net.ApiResponse;
import com.torrelix.common.net.ProgressSubscriber;
import com.torrelix.heataddition.device.net.entities.DateSettingBean;
import com.torrelix.heataddition.device.ui.view.DateSettingView;
import com.torrelix.heataddition.extendenergy.net.api.DeviceApiClient;
import com.torrelix.heataddition.lib_ui.mvp.presenter.BasePresenter;
import com.torrelix.heataddition.lib_ui.ui.activity.BaseActivity;

import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 定时开关：读取与保存
 */
public class DateSettingPresenter extends BasePresenter<DateSettingView> {

    /**
     * A failed read keeps the base behaviour, a toast of msg with no call on the view.
     */
    public void getDateSetting(BaseActivity activity, Map<String, Object> map) {
        DeviceApiClient.getInstance().fetchValveTiming(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindToLifecycle())
                .subscribe(new ProgressSubscriber<DateSettingBean>(activity, true) {
                    @Override
                    public void onResult(DateSettingBean bean) {
                        // Only the data part reaches the view, and it can be null if the response
                        // has no data key.
                        view.showDateSetting(bean.getData());
                    }
                });
    }

    public void saveDateSetting(BaseActivity activity, Map<String, Object> map) {
        DeviceApiClient.getInstance().saveValveTiming(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindToLifecycle())
                .subscribe(new ProgressSubscriber<ApiResponse>(activity, true) {
                    @Override
                    public void onResult(ApiResponse apiResponse) {
                        view.onSaveSuccess();
                    }

                    // The view gets the server msg after the base toast has already shown it;
                    // onComplete(T) is not called.
                    @Override
                    public void handleFailure(ApiResponse apiResponse) {
                        view.showMessage(apiResponse.getMsg());
                    }
                });
    }
}
