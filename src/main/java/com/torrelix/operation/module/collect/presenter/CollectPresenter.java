package com.torrelix.operation.module.collect.presenter;

import com.torrelix.common.net.ApiClient;
import com.torrelix.common.net.ProgressSubscriber;
import com.torrelix.heataddition.lib_ui.mvp.presenter.BasePresenter;
import com.torrelix.heataddition.lib_ui.ui.activity.BaseActivity;
import com.torrelix.heataddition.message.net.entities.StationInfoBean;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * 采集列表：加载上传时可选的站
 */
public class CollectPresenter extends BasePresenter<CollectView> {

    /**
     * 与消息模块相同的站列表接口
     */
    interface StationApi {
        @GET("hps/message/station/selector")
        Observable<StationInfoBean> fetchStationSelector(@QueryMap Map<String, Object> map);
    }

    public void loadStationInfo(String openId, BaseActivity activity) {
        Map<String, Object> map = new HashMap<>(1);
        map.put("open_id", openId);
        ApiClient.getInstance().create(StationApi.class).fetchStationSelector(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindToLifecycle())
                .subscribe(new ProgressSubscriber<StationInfoBean>(activity, false) {
                    @Override
                    public void onSuccess(StationInfoBean stationInfo) {
                        view.setStationInfo(stationInfo);
                    }
                });
    }
}
