/*
 * Lists the devices of one heat-exchange station and lets the user open device details or start
 * and stop a boiler. The station id comes from the fragment arguments. Every reload goes through
 * BoilerControlPresenter.getDeviceInfoList, and the reply arrives in showDeviceInfoList, which
 * flattens boilers and then valves into stationObjs, the list behind the adapter. Row clicks
 * choose an offline dialog, a detail screen, or a start, stop or settings dialog from the row's
 * type and status. The deviceId field set by the right-hand button is read later by the dialog
 * listeners and by showStartResult and showStopResult.
 */
package com.torrelix.heataddition.extendenergy.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatRatingBar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torrelix.common.util.ActivityNavigator;
import com.torrelix.common.util.StringUtils;
import com.torrelix.heataddition.extendenergy.mvp.BoilerControlContract;
import com.torrelix.heataddition.extendenergy.mvp.BoilerControlPresenter;
import com.torrelix.heataddition.extendenergy.net.entities.DeviceInfoListBean;
import com.torrelix.heataddition.device.net.entities.HeatStationObj;
import com.torrelix.heataddition.extendenergy.net.entities.StartBoilerBean;
import com.torrelix.heataddition.extendenergy.net.entities.StopBoilerBean;
import com.torrelix.heataddition.extendenergy.ui.activity.DeviceDetailsActivity;
import com.torrelix.heataddition.device.ui.activity.ScoreShowsActivity;
import com.torrelix.heataddition.extendenergy.ui.activity.ValveDetailsActivity;
import com.torrelix.heataddition.extendenergy.ui.adapter.HeatStationAdapter;
import com.torrelix.heataddition.extensiveenergy.R;
import com.torrelix.heataddition.lib_common.net.entity.MQTTBean;
import com.torrelix.heataddition.lib_ui.mvp.presenter.BasePresenter;
import com.torrelix.heataddition.lib_ui.mvp.view.fragment.BaseMvpFragment;
import com.torrelix.heataddition.lib_ui.ui.cutomview.CommonSettingDialog;
import com.torrelix.heataddition.lib_ui.ui.cutomview.DeviceOfflineDialog;
import com.torrelix.heataddition.lib_ui.ui.cutomview.DevicePressSettingDialog;
import com.torrelix.heataddition.lib_ui.ui.cutomview.StretchScrollForRefreshView;
import com.torrelix.heataddition.lib_ui.ui.cutomview.pullrefresh.PullToRefreshLayout;
import com.torrelix.heataddition.lib_ui.ui.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 换热站
 **/

