/*
 * Loads heating stations and the boilers of one station through MeService and routes each outcome
 * to the list view. A successful response goes to showStationList or showEqpList. A failure
 * response ends in showEmpty and a thrown error in showError, each after the base
 * ProgressSubscriber handling runs. showEmptyView clears a list adapter and gives it the
 * empty-content layout.
 */
package com.torrelix.heataddition.me.presenter

import android.annotation.SuppressLint
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.torrelix.common.net.ApiResponse
import com.torrelix.common.net.ProgressSubscriber
import com.torrelix.common.util.AppHelper
import com.torrelix.heataddition.lib_common.util.bindSchedulers
import com.torrelix.heataddition.lib_ui.mvp.presenter.BasePresenter
import com.torrelix.heataddition.lib_ui.ui.activity.BaseActivity
import com.torrelix.heataddition.me.R
import com.torrelix.heataddition.me.net.api.MeService
import com.torrelix.heataddition.me.net.entities.MeEQPInfoBean
import com.torrelix.heataddition.message.net.entities.StationInfoBean

/**
 * 加热站和锅炉列表Presenter
 */
class StationListPresenter : BasePresenter<StationListContract.StationListView>() {

    /**
     * 根据列表适配器 来显示缺省页
     */
    fun showEmptyView(baseQuickAdapter: BaseQuickAdapter<*, *>) {
        // The data is cleared first, so the adapter has no items and shows the empty view set on
        // the next line.
        baseQuickAdapter.setNewData(null)
        // The layout is inflated with a null parent using the application context from AppHelper.
        baseQuickAdapter.emptyView = View.inflate(AppHelper.getInstance().context, R.layout.view_empty_content, null)
    }

    /**
     * 加热站列表
     */
    @SuppressLint("CheckResult")
    fun loadStations(activity: BaseActivity, showProgress: Boolean) {
        MeService.getInstance()
            .stationListData
            .bindSchedulers(activity)
            .subscribe(object : ProgressSubscriber<StationInfoBean>(activity, showProgress) {
                // Null data is passed straight to showStationList and does not trigger showEmpty.
                override fun onSuccess(response: StationInfoBean?) {
                    view.showStationList(response?.data)
                }

                override fun onFailure(response: StationInfoBean?) {
                    // super runs first, so the base subscriber's failure handling still happens
                    // before the view switches to its empty state.
                    super.onFailure(response)
                    view.showEmpty()
                }

                override fun onError(e: Throwable) {
                    // The base error handling runs before the view switches to its error state.
                    super.onError(e)
                    view.showError()
                }
            })
    }

    /**
     * 锅炉列表
     */
    fun loadEqpList(activity: BaseActivity, stationId: String, showProgress: Boolean) {
        MeService.getInstance()
            .getEQPInfoListData(stationId)
            .bindSchedulers(activity)
            .subscribe(object : ProgressSubscriber<MeEQPInfoBean>(activity, showProgress) {
                override fun onSuccess(response: MeEQPInfoBean?) {
                    // Unlike loadStations, missing boiler data is shown as the empty state rather
                    // than passed on as null.
                    if (response?.data != null)
                        view.showEqpList(response.data)
                    else
                        view.showEmpty()
                }

                override fun onFailure(response: MeEQPInfoBean?) {
                    super.onFailure(response)
                    view.showEmpty()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    view.showError()
                }
            })
    }

}
