package com.torrelix.heataddition.me.presenter

import com.torrelix.heataddition.lib_ui.mvp.view.base.MvpView

interface BoilerDetailContract {

    /**
     * View contract for the boiler detail screen. showDetail accepts any data type.
     */
    interface BoilerDetailView : MvpView {
        fun onSaveSuccess()

        fun <E> showDetail(data: E)

        fun hideProgress()

        fun bindLeftButton()
    }
}
