/*
 * Shows one heat station's boilers as a pull-to-refresh list, with a station name header, a rating
 * bar and no-data and no-network views, and lets the user start or stop a boiler through confirm
 * dialogs. The arguments set in newInstance are read in onCreate. refreshData asks the
 * BoilerControlPresenter for the station's devices, and the presenter answers through
 * showDeviceInfoList, showEmpty or showError. A tap on a row's child control records deviceId,
 * which the start, stop and pressure dialog listeners then pass to the presenter or router, so
 * that tap must come before any confirm. Start and stop results either reload the list or post an
 * "mqtt_info" event, and other EventBus tags trigger refreshes or toggle pull-down.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torrelix.common.util.ActivityNavigator;
import com.torrelix.common.utils.DensityUtils;
import com.torrelix.common.util.LogUtil;
import com.torrelix.common.util.StringUtils;
import com.torrelix.heataddition.device.R;
import com.torrelix.heataddition.device.R2;
import com.torrelix.heataddition.extendenergy.mvp.BoilerControlContract;
import com.torrelix.heataddition.extendenergy.mvp.BoilerControlPresenter;
import com.torrelix.heataddition.extendenergy.net.entities.DeviceInfoListBean;
import com.torrelix.heataddition.device.net.entities.HeatStationObj;
import com.torrelix.heataddition.extendenergy.net.entities.StartBoilerBean;
import com.torrelix.heataddition.extendenergy.net.entities.StopBoilerBean;
import com.torrelix.heataddition.extendenergy.ui.activity.DeviceDetailsActivity;
import com.torrelix.heataddition.device.ui.activity.MoreIndexActivity;
import com.torrelix.heataddition.device.ui.activity.ScoreShowsActivity;
import com.torrelix.heataddition.device.ui.adapter.HeatStationAdapter;
import com.torrelix.heataddition.device.ui.adapter.SpaceItemDecoration;
import com.torrelix.heataddition.lib_common.net.entity.MQTTBean;
import com.torrelix.heataddition.lib_ui.analytics.EventTracker;
import com.torrelix.heataddition.lib_ui.mvp.view.fragment.BaseMvpLazyLoadFragment;
import com.torrelix.heataddition.lib_ui.ui.cutomview.CommonSettingDialog;
import com.torrelix.heataddition.lib_ui.ui.cutomview.DeviceOfflineDialog;
import com.torrelix.heataddition.lib_ui.ui.cutomview.DevicePressSettingDialog;
import com.torrelix.heataddition.lib_ui.ui.cutomview.RatingBar;
import com.torrelix.heataddition.lib_ui.ui.cutomview.pullrefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 类描述 : 换热站锅炉列表碎片
 */
public class HeatStationBoilerFragment extends BaseMvpLazyLoadFragment implements BoilerControlContract.BoilerControlView {
    /**
     * TAG
     */
    private final String tag = getClass().getSimpleName();
    /**
     * 页码(mType)
     */
    private int pageType;
    /**
     * 站点ID
     */
    private String stationId;
    /**
     * 锅炉列表
     */
    private List<HeatStationObj> boilerList = new ArrayList<>();
    /**
     * 下拉刷新布局
     */
    private PullToRefreshLayout refreshLayout;
    /**
     * 设备列表
     */
    private RecyclerView recyclerView;

    @BindView(R2.id.ll_heat_addition_rating)
    LinearLayout llHeatAdditionRating;
    @BindView(R2.id.rb_heat_addition_rating)
    RatingBar mAppCompatRatingBar;
    @BindView(R2.id.rl_no_data)
    RelativeLayout mNoData;
    @BindView(R2.id.rl_no_network)
    RelativeLayout mNoNetwork;
    @BindView(R2.id.tv_error_view_refresh_btn)
    TextView mRefreshTv;
    @BindView(R2.id.rl_heats_station_station_name)
    RelativeLayout mStationNameRl;
    @BindView(R2.id.tv_heat_station_station_name)
    TextView mStationNameTv;