public class HeatStationFragment extends BaseMvpFragment
        implements BoilerControlContract.BoilerControlView, StretchScrollForRefreshView.IHomePageRefreshView {

    /**
     * Uses the runtime class's simple name, so a subclass logs under its own name.
     */
    private final String logTag = getClass().getSimpleName();

    /**
     * Each dialog is created on first use and then reused; onDestroyView cancels whichever ones
     * exist.
     */
    private CommonSettingDialog startConfirmDialog;
    private CommonSettingDialog stopConfirmDialog;
    private DeviceOfflineDialog offlineDialog;
    private DevicePressSettingDialog pressSettingDialog;
    @BindView(R.id.rl_no_data)
    RelativeLayout mNoData;
    @BindView(R.id.rl_no_network)
    RelativeLayout mNoNetwork;
    @BindView(R.id.tv_error_view_refresh_btn)
    TextView mRefreshTv;
    /**
     * This one list backs the adapter and is refilled in place by showDeviceInfoList, so an
     * adapter position indexes it directly.
     */
    private HeatStationAdapter stationAdapter;
    private List<HeatStationObj> stationObjs = new ArrayList<>();
    private ListView listView;
    /**
     * Raw device lists from the latest response, replaced on every showDeviceInfoList call.
     */
    private List<DeviceInfoListBean.DataBean.BoilersBean> boilers;
    private List<DeviceInfoListBean.DataBean.RegulatingValvesBean> regulatingValves;
    /**
     * Read from the "mType" argument; in this class it is only logged.
     */
    private int pageType;

    private PullToRefreshLayout refreshLayout;
    @BindView(R.id.ll_heat_addition_rating)
    LinearLayout llHeatAdditionRating;
    @BindView(R.id.rb_heat_addition_rating)
    AppCompatRatingBar mAppCompatRatingBar;
    private BaseFragment parentFragment;
    /**
     * Passed to every presenter call and detail screen. If the fragment has no arguments it stays
     * null and is sent as null.
     */
    private String stationId;
    private String dataName;
    /**
     * Taken from the latest list response rather than the arguments; the failure event posted
     * after a start or stop carries it.
     */
    private String stationName;
    /**
     * Id of the row whose right-hand button was clicked last. The start, stop and settings
     * listeners read it after the dialog closes, so it must be set before any of those dialogs is
     * shown.
     */
    private String deviceId;
    /**
     * The type codes given to each row's HeatStationObj and compared in the click handlers.
     */
    private final String boilerTypeCode = "0";//设备类型：锅炉
    /**
     * These codes are written into each row by showDeviceInfoList; both click handlers branch on
     * them.
     */
    private final String valveTypeCode = "1";//设备类型：阀门

    /**
     * The casts to BoilerControlPresenter elsewhere in this class depend on the object returned
     * here.
     */
    @Override
    protected BasePresenter newPresenter() {
        return newBoilerControlPresenter();
    }

    /**
     * Must be set before expandAppBar runs, because that method casts this reference to
     * ExtensiveEnergyFragment.
     */
    public void setParentFragment(BaseFragment fragment) {
        parentFragment = fragment;
    }

    /**
     * Argument keys: uuid under "flag", type under "mType", stationId under "id" and stationName
     * under "mData". onCreate reads them back with "" and 0 as defaults.
     */
    public static HeatStationFragment newInstance(String uuid, int type, String stationId, String stationName) {
        HeatStationFragment fragment = new HeatStationFragment();
        Bundle args = new Bundle();
        args.putString("flag", uuid);
        args.putInt("mType", type);
        args.putString("id", stationId);
        args.putString("mData", stationName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            String uuid = bundle.getString("flag", "");
            pageType = bundle.getInt("mType", 0);
            stationId = bundle.getString("id", "");
            dataName = bundle.getString("mData", "");
            Log.i(logTag, ";UUID(flag): " + uuid + ";页码(mType): " + pageType + ";业务数据: id=" + stationId + " ,name =" + dataName);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frament_heat_station;
    }

    @Override
    protected void initView() {
        super.initView();
        initListView();
    }

    private void initListView() {

        refreshLayout = rootView.findViewById(R.id.refreshView_station);
        refreshLayout.setOnPullListener(new PullRefreshListener());

        // Pull-up is enabled, but onLoadMore only ends the gesture and collapses the app bar; it
        // requests no further data.
        refreshLayout.setPullUpEnable(true);//开启上拉加载
        // 若加载更多控件是在列表页物理搬移，则设置下面语句，否则不需要
        View view = View.inflate(getContext(), R.layout.view_heat_station_load_empty, null);
        refreshLayout.setCustomLoadmoreView(view);//设置自定义加载更多控件（物理搬移PullUpView）

        listView = rootView.findViewById(R.id.lv_content);
        // The adapter is built over stationObjs itself, so click positions map to entries of that
        // same list.
        stationAdapter = new HeatStationAdapter(getCurrentActivity(), stationObjs);
        listView.setAdapter(stationAdapter);
        stationAdapter.setClickListener(new HeatStationAdapter.HeatStationClickListener() {
            @Override
            public void onRootClick(View v, int pos, Boolean check) {
                // Boiler rows: status "0" shows the offline dialog, any other non-null status
                // opens DeviceDetailsActivity, and a null status does nothing. Valve rows: status
                // "0" shows the offline dialog, and any other value, null included, opens
                // ValveDetailsActivity.
                HeatStationObj obj = stationObjs.get(pos);
                Log.i(logTag, "onItemClick:站点ID" + stationId + " ,设备ID" + obj.getId()
                        + "，类型（0锅炉1阀门）：" + obj.getType());

                // Calling equals on the constant gives false instead of throwing when a row's type
                // is null.
                if (boilerTypeCode.equals(obj.getType())) {
                    if (obj.getStoveStatus() != null) {
                        if (obj.getStoveStatus().equals("0")) {
                            showOfflineDialog();
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("deviceId", obj.getId());
                            bundle.putString("deviceName", obj.getName());
                            bundle.putString("stationId", stationId);
                            ActivityNavigator.startPage(getActivity(), DeviceDetailsActivity.class, bundle);
                        }
                    }
                } else if (valveTypeCode.equals(obj.getType())) {
                    if (obj.getValveStatus() != null && obj.getValveStatus().equals("0")) {
                        showOfflineDialog();
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("deviceId", obj.getId());
                        bundle.putString("deviceName", obj.getName());
                        bundle.putString("stationId", stationId);
                        ActivityNavigator.startPage(getActivity(), ValveDetailsActivity.class, bundle);
                    }
                }

            }

            @Override
            public void onBoilerRightClick(View v, int pos, Boolean check) {
                // deviceId is stored before the dialogs open because their listeners use it after
                // the dialog closes.
                HeatStationObj obj = stationObjs.get(pos);
                deviceId = obj.getId();
                // Only boiler rows react to the right-hand button; valve rows are ignored.
                if (obj.getType().equals(boilerTypeCode)) {
                    // Status "0" shows the offline dialog. Status "4" shows the start confirmation
                    // when the boiler is configured, and the settings dialog when it is not.
                    // Status "2" shows the stop confirmation. Any other status does nothing.
                    if (obj.getStoveStatus().equals("0")) {
                        showOfflineDialog();
                    } else if (obj.getStoveStatus().equals("4")) {
                        if (obj.isConfig()) {
                            showConfirmDialog(0, getString(R.string.string_is_sure_start), getString(R.string.string_is_sure_start_detail));//触发启炉流程
                        } else {
                            showPressSettingDialog();
                        }
                    } else if (obj.getStoveStatus().equals("2")) {
                        showConfirmDialog(1, getString(R.string.string_is_sure_stop), getString(R.string.string_is_sure_stop_detail));
                    }
                }
            }
        });

    }

    /**
     * Forwards the request to the parent fragment's app bar; parentFragment must already be set.
     */
    @Override
    public void expandAppBar(boolean expand) {
        ((ExtensiveEnergyFragment) (parentFragment)).setAppBarExpanded(expand);
    }

    /**
     * Cancels each dialog that was created, so none stays open after the view is destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (startConfirmDialog != null) {
            startConfirmDialog.cancel();
        }
        if (stopConfirmDialog != null) {
            stopConfirmDialog.cancel();
        }
        if (offlineDialog != null) {
            offlineDialog.cancel();
        }
        if (pressSettingDialog != null) {
            pressSettingDialog.cancel();
        }
    }

    /**
     * Type 0 uses the start dialog and any other value uses the stop dialog. The texts are set
     * only when a dialog is first created, so later calls reuse the old texts and ignore the
     * passed strings.
     */
    private void showConfirmDialog(int type, String contentVuew, String contentViewSec) {
        if (type == 0) {
            if (startConfirmDialog == null) {
                startConfirmDialog = new CommonSettingDialog(getCurrentActivity(), R.style.MyDialog);
                startConfirmDialog.setContentView(contentVuew);
                startConfirmDialog.setContentViewSec(contentViewSec);
            }
            startConfirmDialog.show();
            // The listener is attached after show on every call, each time with the same listener
            // object.
            startConfirmDialog.setOnSettingListener(startConfirmListener);
        } else {
            if (stopConfirmDialog == null) {
                stopConfirmDialog = new CommonSettingDialog(getCurrentActivity(), R.style.MyDialog);
                stopConfirmDialog.setContentView(contentVuew);
                stopConfirmDialog.setContentViewSec(contentViewSec);
            }
            stopConfirmDialog.show();
            stopConfirmDialog.setOnSettingListener(stopConfirmListener);
        }

    }

    private void showOfflineDialog() {
        if (offlineDialog == null) {
            offlineDialog = new DeviceOfflineDialog(getCurrentActivity(), R.style.MyDialog);
        }
        offlineDialog.show();
        offlineDialog.setOnSettingListener(offlineListener);
    }

    private void showPressSettingDialog() {
        if (pressSettingDialog == null) {
            pressSettingDialog = new DevicePressSettingDialog(getCurrentActivity(), R.style.MyDialog);
        }
        pressSettingDialog.show();
        pressSettingDialog.setOnSettingListener(pressSettingListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    // ---------------------------- 开关炉操作 --------------------------------
    private CommonSettingDialog.OnSettingListener stopConfirmListener = new CommonSettingDialog.OnSettingListener() {
        @Override
        public void onCancel() {
            stopConfirmDialog.dismiss();
        }

        // Dismisses the dialog, then asks the presenter to stop the boiler at stationId and
        // deviceId. The reply comes back through showStopResult.
        @Override
        public void onSure() {
            stopConfirmDialog.dismiss();
            ((BoilerControlPresenter) presenter).stopBoiler(asBaseFragment(), stationId, deviceId, false);

        }
    };

    private CommonSettingDialog.OnSettingListener startConfirmListener = new CommonSettingDialog.OnSettingListener() {

        @Override
        public void onCancel() {
            startConfirmDialog.dismiss();
        }

        // Dismisses the dialog, then asks the presenter to start the boiler at stationId and
        // deviceId. The reply comes back through showStartResult.
        @Override
        public void onSure() {
            startConfirmDialog.dismiss();
            ((BoilerControlPresenter) presenter).startBoiler(asBaseFragment(), stationId, deviceId, false);
        }
    };

    private DeviceOfflineDialog.OnSettingListener offlineListener = new DeviceOfflineDialog.OnSettingListener() {

        @Override
        public void onSure() {
            offlineDialog.dismiss();
        }
    };


    private DevicePressSettingDialog.OnSettingListener pressSettingListener = new DevicePressSettingDialog.OnSettingListener() {

        @Override
        public void onCancel() {
            pressSettingDialog.dismiss();
        }

        // Routes through ARouter to the "/me/home/eqp_setting" page, passing the deviceId stored
        // by the last right-button click.
        @Override
        public void onSure() {
            pressSettingDialog.dismiss();
            Log.i(logTag, "onSure: mStationId=" + stationId + ",mDeviceId=" + deviceId);
            ARouter.getInstance()
                    .build("/me/home/eqp_setting")
                    .withString("deviceId", deviceId)
                    .withString("stationId", stationId)
                    .navigation();
        }
    };

    //*********************** MVP *********************************************

    private class PullRefreshListener implements PullToRefreshLayout.OnPullListener {

        /**
         * Expands the app bar and requests a reload, then ends the refresh animation at once
         * instead of waiting for the reply.
         */
        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            Log.i(logTag, "onRefresh: ");
            expandAppBar(true);
            refreshData(false);
            pullToRefreshLayout.refreshFinish(0);
        }

        /**
         * Ends the gesture and collapses the app bar without loading anything.
         */
        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            pullToRefreshLayout.refreshFinish(0);
            expandAppBar(false);
            Log.i(logTag, "onLoadMore: ");
        }
    }

    protected BoilerControlPresenter newBoilerControlPresenter() {
        return new BoilerControlPresenter();
    }

    /**
     * Hides the error and empty views and clears the rows before checking the data. A null payload
     * shows the empty view. If both device lists are null the empty view is shown; otherwise each
     * non-null list adds its rows, boilers first. Two empty lists leave the list visible with no
     * rows.
     */
    @Override
    public <E> void showDeviceInfoList(E productData) {
        mNoNetwork.setVisibility(View.GONE);
        mNoData.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        stationObjs.clear();

        DeviceInfoListBean.DataBean listBean = (DeviceInfoListBean.DataBean) productData;
        if (listBean == null) {
            showEmpty();
            return;
        }

        if (listBean.getStationScore() != null) {
            // The score text is parsed as a float, so "3.5" fills three and a half stars; text
            // that is not a number makes parseFloat throw.
            mAppCompatRatingBar.setRating(Float.parseFloat(listBean.getStationScore()));
        }

        stationName = listBean.getStationName();

        boilers = listBean.getBoilers();
        regulatingValves = listBean.getRegulatingValves();

        if (boilers == null && regulatingValves == null) {
            showEmpty();
        } else {
            if (boilers != null && boilers.size() > 0) {
                for (int i = 0; i < boilers.size(); i++) {
                    DeviceInfoListBean.DataBean.BoilersBean boilersBean = boilers.get(i);
                    HeatStationObj stationObj = new HeatStationObj();
                    stationObj.setType(boilerTypeCode);
                    stationObj.setId(boilersBean.getDeviceId());
                    stationObj.setName(boilersBean.getDeviceName());
                    stationObj.setEvaluationScore(boilersBean.getDeviceScore());
                    // The burner status is stored as text so the click handlers can compare it
                    // with "0", "2" and "4".
                    stationObj.setStoveStatus("" + boilersBean.getBurnerStatus());
                    stationObj.setStoveStatusName(boilersBean.getBurnerStatusDescription());
                    stationObj.setConfig(boilersBean.isIsConfig());
                    stationObjs.add(stationObj);
                }
            }
            if (regulatingValves != null && regulatingValves.size() > 0) {
                for (int i = 0; i < regulatingValves.size(); i++) {
                    DeviceInfoListBean.DataBean.RegulatingValvesBean regulatingValvesBean = regulatingValves.get(i);
                    HeatStationObj stationObj = new HeatStationObj();
                    stationObj.setType(valveTypeCode);
                    stationObj.setId(regulatingValvesBean.getDeviceId());
                    stationObj.setName(regulatingValvesBean.getDeviceName());
                    // Mode and status are stored as text in the same way; the row click compares
                    // the valve status with "0".
                    stationObj.setValveMode("" + regulatingValvesBean.getMode());
                    stationObj.setValveStatus("" + regulatingValvesBean.getValveStatus());
                    stationObj.setValveStatusName(regulatingValvesBean.getValveStatusDescription());
                    // Stored as display text, so a switch value of 60 becomes "60%".
                    stationObj.setProgress(regulatingValvesBean.getSwitchValue() + "%");
                    stationObjs.add(stationObj);
                }
            }
            // The adapter receives the same list it already wraps, now refilled.
            stationAdapter.updateData(stationObjs);
        }
    }

    @Override
    public void showEmpty() {
        listView.setVisibility(View.GONE);
        mNoNetwork.setVisibility(View.GONE);
        mNoData.setVisibility(View.VISIBLE);
    }

    /**
     * Shows only the network-error view. The retry button is given a fresh listener on each call
     * and reloads with isShow false.
     */
    @Override
    public void showError() {
        listView.setVisibility(View.GONE);
        mNoData.setVisibility(View.GONE);
        mNoNetwork.setVisibility(View.VISIBLE);
        mRefreshTv.setOnClickListener(v -> refreshData(false));
    }

    /**
     * A null result is ignored. If the start went through, the list is reloaded to show the new
     * status. Otherwise an MQTTBean with the server's error message and the current station and
     * device is posted under the "mqtt_info" tag.
     */
    @Override
    public <E> void showStartResult(E result) {
        StartBoilerBean.DataBean dataBean = (StartBoilerBean.DataBean) result;
        if (dataBean == null) {
            return;
        }
        if (dataBean.isThrough()) {
            refreshData(false);
        } else {
            MQTTBean bean = new MQTTBean();
            bean.type = 1;
            bean.status = 0;
            bean.stationId = stationId;
            bean.deviceId = deviceId;
            bean.stationName = stationName;
            bean.message = dataBean.getErrorMessage();
            EventBus.getDefault().post(bean, "mqtt_info");
        }
    }

    /**
     * Handles the stop reply in the same way as showStartResult: reload on success, otherwise post
     * the error under "mqtt_info".
     */
    @Override
    public <E> void showStopResult(E result) {
        StopBoilerBean.DataBean dataBean = (StopBoilerBean.DataBean) result;
        if (dataBean == null) {
            return;
        }
        if (dataBean.isThrough()) {
            refreshData(false);
        } else {
            MQTTBean bean = new MQTTBean();
            bean.type = 1;
            bean.status = 0;
            bean.stationId = stationId;
            bean.deviceId = deviceId;
            bean.stationName = stationName;
            bean.message = dataBean.getErrorMessage();
            EventBus.getDefault().post(bean, "mqtt_info");
        }
    }


    /**
     * Reloads for any non-empty message, whether or not the fragment is visible.
     */
    @Subscriber(tag = "refresh_eqp")
    public void refreshHeatStation(String msg) {
        Log.i(logTag, "refreshHeatStation: msg=" + msg);
        if (StringUtils.isNotEmpty(msg)) {
            refreshData(false);
        }
    }

    /**
     * Does nothing while there is no presenter. Every caller in this class passes false for
     * isShow.
     */
    private void refreshData(Boolean isShow) {
        if (presenter != null) {
            ((BoilerControlPresenter) presenter).getDeviceInfoList(asBaseFragment(), stationId, isShow);
        }
    }

    @Override
    protected void initEvents() {
        // First load of the device list once the view's events are set up.
        super.initEvents();
        refreshData(false);
    }

    @Override
    protected boolean useTitleBar() {
        return false;
    }

    private boolean userVisible = false;
    private boolean viewReady = false;

    /**
     * Calls that arrive before the view exists return early. After that, becoming visible reloads
     * the list; becoming hidden only records the flag.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (rootView == null)
            return;
        viewReady = true;
        if (getUserVisibleHint()) {
            userVisible = true;
            refreshWhenVisible(true);
        } else {
            userVisible = false;
            refreshWhenVisible(false);
        }
    }

    public void refreshWhenVisible(boolean userVisible) {
        if (userVisible) {
            refreshData(false);
        }

    }

    /**
     * Unlike refresh_eqp, this reloads only while the fragment is marked visible to the user.
     */
    @Subscriber(tag = "refresh_heat_station_fragment")
    public void refreshDeviceListEven(String msg) {
        if (StringUtils.isNotEmpty(msg)) {
            if (getUserVisibleHint())
                refreshData(false);
        }
    }

    /**
     * Bound through HeatStationFragment_ViewBinding; tapping the rating row opens
     * ScoreShowsActivity.
     */
    @OnClick({R.id.ll_heat_addition_rating})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_heat_addition_rating:
                openActivity(ScoreShowsActivity.class, false);
                break;
            default:
                break;
        }
    }
}
