/*
 * View callbacks that AlarmDetailPresenter drives on the alarm detail screen: one call decides
 * which actions show, and the others report how an action ended.
 */
package com.torrelix.heataddition.message.mvp;

import com.torrelix.heataddition.lib_ui.mvp.view.base.MvpView;

public interface AlarmDetailContract {

    interface AlarmDetailView extends MvpView {

        void hideActionLayouts();

        /**
         * 0 未核实，1 已核实，其他无操作
         */
        void setActionState(int status);

        void showDealWithResult(int type);

        void showDealWithFailed();

        void resetActionView();
    }
}
