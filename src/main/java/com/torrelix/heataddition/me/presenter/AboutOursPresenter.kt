/*
 * Fills in the app's version labels and loads the about-us data for the view. showVersionInfo
 * compares the installed version name with the version string the caller passes in and sets the
 * status text and colour. loadAboutOurs fetches AboutOursBean through MeService on the activity's
 * schedulers and hands its data to the view's showData.
 */
package com.torrelix.heataddition.me.presenter

import android.support.v4.content.ContextCompat
import android.widget.TextView
import com.torrelix.common.net.ProgressSubscriber
import com.torrelix.common.util.AppHelper
import com.torrelix.heataddition.lib_common.util.VersionUtils
import com.torrelix.heataddition.lib_common.util.bindSchedulers
import com.torrelix.heataddition.lib_ui.mvp.presenter.BasePresenter
import com.torrelix.heataddition.lib_ui.ui.activity.BaseActivity
import com.torrelix.heataddition.me.R
import com.torrelix.heataddition.me.net.api.MeService
import com.torrelix.heataddition.me.net.entities.AboutOursBean

/**
 * 关于我们Presenter
 */
class AboutOursPresenter : BasePresenter<AboutContract.AboutView>() {

    /**
     * 显示版本号，并与线上版本比较
     */
    fun showVersionInfo(vTxt: TextView, txt: TextView, netV: String) {
        // The label always shows the local version name with a "v" prefix, whatever the comparison
        // below finds.
        vTxt.text = "版本介绍" + " " + "v" + VersionUtils.getVersionName()
        val localV = VersionUtils.getVersionName()
        // A negative result is treated as the passed version being newer, so the status shows a
        // new-version notice in blue; zero shows up-to-date in grey; a positive result leaves txt
        // unchanged.
        if (VersionUtils.compareVersion(localV, netV) < 0) {
            txt.text = "有新版发布"
            txt.setTextColor(ContextCompat.getColor(AppHelper.getInstance().context, R.color.color_0780ED))
        }
        else if (VersionUtils.compareVersion(localV, netV) == 0) {
            txt.text = "已是最新版本"
            txt.setTextColor(ContextCompat.getColor(AppHelper.getInstance().context, R.color.gray_999999))
        }
    }

    /**
     * 请求关于我们数据
     */
    fun loadAboutOurs(baseActivity: BaseActivity) {
        MeService.getInstance().aboutOursData
            .bindSchedulers(baseActivity)
            .subscribe(object : ProgressSubscriber<AboutOursBean>(baseActivity, true) {
                override fun onSuccess(response: AboutOursBean?) {
                    // A null response passes null to showData.
                    view.showData(response?.data)
                }
            })
    }


}
