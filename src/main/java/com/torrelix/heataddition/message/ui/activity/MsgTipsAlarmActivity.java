/*
 * Alarm message screen: a pull-down station filter sits above a pull-to-refresh list that pages
 * alarms through AlarmPresenter, which answers through the MessageListView callbacks. Setup is
 * split over the base class hooks: initView creates the filter view list, initPresenter builds the
 * toolbar, menu and recycler, initData attaches the adapter, and initEvent loads stations and the
 * first page. stationId and pageNo are shared state: refresh, reload and filter changes request
 * page 1 for the current stationId, while load-more requests pageNo and then advances it. Both
 * back paths post a refresh_tps event before closing.
 */
package com.torrelix.heataddition.message.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindArray;
import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torrelix.heataddition.lib_ui.mvp.presenter.BasePresenter;
import com.torrelix.heataddition.lib_ui.mvp.view.activity.BaseMvpActivity;
import com.torrelix.heataddition.lib_ui.ui.cutomview.PullDownMenu;
import com.torrelix.heataddition.lib_ui.ui.cutomview.pullrefresh.PullRecyclerView;
import com.torrelix.heataddition.lib_ui.ui.cutomview.pullrefresh.PullToRefreshLayout;
import com.torrelix.heataddition.message.R;
import com.torrelix.heataddition.message.R2;
import com.torrelix.heataddition.message.mvp.AlarmPresenter;
import com.torrelix.heataddition.message.mvp.MessageListContract;
import com.torrelix.heataddition.message.net.entities.StationInfoBean;
import com.torrelix.heataddition.message.ui.adapter.MsgTipsAlarmAdapter;
import com.torrelix.heataddition.message.ui.adapter.StationFilterAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.simple.eventbus.EventBus;

@Route(path = "/message/tips_alarm")
public class MsgTipsAlarmActivity extends BaseMvpActivity implements MessageListContract.MessageListView {

    @BindView(R2.id.tToolbar)
    Toolbar tToolbar;
    @BindView(R2.id.pdm_msg_alarm_down_menu)
    PullDownMenu pdmMsgAlarmDownMenu;
    @BindArray(R2.array.station_menu_name)
    String[] menuHeaders;

