/*
 * Loads paged maintenance messages for one device, turns each raw row into one of two display
 * beans chosen by its operation value, and hands them to MaintainDetailContract.View2. loadDetails
 * empties the shared items list on refresh, then subscribes on the io scheduler, delivers on the
 * main thread and binds the subscription to the activity lifecycle. A successful response converts
 * the rows and sets the load-more state from the page size. For a later page, a failed response or
 * an error calls loadMoreFail and stepPageBack, then shows the empty or network-error state.
 * submitOperation sends a batch operation for the device and tells the view only on success.
 */
package com.torrelix.heataddition.message.mvp;

import android.os.Build;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torrelix.common.net.ApiResponse;
import com.torrelix.common.net.ProgressSubscriber;
import com.torrelix.common.util.AppHelper;
import com.torrelix.heataddition.lib_common.util.ListUtils;
import com.torrelix.heataddition.lib_ui.mvp.presenter.BasePresenter;
import com.torrelix.heataddition.lib_ui.ui.activity.BaseActivity;
import com.torrelix.heataddition.message.R;
import com.torrelix.heataddition.message.net.api.MessageManager;
import com.torrelix.heataddition.message.net.entities.MsgMaintainDetailBean;
import com.torrelix.heataddition.message.net.entities.MsgTipsMaintainDetailDoingBean;
import com.torrelix.heataddition.message.net.entities.MsgTipsMaintainDetailOverBean;

import java.util.LinkedList;
import java.util.List;
import java.util.stream.Collectors;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter for a device's maintenance messages. It keeps every converted row in items, so each
 * non-refresh load adds onto the rows already loaded.
 */
public class MaintainDetailPresenter extends BasePresenter<MaintainDetailContract.View2> {

    /**
     * Holds the converted rows of the current device list in display order. A refresh clears it
     * and every successful page appends to it, so it grows page by page until the next refresh.
     * Its elements are MsgTipsMaintainDetailDoingBean and MsgTipsMaintainDetailOverBean instances,
     * stored as ApiResponse.
     */
    private List<ApiResponse> items = new LinkedList<>();

    /**
     * Clearing the data with setNewData(null) leaves the adapter empty, so the empty-content
     * layout inflated here is what it displays.
     */
    public void showEmpty(BaseQuickAdapter adapter) {
        adapter.setNewData(null);
        View emptyView = View.inflate(AppHelper.getInstance().getContext(), R.layout.view_empty_content, null);
        adapter.setEmptyView(emptyView);
    }

