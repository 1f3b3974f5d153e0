package com.torrelix.heataddition.me.presenter

import com.torrelix.heataddition.lib_ui.mvp.view.base.MvpView

/**
 * View callbacks for the hot-water boiler form; showBoilerInfo accepts any type unchecked.
 */
interface PriceListContract {
    interface PriceListView : MvpView {

        fun submitForm()

        fun <E> showBoilerInfo(data: E)

        fun showError(message: String)

        fun onSubmitSuccess()
    }
}
