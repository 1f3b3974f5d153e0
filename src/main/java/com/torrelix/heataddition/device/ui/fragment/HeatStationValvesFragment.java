/*
 * Shows one heat station's regulating valves in a pull-to-refresh list and lets the user open a
 * valve's details. onCreate reads the station id from the arguments that newInstance stores.
 * onViewCreated builds the list before the base class runs. Reloads come from the first-visible
 * hook, from becoming visible, from pull-down, from the retry button and from event-bus tags, and
 * each one asks the presenter for the station's device list. The presenter answers through
 * showDeviceInfoList, showEmpty or showError, which switch between the list, the no-data view and
 * the no-network view. Start and stop results either reload the list or post an "mqtt_info" event.
 */
package com.torrelix.heataddition.device.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.torrelix.common.util.ActivityNavigator;
import com.torrelix.common.utils.DensityUtils;
import com.torrelix.common.util.LogUtil;
import com.torrelix.common.util.StringUtils;
import com.torrelix.heataddition.device.R;
import com.torrelix.heataddition.extendenergy.mvp.BoilerControlContract;
import com.torrelix.heataddition.extendenergy.mvp.BoilerControlPresenter;
import com.torrelix.heataddition.extendenergy.net.entities.DeviceInfoListBean;
import com.torrelix.heataddition.device.net.entities.HeatStationObj;
import com.torrelix.heataddition.extendenergy.net.entities.StartBoilerBean;
import com.torrelix.heataddition.extendenergy.net.entities.StopBoilerBean;
import com.torrelix.heataddition.extendenergy.ui.activity.ValveDetailsActivity;
import com.torrelix.heataddition.device.ui.adapter.HeatStationValveAdapter;
import com.torrelix.heataddition.device.ui.adapter.SpaceItemDecoration;
import com.torrelix.heataddition.lib_common.net.entity.MQTTBean;
import com.torrelix.heataddition.lib_ui.analytics.EventTracker;
import com.torrelix.heataddition.lib_ui.mvp.presenter.BasePresenter;
import com.torrelix.heataddition.lib_ui.mvp.view.fragment.BaseMvpLazyLoadFragment;
import com.torrelix.heataddition.lib_ui.ui.cutomview.DeviceOfflineDialog;
import com.torrelix.heataddition.lib_ui.ui.cutomview.pullrefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class HeatStationValvesFragment extends BaseMvpLazyLoadFragment implements BoilerControlContract.BoilerControlView {

    @BindView(R.id.rl_no_data)
    RelativeLayout mNoData;
    @BindView(R.id.rl_no_network)
    RelativeLayout mNoNetwork;
    @BindView(R.id.tv_error_view_refresh_btn)
    TextView mRefreshTv;
    private final String tag = getClass().getSimpleName();
    private PullToRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private HeatStationValveAdapter adapter;
    /**
     * Rows handed to the adapter; the click handler indexes this list by adapter position, so it
     * must hold the same rows the adapter shows.
     */
    private List<HeatStationObj> valveList = new ArrayList<>();
    private int mType;
    private String stationId;
    private String deviceId;
    private String stationName;
    private String data;
    private final String valveType = "1";
    private List<DeviceInfoListBean.DataBean.RegulatingValvesBean> regulatingValves;
    private List<DeviceInfoListBean.DataBean.BoilersBean> boilers;
    /**
     * Created on first use in showOfflineDialog and reused afterwards; cancelled in onDestroyView.
     */
    private DeviceOfflineDialog offlineDialog;//设备离线对话框

    @Override
    protected BasePresenter createPresenter() {
        // Goes through newPresenter so a subclass can supply its own presenter; loadData casts it to
        // BoilerControlPresenter, which newPresenter's return type guarantees.
        return newPresenter();
    }

    /**
     * The keys "flag", "mType", "id" and "mData" must match those read in onCreate; the station
     * name goes under "mData" and lands in the data field, not in stationName.
     */
    public static HeatStationValvesFragment newInstance(String flag, int type, String stationId, String stationName) {
        HeatStationValvesFragment fragment = new HeatStationValvesFragment();
        Bundle args = new Bundle();
        args.putString("flag", flag);
        args.putInt("mType", type);
        args.putString("id", stationId);
        args.putString("mData", stationName);
        fragment.setArguments(args);
        return fragment;
    }

    public HeatStationValvesFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, stationId stays null and mType stays 0; when a key is missing, the
        // defaults are "" and 0.
        if (getArguments() != null) {
            Bundle arguments = getArguments();
            String uuid = arguments.getString("flag", "");
            mType = arguments.getInt("mType", 0);
            stationId = arguments.getString("id", "");
            data = arguments.getString("mData", "");
            LogUtil.log(tag, ";UUID(flag): " + uuid + ";页码(mType): " + mType + ";业务数据: id=" + stationId + " ,name =" + data);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frament_heat_station_valves;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // 先建列表再交给基类（首次可见时基类随即加载数据）
        setupViews();
        super.onViewCreated(view, savedInstanceState);
    }

    private void setupViews() {
        // getView() already returns the inflated layout here, because this runs from
        // onViewCreated.
        refreshLayout = getView().findViewById(R.id.refreshView_station);

        refreshLayout.setOnPullListener(new PullRefreshListener());
        // With pull-up turned off, only pull-down refresh is offered to the user.
        refreshLayout.setPullUpEnable(false);//禁止加载更多
        //设置自定义加载更多页面
        View loadMoreView = View.inflate(getContext(), R.layout.view_heat_station_load_empty, null);
        refreshLayout.setCustomLoadmoreView(loadMoreView);

        recyclerView = getView().findViewById(R.id.rv_content);
        adapter = new HeatStationValveAdapter(getContext());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Puts 16 dp of spacing, converted to pixels for the current screen density, between list
        // items.
        recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(getContext(),
                16.0F)));
        adapter.setOnItemClickListener(new HeatStationValveAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int p, Boolean b) {
                // p is the adapter position; every row in valveList is built in showDeviceInfoList
                // with type "1", so the valve branch below is taken for these rows.
                HeatStationObj dataBean = valveList.get(p);
                LogUtil.log(tag, "onItemClick:站点ID" + stationId + " ,设备ID" + dataBean.getId() + "，类型（0锅炉1阀门）：" + dataBean.getType());
                if ("1".equals(dataBean.getType())) {//0锅炉1阀门
                    // Status "0" counts as offline and shows the dialog; a null status or any
                    // other value opens the detail page.
                    if (null != dataBean.getValveStatus() && dataBean.getValveStatus().equals("0")) {//判断设备是否在线
                        showOfflineDialog();
                    } else {
                        // ValveDetailsActivity receives the device id, device name and station id;
                        // the analytics event is recorded only after navigation starts.
                        Bundle bundle = new Bundle();
                        bundle.putString("deviceId", dataBean.getId());
                        bundle.putString("deviceName", dataBean.getName());
                        bundle.putString("stationId", stationId);
                        ActivityNavigator.startPage(getActivity(), ValveDetailsActivity.class, bundle);
                        EventTracker.INSTANCE.onEvent(getActivity(), "page_device_click", "stationId", stationId, "deviceId", dataBean.getId());
                    }
                }
            }
        });
    }

    /**
     * Initial-load hook of the base class; like every other load in this class, it requests data
     * without a progress indicator.
     */
    @Override
    protected void loadData2() {
        Log.i("AF-->" + tag, "------》阀门，页码(mType): " + mType + ",第一次可见，loadOfVisibleFirst: ");
        loadData(false);
    }

    @Override
    protected void onUserVisible(Boolean isVisibleToUser) {
        // Only the change to visible reloads; becoming hidden does nothing.
        if (isVisibleToUser) {
            Log.i("AF-->" + tag, "------》阀门，页码(mType): " + mType + ",切换，loadOfFragmentSwitch: ");
            loadData(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The dialog is built on the activity, so cancelling here keeps it from staying on screen
        // after this fragment's view is gone.
        if (offlineDialog != null)
            offlineDialog.cancel();
    }

    private void showOfflineDialog() {
        if (offlineDialog == null) {
            offlineDialog = new DeviceOfflineDialog(getActivity(), R.style.MyDialog);
        }
        // Each call sets the same listener again; onSure only dismisses the dialog, so the
        // instance can be shown again later.
        offlineDialog.show();
        offlineDialog.setOnSettingListener(settingListener);
    }

    private DeviceOfflineDialog.OnSettingListener settingListener = new DeviceOfflineDialog.OnSettingListener() {
        @Override
        public void onSure() {
            offlineDialog.dismiss();
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Overridable factory used by createPresenter; loadData casts the result to
     * BoilerControlPresenter.
     */
    protected BoilerControlPresenter newPresenter() {
        return new BoilerControlPresenter();
    }

    @Override
    public <E> void showDeviceInfoList(E e) {
        // Resets to the list view and clears old rows before parsing, so a null response still
        // ends on the empty view. If boilers are present but there are no valves, the list stays
        // visible with zero rows: boilers=[b1] and valves=[] give an empty but visible
        // RecyclerView.
        mNoNetwork.setVisibility(View.GONE);
        mNoData.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        valveList.clear();
        // The generic argument is cast without a check; any other type throws ClassCastException.
        DeviceInfoListBean.DataBean data = (DeviceInfoListBean.DataBean) e;
        if (data == null) {
            showEmpty();
            return;
        }
        // stationName is taken from the response and used later in the MQTTBean posted on a failed
        // start or stop.
        stationName = data.getStationName();
        boilers = data.getBoilers();//锅炉
        regulatingValves = data.getRegulatingValves();//阀门

        if (boilers == null && regulatingValves == null) {
            showEmpty();
            return;
        }

        if (regulatingValves != null && regulatingValves.size() > 0) {
            for (int i = 0; i < regulatingValves.size(); i++) {
                DeviceInfoListBean.DataBean.RegulatingValvesBean regulatingValvesBean = regulatingValves.get(i);
                HeatStationObj obj = new HeatStationObj();
                obj.setType("1");// 锅炉0阀门 ：1
                obj.setId(regulatingValvesBean.getDeviceId());
                obj.setName(regulatingValvesBean.getDeviceName());
                // Numeric fields are turned into strings by concatenating them with ""; a switch
                // value of 45 becomes "45%" below.
                obj.setValveMode("" + regulatingValvesBean.getMode());
                obj.setValveStatus("" + regulatingValvesBean.getValveStatus());
                obj.setValveStatusName(regulatingValvesBean.getValveStatusDescription());
                obj.setProgress(regulatingValvesBean.getSwitchValue() + "%");
                obj.setValveType("" + regulatingValvesBean.getValveType());
                // Falls back to "" whenever StringUtils.isNotEmpty rejects the relation user.
                obj.setValveRelationUser(StringUtils.isNotEmpty(regulatingValvesBean.getRelationUser())?regulatingValvesBean.getRelationUser():"");

                valveList.add(obj);
            }
        }
        // The adapter receives the same list instance on every reload.
        adapter.setData(valveList);
    }

    @Override
    public void showEmpty() {
        // showEmpty, showError and showDeviceInfoList each leave exactly one of the three views
        // visible.
        recyclerView.setVisibility(View.GONE);
        mNoNetwork.setVisibility(View.GONE);
        mNoData.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError() {
        recyclerView.setVisibility(View.GONE);
        mNoData.setVisibility(View.GONE);
        mNoNetwork.setVisibility(View.VISIBLE);
        // Setting the listener on each error replaces the previous one; a tap reloads the list
        // without a progress indicator.
        mRefreshTv.setOnClickListener(v -> onRefreshClick(v));
    }

    private void onRefreshClick(View v) {
        loadData(false);
    }

    @Override
    public <E> void showStartResult(E e) {
        StartBoilerBean.DataBean result = (StartBoilerBean.DataBean) e;
        if (result == null)
            return;
        if (result.isThrough()) {
            loadData(false);
        } else {
            MQTTBean bean = new MQTTBean();
            bean.type = 1;
            bean.status = 0;
            bean.stationId = stationId;
            bean.deviceId = deviceId;
            bean.stationName = stationName;
            bean.message = result.getErrorMessage();
            EventBus.getDefault().post(bean, "mqtt_info");
        }
    }

    @Override
    public <E> void showStopResult(E e) {
        StopBoilerBean.DataBean result = (StopBoilerBean.DataBean) e;
        if (result == null)
            return;
        if (result.isThrough()) {
            loadData(false);
        } else {
            MQTTBean bean = new MQTTBean();
            bean.type = 1;
            bean.status = 0;
            bean.stationId = stationId;
            bean.deviceId = deviceId;
            bean.stationName = stationName;
            bean.message = result.getErrorMessage();
            EventBus.getDefault().post(bean, "mqtt_info");
        }
    }

    /**
     * Does nothing while the presenter is null; every caller in this class passes false.
     */
    private void loadData(Boolean showProgress) {
        if (null != presenter) {
            ((BoilerControlPresenter) presenter).getDeviceInfoList(this, stationId, showProgress);
        }
    }

    @Subscriber(tag = "refresh_heat_station_fragment")
    public void refreshDeviceListEven(String event) {
        LogUtil.log(tag, "" + getUserVisibleHint());
        if (StringUtils.isNotEmpty(event) && getUserVisibleHint()) {
            Log.i("AF-->" + tag, "阀门refreshDeviceListEven: ");
            refreshLayout.autoRefresh();
        }
    }

    @Subscriber(tag = "refresh_eqp")
    public void refreshHeatStation(String event) {
        LogUtil.log(tag, "阀门refreshHeatStation: msg=" + event);
        if (StringUtils.isNotEmpty(event) && getUserVisibleHint()) {
            loadData(false);
        }
    }

    @Subscriber(tag = "deal_with_gas_pull_down_event")
    private void pullDown(boolean isPullDown) {
        refreshLayout.setPullDownEnable(isPullDown);
    }

    // 嵌在上级页面的页签里，不另加标题栏
    @Override
    protected boolean useTitleBar() {
        return false;
    }

    protected boolean isLazyLoadEnabled() {
        return false;
    }

    /**
     * 动态刷新监听
     */
    private class PullRefreshListener implements PullToRefreshLayout.OnPullListener {

        /**
         * refreshFinish(0) is called right after the request is sent, not from the presenter
         * callbacks.
         */
        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            LogUtil.log(tag, "onRefresh: ");
            loadData(false);
            pullToRefreshLayout.refreshFinish(0);
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            pullToRefreshLayout.refreshFinish(0);
            LogUtil.log(tag, "onLoadMore: ");
            EventBus.getDefault().post(false, "set_expanded_appbar");
        }
    }

}
