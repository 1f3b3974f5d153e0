/*
 * Requests the device list for one station on the io scheduler and delivers the result on the main
 * thread. The subscription is bound to the activity lifecycle. The anonymous ProgressSubscriber
 * maps outcomes onto the view: data or the empty state on success. Both server failure codes and
 * transport errors lead to showNoNetwork.
 */
package com.torrelix.heataddition.device.mvp;

import com.torrelix.common.net.ProgressSubscriber;
import com.torrelix.heataddition.extendenergy.net.entities.DeviceInfoListBean;
import com.torrelix.heataddition.extendenergy.net.api.DeviceApiClient;
import com.torrelix.heataddition.lib_ui.mvp.presenter.BasePresenter;
import com.torrelix.heataddition.lib_ui.ui.activity.BaseActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 站点设备汇总：查询站点下的锅炉；加载更多时不弹加载框
 */
public class DeviceSumPresenter extends BasePresenter<DeviceSumContract.DeviceSumView> {

    /**
     * loadMore must be non-null, because !loadMore unboxes it; true suppresses the progress
     * dialog.
     */
    public void requestData(BaseActivity activity, String stationId, Boolean loadMore) {
        DeviceApiClient.getInstance().fetchDeviceInfoList(stationId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindToLifecycle())
                .subscribe(new ProgressSubscriber<DeviceInfoListBean>(activity, !loadMore) {
                    @Override
                    public void onResult(DeviceInfoListBean bean) {
                        // Only a null data field counts as empty; an empty list still goes to
                        // onDataLoaded.
                        if (bean.getData() == null) {
                            view.showEmpty();
                        } else {
                            view.onDataLoaded(bean.getData());
                        }
                    }

                    @Override
                    public void handleFailure(DeviceInfoListBean bean) {
                        // This override skips onComplete(T); the base onFailure has already
                        // toasted msg.
                        view.showNoNetwork();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super closes the dialog and shows the network toast before the view
                        // changes state.
                        super.onError(e);
                        view.showNoNetwork();
                    }
                });
    }
}
