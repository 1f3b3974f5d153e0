/*
 * Fetches the station selector list and a station's video devices, then routes each outcome to the
 * video list view. Both requests run on the io scheduler, deliver on the main thread and are tied
 * to the activity lifecycle. The caller's show flag is handed to ProgressSubscriber unchanged.
 */
package com.torrelix.heataddition.tools.mvp;

import com.torrelix.heataddition.message.net.api.MessageManager;
import com.torrelix.common.net.ProgressSubscriber;
import com.torrelix.heataddition.lib_ui.mvp.presenter.BasePresenter;
import com.torrelix.heataddition.lib_ui.ui.activity.BaseActivity;
import com.torrelix.heataddition.message.net.entities.StationInfoBean;
import com.torrelix.heataddition.tools.net.api.KitClient;
import com.torrelix.heataddition.tools.net.entities.VideoControlBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class VideoControlPresenter extends BasePresenter<VideoControlContract.VideoListView> {

    /**
     * 站点列表，第一项为“全部”（id 为空）
     */
    public void getStationList(BaseActivity activity, boolean show) {
        // Only handleData is overridden, so a failed station request reaches the view only through
        // ProgressSubscriber's own handling.
        MessageManager
                .getInstance()
                .fetchStationSelector("1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindToLifecycle())
                .subscribe(new ProgressSubscriber<StationInfoBean>(activity, show) {
                    @Override
                    public void handleData(StationInfoBean resp) {
                        // Passes resp.data through without an empty check, unlike getVideoList.
                        view.showStationList(resp.data);
                    }
                });
    }

    /**
     * 站点的视频设备，stationId 为空时为全部站
     */
    public void getVideoList(BaseActivity activity, String stationId, boolean show) {
        KitClient
                .getInstance()
                .queryVideoList(stationId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindToLifecycle())
                .subscribe(new ProgressSubscriber<VideoControlBean>(activity, show) {
                    @Override
                    public void handleData(VideoControlBean resp) {
                        // A null list and an empty list both count as no devices. The null test
                        // comes first, so isEmpty is never called on null. Example: data [] shows
                        // the empty view, while a list with two cameras shows the list.
                        if (resp.getData() != null && !resp.getData().isEmpty()) {
                            view.showVideoList(resp.getData());
                        } else {
                            view.showEmptyView();
                        }
                    }

                    @Override
                    public void handleFailure(VideoControlBean response) {
                        // Both server rejection and transport error show the error view after the
                        // base handling, which lets the screen tell a failure apart from an empty
                        // result.
                        super.handleFailure(response);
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
