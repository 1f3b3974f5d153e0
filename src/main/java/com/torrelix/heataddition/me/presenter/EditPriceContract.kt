package com.torrelix.heataddition.me.presenter

import com.torrelix.heataddition.lib_ui.mvp.view.base.MvpView

/**
 * View callbacks for editing prices; showData is generic, so implementations choose the type.
 */
interface EditPriceContract {
    interface EditPriceView : MvpView {

        fun showLoading()

        fun <E> showData(data: E)

        fun showError(message: String)

        fun showEmpty()
    }
}