    private PullToRefreshLayout refreshLayout;
    private PullRecyclerView recyclerView;
    private MsgTipsAlarmAdapter alarmAdapter;
    private StationFilterAdapter filterAdapter;
    private List<View> filterViews;
    // page requested by the next load-more; the first page is loaded on refresh
    private int pageNo = 2;
    /**
     * An empty string means all stations, and it is sent as is with every alarm load.
     */
    private String stationId = "";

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
        // Holds the single station filter list. It must be filled before setDropDownMenu runs in
        // buildStationMenu.
        filterViews = new ArrayList<>(1);
    }

    /**
     * Needs filterViews from initView, and must run before initData, because buildStationMenu
     * assigns the recyclerView that initData attaches its adapter to.
     */
    @Override
    protected void initPresenter() {
        super.initPresenter();
        tToolbar.setTitle(getResources().getString(R.string.tv_msg_name_alarm));
        setSupportActionBar(tToolbar);
        tToolbar.setNavigationIcon(R.mipmap.icon_back);

        buildStationMenu();
    }

    /**
     * stationId is still empty at this point, so the first page covers all stations.
     */
    @Override
    protected void initEvent() {
        super.initEvent();

        ((AlarmPresenter) presenter).loadStations(getCurrentActivity());
        ((AlarmPresenter) presenter).loadAlarms(getCurrentActivity(), 1, stationId, true, true);
    }

    protected AlarmPresenter newPresenter() {
        return new AlarmPresenter();
    }

    @Override
    protected void initRequest() {
        super.initRequest();

        tToolbar.setNavigationOnClickListener(view -> {
            finish();
            EventBus.getDefault().post("refresh", "refresh_tps");
        });
    }


    private void buildStationMenu() {
        ListView view = (ListView) getLayoutInflater().inflate(R.layout.view_filter_list, null);
        view.setDividerHeight(0);
        // Starts with no data; showStations fills it once the station list arrives.
        filterAdapter = new StationFilterAdapter(MsgTipsAlarmActivity.this, null);
        view.setAdapter(filterAdapter);
        filterViews.add(view);
        view.setOnItemClickListener(new FilterItemClickListener());

        // The list lives in its own layout and is handed to the menu as its content view, so
        // refreshLayout and recyclerView must be found here before setUpRecycler uses them.
        View itemView = View.inflate(this, R.layout.view_msg_alarm_item, null);
        refreshLayout = itemView.findViewById(R.id.prl_refresh_layout);
        recyclerView = itemView.findViewById(R.id.prl_recycler_view);

        setUpRecycler();

        // menuHeaders[0] is also the label restored when the first filter entry is chosen.
        pdmMsgAlarmDownMenu.setDropDownMenu(Arrays.asList(menuHeaders), filterViews, itemView);
    }

    private void setUpRecycler() {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(MsgTipsAlarmActivity.this));
        refreshLayout.setOnPullListener(new PullRefreshListener());
        // Pull-up is off on the layout; further pages come from the adapter's load-more instead,
        // which is why onLoadMore below is empty.
        refreshLayout.setPullUpEnable(false);

    }

    @Override
    protected void initData() {
        super.initData();

        alarmAdapter = new MsgTipsAlarmAdapter();
        recyclerView.setAdapter(alarmAdapter);
        alarmAdapter.setOnLoadMoreListener(new LoadMoreListener(), recyclerView);
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    /**
     * This method and the next four forward straight to the adapter, letting the presenter end,
     * complete, fail or toggle paging.
     */
    @Override
    public void loadMoreEnd(boolean gone) {
        alarmAdapter.loadMoreEnd(gone);
    }

    @Override
    public void loadMoreComplete() {
        alarmAdapter.loadMoreComplete();
    }

    @Override
    public void loadMoreFail() {
        alarmAdapter.loadMoreFail();
    }

    @Override
    public void enableLoadMore() {
        alarmAdapter.setEnableLoadMore(true);
    }

    @Override
    public void disableLoadMore() {
        alarmAdapter.setEnableLoadMore(false);
    }

    /**
     * Undoes the advance made by LoadMoreListener and never drops below 2. Example: after pages 2
     * and 3 were requested, pageNo is 4; if page 3 fails, this sets it to 3 so the next load-more
     * retries page 3. From 2 it would fall to 1 and is clamped back to 2.
     */
    @Override
    public void stepPageBack() {
        if (--pageNo <= 2) {
            pageNo = 2;
        }
    }

    /**
     * Page 1 comes with the refresh, so the next load-more requests page 2.
     */
    @Override
    public void resetPage() {
        pageNo = 2;
    }

    @Override
    public void showEmpty() {
        ((AlarmPresenter) presenter).showEmpty(alarmAdapter);
    }

    @Override
    public void showNetworkError() {
        ((AlarmPresenter) presenter).showNetworkError(alarmAdapter);
    }

    /**
     * Repeats the initEvent requests with the current stationId, so the chosen filter survives.
     */
    @Override
    public void reload() {
        ((AlarmPresenter) presenter).loadStations(getCurrentActivity());
        ((AlarmPresenter) presenter).loadAlarms(getCurrentActivity(), 1, stationId, true, true);
    }

    /**
     * data must be a List, or the raw cast throws ClassCastException; setNewData replaces the
     * rows, while addData below appends to them.
     */
    @Override
    public <E> void showMessages(E data) {
        alarmAdapter.setNewData((List) data);
    }

    @Override
    public <E> void addMessages(E data) {
        alarmAdapter.addData((List) data);
    }

    @Override
    public <E> void showStations(E data) {
        filterAdapter.setData((List) data);
        filterAdapter.notifyDataSetChanged();
    }

    /**
     * 重写后退
     */
    @Override
    public void onBackPressed() {
        // Finishes directly without calling super, then posts the string refresh with tag
        // refresh_tps so subscribers for that tag receive it.
        finish();
        EventBus.getDefault().post("refresh", "refresh_tps");
    }

    /**
     * Requests the current page, then advances the counter. stepPageBack undoes the advance.
     */
    private class LoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
        /**
         * Post-increment means the request uses the old value. Example: pageNo 2 requests page 2
         * and leaves 3 for the next trigger.
         */
        @Override
        public void onLoadMoreRequested() {
            ((AlarmPresenter) presenter).loadAlarms(getCurrentActivity(), pageNo++, stationId, false, false);
        }
    }

    private class PullRefreshListener implements PullToRefreshLayout.OnPullListener {

        /**
         * Reloads stations and page 1 but does not reset pageNo here. refreshFinish runs right
         * after the requests start, not when their results arrive.
         */
        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            ((AlarmPresenter) presenter).loadStations(getCurrentActivity());
            ((AlarmPresenter) presenter).loadAlarms(getCurrentActivity(), 1, stationId, true, false);
            pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
        }

        /**
         * Left empty because pull-up is disabled in setUpRecycler.
         */
        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

        }
    }

    private class FilterItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            filterAdapter.setSelectedPosition(position);
            StationInfoBean.DataBean item = (StationInfoBean.DataBean) filterAdapter.getItem(position);
            // the first entry stands for all stations
            if (position == 0) {
                stationId = "";
                pdmMsgAlarmDownMenu.setTabText(menuHeaders[0]);
            } else {
                // Any other row supplies its station id and name, which become the filter and the
                // tab label.
                stationId = item.id;
                pdmMsgAlarmDownMenu.setTabText(item.name);
            }
            ((AlarmPresenter) presenter).loadAlarms(getCurrentActivity(), 1, stationId, true, true);
            // Page 1 for the new station is requested before the menu closes, and pageNo is left
            // unchanged.
            pdmMsgAlarmDownMenu.closeMenu();
        }
    }
}
