package com.torrelix.heataddition.me.presenter

import com.torrelix.heataddition.lib_ui.mvp.view.base.MvpView

interface BoilerDetailContract {

    /**
     * View contract for the price list screen. showPriceList accepts any data type.
     */
    interface BoilerDetailView : MvpView {
        fun showEmpty()

        fun <E> showPriceList(data: E)

        fun showError()

        fun reloadPriceList()
    }
}
