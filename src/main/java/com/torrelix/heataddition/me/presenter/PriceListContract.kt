package com.torrelix.heataddition.me.presenter

import com.torrelix.heataddition.lib_ui.mvp.view.base.MvpView

/**
 * View callbacks for the price list; showData accepts any type unchecked.
 */
interface PriceListContract {
    interface PriceListView : MvpView {

        fun showLoading()

        fun <E> showData(data: E)

        fun showError(message: String)

        fun showEmpty()
    }
}
