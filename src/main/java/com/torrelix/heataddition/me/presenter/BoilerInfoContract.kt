package com.torrelix.heataddition.me.presenter

import com.torrelix.heataddition.lib_ui.mvp.view.base.MvpView

interface BoilerInfoContract {
    /**
     * View contract for the boiler info screen. showBoilerInfo accepts any non-null data type.
     */
    interface BoilerInfoView : MvpView {
        fun onSubmitSuccess()
        fun <E :Any> showBoilerInfo(data: E)
        fun showMessage(message:String)
        fun hideLoading()
    }
}
