/*
 * Two fragment-scoped requests, one for the indicator list and one for a single indicator's data.
 * Both run on io and deliver on the main thread. Both are bound to the fragment lifecycle and show
 * a dialog on the fragment's activity when it is attached.
 */
package com.torrelix.heataddition.device.presenter;

import com.torrelix.common.net.ProgressSubscriber;
import com.torrelix.heataddition.device.net.entities.IndicatorBean;
import com.torrelix.heataddition.device.net.entities.IndicatorListBean;
import com.torrelix.heataddition.device.ui.view.IndicatorView2;
import com.torrelix.heataddition.extendenergy.net.api.DeviceApiClient;
import com.torrelix.heataddition.lib_ui.mvp.presenter.BasePresenter;
import com.torrelix.heataddition.lib_ui.ui.fragment.BaseFragment;

import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 指标数据：指标列表与某指标的数据
 */
public class IndexDataPresenter extends BasePresenter<IndicatorView2> {

    public void getIndicatorList(BaseFragment fragment, Map<String, Object> map) {
        DeviceApiClient.getInstance().fetchIndicatorList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(fragment.bindToLifecycle())
                .subscribe(new ProgressSubscriber<IndicatorListBean>(fragment.getActivity(), true) {
                    @Override
                    public void onResult(IndicatorListBean bean) {
                        // The whole bean is passed on, so the view can fill a picker from
                        // getNameList and map the chosen row back to getData at the same index.
                        view.onIndicatorListLoaded(bean);
                    }
                });
    }

    public void getIndicatorData(BaseFragment fragment, Map<String, Object> map) {
        DeviceApiClient.getInstance().fetchIndicatorData(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(fragment.bindToLifecycle())
                .subscribe(new ProgressSubscriber<IndicatorBean>(fragment.getActivity(), true) {
                    @Override
                    public void onResult(IndicatorBean bean) {
                        // Failures produce only the base toast; the view is never told.
                        view.onIndicatorDataLoaded(bean);
                    }
                });
    }
}
