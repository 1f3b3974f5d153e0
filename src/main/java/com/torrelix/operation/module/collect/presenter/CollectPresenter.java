/*
 * Loads the station list offered when choosing where to upload and hands it to the view. The
 * request runs on the io scheduler and the result arrives on the main thread. The stream is tied
 * to the activity's lifecycle, and only a successful answer reaches view.setStationInfo.
 */
package com.torrelix.operation.module.collect.presenter;

import com.torrelix.heataddition.message.net.api.MessageManager;
import com.torrelix.common.net.ProgressSubscriber;
import com.torrelix.heataddition.lib_ui.mvp.presenter.BasePresenter;
import com.torrelix.heataddition.lib_ui.ui.activity.BaseActivity;
import com.torrelix.heataddition.message.net.entities.StationInfoBean;


import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 采集列表：加载上传时可选的站
 */
public class CollectPresenter extends BasePresenter<CollectView> {

    public void loadStationInfo(String openId, BaseActivity activity) {
        // 与消息模块同一站列表接口；账号由 token 确定
        MessageManager.getInstance().fetchStationSelector("")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindToLifecycle())
                .subscribe(new ProgressSubscriber<StationInfoBean>(activity, false) {
                    // Only success is overridden; failure answers fall to ProgressSubscriber's
                    // defaults, which the tests show toasting the msg and ending in onComplete.
                    @Override
                    public void onSuccess(StationInfoBean stationInfo) {
                        // bindToLifecycle ends the stream with the activity, so this is not
                        // reached on a destroyed screen.
                        view.setStationInfo(stationInfo);
                    }
                });
    }
}
