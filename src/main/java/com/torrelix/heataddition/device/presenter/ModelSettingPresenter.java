/*
 * Sends a regulating valve mode switch; on success it toasts a confirmation and closes the view.
 */
package com.torrelix.heataddition.device.presenter;

import com.torrelix.common.net.ApiResponse;
import com.torrelix.common.net.ProgressSubscriber;
import com.torrelix.common.util.ToastUtils;
import com.torrelix.heataddition.device.ui.view.ModelSettingView;
import com.torrelix.heataddition.extendenergy.net.api.DeviceApiClient;
import com.torrelix.heataddition.lib_ui.mvp.presenter.BasePresenter;
import com.torrelix.heataddition.lib_ui.ui.activity.BaseActivity;

import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 调节阀手动/自动模式切换（value 3 手动，4 自动）
 */
public class ModelSettingPresenter extends BasePresenter<ModelSettingView> {

    public void switchMode(BaseActivity activity, Map<String, Object> map) {
        // The map passes through unchanged, so the caller sets the mode value (3 manual, 4
        // automatic).
        DeviceApiClient.getInstance().controlRegulatingValve(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindToLifecycle())
                .subscribe(new ProgressSubscriber<ApiResponse>(activity, true) {
                    @Override
                    public void onResult(ApiResponse apiResponse) {
                        ToastUtils.show("设置成功");
                        // close runs only on code 200; on any other failure code the base toast
                        // shows msg and the view stays open.
                        view.close();
                    }
                });
    }
}
