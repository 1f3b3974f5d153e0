/*
 * Drives the maintenance screen: it loads the station list and, for a station, its equipment list,
 * and passes them to MaintainContract.View2. Both loads subscribe on the io scheduler, deliver on
 * the main thread and bind to the activity lifecycle. In each load, success passes data to the
 * view, the onComplete(ApiResponse) callback is handled as a failed response that shows the empty
 * state, and onError shows the network error. The adapter-taking showEmpty and showNetworkError
 * set an adapter's empty view directly. The error layout's refresh button calls the view's reload.
 */
package com.torrelix.heataddition.message.mvp;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torrelix.common.net.ApiResponse;
import com.torrelix.common.net.ProgressSubscriber;
import com.torrelix.common.util.AppHelper;
import com.torrelix.heataddition.lib_common.util.ListUtils;
import com.torrelix.heataddition.lib_ui.mvp.presenter.BasePresenter;
import com.torrelix.heataddition.lib_ui.ui.activity.BaseActivity;
import com.torrelix.heataddition.message.R;
import com.torrelix.heataddition.message.net.api.MessageManager;
import com.torrelix.heataddition.message.net.entities.MsgMaintainBean;
import com.torrelix.heataddition.message.net.entities.StationInfoBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Keeps no fields and no paging state. Each load is a single request, and each call builds its own
 * subscriber.
 */
public class MaintainPresenter extends BasePresenter<MaintainContract.View2> {

    /**
     * setNewData(null) empties the adapter first, so the inflated empty-content layout is what it
     * displays.
     */
    public void showEmpty(BaseQuickAdapter adapter) {
        adapter.setNewData(null);
        View emptyView = View.inflate(AppHelper.getInstance().getContext(), R.layout.view_empty_content, null);
        adapter.setEmptyView(emptyView);
    }

    /**
     * Works like showEmpty with the network-error layout; its refresh button calls the view's
     * reload.
     */
    public void showNetworkError(BaseQuickAdapter adapter) {
        adapter.setNewData(null);
        View errorView = View.inflate(AppHelper.getInstance().getContext(), R.layout.view_base_network_error, null);
        TextView tvRefreshBtn = errorView.findViewById(R.id.tv_error_view_refresh_btn);
        tvRefreshBtn.setOnClickListener(view -> mView.reload());
        adapter.setEmptyView(errorView);
    }

    public void loadStations(BaseActivity activity, boolean isShowDialog) {
        // Passes "" to fetchStationSelector, where the message-list presenters pass "1". The
        // caller decides whether the progress dialog appears.
        MessageManager.getInstance().fetchStationSelector("")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindToLifecycle())
                .subscribe(new ProgressSubscriber<ApiResponse>(activity, isShowDialog) {
                    @Override
                    public void onSuccess(ApiResponse apiResponse) {
                        onStationsLoaded((StationInfoBean) apiResponse);
                    }

                    @Override
                    public void onComplete(ApiResponse apiResponse) {
                        onStationsFailed((StationInfoBean) apiResponse);
                    }

                    // info.data is passed as received, with no empty check, so an empty station
                    // list still reaches showStations.
                    public void onStationsLoaded(StationInfoBean info) {
                        mView.showStations(info.data);
                    }

                    public void onStationsFailed(StationInfoBean info) {
                        // This must be super.onComplete: calling onComplete would recurse into
                        // onStationsFailed. The base handling runs before showEmpty.
                        super.onComplete(info);
                        mView.showEmpty();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.showNetworkError();
                    }
                });
    }

    public void loadMaintains(BaseActivity activity, String stationId, boolean isShowDialog) {
        // stationId goes to fetchMaintainEquipments unchanged. The whole equipment list comes in
        // one response, with no page number or load-more handling.
        MessageManager.getInstance().fetchMaintainEquipments(stationId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindToLifecycle())
                .subscribe(new ProgressSubscriber<ApiResponse>(activity, isShowDialog) {
                    @Override
                    public void onSuccess(ApiResponse apiResponse) {
                        onMaintainsLoaded((MsgMaintainBean) apiResponse);
                    }

                    @Override
                    public void onComplete(ApiResponse apiResponse) {
                        onMaintainsFailed((MsgMaintainBean) apiResponse);
                    }

                    public void onMaintainsLoaded(MsgMaintainBean bean) {
                        // An empty result never reaches showMaintains and only calls showEmpty;
                        // onMaintainsFailed also calls showEmpty.
                        if (ListUtils.isNotEmpty(bean.data)) {
                            mView.showMaintains(bean.data);
                        } else {
                            mView.showEmpty();
                        }
                    }

                    // The base handling runs first, then the empty state replaces whatever list
                    // the view showed.
                    public void onMaintainsFailed(MsgMaintainBean bean) {
                        // This must be super.onComplete for the same reason as in onStationsFailed.
                        super.onComplete(bean);
                        mView.showEmpty();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Errors report through the argument-less showNetworkError and do not call
                        // showEmpty here.
                        mView.showNetworkError();
                    }
                });
    }
}