    /**
     * 设备列表适配器
     */
    private HeatStationAdapter adapter;
    /**
     * 启动对话框
     */
    private CommonSettingDialog startDialog;
    /**
     * 停止对话框
     */
    private CommonSettingDialog stopDialog;
    /**
     * 离线对话框
     */
    private DeviceOfflineDialog offlineDialog;
    /**
     * 压力设置对话框
     */
    private DevicePressSettingDialog pressSettingDialog;
    /**
     * 视频监控使用的站点名
     */
    private String stationName;
    /**
     * 页面默认站点名
     */
    private String initialName;

    /**
     * 接口返回的站点名称
     */
    private String remoteStationName;
    /**
     * Compared with both the row type, where 0 marks a boiler row, and the burner status, where 0
     * marks an offline device.
     */
    private final String zeroCode = "0";
    private final String oneCode = "1";

    /**
     * The keys "flag", "mType", "id" and "mData" must match the ones onCreate reads; the station
     * name travels under "mData".
     */
    public static HeatStationBoilerFragment newInstance(String flag, int type, String stationId, String stationName) {
        HeatStationBoilerFragment heatStationFragment = new HeatStationBoilerFragment();
        Bundle bundle = new Bundle();
        bundle.putString("flag", flag);
        bundle.putInt("mType", type);
        bundle.putString("id", stationId);
        bundle.putString("mData", stationName);
        heatStationFragment.setArguments(bundle);
        return heatStationFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep their defaults, so stationId stays null and pageType
        // 0; flag is only logged.
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            String flag = bundle.getString("flag", "");
            pageType = bundle.getInt("mType", 0);
            stationId = bundle.getString("id", "");
            initialName = bundle.getString("mData", "");
            // stationName keeps the name passed in and is never replaced by the server's name, so
            // the video page gets this name while the header shows the server's.
            stationName = initialName;
            LogUtil.log(tag, ";UUID(flag): " + flag + ";页码(mType): " + pageType + ";业务数据: id=" + stationId + " ,name =" +
                    initialName);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frament_heat_station_boiler;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // 先建列表再交给基类（首次可见时基类随即加载数据）
        initContent();
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * 第一次可见加载数据
     */
    @Override
    protected void loadData2() {
        Log.i("AF-->" + tag, "------》供热，页码(mType): " + pageType + ",第一次可见，loadOfVisibleFirst: ");
        // Passes false so no progress indicator is requested; every refresh in this class does the
        // same.
        refreshData(false);
    }

    /**
     * 当前可见标志
     */
    @Override
    protected void onUserVisible(Boolean isVisibleToUser) {
        // Reloads each time the fragment becomes visible again, such as on a tab switch back;
        // becoming hidden does nothing.
        if (isVisibleToUser) {
            Log.i("AF-->" + tag, "------》供热，页码(mType): " + pageType + ",切换，loadOfFragmentSwitch: ");
            refreshData(false);
        }
    }

    /**
     * 设置是否允许下拉刷新
     *
     * @param isAllowed 是否允许刷新
     */
    @Subscriber(tag = "deal_with_gas_pull_down_event")
    private void pullDown(boolean isAllowed) {
        // Handles posts tagged "deal_with_gas_pull_down_event" and relies on initContent having
        // run, since refreshLayout is assigned there.
        refreshLayout.setPullDownEnable(isAllowed);
    }

    /**
     * Uses getView() and the bound mStationNameTv, so it must run after the view exists and its
     * bindings are in place, which is why onViewCreated calls it.
     */
    private void initContent() {
        // 顶部站点名称
        if (StringUtils.isNotEmpty(initialName)) {
            mStationNameTv.setText(initialName);
        }
        // 下拉刷新控件
        refreshLayout = getView().findViewById(R.id.refreshView_station);
        // Pull-down goes to PullListener; pull-up is switched off just below and given a custom
        // load-more view.
        refreshLayout.setOnPullListener(new PullListener());
        // 设置是否上拉
        refreshLayout.setPullUpEnable(false);
        // 设置缺省自定义View
        View loadEmpty = View.inflate(getContext(), R.layout.view_heat_station_load_empty, null);
        refreshLayout.setCustomLoadmoreView(loadEmpty);
        // 设备列表
        recyclerView = getView().findViewById(R.id.rv_content);
        // 连接器
        adapter = new HeatStationAdapter(getContext());
        // 连接器设置到 列表
        recyclerView.setAdapter(adapter);
        // 布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // 动画设置
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // 设置item偏移量
        recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(getContext(),
                16.0F)));
        // 设置item的监听(含内部监听)
        adapter.setOnItemClickListener(new HeatStationAdapter.OnItemClickListener() {
            // Acts only on rows of type 0 with a non-null status: status 0 shows the offline
            // dialog, and any other status, for example "2", opens DeviceDetailsActivity with
            // deviceId, deviceName and stationId and reports a page_device_click event.
            @Override
            public void onItemClick(View view, int position, Boolean sel) {
                // 1.获取数据
                HeatStationObj s = boilerList.get(position);
                // 2.记录日志
                LogUtil.log(tag, "onItemClick:站点ID" + stationId + " ,设备ID" + s.getId() +
                        "，类型（0锅炉1阀门）：" + s.getType());
                if (zeroCode.equals(s.getType())) {
                    if (s.getStoveStatus() != null) {
                        if (s.getStoveStatus().equals(zeroCode)) {
                            // 1.1 燃气设备离线弹框
                            showOfflineDialog();
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("deviceId", s.getId());
                            bundle.putString("deviceName", s.getName());
                            bundle.putString("stationId", stationId);
                            ActivityNavigator.startPage(getActivity(),
                                    DeviceDetailsActivity.class, bundle);
                            // 上报业务消息
                            EventTracker.INSTANCE.onEvent(getContext(), "page_device_click", "stationId",
                                    stationId, "deviceId", s.getId());
                        }
                    }
                }
            }

            // deviceId is recorded before branching because the dialog listeners read it later.
            // Status "4" (stopped) shows the start confirm if the boiler is configured, otherwise
            // the pressure dialog. Status "2" (running) shows the stop confirm. Any other status
            // does nothing.
            @Override
            public void onItemChildClick(View view, int position, Boolean sel) {
                // 1.记录点击的设备ID
                HeatStationObj s = boilerList.get(position);
                deviceId = s.getId();
                if (s.getType().equals(zeroCode)) {
                    if (s.getStoveStatus().equals(zeroCode)) {
                        // 1.1 燃气设备离线弹框
                        showOfflineDialog();
                    } else if (s.getStoveStatus().equals("4")) {
                        // 1.3 停止运行，开启燃气设备弹框
                        if (s.isConfig()) {
                            // 设置过参数启动提示框
                            showConfirmDialog(0, getString(R.string.string_is_sure_start),
                                    getString(R.string.string_is_sure_start_detail));
                        } else {
                            // 矫正灶压
                            showPressSettingDialog();
                        }
                    } else if (s.getStoveStatus().equals("2")) {
                        // 1.2 运行中，关闭燃气设备弹框
                        showConfirmDialog(1, getString(R.string.string_is_sure_stop),
                                getString(R.string.string_is_sure_stop_detail));
                    }
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels each dialog that was ever created so none stays on screen after the view is
        // gone; the objects themselves remain and are reused by later show calls.
        if (startDialog != null) {
            startDialog.cancel();
        }
        if (stopDialog != null) {
            stopDialog.cancel();
        }
        if (offlineDialog != null) {
            offlineDialog.cancel();
        }
        if (pressSettingDialog != null) {
            pressSettingDialog.cancel();
        }
    }

    /**
     * 控制确认弹框弹窗
     *
     * @param action :0--启动；1--停止
     */
    private void showConfirmDialog(int action, String title, String content) {
        // Each dialog is built once, on first use, and its title and content are set only then, so
        // texts passed on later calls are ignored. Action 0 uses startDialog with startListener;
        // any other value uses stopDialog with stopListener.
        if (action == 0) {
            if (startDialog == null) {
                startDialog = new CommonSettingDialog(getContext(),
                        R.style.MyDialog);
                startDialog.setContentView(title);
                startDialog.setContentViewSec(content);
            }
            // 显示dialog
            startDialog.show();
            // 设置 弹框按钮
            startDialog.setOnSettingListener(startListener);
        } else {
            if (stopDialog == null) {
                stopDialog = new CommonSettingDialog(getContext(),
                        R.style.MyDialog);
                stopDialog.setContentView(title);
                stopDialog.setContentViewSec(content);
            }
            // 显示dialog
            stopDialog.show();
            // 设置 弹框按钮
            stopDialog.setOnSettingListener(stopListener);
        }
    }

    /**
     * 离线弹出框
     */
    private void showOfflineDialog() {
        // Created lazily on first use and reused afterwards; its button only dismisses it.
        if (offlineDialog == null) {
            offlineDialog = new DeviceOfflineDialog(getContext(),
                    R.style.MyDialog);
        }
        // 显示dialog
        offlineDialog.show();
        // 设置 弹框按钮
        offlineDialog.setOnSettingListener(offlineListener);
    }

    /**
     * 显示需要检查灶压的弹出框
     */
    private void showPressSettingDialog() {
        // Shown for a stopped boiler that has not been configured; confirming routes to the
        // settings page for the recorded deviceId.
        if (pressSettingDialog == null) {
            pressSettingDialog = new DevicePressSettingDialog(getContext(),
                    R.style.MyDialog);
        }
        // 显示dialog
        pressSettingDialog.show();
        // 设置 弹框按钮
        pressSettingDialog.setOnSettingListener(pressSettingListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected BoilerControlPresenter createPresenter() {
        // refreshData and the dialog listeners cast presenter to BoilerControlPresenter, which
        // holds because this factory builds that type.
        return new BoilerControlPresenter();
    }

    /**
     * 显示站点信息
     */
    @Override
    public <E> void showDeviceInfoList(E e) {
        // The list is made visible and boilerList is cleared before the payload is checked, so a
        // null payload still ends on the empty view with no stale rows kept here.
        this.mNoNetwork.setVisibility(View.GONE);
        this.mNoData.setVisibility(View.GONE);
        this.recyclerView.setVisibility(View.VISIBLE);
        boilerList.clear();
        // The payload must be a DeviceInfoListBean.DataBean; any other type makes the cast throw
        // ClassCastException.
        DeviceInfoListBean.DataBean data = (DeviceInfoListBean.DataBean) e;
        // . 处理数据
        if (data == null) {
            showEmpty();
            return;
        }
        // 评分
        if (data.getStationScore() != null) {
            // The score string must parse as a float, or parseFloat throws NumberFormatException.
            mAppCompatRatingBar.setStar(Float.parseFloat(data.getStationScore()));
        }
        // 顶部站点名称
        remoteStationName = data.getStationName();
        if (StringUtils.isNotEmpty(remoteStationName)) {
            mStationNameTv.setText(remoteStationName);
        }
        boilers = data.getBoilers();
        valves = data.getRegulatingValves();
        // When either list is non-null the adapter gets the rows built here, which come from
        // boilers alone; only when both lists are null is the empty view shown.
        if (boilers != null || valves != null) {
            if (boilers != null && boilers.size() > 0) {
                for (int i = 0; i < boilers.size(); i++) {
                    DeviceInfoListBean.DataBean.BoilersBean boilersBean = boilers.get(i);
                    HeatStationObj heatStationObj = new HeatStationObj();
                    // Each row is typed "0" (boiler), and the burner status is turned into a
                    // string so the click handlers can compare it: burnerStatus 2 becomes "2",
                    // which offers the stop confirm.
                    heatStationObj.setType("0");
                    heatStationObj.setId(boilersBean.getDeviceId());
                    heatStationObj.setName(boilersBean.getDeviceName());
                    heatStationObj.setEvaluationScore(boilersBean.getDeviceScore());
                    heatStationObj.setStoveStatus("" + boilersBean.getBurnerStatus());
                    heatStationObj.setStoveStatusName(boilersBean.getBurnerStatusDescription());
                    heatStationObj.setConfig(boilersBean.isIsConfig());
                    boilerList.add(heatStationObj);
                }
            }
            // Called even when boilers is null or empty, so a station with only valves shows an
            // empty list instead of the no-data view.
            adapter.setData(boilerList);
        } else {
            showEmpty();
        }
    }

    @Override
    public void showEmpty() {
        // The list, no-data and no-network views are mutually exclusive; this method and showError
        // each show exactly one of them.
        this.recyclerView.setVisibility(View.GONE);
        this.mNoNetwork.setVisibility(View.GONE);
        this.mNoData.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError() {
        this.recyclerView.setVisibility(View.GONE);
        this.mNoData.setVisibility(View.GONE);
        this.mNoNetwork.setVisibility(View.VISIBLE);
        // 1.刷新按钮
        mRefreshTv.setOnClickListener(v -> {
            refreshData(false);
        });
    }

    /**
     * 开启成功
     */
    @Override
    public <E> void showStartResult(E e) {
        // 处理数据
        StartBoilerBean.DataBean data = (StartBoilerBean.DataBean) e;
        // A null payload is ignored. A passed result reloads the list; a failed one posts an
        // MQTTBean (type 1, status 0) under "mqtt_info" carrying the server's error message and
        // the deviceId from the last child tap.
        if (data == null) {
            return;
        }
        // 通过站点列表刷新
        if (data.isThrough()) {
            refreshData(false);
        } else {
            // 开机失败
            MQTTBean mqttBean = new MQTTBean();
            mqttBean.type = 1;
            mqttBean.status = 0;
            mqttBean.stationId = stationId;
            mqttBean.deviceId = deviceId;
            mqttBean.stationName = remoteStationName;
            mqttBean.message = data.getErrorMessage();
            EventBus.getDefault().post(mqttBean, "mqtt_info");
        }
    }

    /**
     * Mirrors showStartResult for stop requests: a null payload is ignored, a passed result
     * reloads, and a failure posts the same kind of "mqtt_info" event.
     */
    @Override
    public <E> void showStopResult(E e) {
        // 处理数据
        StopBoilerBean.DataBean data = (StopBoilerBean.DataBean) e;
        if (data == null) {
            return;
        }
        // 通过站点列表刷新
        if (data.isThrough()) {
            refreshData(false);
        } else {
            // 停炉失败
            MQTTBean mqttBean = new MQTTBean();
            mqttBean.type = 1;
            mqttBean.status = 0;
            mqttBean.stationId = stationId;
            mqttBean.deviceId = deviceId;
            mqttBean.stationName = remoteStationName;
            mqttBean.message = data.getErrorMessage();
            EventBus.getDefault().post(mqttBean, "mqtt_info");
        }
    }

    /**
     * 燃气设备的刷新
     */
    private void refreshData(Boolean showProgress) {
        // Does nothing while presenter is null; the results come back through the view callbacks,
        // not a return value.
        if (presenter != null) {
            ((BoilerControlPresenter) presenter).getDeviceInfoList(this, stationId, showProgress);
        }
    }

    /**
     * 燃气设备的刷新
     */
    @Subscriber(tag = "refresh_heat_station_fragment")
    public void refreshDeviceListEven(String event) {
        LogUtil.log(tag, getUserVisibleHint() + "");
        // Only a non-empty event on the visible fragment starts a refresh. The event is not
        // compared with this station.
        if (StringUtils.isNotEmpty(event) && getUserVisibleHint()) {
            Log.i("AF-->" + tag, "锅炉refreshDeviceListEven: ");
            // Unlike refresh_eqp, this goes through the refresh layout's autoRefresh instead of
            // calling refreshData directly.
            refreshLayout.autoRefresh();
        }
    }

    /**
     * 收到刷新事件时刷新设备列表
     */
    @Subscriber(tag = "refresh_eqp")
    public void refreshHeatStation(String deviceId) {
        LogUtil.log(tag, "锅炉refreshHeatStation: msg=" + deviceId);
        // The received id only has to be non-empty; it is not matched against any row, and only
        // the visible fragment reloads.
        if (StringUtils.isNotEmpty(deviceId)) {
            // TAB页面中
            if (getUserVisibleHint()) {
                refreshData(false);
            }
        }
    }

    /**
     * Reassigned from each response in showDeviceInfoList; valves only takes part in choosing the
     * list or the empty view.
     */
    private List<DeviceInfoListBean.DataBean.BoilersBean> boilers;
    private List<DeviceInfoListBean.DataBean.RegulatingValvesBean> valves;

    /**
     * A listener that will invoke method after refresh or load.
     */
    private class PullListener implements PullToRefreshLayout.OnPullListener {

        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            LogUtil.log(tag, "onRefresh: ");
            refreshData(false);
            // The pull spinner is closed right after the request starts, so it does not wait for
            // the data to arrive.
            pullToRefreshLayout.refreshFinish(0);
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            LogUtil.log(tag, "onLoadMore: ");
            // Pull-up is disabled in initContent. Should this run anyway, it closes at once and
            // posts false under "set_expanded_appbar".
            pullToRefreshLayout.refreshFinish(0);
            // 还原
            EventBus.getDefault().post(false, "set_expanded_appbar");
        }
    }

    /**
     * 压力设置弹框按钮接口
     */
    private DevicePressSettingDialog.OnSettingListener pressSettingListener = new DevicePressSettingDialog.OnSettingListener() {
        @Override
        public void onCancel() {
            pressSettingDialog.dismiss();
        }

        @Override
        public void onSure() {
            // Dismisses first, then routes to "/me/eqp_setting" with the deviceId recorded at the
            // child tap and this station's id.
            pressSettingDialog.dismiss();
            LogUtil.log(tag, "onSure: mStationId=" + HeatStationBoilerFragment.this.stationId + ",mDeviceId=" + HeatStationBoilerFragment.this.deviceId);
            // 跳转设备设置页面
            ARouter.getInstance().build("/me/eqp_setting").withString("deviceId", HeatStationBoilerFragment.this.deviceId).withString("stationId",
                    HeatStationBoilerFragment.this.stationId).navigation();
        }
    };

    /**
     * 离线弹框按钮接口
     */
    private DeviceOfflineDialog.OnSettingListener offlineListener = new DeviceOfflineDialog.OnSettingListener() {
        @Override
        public void onSure() {
            // The offline dialog has no action beyond closing.
            offlineDialog.dismiss();
        }
    };

    /**
     * 停止弹框按钮接口
     */
    private CommonSettingDialog.OnSettingListener stopListener = new CommonSettingDialog.OnSettingListener() {
        @Override
        public void onCancel() {
            stopDialog.dismiss();
        }

        @Override
        public void onSure() {
            // Sends the stop request for the recorded deviceId; its outcome comes back through
            // showStopResult.
            stopDialog.dismiss();
            // 点击确定 调用停止
            ((BoilerControlPresenter) presenter).stopBoiler(HeatStationBoilerFragment.this, stationId, deviceId, false);
        }
    };

    /**
     * 启动弹框按钮接口
     */
    private CommonSettingDialog.OnSettingListener startListener = new CommonSettingDialog.OnSettingListener() {
        @Override
        public void onCancel() {
            startDialog.dismiss();
        }

        @Override
        public void onSure() {
            // Sends the start request for the recorded deviceId; its outcome comes back through
            // showStartResult.
            startDialog.dismiss();
            // 点击确定 调用开启
            ((BoilerControlPresenter) presenter).startBoiler(HeatStationBoilerFragment.this, stationId, deviceId, false);
        }
    };


    /**
     * 点击设备ID
     */
    private String deviceId;

    // 嵌在上级页面的页签里，不另加标题栏
    @Override
    protected boolean useTitleBar() {
        return false;
    }

    protected boolean isLazyLoadEnabled() {
        return false;
    }


    /**
     * The four ids here must match the views the binding class wires to this method. Rating opens
     * ScoreShowsActivity without extras. Station name and station info both open MoreIndexActivity
     * for this station with empty deviceId and feature. Video routes to "/tools/video_control"
     * with the initial station name and reports page_video_click.
     */
    @OnClick({R2.id.ll_heat_addition_rating, R2.id.rl_heats_station_station_name, R2.id.tl_device_station_info, R2.id
            .tl_device_station_video})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.ll_heat_addition_rating) {
            // 评分
            ActivityNavigator.startPage(getContext(), ScoreShowsActivity.class, null);
        } else if (viewId == R.id.rl_heats_station_station_name
                || viewId == R.id.tl_device_station_info) {
            // 站点信息
            Bundle bundle = new Bundle();
            bundle.putInt("gotoType", 0);
            bundle.putString("stationId", stationId);
            bundle.putString("deviceId", "");
            bundle.putString("feature", "");
            ActivityNavigator.startPage(getContext(), MoreIndexActivity.class, bundle);
        } else if (viewId == R.id.tl_device_station_video) {
            // 视频监控
            ARouter.getInstance().build("/tools/video_control").withString("gotoType", "0").withString("stationId",
                    stationId).withString("stationName", stationName).navigation();
            // 上报业务消息
            EventTracker.INSTANCE.onEvent(getContext(), "page_video_click", "stationId", stationId);
        }
    }
}
