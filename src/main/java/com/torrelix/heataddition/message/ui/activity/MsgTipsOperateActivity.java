/*
 * Shows the operations alarm list, which can be filtered by station through a pull-down menu.
 * initView creates the filter view list, and initPresenter fills it with a station ListView and
 * builds the content view that holds a pull-to-refresh RecyclerView. initEvent, reload and
 * pull-to-refresh each load the station list and page 1 of messages. Choosing a station resets the
 * list to page 1 for that station. Paging uses the same pageIndex scheme as the detail screen.
 * Leaving by the toolbar arrow or the back key finishes the activity and posts the "refresh" event
 * tagged "refresh_tps" on the default EventBus.
 */
package com.torrelix.heataddition.message.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindArray;
import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torrelix.heataddition.lib_ui.mvp.presenter.BasePresenter;
import com.torrelix.heataddition.lib_ui.mvp.view.activity.BaseMvpActivity;
import com.torrelix.heataddition.lib_ui.ui.cutomview.PullDownMenu;
import com.torrelix.heataddition.lib_ui.ui.cutomview.pullrefresh.PullRecyclerView;
import com.torrelix.heataddition.lib_ui.ui.cutomview.pullrefresh.PullToRefreshLayout;
import com.torrelix.heataddition.message.R;
import com.torrelix.heataddition.message.mvp.MessageListContract;
import com.torrelix.heataddition.message.mvp.OperatePresenter;
import com.torrelix.heataddition.message.net.entities.StationInfoBean;
import com.torrelix.heataddition.message.ui.adapter.MsgTipsOperateAdapter;
import com.torrelix.heataddition.message.ui.adapter.StationFilterAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * Description: (消息告警-运维)
 */

public class MsgTipsOperateActivity extends BaseMvpActivity implements MessageListContract.MessageListView {

    @BindView(R.id.tToolbar)
    Toolbar tToolbar;
    @BindView(R.id.pdm_msg_alarm_down_menu)
    PullDownMenu pdmMsgAlarmDownMenu;
    /**
     * Entry 0 is also restored as the tab text when the first station row is picked.
     */
    @BindArray(R.array.station_menu_name)
    String[] menuHeaders;      // 下拉菜单的标题
    /**
     * Next page for load-more: page 1 is always requested directly, so the first load-more asks
     * for page 2.
     */
    private int pageIndex = 2;
    /**
     * Empty means no station filter; it is set back to empty when row 0 of the station list is
     * chosen.
     */
    private String stationId = "";
    private PullRecyclerView recyclerView;
    private MsgTipsOperateAdapter adapter;
    private List<View> filterViews;
    private PullToRefreshLayout refreshLayout;
    private StationFilterAdapter filterAdapter;

