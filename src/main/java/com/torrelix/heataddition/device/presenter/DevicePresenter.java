/*
 * The company summary and the device data entry points both delegate to one private request, so
 * the contents of the map decide which summary is returned. The request runs on io and delivers on
 * the main thread. It is bound to the fragment lifecycle.
 */
package com.torrelix.heataddition.device.presenter;

import com.torrelix.common.net.ProgressSubscriber;
import com.torrelix.heataddition.device.net.entities.CompanyStaDevBean;
import com.torrelix.heataddition.extendenergy.net.api.DeviceApiClient;
import com.torrelix.heataddition.lib_ui.mvp.presenter.BasePresenter;
import com.torrelix.heataddition.lib_ui.ui.fragment.BaseFragment;

import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 汇总数据：公司/项目汇总与设备汇总（optionType 1 公司、2 项目、3 设备）
 */
public class DevicePresenter extends BasePresenter<DeviceContract.DeviceSumView> {

    public void requestCompanySum(BaseFragment fragment, Map<String, Object> map, boolean needCancel) {
        request(fragment, map);
    }

    public void requestData(BaseFragment fragment, Map<String, Object> map, boolean needCancel) {
        request(fragment, map);
    }

    private void request(BaseFragment fragment, Map<String, Object> map) {
        DeviceApiClient.getInstance().fetchSummary(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(fragment.bindToLifecycle())
                .subscribe(new ProgressSubscriber<CompanyStaDevBean>(fragment.getActivity(), true) {
                    @Override
                    public void onResult(CompanyStaDevBean bean) {
                        // Passes the data part, which may be null; failures get only the base
                        // toast.
                        view.onDataLoaded(bean.getData());
                    }
                });
    }
}
