package com.torrelix.heataddition.me.presenter

import com.torrelix.heataddition.lib_ui.mvp.view.base.MvpView

interface BoilerContract {
    /**
     * Minimal boiler view, with callbacks for submit, success and error messages.
     */
    interface BoilerView : MvpView {
        fun submitForm()
        fun onSubmitSuccess()
        fun showError(e: String)
    }
}
