/*
 * Runs the wet-bulb query for a view. The request goes out on the io scheduler, the result comes
 * back on the main thread, and the subscription is disposed with the activity. A response with
 * data calls showData with the DataBean; a missing body, a failure response or an error calls
 * showEmpty.
 */
package com.torrelix.heataddition.tools.presenter;

import com.torrelix.common.net.ProgressSubscriber;
import com.torrelix.heataddition.lib_ui.mvp.presenter.BasePresenter;
import com.torrelix.heataddition.lib_ui.ui.activity.BaseActivity;
import com.torrelix.heataddition.tools.net.api.KitClient;
import com.torrelix.heataddition.tools.net.entities.WetBallBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class WetBallPresenter extends BasePresenter<WetBallContract.View2> {

    /**
     * altitude, dryBulb and rh must be non-null, because KitClient puts all three into a QueryMap
     * that Retrofit checks for nulls.
     */
    public void queryWetBall(BaseActivity activity, Double altitude, Double dryBulb, Double rh) {
        KitClient
                .getInstance()
                .queryWetBall(altitude, dryBulb, rh)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindToLifecycle())
                .subscribe(new ProgressSubscriber<WetBallBean>(activity, true) {
                    @Override
                    public void handleData(WetBallBean resp) {
                        // The ApiResponse wrapper itself is not handed to the view, only its
                        // DataBean.
                        if (resp.getData() != null) {
                            view.showData(resp.getData());
                        } else {
                            view.showEmpty();
                        }
                    }

                    @Override
                    public void handleFailure(WetBallBean response) {
                        super.handleFailure(response);
                        // Called after the base failure handling so the view leaves any earlier
                        // result.
                        view.showEmpty();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Any thrown error also ends in the empty state after the base handling.
                        view.showEmpty();
                    }
                });
    }

}
