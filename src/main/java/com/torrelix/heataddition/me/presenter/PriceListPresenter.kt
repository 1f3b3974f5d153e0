/*
 * Loads the price list through MeService and puts the view into one of three states: list, empty
 * or network error. loadPriceList sends both network and cached responses through the same
 * showList path, which chooses mView.showPriceList or mView.showEmpty. Errors reach
 * mView.showError only after ProgressSubscriber has handled them. The two adapter helpers clear a
 * BaseQuickAdapter and install an inflated empty view, and the error view's refresh button routes
 * back to the view.
 */
package com.torrelix.heataddition.me.presenter

import android.view.View
import android.widget.TextView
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
import com.torrelix.heataddition.me.net.entities.MePriceListInfo

class PriceListPresenter : BasePresenter<BoilerDetailContract.BoilerDetailView>() {

    /**
     * Replaces the list with a network error view whose refresh button calls mView.reloadPriceList.
     */
    fun showNetworkError(adapter: BaseQuickAdapter<*, *>) {
        // Clearing the data first makes the adapter display the empty view set below rather than
        // stale rows.
        adapter.setNewData(null)
        // The view is inflated with the application context from AppHelper and no parent.
        val errorView = View.inflate(AppHelper.getInstance().context, R.layout.view_base_network_error, null)
        (errorView.findViewById<View>(R.id.tv_error_view_refresh_btn) as TextView).setOnClickListener { mView.reloadPriceList() }
        adapter.setEmptyView(errorView)
    }

    /**
     * Same as showNetworkError but with the plain empty-content layout and no refresh action.
     */
    fun showEmptyContent(adapter: BaseQuickAdapter<*, *>) {
        adapter.setNewData(null)
        val errorView = View.inflate(AppHelper.getInstance().context, R.layout.view_empty_content, null)
        adapter.setEmptyView(errorView)
    }


    /**
     * useCache is forwarded to ProgressSubscriber, and cached responses arrive through onCache.
     */
    fun loadPriceList(activity: BaseActivity, useCache: Boolean) {
        MeService.getInstance().priceInfoListData.bindSchedulers(activity)
                .subscribe(object : ProgressSubscriber<ApiResponse>(activity, useCache) {
                    override fun onNext(response: ApiResponse) {
                        // This is a nullable cast: a null response passes through to showEmpty,
                        // while a non-null ApiResponse of another type throws ClassCastException.
                        showList(response as MePriceListInfo?)
                    }

                    override fun onCache(response: ApiResponse?) {
                        showCachedList(response as MePriceListInfo?)
                    }

                    private fun showList(response: MePriceListInfo?) {
                        val data = response?.data
                        // A null response or missing data calls showEmpty instead of
                        // showPriceList.
                        if (data != null) {
                            mView.showPriceList(data)
                        } else {
                            mView.showEmpty()
                        }
                    }

                    // Cached data is shown the same way as network data.
                    private fun showCachedList(response: MePriceListInfo?) {
                        // Runs ProgressSubscriber's own cache handling before the list is shown.
                        super.onCache(response)
                        showList(response)
                    }

                    // showError runs after the parent's error handling.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        mView.showError()
                    }
                }
                )
    }
}
