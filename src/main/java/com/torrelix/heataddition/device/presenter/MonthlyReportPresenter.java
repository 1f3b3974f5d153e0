/*
 * Fetches one monthly report through DeviceApiClient, passing the query map unchanged, and hands
 * the result to the presenter's view as one of three states: data, empty or error. The request
 * runs on an IO thread, its callbacks return on the main thread, and
 * compose(activity.bindToLifecycle()) ties the subscription to the given activity's lifecycle.
 */
package com.torrelix.heataddition.device.presenter;

import com.torrelix.common.net.ProgressSubscriber;
import com.torrelix.heataddition.device.net.entities.MonthlyReportBean;
import com.torrelix.heataddition.extendenergy.net.api.DeviceApiClient;
import com.torrelix.heataddition.lib_ui.mvp.presenter.BasePresenter;
import com.torrelix.heataddition.lib_ui.ui.activity.BaseActivity;

import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 月报表：按月查询站点/设备的运行统计；刷新时不弹加载框
 */
public class MonthlyReportPresenter extends BasePresenter<MonthlyReportContract.ReportView> {

    /**
     * isRefresh must be non-null, because it is unboxed when negated for ProgressSubscriber's
     * second argument.
     */
    public void requestReport(BaseActivity activity, Map<String, Object> map, Boolean isRefresh) {
        DeviceApiClient.getInstance().fetchMonthlyReport(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindToLifecycle())
                .subscribe(new ProgressSubscriber<MonthlyReportBean>(activity, !isRefresh) {
                    @Override
                    public void onResult(MonthlyReportBean bean) {
                        // A response without data shows the empty view, so onDataLoaded never
                        // receives null.
                        if (bean.getData() == null) {
                            view.showEmptyView();
                        } else {
                            view.onDataLoaded(bean.getData());
                        }
                    }

                    @Override
                    public void handleFailure(MonthlyReportBean bean) {
                        view.showErrorView();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showErrorView();
                    }
                });
    }
}
