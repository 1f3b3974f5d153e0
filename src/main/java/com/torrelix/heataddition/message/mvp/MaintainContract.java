/*
 * Declares the view callbacks MaintainPresenter calls: station and equipment data, empty and
 * network-error states, and a reload hook.
 */
package com.torrelix.heataddition.message.mvp;

import com.torrelix.heataddition.lib_ui.mvp.view.base.MvpView;

public interface MaintainContract {

    interface View2 extends MvpView{

        public <E> void showStations(E datas);

        public <E> void showMaintains(E datas);

        public void showEmpty();

        public void showNetworkError();

        void reload();

    }
}
