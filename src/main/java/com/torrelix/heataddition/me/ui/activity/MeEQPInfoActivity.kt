/*
 * Shows the equipment of one station in a list under a drop-down menu of stations, and opens a
 * settings screen when an item is tapped. On start the presenter loads the stations.
 * showStationList then fills the filter list, picks the first station and asks for its equipment,
 * which arrives in showEqpList. Picking a station in the drop-down, pulling to refresh, or a
 * "refresh_eqp" event all go back to the presenter, and stationId carries the current station
 * between these paths. Pull to refresh reloads the stations, so the selection returns to the first
 * station.
 */
package com.torrelix.heataddition.me.ui.activity

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.AdapterView
import android.widget.ListView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.torrelix.common.net.BaseResponseEntity
import com.torrelix.common.util.StringUtils
import com.torrelix.heataddition.lib_ui.mvp.presenter.BasePresenter
import com.torrelix.heataddition.lib_ui.mvp.view.activity.BaseMvpActivity
import com.torrelix.heataddition.lib_ui.ui.cutomview.pullrefresh.PullRecyclerView
import com.torrelix.heataddition.lib_ui.ui.cutomview.pullrefresh.PullToRefreshLayout
import com.torrelix.heataddition.me.R
import com.torrelix.heataddition.me.presenter.StationListContract
import com.torrelix.heataddition.me.presenter.StationListPresenter
import com.torrelix.heataddition.me.net.entities.MeEQPInfoBean
import com.torrelix.heataddition.message.net.entities.StationInfoBean
import com.torrelix.heataddition.me.ui.adapter.MeEQPInfoAdapter
import com.torrelix.heataddition.message.ui.adapter.StationFilterAdapter
import kotlinx.android.synthetic.main.activity_eqp_info.*
import org.simple.eventbus.Subscriber
import java.util.Arrays

class MeEQPInfoActivity : BaseMvpActivity<StationListPresenter>(), StationListContract.StationListView {

    private var pullRecyclerView: PullRecyclerView? = null
    private var pullToRefreshLayout: PullToRefreshLayout? = null
    /**
     * Views shown inside the drop-down; setUpDropDownMenu adds just the station ListView.
     */
    private var filterViews: MutableList<View>? = null
    /**
     * Inflated view holding the pull-to-refresh layout and its RecyclerView; the drop-down menu
     * shows it as its content.
     */
    private var recyclerContainer: View? = null
    private var eqpInfoAdapter: MeEQPInfoAdapter? = null
    private var filterAdapter: StationFilterAdapter? = null
    /**
     * Set in showStationList and on a station pick, and reused by refreshView. It stays empty until the station list has
     * arrived.
     */
    private var stationId: String = ""

    override fun providePresenter(): BasePresenter<*>? {
        return createPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_eqp_info
    }

    override fun initView() {
        super.initView()
        // setUpDropDownMenu adds the filter list to this through a safe call. If the list were not
        // created first, the drop-down would get no filter view.
        filterViews = ArrayList()
    }

    override fun initPresenter() {
        super.initPresenter()
        tToolbar.setTitle(getString(R.string.txt_me_eqp_info_title_name))
        setSupportActionBar(tToolbar)
        setUpDropDownMenu()
    }

    // Builds the station filter list and the pull-to-refresh content for the drop-down menu
    private fun setUpDropDownMenu() {
        // Inflated without a parent because the drop-down menu, not this activity's layout, takes
        // ownership of the list.
        val filterList = layoutInflater.inflate(R.layout.view_filter_list, null) as ListView
        filterList.dividerHeight = 0
        filterAdapter = StationFilterAdapter(this, null)
        filterList.adapter = filterAdapter
        filterViews?.add(filterList)
        filterList.onItemClickListener = FilterItemClickListener()
        recyclerContainer = View.inflate(this, R.layout.view_pull_recycler_view, null)
        pullToRefreshLayout = recyclerContainer?.findViewById(R.id.prl_refresh_layout)
        pullRecyclerView = recyclerContainer?.findViewById(R.id.prl_recycler_view)
        setUpRecycler()
        // The menu gets a single tab; its text is replaced through setTabText once a station is
        // chosen.
        val list = Arrays.asList("")
        // The non-null assertions hold here: filterViews is created in initView and
        // recyclerContainer was just inflated above.
        pdmEQPInfoDownMenu.setDropDownMenu(list, filterViews!!, recyclerContainer!!)
    }

