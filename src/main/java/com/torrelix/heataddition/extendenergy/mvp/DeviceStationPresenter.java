/*
 * Presenter that loads the station overview and maintenance messages for the attached
 * DeviceStationView. Both requests run on the io scheduler, report on the main thread and end with
 * the fragment's lifecycle. Each uses a ProgressSubscriber built from the fragment context and the
 * show flag. The station list maps success, failure and error to the stations, empty and error
 * states. Maintenance messages are shown only on a success that carries data.
 */
package com.torrelix.heataddition.extendenergy.mvp;

import com.torrelix.common.net.ApiResponse;
import com.torrelix.common.net.ProgressSubscriber;
import com.torrelix.heataddition.extendenergy.net.api.DeviceApiClient;
import com.torrelix.heataddition.extendenergy.net.entities.DeviceStationBean;
import com.torrelix.heataddition.extendenergy.net.entities.MaintainMessageBean;
import com.torrelix.heataddition.lib_ui.mvp.presenter.BasePresenter;
import com.torrelix.heataddition.lib_ui.ui.fragment.BaseFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class DeviceStationPresenter extends BasePresenter<DeviceStationContract.DeviceStationView> {

    public void getDeviceStations(BaseFragment fragment, Boolean show) {
        // bindToLifecycle stops delivery once the fragment's lifecycle ends, so no result reaches
        // the view after that.
        DeviceApiClient.getInstance()
                .fetchStationOverview("")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(fragment.bindToLifecycle())
                .subscribe(new ProgressSubscriber(fragment.getContext(), show) {

                    @Override
                    public void onSuccess(ApiResponse apiResponse) {
                        // The cast expects a DeviceStationBean; another response type throws
                        // ClassCastException.
                        handleStations((DeviceStationBean) apiResponse);
                    }

                    @Override
                    public void onFailure(ApiResponse apiResponse) {
                        handleEmpty((DeviceStationBean) apiResponse);
                    }

                    public void handleStations(DeviceStationBean bean) {
                        // Null data on success is treated like a failure and shows the empty
                        // state.
                        if(bean.getData()!=null) {
                            view.showStations(bean.getData());
                        }else{
                            view.showEmpty();
                        }
                    }

                    public void handleEmpty(DeviceStationBean bean) {
                        // The base failure handling runs first, then the empty state.
                        super.onFailure(bean);
                        view.showEmpty();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors show the error state, which is separate from empty.
                        super.onError(e);
                        view.showError();
                    }
                });
    }

    /**
     * Same chain as getDeviceStations, for maintenance messages.
     */
    public void getMaintainMessage(BaseFragment fragment, Boolean show) {
        DeviceApiClient.getInstance()
                .fetchMaintainMessages()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(fragment.bindToLifecycle())
                .subscribe(new ProgressSubscriber(fragment.getContext(), show) {

                    @Override
                    public void onSuccess(ApiResponse apiResponse) {
                        handleMaintainMessage((MaintainMessageBean) apiResponse);
                    }

                    @Override
                    public void onFailure(ApiResponse apiResponse) {
                        handleFailure((MaintainMessageBean) apiResponse);
                    }

                    public void handleMaintainMessage(MaintainMessageBean bean) {
                        // Null data leaves the view unchanged.
                        if(bean.getData()!=null) {
                            view.showMaintainMessage(bean.getData());
                        }
                    }

                    public void handleFailure(MaintainMessageBean bean) {
                        // Failures and errors reach only the base handling; the view is not
                        // notified.
                        super.onFailure(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }
}
