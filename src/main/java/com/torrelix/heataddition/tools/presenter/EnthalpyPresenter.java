/*
 * Runs the enthalpy query for a view. It subscribes to KitClient.queryEnthalpy on the io
 * scheduler, delivers on the main thread and ties the subscription to the activity lifecycle.
 * Non-null data goes to showData; null data, a failure response or an error each end in showEmpty.
 */
package com.torrelix.heataddition.tools.presenter;

import com.torrelix.common.net.ProgressSubscriber;
import com.torrelix.heataddition.lib_ui.mvp.presenter.BasePresenter;
import com.torrelix.heataddition.lib_ui.ui.activity.BaseActivity;
import com.torrelix.heataddition.tools.net.api.KitClient;
import com.torrelix.heataddition.tools.net.entities.EnthalpyValueBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class EnthalpyPresenter extends BasePresenter<EnthalpyContract.View2> {

    /**
     * Through bindToLifecycle, the subscription is disposed with the activity, so no view call
     * follows. A non-numeric pressure throws out of queryEnthalpy synchronously, before subscribe
     * is reached.
     */
    public void queryEnthalpy(BaseActivity activity, String pressure, final String temperature) {
        KitClient
                .getInstance()
                .queryEnthalpy(pressure, temperature)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindToLifecycle())
                .subscribe(new ProgressSubscriber<EnthalpyValueBean>(activity, true) {
                    @Override
                    public void handleData(EnthalpyValueBean resp) {
                        if (resp.getData() != null) {
                            view.showData(resp.getData());
                        } else {
                            view.showEmpty();
                        }
                    }

                    @Override
                    public void handleFailure(EnthalpyValueBean response) {
                        // The base handling runs first, and then the view is switched to the empty
                        // state.
                        super.handleFailure(response);
                        view.showEmpty();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and parsing errors land here; after the base handling the view
                        // shows empty instead of stale data.
                        super.onError(e);
                        view.showEmpty();
                    }
                });
    }

}
