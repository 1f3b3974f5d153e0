/*
 * Single view callback, invoked by PlayPresenter once a device rename succeeds.
 */
package com.torrelix.heataddition.tools.presenter;

import com.torrelix.heataddition.lib_ui.mvp.view.base.MvpView;

public interface DeviceRenameContract {

    interface RenameListener extends MvpView {

        void onDeviceNameUpdated();
    }

}
