/*
 * Builds the request map for the economic analysis and hands the whole response to the view on the
 * main thread. The call is bound to the activity lifecycle and shows a blocking dialog while it
 * runs.
 */
package com.torrelix.heataddition.device.presenter;

import com.torrelix.common.net.ProgressSubscriber;
import com.torrelix.heataddition.device.net.entities.EconomicDataBean;
import com.torrelix.heataddition.device.ui.view.EconomicDataView;
import com.torrelix.heataddition.extendenergy.net.api.DeviceApiClient;
import com.torrelix.heataddition.lib_ui.mvp.presenter.BasePresenter;
import com.torrelix.heataddition.lib_ui.ui.activity.BaseActivity;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 经济性分析：date 为 yyyy-MM-dd / yyyy-MM / yyyy，timeType 1 日、2 月、3 年
 */
public class EconomicDataPresenter extends BasePresenter<EconomicDataView> {

    public void requestEconomicData(BaseActivity activity, String date, String stationId, int timeType) {
        Map<String, Object> map = new HashMap<>();
        map.put("date", date);
        map.put("stationId", stationId);
        // The period goes under the key "type" and must match the date format, e.g. timeType 2
        // pairs with a yyyy-MM date and 3 with yyyy.
        map.put("type", timeType);
        DeviceApiClient.getInstance().fetchEconomicData(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindToLifecycle())
                .subscribe(new ProgressSubscriber<EconomicDataBean>(activity, true) {
                    @Override
                    public void onResult(EconomicDataBean bean) {
                        // The full bean goes to the view, including setting, so the view can tell
                        // apart figures from prices that are not set yet.
                        view.showEconomicData(bean);
                    }
                });
    }
}
