package com.torrelix.heataddition.me.presenter

import com.torrelix.heataddition.lib_ui.mvp.view.base.MvpView

interface BoilerInfoContract {
    /**
     * View contract for the boiler info screen. showBoilerInfo accepts any data type, null included.
     */
    interface BoilerInfoView : MvpView {
        fun onSubmitSuccess()
        fun <E> showBoilerInfo(data: E)
        fun showMessage(message:String)
        fun submitForm()
    }
}
