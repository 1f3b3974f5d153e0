/*
 * Declares the view callback that receives about-page data of any type.
 */
package com.torrelix.heataddition.me.presenter

import com.torrelix.heataddition.lib_ui.mvp.view.base.MvpView

interface AboutContract {

    interface AboutView : MvpView {

        fun <E> showData(data: E)

    }
}
