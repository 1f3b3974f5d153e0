/*
 * View callbacks for the boiler control screen. Each generic method takes its payload type per
 * call, so any bean type fits.
 */
package com.torrelix.heataddition.extendenergy.mvp;

import com.torrelix.heataddition.lib_ui.mvp.view.base.MvpView;

public interface BoilerControlContract {

    interface BoilerControlView extends MvpView {

        void showEmpty();

        <E> void showDeviceInfoList(E bean);

        <E> void showStartResult(E bean);

        <E> void showStopResult(E bean);

        void showError();
    }

}