    inner class FilterItemClickListener : AdapterView.OnItemClickListener {
        override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            filterAdapter?.setSelectedPosition(position)
            // The cast expects the StationInfoBean.DataBean items that showStationList handed to
            // the adapter.
            val itemData = filterAdapter?.getItem(position) as StationInfoBean.DataBean
            pdmEQPInfoDownMenu.setTabText(itemData.name)
            stationId = itemData.id
            // Passes false here, while showStationList and refreshView pass true for the same
            // call.
            presenter.loadEqpList(getCurrentActivity(), itemData.id, false)
            pdmEQPInfoDownMenu.closeMenu()
        }

    }

    // Sets up the equipment list and its pull-to-refresh behaviour
    private fun setUpRecycler() {
        pullRecyclerView?.setHasFixedSize(true)
        pullRecyclerView?.layoutManager = LinearLayoutManager(this)
        // Pull-up is turned off, so onLoadMore is not reached and the list is loaded in one piece.
        pullToRefreshLayout?.setPullUpEnable(false)
        pullToRefreshLayout?.setOnPullListener(PullRefreshListener())
    }

    override fun initData() {
        super.initData()
        eqpInfoAdapter = MeEQPInfoAdapter()
        pullRecyclerView?.adapter = eqpInfoAdapter
    }

    override fun initRequest() {
        super.initRequest()
        tToolbar.setNavigationOnClickListener { finish() }
        eqpInfoAdapter?.setOnItemClickListener(BoilerItemClickListener())
    }

    inner class PullRefreshListener : PullToRefreshLayout.OnPullListener {
        override fun onRefresh(pullToRefreshLayout: PullToRefreshLayout?) {
            // Reloads the stations rather than the equipment; showStationList then resets the
            // selection to the first station and loads its list.
            presenter.loadStations(this@MeEQPInfoActivity, false)
            // The refresh indicator is closed right after the request is made, not when its data
            // arrives.
            pullToRefreshLayout?.refreshFinish(0)
        }

        override fun onLoadMore(pullToRefreshLayout: PullToRefreshLayout?) {

        }
    }

    inner class BoilerItemClickListener : BaseQuickAdapter.OnItemClickListener {
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
            // Items come from showEqpList, so the cast expects MeEQPInfoBean.DataBean.
            val data = adapter?.data?.get(position) as MeEQPInfoBean.DataBean
            val bundle = Bundle()
            bundle.putString("deviceId", data.deviceId)
            bundle.putString("stationId", data.stationId)
            // Opens the settings screen matching the boiler type
            when (data.boilerType) {
                // Example: an item with boilerType 2 opens MeEQPWaterActivity with its deviceId
                // and stationId as extras. A value other than 1, 2 or 3 matches no branch and
                // opens nothing.
                1 -> {
                    val intent = Intent(this@MeEQPInfoActivity, MeEQPSteamActivity::class.java)
                    intent.putExtras(bundle)
                    startActivity(intent)
                }
                2 -> {
                    val intent = Intent(this@MeEQPInfoActivity, MeEQPWaterActivity::class.java)
                    intent.putExtras(bundle)
                    startActivity(intent)
                }
                3 -> {
                    val intent = Intent(this@MeEQPInfoActivity, MeEQPHeatActivity::class.java)
                    intent.putExtras(bundle)
                    startActivity(intent)
                }
            }
        }
    }

    override fun initEvent() {
        super.initEvent()
        // First load of the stations, which leads on through showStationList to the first
        // equipment list.
        presenter.loadStations(this, true)
    }

    override fun createPresenter(): StationListPresenter? {
        return StationListPresenter()
    }

    override fun showEmpty() {
        // Empty and error cases show the same empty view. The adapter is cast to the element type
        // the presenter's helper takes.
        presenter.showEmptyView(eqpInfoAdapter as BaseQuickAdapter<BaseResponseEntity, BaseViewHolder>)
    }

    override fun showError() {
        presenter.showEmptyView(eqpInfoAdapter as BaseQuickAdapter<BaseResponseEntity, BaseViewHolder>)
    }

    override fun <E> showEqpList(response: E) {
        // Replaces the whole list with the response instead of appending to it.
        eqpInfoAdapter?.setNewData(response as List<MeEQPInfoBean.DataBean>)
    }

    override fun <E> showStationList(response: E) {
        val data = response as List<StationInfoBean.DataBean>
        // The first station becomes the default: its name goes on the tab, and its id is stored
        // and used for the equipment request.
        pdmEQPInfoDownMenu.setTabText(data[0].name)
        filterAdapter?.setData(data)
        filterAdapter?.setSelectedPosition(0)
        filterAdapter?.notifyDataSetChanged()
        stationId = data[0].id
        presenter.loadEqpList(getCurrentActivity(), stationId, true)
    }

    /**
     * Receives the "refresh" string that MeEQPSteamActivity posts on leaving, and reloads the list
     * for the stored stationId.
     */
    @Subscriber(tag = "refresh_eqp")
    fun refreshView(msg: String) {
        if (StringUtils.isNotEmpty(msg)) {
            presenter.loadEqpList(getCurrentActivity(), stationId, true)
        }
    }

    override fun hasTitleBar(): Boolean {
        return false
    }

}