    @Override
    protected BasePresenter providePresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg_alarm;
    }

    @Override
    protected void initView() {
        super.initView();
        // buildStationMenu, called from initPresenter, adds to this list, so it must exist
        // first.
        filterViews = new ArrayList<>(1);
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        tToolbar.setTitle(getResources().getString(R.string.tv_msg_name_operate));
        setSupportActionBar(tToolbar);
        tToolbar.setNavigationIcon(R.mipmap.icon_back);
        buildStationMenu();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        ((OperatePresenter) presenter).loadStations(getCurrentActivity());
        ((OperatePresenter) presenter).loadOperates(getCurrentActivity(), 1, stationId, true, true);
    }

    protected OperatePresenter newPresenter() {
        return new OperatePresenter();
    }

    @Override
    protected void initRequest() {
        super.initRequest();
        tToolbar.setNavigationOnClickListener(view -> {
            finish();
            EventBus.getDefault().post("refresh", "refresh_tps");
        });
    }

    /**
     * 初始化下拉筛选菜单及其内容视图
     */
    private void buildStationMenu() {
        // 初始化分站
        ListView stationView = (ListView) getLayoutInflater().inflate(R.layout.view_filter_list, null);
        // Zero divider height removes the separator lines between station rows.
        stationView.setDividerHeight(0);
        // Starts with no data. The station list is filled later through showStations.
        filterAdapter = new StationFilterAdapter(this, null);
        stationView.setAdapter(filterAdapter);
        // The only filter view, added before setDropDownMenu is given the list.
        filterViews.add(stationView);
        stationView.setOnItemClickListener(new ItemClickListener());
        // 初始化内容
        View contentView = View.inflate(this, R.layout.view_msg_alarm_item, null);
        // Looked up inside contentView, which is not yet part of the activity layout, so the
        // activity's own findViewById would not find them.
        refreshLayout = contentView.findViewById(R.id.prl_refresh_layout);
        recyclerView = contentView.findViewById(R.id.prl_recycler_view);
        setUpRecycler();
        pdmMsgAlarmDownMenu.setDropDownMenu(Arrays.asList(menuHeaders), filterViews, contentView);
    }

    private void setUpRecycler() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setOnPullListener(new PullListener());
        // Pull-up paging is off; further pages come only from the adapter's load-more listener set
        // in initData.
        refreshLayout.setPullUpEnable(false);
    }

    @Override
    protected void initData() {
        super.initData();
        adapter = new MsgTipsOperateAdapter();
        recyclerView.setAdapter(adapter);
        // Uses recyclerView, so setUpRecycler must have run from buildStationMenu before this.
        adapter.setOnLoadMoreListener(new LoadMoreListener(), recyclerView);
    }

    @Override
    public void loadMoreEnd(boolean gone) {
        adapter.loadMoreEnd(gone);
    }

    @Override
    public void loadMoreComplete() {
        adapter.loadMoreComplete();
    }

    @Override
    public void loadMoreFail() {
        adapter.loadMoreFail();
    }

    @Override
    public void enableLoadMore() {
        adapter.setEnableLoadMore(true);
    }

    @Override
    public void disableLoadMore() {
        adapter.setEnableLoadMore(false);
    }

    /**
     * Undoes the last increment, floored at 2: with pageIndex 4 after asking for page 3, it
     * becomes 3 and the next load-more asks for page 3 again.
     */
    @Override
    public void stepPageBack() {
        pageIndex--;
        if (pageIndex <= 2) {
            pageIndex = 2;
        }
    }

    @Override
    public void resetPage() {
        pageIndex = 2;
    }

    @Override
    public void showEmpty() {
        ((OperatePresenter) presenter).showEmpty(adapter);
    }

    @Override
    public void showNetworkError() {
        ((OperatePresenter) presenter).showNetworkError(adapter);
    }

    /**
     * Reloads both the station list and page 1 of messages for the current stationId.
     */
    @Override
    public void reload() {
        // 刷新分站列表
        ((OperatePresenter) presenter).loadStations(getCurrentActivity());
        // 刷新消息列表
        ((OperatePresenter) presenter).loadOperates(getCurrentActivity(), 1, stationId, true, true);
    }

    @Override
    public <E> void showMessages(E list) {
        // Raw cast: the presenter must pass a List, or this throws ClassCastException.
        adapter.setNewData((List) list);
    }

    @Override
    public <E> void addMessages(E list) {
        adapter.addData((List) list);
    }

    /**
     * notifyDataSetChanged is needed after setData so the ListView redraws the new stations.
     */
    @Override
    public <E> void showStations(E list) {
        filterAdapter.setData((List) list);
        filterAdapter.notifyDataSetChanged();
    }

    /**
     * Does not call super; it finishes the activity itself and posts the same refresh event as the
     * toolbar arrow.
     */
    @Override
    public void onBackPressed() {
        finish();
        EventBus.getDefault().post("refresh", "refresh_tps");
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    /**
     * 列表加载更多的监听回调
     */
    private class LoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
        /**
         * Sends the current pageIndex and then increments it.
         */
        @Override
        public void onLoadMoreRequested() {
            ((OperatePresenter) presenter).loadOperates(getCurrentActivity(), pageIndex++, stationId, false, false);
        }
    }

    /**
     * 列表下拉刷新的监听回调
     */
    private class PullListener implements PullToRefreshLayout.OnPullListener {
        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            // 刷新分站列表
            ((OperatePresenter) presenter).loadStations(getCurrentActivity());
            // 刷新消息列表
            ((OperatePresenter) presenter).loadOperates(getCurrentActivity(), 1, stationId, true, false);
            // Called right after the load requests return, so the indicator closes before any
            // response is handled.
            pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        }
    }

    /**
     * 分站列表单击的监听事件
     */
    private class ItemClickListener implements AdapterView.OnItemClickListener {
        /**
         * Row 0 clears the filter and restores the header text. Any other row takes the station's
         * id and name. Both paths reload page 1 and close the menu.
         */
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            filterAdapter.setSelectedPosition(position);
            StationInfoBean.DataBean bean = (StationInfoBean.DataBean) filterAdapter.getItem(position);
            if (position == 0) {
                stationId = "";
                pdmMsgAlarmDownMenu.setTabText(menuHeaders[0]);
            } else {
                stationId = bean.id;
                pdmMsgAlarmDownMenu.setTabText(bean.name);
            }
            ((OperatePresenter) presenter).loadOperates(getCurrentActivity(), 1, stationId, true, true);
            pdmMsgAlarmDownMenu.closeMenu();
        }
    }

}
