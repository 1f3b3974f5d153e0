/*
 * Lists price entries in a pull-to-refresh RecyclerView backed by MePriceInfoAdapter, with loading
 * done through PriceListPresenter. Results come back through showPriceList, showEmpty and
 * showError, and reloadPriceList starts a fresh load. Tapping a row opens MePriceInfoListActivity
 * with that row's DataBean, and a refresh_price EventBus message also reloads the list.
 */
package com.torrelix.heataddition.me.ui.activity

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.Toolbar
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.torrelix.common.net.BaseResponseEntity
import com.torrelix.common.util.StringUtils
import com.torrelix.heataddition.lib_ui.mvp.presenter.BasePresenter
import com.torrelix.heataddition.lib_ui.mvp.view.activity.BaseMvpActivity
import com.torrelix.heataddition.lib_ui.ui.activity.BaseActivity
import com.torrelix.heataddition.lib_ui.ui.cutomview.pullrefresh.PullRecyclerView
import com.torrelix.heataddition.lib_ui.ui.cutomview.pullrefresh.PullToRefreshLayout
import com.torrelix.heataddition.me.R
import com.torrelix.heataddition.me.presenter.BoilerDetailContract
import com.torrelix.heataddition.me.presenter.PriceListPresenter
import com.torrelix.heataddition.me.net.entities.MePriceListInfo
import com.torrelix.heataddition.me.ui.adapter.MePriceInfoAdapter
import org.simple.eventbus.Subscriber

/**
 * 价格信息
 */
class MePriceInfoActivity : BaseMvpActivity<PriceListPresenter>(), BoilerDetailContract.BoilerDetailView {

    /**
     * Every use of presenter in this class depends on this returning a PriceListPresenter.
     */
    override fun providePresenter(): BasePresenter<*> {
        return newPresenter()
    }

    /**
     * Created in initData; the ?. calls tolerate its absence, and the item click listener is
     * attached only if it already exists.
     */
    private var adapter: MePriceInfoAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_me_price_info
    }

    override fun initPresenter() {
        super.initPresenter()
        //修改标题
        findViewById<Toolbar>(R.id.tToolbar)!!.title = getString(R.string.txt_price_info)
        setSupportActionBar(findViewById<Toolbar>(R.id.tToolbar)!!)
        // Only pull-down refresh is enabled, which is why onLoadMore is empty.
        findViewById<PullToRefreshLayout>(R.id.prlMeRefresh)!!.setPullUpEnable(false)
        findViewById<PullRecyclerView>(R.id.prvMeRecyclerView)!!.setHasFixedSize(true)
        findViewById<PullRecyclerView>(R.id.prvMeRecyclerView)!!.layoutManager = LinearLayoutManager(this)
    }

    override fun initData() {
        super.initData()
        adapter = MePriceInfoAdapter()
        findViewById<PullRecyclerView>(R.id.prvMeRecyclerView)!!.adapter = adapter
    }

    /**
     * The first load passes true, pull-down refresh passes false, and reloadPriceList and the
     * refresh_price event pass true.
     */
    override fun initEvent() {
        super.initEvent()
        presenter.loadPriceList(this, true)
    }

    override fun initRequest() {
        // Setting the item listener through ?. means rows stay unclickable if the adapter has not
        // been created yet.
        super.initRequest()
        findViewById<Toolbar>(R.id.tToolbar)!!.setNavigationOnClickListener {
            finish()
        }
        //下拉刷新
        findViewById<PullToRefreshLayout>(R.id.prlMeRefresh)!!.setOnPullListener(PullRefreshListener())
        //item子条目监听
        adapter?.onItemClickListener = ItemClickListener()
    }

    inner class PullRefreshListener : PullToRefreshLayout.OnPullListener {
        override fun onRefresh(pullToRefreshLayout: PullToRefreshLayout?) {
            presenter.loadPriceList(this@MePriceInfoActivity, false)
            // The indicator is closed right after the load is requested, whether or not the result
            // has returned yet.
            pullToRefreshLayout!!.refreshFinish(0)
        }

        override fun onLoadMore(pullToRefreshLayout: PullToRefreshLayout?) {
        }
    }

    inner class ItemClickListener : BaseQuickAdapter.OnItemClickListener {
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
            val bundle = Bundle()
            // The cast requires every adapter item to be a DataBean; the receiving screen must
            // read it under the same "dataBean" key.
            val info = adapter!!.data[position] as MePriceListInfo.DataBean
            bundle.putSerializable("dataBean", info)
            val intent = Intent(this@MePriceInfoActivity, MePriceInfoListActivity::class.java)
            intent.putExtras(bundle)
            startActivity(intent)
        }
    }

    /**
     * 绑定presenter
     */
    protected fun newPresenter(): PriceListPresenter {
        return PriceListPresenter()
    }

    override fun <E> showPriceList(data: E) {
        // setNewData replaces the whole list; the unchecked cast fails only later if the items are
        // not DataBean.
        adapter?.setNewData(data as List<MePriceListInfo.DataBean>)
    }

    override fun showEmpty() {
        // Generics are erased, so this cast to the presenter's adapter type is not checked at
        // runtime.
        presenter.showEmptyContent(adapter as BaseQuickAdapter<BaseResponseEntity, BaseViewHolder>)
    }

    override fun showError() {
        presenter.showNetworkError(adapter as BaseQuickAdapter<BaseResponseEntity, BaseViewHolder>)
    }

    override fun reloadPriceList() {
        presenter.loadPriceList(this, true)
    }

    /**
     * Any non-empty message posted with this tag triggers the same full reload as the first load;
     * an empty message is ignored.
     */
    @Subscriber(tag = "refresh_price")
    fun refreshUi(msg: String) {
        if (StringUtils.isNotEmpty(msg)) {
            presenter.loadPriceList(this, true)
        }
    }

    override fun hasTitleBar(): Boolean {
        return false
    }
}