    /**
     * deviceId, pageNo and stationId go to fetchMaintainPage unchanged. isShowDialog only
     * controls the progress dialog of the subscriber.
     */
    public void loadDetails(BaseActivity activity, String deviceId, int pageNo, String stationId, boolean isRefresh, boolean isShowDialog) {
        // A refresh starts over: items is emptied and the view's page counter reset before the
        // request. Load-more stays disabled until onDetailsLoaded, onDetailsFailed or onError
        // re-enables it, and each of these does so on a refresh.
        if (isRefresh) {
            items.clear();
            mView.resetPage();
            mView.disableLoadMore();
        }
        // The request runs on the io scheduler and every callback below runs on the main thread,
        // so the view methods can touch widgets directly.
        MessageManager.getInstance().fetchMaintainPage(deviceId, pageNo, stationId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindToLifecycle())
                .subscribe(new ProgressSubscriber(activity, isShowDialog) {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        onDetailsLoaded((MsgMaintainDetailBean) response);
                    }

                    // The subscriber's onComplete(ApiResponse) is handled here as the
                    // failed-response path. Like onSuccess, it casts the response to
                    // MsgMaintainDetailBean.
                    @Override
                    public void onComplete(ApiResponse response) {
                        onDetailsFailed((MsgMaintainDetailBean) response);
                    }

                    // On a refresh, the whole of items goes to refreshList. On a later page, only
                    // the rows this call added go to appendList. The page size then decides
                    // between loadMoreEnd and loadMoreComplete.
                    public void onDetailsLoaded(MsgMaintainDetailBean bean) {
                        if (isRefresh) {
                            if (ListUtils.isNotEmpty(bean.data.list)) {
                                // The stream API needs API level 24 (N), so older devices take the
                                // index loop below. The two paths order rows differently: the
                                // stream adds every operation 0 row before the others, while the
                                // loop keeps the server order. For operations [1, 0, 2], the
                                // stream gives Doing(0), Over(1), Over(2) and the loop gives
                                // Over(1), Doing(0), Over(2).
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    bean.data.list.stream().filter(row -> row.operation == 0).collect(Collectors.toList()).forEach(row -> items.add(new MsgTipsMaintainDetailDoingBean(row.deviceId,
                                            row.deviceName, row.id, row.message, row.openId, row.operation, row.stationId, row.stationName, row.type, row.updateTime)));
                                    bean.data.list.stream().filter(row -> row.operation != 0).collect(Collectors.toList()).forEach(row -> items.add(new MsgTipsMaintainDetailOverBean(row.deviceId,
                                            row.deviceName, row.id, row.message, row.openId, row.operation, row.stationId, row.stationName, row.type, row.updateTime)));
                                } else {
                                    // Operation 0 becomes a MsgTipsMaintainDetailDoingBean and any
                                    // other value a MsgTipsMaintainDetailOverBean. Both copy the
                                    // same ten fields in the same order as the stream path.
                                    for (int i = 0; i < bean.data.list.size(); i++) {
                                        if (bean.data.list.get(i).operation == 0) {
                                            items.add(new MsgTipsMaintainDetailDoingBean(bean.data.list.get(i).deviceId,
                                                    bean.data.list.get(i).deviceName, bean.data.list.get(i).id, bean.data.list.get(i).message,
                                                    bean.data.list.get(i).openId, bean.data.list.get(i).operation, bean.data.list.get(i).stationId, bean.data.list.get(i).stationName,
                                                    bean.data.list.get(i).type, bean.data.list.get(i).updateTime));
                                        } else {
                                            items.add(new MsgTipsMaintainDetailOverBean(bean.data.list.get(i).deviceId,
                                                    bean.data.list.get(i).deviceName, bean.data.list.get(i).id, bean.data.list.get(i).message,
                                                    bean.data.list.get(i).openId, bean.data.list.get(i).operation, bean.data.list.get(i).stationId, bean.data.list.get(i).stationName,
                                                    bean.data.list.get(i).type, bean.data.list.get(i).updateTime));
                                        }
                                    }
                                }
                                // The view gets a copy rather than items itself, so it is not
                                // affected when later pages append to items.
                                mView.refreshList(new LinkedList<>(items));
                            } else {
                                // An empty first page shows the empty state and leaves items
                                // empty. The size check below then calls loadMoreEnd(true).
                                mView.showEmpty();
                            }
                        } else {
                            // An empty later page adds nothing and calls neither appendList nor
                            // stepPageBack. Only the loadMoreEnd(false) call below handles it.
                            if (ListUtils.isNotEmpty(bean.data.list)) {
                                // start marks where this page's rows begin in items. For example,
                                // with 40 rows already loaded and 20 new ones, start is 40 and
                                // subList(40, 60) holds exactly the new page.
                                int start = items.size();
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    bean.data.list.stream().filter(row -> row.operation == 0).collect(Collectors.toList()).forEach(row -> items.add(new MsgTipsMaintainDetailDoingBean(row.deviceId,
                                            row.deviceName, row.id, row.message, row.openId, row.operation, row.stationId, row.stationName, row.type, row.updateTime)));
                                    bean.data.list.stream().filter(row -> row.operation != 0).collect(Collectors.toList()).forEach(row -> items.add(new MsgTipsMaintainDetailOverBean(row.deviceId,
                                            row.deviceName, row.id, row.message, row.openId, row.operation, row.stationId, row.stationName, row.type, row.updateTime)));
                                } else {
                                    for (int i = 0; i < bean.data.list.size(); i++) {
                                        if (bean.data.list.get(i).operation == 0) {
                                            items.add(new MsgTipsMaintainDetailDoingBean(bean.data.list.get(i).deviceId,
                                                    bean.data.list.get(i).deviceName, bean.data.list.get(i).id, bean.data.list.get(i).message,
                                                    bean.data.list.get(i).openId, bean.data.list.get(i).operation, bean.data.list.get(i).stationId, bean.data.list.get(i).stationName,
                                                    bean.data.list.get(i).type, bean.data.list.get(i).updateTime));
                                        } else {
                                            items.add(new MsgTipsMaintainDetailOverBean(bean.data.list.get(i).deviceId,
                                                    bean.data.list.get(i).deviceName, bean.data.list.get(i).id, bean.data.list.get(i).message,
                                                    bean.data.list.get(i).openId, bean.data.list.get(i).operation, bean.data.list.get(i).stationId, bean.data.list.get(i).stationName,
                                                    bean.data.list.get(i).type, bean.data.list.get(i).updateTime));
                                        }
                                    }
                                }
                                // items also holds earlier loads; appendList receives only this page's rows.
                                mView.appendList(new LinkedList<>(items.subList(start, items.size())));
                            }
                        }
                        // A list shorter than 20 rows (for example, 12, or none) is the last page
                        // and calls loadMoreEnd(isRefresh). A full page calls loadMoreComplete.
                        if (!ListUtils.isNotEmpty(bean.data.list) || bean.data.list.size() < 20) {
                            mView.loadMoreEnd(isRefresh);
                        } else {
                            mView.loadMoreComplete();
                        }
                        // Re-enabling comes after loadMoreEnd or loadMoreComplete, and it pairs
                        // with the disableLoadMore call made before the refresh request.
                        if (isRefresh) {
                            mView.enableLoadMore();
                        }
                    }

