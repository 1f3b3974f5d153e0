package com.torrelix.heataddition.me.presenter

import com.torrelix.heataddition.lib_ui.mvp.view.base.MvpView

interface BoilerContract {
    /**
     * Minimal boiler view, with callbacks for loading, success and error messages.
     */
    interface BoilerView : MvpView {
        fun showLoading()
        fun onLoadSuccess()
        fun showError(e: String)
    }
}
