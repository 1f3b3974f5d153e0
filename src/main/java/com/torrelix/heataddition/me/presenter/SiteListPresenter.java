/*
 * Fetches the station list on the io scheduler, bound to the activity's lifecycle, and on the main
 * thread passes the whole SiteListEntity to the SiteListView.
 */
package com.torrelix.heataddition.me.presenter;

import com.torrelix.heataddition.lib_ui.ui.activity.BaseActivity;
import com.torrelix.heataddition.me.net.entities.SiteListEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SiteListPresenter extends com.torrelix.heataddition.lib_ui.mvp.presenter.BasePresenter<com.torrelix.heataddition.me.ui.view.SiteListView> {

    public void loadSiteList(BaseActivity activity) {
        com.torrelix.heataddition.me.net.api.MeApiClient.getInstance().getStationList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(activity.bindToLifecycle()).subscribe(new com.torrelix.common.net.ProgressSubscriber() {

            @Override
            public void onSuccess(com.torrelix.common.net.ApiResponse response) {
                // The cast holds because getStationList's Observable emits SiteListEntity.
                handleSiteList((SiteListEntity) response);
            }

            public void handleSiteList(SiteListEntity bean) {
                SiteListPresenter.this.view.showSiteList(bean);
            }
        });
    }
}
