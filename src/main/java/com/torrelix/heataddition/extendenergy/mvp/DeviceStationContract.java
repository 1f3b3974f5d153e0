/*
 * View callbacks for the station list screen. The generic methods accept any payload type per
 * call.
 */
package com.torrelix.heataddition.extendenergy.mvp;

import com.torrelix.heataddition.lib_ui.mvp.view.base.MvpView;

public interface DeviceStationContract {

    interface DeviceStationView extends MvpView {

        void showEmpty();

        <E> void showStations(E bean);

        <E> void showMaintainMessage(E bean);

        void showError();
    }

}
