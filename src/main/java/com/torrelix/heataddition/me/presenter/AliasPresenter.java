/*
 * Loads and saves company or station aliases for an UpdateNameView. Each call subscribes to a
 * MeApiClient Observable on the io scheduler, delivers results on the Android main thread, and is
 * bound to the given activity's lifecycle. A ProgressSubscriber receives the response and casts it
 * to the concrete entity type before it updates the view.
 */
package com.torrelix.heataddition.me.presenter;

import com.torrelix.common.util.ToastUtils;
import com.torrelix.heataddition.lib_common.net.entity.BaseDataEntity;
import com.torrelix.heataddition.lib_ui.ui.activity.BaseActivity;
import com.torrelix.heataddition.me.net.entities.NickEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.simple.eventbus.EventBus;

public class AliasPresenter extends com.torrelix.heataddition.lib_ui.mvp.presenter.BasePresenter<com.torrelix.heataddition.me.ui.view.UpdateNameView> {

    public void loadCompanyAlias(BaseActivity activity) {
        com.torrelix.heataddition.me.net.api.MeApiClient.getInstance().getCompanyInfo().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(activity.bindToLifecycle()).subscribe(new com.torrelix.common.net.ProgressSubscriber() {

            @Override
            public void onSuccess(com.torrelix.common.net.ApiResponse response) {
                // The cast holds because getCompanyInfo's Observable emits NickEntity.
                handleCompanyAlias((NickEntity) response);
            }

            public void handleCompanyAlias(NickEntity bean) {
                AliasPresenter.this.view.showName(bean.getData().getCompanyAlias());
            }
        });
    }

    public void updateAlias(BaseActivity activity, int type, String stationId, String alias) {
        com.torrelix.heataddition.me.net.api.MeApiClient.getInstance().updateAlias(type, stationId, alias).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(activity.bindToLifecycle()).subscribe(new com.torrelix.common.net.ProgressSubscriber() {

            @Override
            public void onSuccess(com.torrelix.common.net.ApiResponse response) {
                handleUpdateResult((BaseDataEntity) response);
            }

            public void handleUpdateResult(BaseDataEntity baseDataEntity) {
                // After a successful save the view is closed, and "refresh" is posted under the
                // tag refresh_extend_energy_home so that subscribers to that tag reload.
                ToastUtils.show("修改成功！");
                AliasPresenter.this.view.closeAfterSave();
                EventBus.getDefault().post("refresh", "refresh_extend_energy_home");
            }
        });
    }
}
