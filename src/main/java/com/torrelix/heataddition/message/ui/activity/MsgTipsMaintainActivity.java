/*
 * Maintenance message screen: a single-station filter sits above a pull-to-refresh list of
 * equipment, and each row opens MsgTipsMaintainDetailActivity. It starts by loading only the
 * station list. showStations then picks the first station, shows its name on the tab and requests
 * that station's rows, so rows depend on the station list arriving first. Filter clicks and reload
 * request rows for the chosen stationId, with no paging. Both back paths post the refresh_tps
 * event before closing.
 */
package com.torrelix.heataddition.message.ui.activity;

import android.os.Bundle;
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
import com.torrelix.heataddition.message.mvp.MaintainContract;
import com.torrelix.heataddition.message.mvp.MaintainPresenter;
import com.torrelix.heataddition.message.net.entities.MsgMaintainBean;
import com.torrelix.heataddition.message.net.entities.StationInfoBean;
import com.torrelix.heataddition.message.ui.adapter.MsgTipsMaintainAdapter;
import com.torrelix.heataddition.message.ui.adapter.StationFilterAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.simple.eventbus.EventBus;

@Route(path = "/message/maintain")
public class MsgTipsMaintainActivity extends BaseMvpActivity implements MaintainContract.View2 {

    @BindView(R2.id.tToolbar)
    Toolbar tToolbar;
    @BindView(R2.id.pdm_msg_alarm_down_menu)
    PullDownMenu pdmMsgAlarmDownMenu;
    @BindArray(R2.array.station_menu_name)
    String[] menuHeaders;

    private PullToRefreshLayout refreshLayout;
    private PullRecyclerView recyclerView;
    private MsgTipsMaintainAdapter maintainAdapter;
    private StationFilterAdapter filterAdapter;
    private List<View> filterViews;

    private View pullView;
    /**
     * Set from the first station in showStations and empty until then; every filter entry is a
     * real station, with no all-stations row.
     */
    private String stationId = "";

    @Override
    protected BasePresenter providePresenter() {
        return newPresenter();
    }

    /**
     * Reuses the alarm screen's layout, so the same toolbar and menu ids are bound.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg_alarm;
    }

    @Override
    protected void initView() {
        super.initView();
        filterViews = new ArrayList<>(1);
    }

    /**
     * Runs buildStationMenu, which needs filterViews from initView and assigns the recyclerView
     * that initData later uses.
     */
    @Override
    protected void initPresenter() {
        super.initPresenter();
        tToolbar.setTitle(getResources().getString(R.string.tv_msg_name_maintain));
        setSupportActionBar(tToolbar);
        tToolbar.setNavigationIcon(R.mipmap.icon_back);

        buildStationMenu();
    }

    @Override
    protected void initEvent() {
        // Only stations are requested here; rows follow once showStations selects a station.
        super.initEvent();
        ((MaintainPresenter) presenter).loadStations(getCurrentActivity(), true);
    }

    protected MaintainPresenter newPresenter() {
        return new MaintainPresenter();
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

        filterAdapter = new StationFilterAdapter(MsgTipsMaintainActivity.this, null);
        view.setAdapter(filterAdapter);
        filterViews.add(view);
        view.setOnItemClickListener(new FilterItemClickListener());

        // Kept in a field as the menu's content view, which holds the refresh layout and the list.
        pullView = View.inflate(this, R.layout.view_msg_alarm_item, null);
        refreshLayout = pullView.findViewById(R.id.prl_refresh_layout);
        recyclerView = pullView.findViewById(R.id.prl_recycler_view);

        setUpRecycler();
        // the tab text is set once the station list has loaded
        pdmMsgAlarmDownMenu.setDropDownMenu(Arrays.asList(new String[]{""}), filterViews, pullView);

    }

    private void setUpRecycler() {
        recyclerView.setLayoutManager(new LinearLayoutManager(MsgTipsMaintainActivity.this));
        // The maintenance list is one unpaged request, so pull-up is off and onLoadMore stays
        // empty.
        refreshLayout.setPullUpEnable(false);
        refreshLayout.setOnPullListener(new PullRefreshListener());
    }

    @Override
    protected void initData() {
        super.initData();

        maintainAdapter = new MsgTipsMaintainAdapter();
        recyclerView.setAdapter(maintainAdapter);
        // Row clicks open the detail page, and no load-more listener is set.
        maintainAdapter.setOnItemClickListener(new MaintainItemClickListener());
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    public void showEmpty() {
        ((MaintainPresenter) presenter).showEmpty(maintainAdapter);
    }

    @Override
    public void showNetworkError() {
        ((MaintainPresenter) presenter).showNetworkError(maintainAdapter);
    }

    /**
     * Reloads rows for the current station only, without fetching stations again.
     */
    @Override
    public void reload() {
        ((MaintainPresenter) presenter).loadMaintains(getCurrentActivity(), stationId, true);
    }

    @Override
    public <E> void showMaintains(E data) {
        maintainAdapter.setNewData((List) data);
    }

    /**
     * Expects a List of StationInfoBean.DataBean. An empty list clears the rows and leaves the tab
     * text and stationId as they were. Otherwise the first station replaces any earlier selection
     * and its rows are requested, so a refresh that ends here moves the filter back to the first
     * station.
     */
    @Override
    public <E> void showStations(E data) {
        List list = (List) data;
        filterAdapter.setData(list);
        filterAdapter.notifyDataSetChanged();
        if (list.isEmpty()) {
            maintainAdapter.setNewData(new ArrayList<>());
            return;
        }
        pdmMsgAlarmDownMenu.setTabText(((StationInfoBean.DataBean) list.get(0)).name);
        stationId = ((StationInfoBean.DataBean) list.get(0)).id;
        ((MaintainPresenter) presenter).loadMaintains(getCurrentActivity(), stationId, true);
    }

    /**
     * 重写后退
     */
    @Override
    public void onBackPressed() {
        // Finishes without calling super and posts refresh with tag refresh_tps, the same as the
        // toolbar arrow.
        finish();
        EventBus.getDefault().post("refresh", "refresh_tps");
    }

    private class PullRefreshListener implements PullToRefreshLayout.OnPullListener {

        /**
         * Reloads only stations, passing false where initEvent passes true; rows refresh only
         * through showStations, and refreshFinish runs right after the request starts.
         */
        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            ((MaintainPresenter) presenter).loadStations(getCurrentActivity(), false);
            pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

        }
    }

    private class MaintainItemClickListener implements BaseQuickAdapter.OnItemClickListener {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Reads the row from the adapter's data by position and passes its device id, device
            // name and station id to the detail screen in a Bundle.
            MsgMaintainBean.DataBean dataBean = (MsgMaintainBean.DataBean) adapter.getData().get(position);
            Bundle bundle = new Bundle();
            bundle.putString("deviceId", dataBean.deviceId);
            bundle.putString("deviceName", dataBean.deviceName);
            bundle.putString("stationId", dataBean.stationId);
            startPage(MsgTipsMaintainDetailActivity.class, bundle, false);
        }

    }

    private class FilterItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Unlike the alarm screen, position 0 is an ordinary station here, so every row sets
            // stationId and the tab label from its own item.
            filterAdapter.setSelectedPosition(position);
            StationInfoBean.DataBean item = (StationInfoBean.DataBean) filterAdapter.getItem(position);
            stationId = item.id;
            pdmMsgAlarmDownMenu.setTabText(item.name);
            ((MaintainPresenter) presenter).loadMaintains(getCurrentActivity(), stationId, false);
            pdmMsgAlarmDownMenu.closeMenu();
        }
    }
}
