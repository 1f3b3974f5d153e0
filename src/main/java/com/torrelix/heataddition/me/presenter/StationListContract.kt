/*
 * Declares the callbacks a station and boiler list view receives: station data, boiler data, an
 * empty state and an error state.
 */
package com.torrelix.heataddition.me.presenter

import com.torrelix.heataddition.lib_ui.mvp.view.base.MvpView

interface StationListContract {
    interface StationListView : MvpView {

        fun <E> showStationList(data: E)

        fun <E> showEqpList(eqpList: E)

        fun showEmpty()

        fun showError()

    }
}
