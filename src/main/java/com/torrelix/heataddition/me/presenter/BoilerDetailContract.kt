package com.torrelix.heataddition.me.presenter

import com.torrelix.heataddition.lib_ui.mvp.view.base.MvpView

interface BoilerDetailContract {

    /**
     * View contract for the boiler detail screen. showDetail accepts any non-null data type.
     */
    interface BoilerDetailView : MvpView {
        fun onSaveSuccess()

        fun <E : Any> showDetail(data: E)

        fun hideProgress()

        fun bindLeftButton()
    }
}
