package com.torrelix.heataddition.me.presenter

import com.torrelix.heataddition.lib_ui.mvp.view.base.MvpView

/**
 * View callbacks for the steam boiler form; showBoilerInfo is generic, so implementations choose the type.
 */
interface EditPriceContract {
    interface EditPriceView : MvpView {

        fun onSubmitSuccess()

        fun <E> showBoilerInfo(data: E)

        fun showError(message: String)

        fun submitForm()
    }
}
