/*
 * Presenter that loads a station's device list and starts or stops a boiler, pushing results to
 * the attached BoilerControlView. Each method builds the same chain: a DeviceApiClient request
 * runs on the io scheduler, results arrive on the main thread, and the subscription ends with the
 * fragment's lifecycle. A ProgressSubscriber built from the fragment context and the show flag
 * routes the outcome to success, failure or error handlers. Only the device list maps every
 * outcome to a view state; start and stop report success only.
 */
package com.torrelix.heataddition.extendenergy.mvp;

import com.torrelix.common.net.ApiResponse;
import com.torrelix.common.net.ProgressSubscriber;
import com.torrelix.heataddition.extendenergy.net.api.DeviceApiClient;
import com.torrelix.heataddition.extendenergy.net.entities.DeviceInfoListBean;
import com.torrelix.heataddition.extendenergy.net.entities.StartBoilerBean;
import com.torrelix.heataddition.extendenergy.net.entities.StopBoilerBean;
import com.torrelix.heataddition.lib_ui.mvp.presenter.BasePresenter;
import com.torrelix.heataddition.lib_ui.ui.fragment.BaseFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BoilerControlPresenter extends BasePresenter<BoilerControlContract.BoilerControlView> {

    public void getDeviceInfoList(BaseFragment fragment, String stationId,Boolean show) {
        // bindToLifecycle disposes the request when the fragment's lifecycle ends, so later
        // results are not delivered to the view.
        DeviceApiClient.getInstance()
                .fetchDeviceInfoList(stationId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(fragment.bindToLifecycle())
                .subscribe(new ProgressSubscriber(fragment.getContext(), show) {

                    @Override
                    public void onSuccess(ApiResponse apiResponse) {
                        // The cast assumes the response is a DeviceInfoListBean; any other
                        // subclass throws ClassCastException.
                        handleDeviceInfoList((DeviceInfoListBean) apiResponse);
                    }

                    @Override
                    public void onFailure(ApiResponse apiResponse) {
                        handleEmpty((DeviceInfoListBean) apiResponse);
                    }

                    public void handleDeviceInfoList(DeviceInfoListBean bean) {
                        // A success with null data is shown as the empty state.
                        if(bean.getData()!=null) {
                            view.showDeviceInfoList(bean.getData());
                        }else{
                            view.showEmpty();
                        }
                    }

                    public void handleEmpty(DeviceInfoListBean bean) {
                        // The base failure handling runs before the view switches to the empty
                        // state.
                        super.onFailure(bean);
                        view.showEmpty();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After the base error handling, the view shows its error state, which is
                        // distinct from empty.
                        super.onError(e);
                        view.showError();
                    }
                });
    }

    /**
     * Starts one device's boiler; show is passed through to ProgressSubscriber.
     */
    public void startBoiler(BaseFragment fragment, String stationId,String deviceId,Boolean show) {
        DeviceApiClient.getInstance()
                .startBoiler(stationId,deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(fragment.bindToLifecycle())
                .subscribe(new ProgressSubscriber(fragment.getContext(), show) {

                    @Override
                    public void onSuccess(ApiResponse apiResponse) {
                        handleStart((StartBoilerBean) apiResponse);
                    }

                    @Override
                    public void onFailure(ApiResponse apiResponse) {
                        handleFailure((StartBoilerBean) apiResponse);
                    }

                    public void handleStart(StartBoilerBean bean) {
                        // Null data on success shows nothing.
                        if(bean.getData()!=null) {
                            view.showStartResult(bean.getData());
                        }
                    }

                    public void handleFailure(StartBoilerBean bean) {
                        // Only the base failure handling runs; the view is not told.
                        super.onFailure(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Same flow as startBoiler against the stop endpoint, delivering StopBoilerBean data to
     * showStopResult.
     */
    public void stopBoiler(BaseFragment fragment, String stationId,String deviceId,Boolean show) {
        DeviceApiClient.getInstance()
                .stopBoiler(stationId,deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(fragment.bindToLifecycle())
                .subscribe(new ProgressSubscriber(fragment.getContext(), show) {

                    @Override
                    public void onSuccess(ApiResponse apiResponse) {
                        handleStop((StopBoilerBean) apiResponse);
                    }

                    @Override
                    public void onFailure(ApiResponse apiResponse) {
                        handleFailure((StopBoilerBean) apiResponse);
                    }

                    public void handleStop(StopBoilerBean bean) {
                        if(bean.getData()!=null) {
                            view.showStopResult(bean.getData());
                        }
                    }

                    public void handleFailure(StopBoilerBean bean) {
                        super.onFailure(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors also get only the base handling.
                        super.onError(e);
                    }
                });
    }
}
