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
import com.torrelix.heataddition.message.net.entities.MsgAlarmAndOperateBean;
import com.torrelix.heataddition.message.net.entities.StationInfoBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter for the operation message list. It repeats AlarmPresenter's flow but passes 2 as the
 * last argument of fetchMessagePage.
 */
public class OperatePresenter extends BasePresenter<MessageListContract.MessageListView> {

    public void showEmpty(BaseQuickAdapter adapter) {
        adapter.setNewData(null);
        View emptyView = View.inflate(AppHelper.getInstance().getContext(), R.layout.view_empty_content, null);
        adapter.setEmptyView(emptyView);
    }

    /**
     * Uses the network-error layout; its refresh button calls back into the view's
     * reload.
     */
    public void showNetworkError(BaseQuickAdapter adapter) {
        adapter.setNewData(null);
        View errorView = View.inflate(AppHelper.getInstance().getContext(), R.layout.view_base_network_error, null);
        TextView tvRefreshBtn = errorView.findViewById(R.id.tv_error_view_refresh_btn);
        tvRefreshBtn.setOnClickListener(view -> mView.reload());
        adapter.setEmptyView(errorView);
    }

    /**
     * Loads the station selector with argument "1" and passes its data to the view's showStations. No
     * error or completion callback is overridden.
     */
    public void loadStations(BaseActivity activity) {
        MessageManager.getInstance().fetchStationSelector("1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindToLifecycle())
                .subscribe(new ProgressSubscriber() {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        onStationsLoaded((StationInfoBean) response);
                    }

                    public void onStationsLoaded(StationInfoBean info) {
                        mView.showStations(info.data);
                    }
                });
    }

    /**
     * isRefresh resets the page counter and disables load-more before the request;
     * enableLoadMore pairs with that once a result or error arrives.
     */
    public void loadOperates(BaseActivity activity, int pageNo, String stationId, boolean isRefresh, boolean isShowDialog) {
        if(isRefresh) {
            mView.resetPage();
            mView.disableLoadMore();
        }
            MessageManager.getInstance().fetchMessagePage(pageNo, stationId, 2)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(activity.bindToLifecycle())
                    .subscribe(new ProgressSubscriber(activity, isShowDialog) {
                        @Override
                        public void onSuccess(ApiResponse response) {
                            // The cast assumes fetchMessagePage delivers a MsgAlarmAndOperateBean.
                            // Any other ApiResponse throws ClassCastException here.
                            onOperatesLoaded((MsgAlarmAndOperateBean) response);
                        }

                        @Override
                        public void onComplete(ApiResponse response) {
                            onOperatesFailed((MsgAlarmAndOperateBean) response);
                        }

                        public void onOperatesLoaded(MsgAlarmAndOperateBean bean) {
                            if (isRefresh) {
                                if (ListUtils.isNotEmpty(bean.data.list)) {
                                    mView.showMessages(bean.data.list);
                                } else {
                                    mView.showEmpty();
                                }
                            } else {
                                // Unlike AlarmPresenter, an empty non-refresh result calls no view
                                // method here; only the size check below reacts.
                                if (ListUtils.isNotEmpty(bean.data.list)) {
                                    mView.addMessages(bean.data.list);
                                }
                            }
                            // A list shorter than 20 items (for example, 5, or none) is the last page
                            // and calls loadMoreEnd(isRefresh). A full page calls loadMoreComplete.
                            if(!ListUtils.isNotEmpty(bean.data.list) || bean.data.list.size() < 20) {
                                mView.loadMoreEnd(isRefresh);
                            } else {
                                mView.loadMoreComplete();
                            }
                            if (isRefresh) {
                                mView.enableLoadMore();
                            }
                        }

                        public void onOperatesFailed(MsgAlarmAndOperateBean bean) {
                            // This must be super.onComplete: calling onComplete would loop back
                            // into onOperatesFailed.
                            super.onComplete(bean);
                            if (isRefresh) {
                                mView.enableLoadMore();
                            } else {
                                mView.loadMoreFail();
                                mView.stepPageBack();
                            }
                            // This is the only line that differs from onError, which ends with
                            // showNetworkError.
                            mView.showEmpty();
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            if (isRefresh) {
                                mView.enableLoadMore();
                            } else {
                                mView.loadMoreFail();
                                mView.stepPageBack();
                            }
                            mView.showNetworkError();
                        }
                    });
    }
}
