/*
 * Loads and saves flow-control settings for an activity. Each call runs on the io scheduler,
 * delivers on the main thread and is bound to the activity lifecycle. Each call also shows the
 * non-cancelable progress dialog. The map built by the caller passes through unchanged as the
 * request parameters. A failed load gets only the base toast, so the view is not told about it.
 */
package com.torrelix.heataddition.device.presenter;

import com.torrelix.common.net.ApiResponse;
import com.torrelix.common.net.ProgressSubscriber;
import com.torrelix.heataddition.device.net.entities.ControlSettingBean;
import com.torrelix.heataddition.device.ui.view.ControlSettingView;
import com.torrelix.heataddition.extendenergy.net.api.DeviceApiClient;
import com.torrelix.heataddition.lib_ui.mvp.presenter.BasePresenter;
import com.torrelix.heataddition.lib_ui.ui.activity.BaseActivity;

import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 流控设置：读取与保存
 */
public class ControlSettingPresenter extends BasePresenter<ControlSettingView> {

    public void getControlSetting(BaseActivity activity, Map<String, Object> map) {
        DeviceApiClient.getInstance().fetchFlowControl(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindToLifecycle())
                .subscribe(new ProgressSubscriber<ControlSettingBean>(activity, true) {
                    @Override
                    public void onResult(ControlSettingBean bean) {
                        // The whole response bean goes to the view, not just its data part.
                        view.onControlSettingLoaded(bean);
                    }
                });
    }

    public void saveControlSetting(BaseActivity activity, Map<String, Object> map) {
        DeviceApiClient.getInstance().saveFlowControl(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindToLifecycle())
                .subscribe(new ProgressSubscriber<ApiResponse>(activity, true) {
                    @Override
                    public void onResult(ApiResponse apiResponse) {
                        view.onSaveSuccess();
                    }

                    // The view shows the server msg after the base onFailure has already toasted
                    // it, and onComplete(T) is skipped.
                    @Override
                    public void handleFailure(ApiResponse apiResponse) {
                        view.showErrorMessage(apiResponse.getMsg());
                    }
                });
    }
}
