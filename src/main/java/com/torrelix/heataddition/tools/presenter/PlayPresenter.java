/*
 * Sends a device rename request and tells the rename listener when the server accepts it. The
 * request runs on the io scheduler, delivers on the main thread, passes true to ProgressSubscriber
 * and is bound to the activity lifecycle.
 */
package com.torrelix.heataddition.tools.presenter;

import com.torrelix.common.net.ApiResponse;
import com.torrelix.common.net.ProgressSubscriber;
import com.torrelix.heataddition.lib_ui.mvp.presenter.BasePresenter;
import com.torrelix.heataddition.lib_ui.ui.activity.BaseActivity;
import com.torrelix.heataddition.tools.net.api.KitClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PlayPresenter extends BasePresenter<DeviceRenameContract.RenameListener> {

    /**
     * 修改设备名称，成功后通知页面
     */
    public void updateDeviceName(BaseActivity activity, String stationId, String deviceId, String name) {
        KitClient
                .getInstance()
                .updateDeviceName(stationId, deviceId, name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindToLifecycle())
                .subscribe(new ProgressSubscriber<ApiResponse>(activity, true) {
                    // Only success is overridden; on failure or error the listener hears nothing,
                    // and just ProgressSubscriber's own handling runs.
                    @Override
                    public void handleData(ApiResponse resp) {
                        view.onDeviceNameUpdated();
                    }
                });
    }

}
