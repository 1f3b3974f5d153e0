/*
 * Loads an alarm's status and submits status changes, turning each server outcome into a call on
 * the alarm detail view. Both requests run on the io scheduler, deliver on the Android main thread
 * and are bound to the activity lifecycle, so view calls happen on the UI thread and stop with the
 * activity. Success, server failure and transport error each end in a distinct view call after the
 * base subscriber's handling.
 */
package com.torrelix.heataddition.message.mvp;

import com.torrelix.common.net.ApiResponse;
import com.torrelix.common.net.ProgressSubscriber;
import com.torrelix.heataddition.lib_ui.mvp.presenter.BasePresenter;
import com.torrelix.heataddition.lib_ui.ui.activity.BaseActivity;
import com.torrelix.heataddition.message.net.api.MessageManager;
import com.torrelix.heataddition.message.net.entities.MessageAlarmStatusBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 报警详情：报警状态决定可做的操作（核实、误报、已处理）
 */
public class AlarmDetailPresenter extends BasePresenter<AlarmDetailContract.AlarmDetailView> {

    public void loadAlarmDetail(BaseActivity activity, String alarmId) {
        MessageManager.getInstance().fetchAlarmDetail(alarmId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindToLifecycle())
                .subscribe(new ProgressSubscriber<MessageAlarmStatusBean>(activity, false) {
                    @Override
                    public void onSuccess(MessageAlarmStatusBean bean) {
                        // Passes the server's status number straight through; mapping it to
                        // visible buttons is left to the view.
                        mView.setActionState(bean.data.alarmStatus);
                    }

                    @Override
                    public void onFailure(MessageAlarmStatusBean bean) {
                        // super runs first so the base subscriber's handling still happens; the
                        // action area is then hidden because the alarm's state is unknown.
                        super.onFailure(bean);
                        mView.hideActionLayouts();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideActionLayouts();
                    }
                });
    }

    /**
     * status 与 type：1 核实，2 误报，3 已处理；核实后可再处理，其余操作后不再有操作
     */
    public void updateAlarmStatus(BaseActivity activity, String alarmId, String status, int type) {
        MessageManager.getInstance().updateAlarmStatus(alarmId, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindToLifecycle())
                .subscribe(new ProgressSubscriber<ApiResponse>(activity, true) {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        mView.showDealWithResult(type);
                        // Example: type 1 (verify) shows the result and leaves the actions in
                        // place, so the alarm can still be marked handled. Type 2 or 3 shows the
                        // result and also resets the action view.
                        if (type != 1) {
                            mView.resetActionView();
                        }
                    }

                    @Override
                    public void onFailure(ApiResponse response) {
                        super.onFailure(response);
                        // A rejected response and a transport error both end in this same view
                        // call, so the user sees one failure message whichever way the request
                        // failed.
                        mView.showDealWithFailed();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.showDealWithFailed();
                    }
                });
    }
}