                    // Only a later page calls loadMoreFail and stepPageBack. A refresh has no page
                    // to undo, so it just re-enables load-more. items keeps the rows loaded before
                    // this failure.
                    public void onDetailsFailed(MsgMaintainDetailBean bean) {
                        // This must be super.onComplete: calling onComplete would recurse back
                        // into onDetailsFailed.
                        super.onComplete(bean);
                        if (isRefresh) {
                            mView.enableLoadMore();
                        } else {
                            mView.loadMoreFail();
                            mView.stepPageBack();
                        }
                        // A failed response shows the empty layout after either branch.
                        mView.showEmpty();
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The base subscriber handles the error first, and only then is the view
                        // updated.
                        super.onError(t);
                        if (isRefresh) {
                            mView.enableLoadMore();
                        } else {
                            mView.loadMoreFail();
                            mView.stepPageBack();
                        }
                        // Unlike a failed response, an error ends with showNetworkError. The isRefresh
                        // split above is the same.
                        mView.showNetworkError();
                    }
                });
    }

    /**
     * Sends one batch operation for the device. id is one row's id, or "" for all rows; the
     * progress dialog is always shown, and only success is reported to the view through
     * onSubmitSuccess.
     */
    public void submitOperation(BaseActivity activity, String deviceId, String id, int operation, String stationId){
        // The id and operation values go to operateMaintainBatch unchanged. The subscriber is
        // typed ProgressSubscriber<ApiResponse>, so onSuccess needs no cast, and it never reads
        // the response body.
        MessageManager.getInstance().operateMaintainBatch(deviceId, id, operation, stationId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindToLifecycle())
                .subscribe(new ProgressSubscriber<ApiResponse>(activity, true) {
                    @Override
                    public void onSuccess(ApiResponse apiResponse) {
                        mView.onSubmitSuccess();
                    }
                });
    }
}
