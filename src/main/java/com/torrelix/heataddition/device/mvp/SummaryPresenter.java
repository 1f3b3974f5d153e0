/*
 * Fetches the station overview on the io scheduler, delivers it on the main thread and binds the
 * call to the activity lifecycle. Unlike the device summary, a failure code shows the empty state;
 * only transport errors show the network state.
 */
package com.torrelix.heataddition.device.mvp;

import com.torrelix.common.net.ProgressSubscriber;
import com.torrelix.heataddition.extendenergy.net.api.DeviceApiClient;
import com.torrelix.heataddition.extendenergy.net.entities.DeviceStationBean;
import com.torrelix.heataddition.lib_ui.mvp.presenter.BasePresenter;
import com.torrelix.heataddition.lib_ui.ui.activity.BaseActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 汇总数据：查询公司名称和站点列表（换热站总况）；加载更多时不弹加载框
 */
public class SummaryPresenter extends BasePresenter<SummaryContract.SummaryView> {

    /**
     * loadMore must be non-null, because !loadMore unboxes it; true suppresses the dialog.
     */
    public void requestData(BaseActivity activity, Boolean loadMore) {
        // The argument is a fixed empty string, so the request takes no input from the caller.
        DeviceApiClient.getInstance().fetchStationOverview("")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindToLifecycle())
                .subscribe(new ProgressSubscriber<DeviceStationBean>(activity, !loadMore) {
                    @Override
                    public void onResult(DeviceStationBean bean) {
                        // Data reaches the view even when it is null; this presenter does no empty
                        // check.
                        view.onDataLoaded(bean.getData());
                    }

                    @Override
                    public void handleFailure(DeviceStationBean bean) {
                        view.showEmpty();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showNoNetwork();
                    }
                });
    }
}
