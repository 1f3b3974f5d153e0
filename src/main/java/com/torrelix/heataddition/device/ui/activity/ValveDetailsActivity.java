/*
 * Shows the live state of one valve and sends manual commands to it, all through a ValvePresenter.
 * On creation it reads the device and station from the intent and requests the valve's relation
 * data. Each onResume, and each reload, then requests the valve details and the site list. The
 * presenter answers through the ValveDetailsView callbacks. showValveDetails stores valveType,
 * valveStatus and roleBean, which the click handlers and the confirm dialog read later to check
 * permission and pick the command. requestParams holds the ids shared by every request, and
 * commands send a copy with "value" added.
 */
package com.torrelix.heataddition.device.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrelix.common.utils.ActivityLauncher;
import com.torrelix.common.utils.StringUtils;
import com.torrelix.common.utils.ToastUtils;
import com.torrelix.heataddition.device.R;
import com.torrelix.heataddition.device.presenter.ValvePresenter;
import com.torrelix.heataddition.device.net.entities.DeviceInfoListBean;
import com.torrelix.heataddition.device.net.entities.ValueDetailsBean;
import com.torrelix.heataddition.device.net.entities.ValveRelationBean;
import com.torrelix.heataddition.device.ui.view.LoadingDialog;
import com.torrelix.heataddition.device.ui.view.SitePopup;
import com.torrelix.heataddition.device.ui.view.TipPopup;
import com.torrelix.heataddition.device.ui.view.ValveDetailsView;
import com.torrelix.heataddition.lib_ui.analytics.EventTracker;
import com.torrelix.heataddition.lib_ui.mvp.view.activity.BaseMvpActivity;
import com.torrelix.heataddition.lib_ui.ui.cutomview.CommonConfirmDialog;
import com.torrelix.heataddition.lib_ui.ui.cutomview.CommonSettingDialog;
import com.torrelix.heataddition.lib_ui.ui.cutomview.SlideDetailsLayout;
import com.torrelix.ui.view.IconFont;

import java.util.HashMap;
import java.util.Map;

/**
 * MVP view for a single valve; the base class gets its presenter from createPresenter, and results
 * arrive through the ValveDetailsView methods below.
 */
public class ValveDetailsActivity extends BaseMvpActivity<ValvePresenter> implements ValveDetailsView {
    @BindView(2131493179)
    RelativeLayout titleRl;
    /**
     * Filled with boilers and regulating valves by showDeviceInfo; a tap on an entry goes to
     * onSiteSelected.
     */
    private SitePopup siteSelectPopup;
    /**
     * Shown under the title bar when the details report valveStatus 0; closed when another site is
     * chosen.
     */
    private TipPopup tipPopup;
    /**
     * Progress overlay used for the transitional statuses 5 to 9 in showValveDetails.
     */
    private LoadingDialog loadingDialog;
    @BindView(2131493173)
    RelativeLayout autoRl;
    @BindView(2131493197)
    RelativeLayout manualRl;
    @BindView(R.id.iv_switch)
    ImageView ivSwitch;
    @BindView(R.id.if_valve_status)
    IconFont ifValveStatus;
    @BindView(2131493423)
    TextView switchValueTv;
    @BindView(2131493427)
    TextView targetValuetTv;
    @BindView(2131493377)
    TextView confirmTv;
    @BindView(2131493350)
    TextView detailsTitleTv;
    @BindView(2131493245)
    SlideDetailsLayout slideDetailsLayout;
    @BindView(2131493413)
    TextView tvSlideHint;
    @BindView(2131493447)
    TextView tvValveMode;
    @BindView(2131493421)
    TextView tvSwitch;
    @BindView(2131493451)
    TextView tvValveStatus;
    @BindView(2131493210)
    RelativeLayout rlSwitch;
    @BindView(R.id.if_select_site)
    IconFont selectSiteIf;
    @BindView(2131493106)
    LinearLayout targetLl;
    @BindView(R.id.et_target)
    EditText targetEt;
    @BindView(R.id.btn_switch_model)
    Button btnFlow;
    @BindView(R.id.btn_timing)
    Button btnTiming;
    @BindView(R.id.btn_report)
    Button btnReport;
    @BindView(2131493178)
    RelativeLayout rlControlSetting;
    @BindView(2131493112)
    LinearLayout userLl;
    @BindView(R.id.ll_no_user)
    LinearLayout noUserLl;//无下游设备
    @BindView(2131493448)
    TextView tvValveName;
    @BindView(2131493446)
    TextView tvUser;
    @BindView(2131493356)
    TextView tvFlow;
    @BindView(2131493401)
    TextView tvPressure;
    @BindView(2131493428)
    TextView tvTemperature;
    @BindView(2131493327)
    TextView tvAccumulateFlow;
    @BindView(2131493426)
    TextView tvTargetTiming;
    @BindView(2131493422)
    TextView tvSwitchTiming;

    /**
     * Holds only deviceId and stationId, written by loadData; commands copy it before adding
     * "value", so later reloads never carry a stale value.
     */
    private Map<String, Object> requestParams = new HashMap<>();

    /**
     * Replaced in onSiteSelected, so the next loadData targets the newly chosen valve.
     */
    private String deviceId;
    private String stationId;
    /**
     * 1 is treated as an adjustable valve with a target value, 2 as an on/off valve; it stays 0
     * until the first details response, so a confirm tap before then takes the on/off path.
     */
    private int valveType;
    /**
     * Passed to the report screen; null until details have loaded.
     */
    private String reportUrl;
    private boolean manualMode;//标记当前是否为手动模式
    /**
     * A new dialog is built for each confirmation; the shared settingListener dismisses whichever
     * one is current.
     */
    private CommonSettingDialog settingDialog;

    /**
     * Last status code from the server; onClick and onSure compare it with SWITCH_OPEN to decide
     * whether to close or open.
     */
    private int valveStatus;

    //权限
    ValueDetailsBean.DataBean.RoleBean roleBean = null;

    @Override
    protected ValvePresenter createPresenter() {
        // Delegates to the protected newPresenter, which a subclass can override to supply a
        // different presenter.
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_value_details;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initView() {
        // The ids are read from the intent before loadValveRelation, because that request uses
        // stationId.
        super.initView();
        //添加滑动状态监听
        slideDetailsLayout.setOnSlideDetailsListener(status -> onSlideStatusChanged(status));

        siteSelectPopup = new SitePopup(this);

        // Undoes the title styling that is applied when the popup opens.
        siteSelectPopup.setOnDismissListener(() -> resetSiteTitle());

        tipPopup = new TipPopup(this);

        loadingDialog = new LoadingDialog(this);

        deviceId = getIntent().getStringExtra("deviceId");
        stationId = getIntent().getStringExtra("stationId");
        String deviceName = getIntent().getStringExtra("deviceName");
        detailsTitleTv.setText(deviceName);

        // Puts the cursor after any existing text in the target field.
        targetEt.setSelection(targetEt.length());
        // Only the relation panel is requested here; details and the site list come from loadData
        // in onResume, which follows creation in the lifecycle.
        presenter.loadValveRelation(this, stationId);

    }

    /**
     * One handler for all the listed views; it dispatches on the clicked view's id.
     */
    @OnClick({2131493370, 2131493206, 2131492916, 2131493377, 2131492914, 2131492911, 2131493426, 2131493422})
    public void onClick(View view) {
        Bundle bundle;
        if (view.getId() == R.id.tv_left_btn) {//返回按钮
            finish();
        } else if (view.getId() == R.id.rl_select_site) {//选站
            // The site listener is set again each time the popup opens.
            siteSelectPopup.setOnSiteClickListener(siteView -> onSiteSelected(siteView));
            //切换标题栏背景色和字体图标
            selectSiteIf.setText(R.string.site_title_selected);
            titleRl.setBackgroundColor(ContextCompat.getColor(this, R.color.gray_272A36));
            //列表展示
            siteSelectPopup.setSelectedDeviceId(deviceId);
            siteSelectPopup.show(titleRl);
        } else if (view.getId() == R.id.tv_manual_confirm) {//手动确认
            // Adjustable valve: an empty field sends nothing; otherwise the text is parsed as an
            // int and sent, e.g. "45" gives value 45.
            if (valveType == 1) {
                if (TextUtils.isEmpty(targetEt.getText())) {
                    return;
                }
                Map<String, Object> map = new HashMap<>();
                map.putAll(requestParams);
                map.put("value", Integer.parseInt(targetEt.getText().toString()));
                presenter.setManualValue(this, map);
                EventTracker.INSTANCE.trackEvent(getContext(), "page_cval_set_click",
                        "stationId", stationId, "deviceId", deviceId, "POSmanualSet", targetEt.getText().toString());
            } else {
                // On/off valve: the request is sent only after confirmation, from
                // settingListener.onSure.
                if (valveStatus == SWITCH_OPEN) {
                    //弹窗确认关闭
                    showSettingDialog("确定关闭此开关阀吗？", "可能需要一段时间，请您耐心等待");
                } else {
                    //弹窗确认开启
                    showSettingDialog("确定开启此开关阀吗？", "可能需要一段时间，请您耐心等待");
                }
            }
        } else if (view.getId() == R.id.btn_switch_model) {//调节模式
            // roleBean is null until details arrive, so this action is refused with a toast until
            // then.
            if (roleBean == null || !roleBean.flowControl) {
                ToastUtils.showToast("流控没有权限");
                return;
            }
            bundle = new Bundle();
            bundle.putString("deviceId", deviceId);
            bundle.putString("stationId", stationId);
            openActivity(ControlSettingActivity.class, bundle);
        } else if (view.getId() == R.id.btn_timing || view.getId() == R.id.tv_target_timing || view.getId() == R.id.tv_switch_timing) {//定时
            if (roleBean == null || !roleBean.timeControl) {
                ToastUtils.showToast("定时没有权限");
                return;
            }
            DateSettingActivity.start(this, stationId, deviceId,valveType);
        } else if (view.getId() == R.id.btn_report) {//历史报表详情
            // Without report permission only a toast is shown, but the click event below is
            // tracked in both cases.
            if (roleBean == null || !roleBean.report){
                ToastUtils.showToast("报表没有权限");
            }else {
                bundle = new Bundle();
                bundle.putString("url", reportUrl);
                bundle.putString("stationId", stationId);
                bundle.putString("deviceId", deviceId);
                launchActivity(ValveStatisticalFormActivity.class, bundle,false);
            }
            EventTracker.INSTANCE.trackEvent(getContext(), "page_cval_report_click", "stationId", stationId, "deviceId", deviceId);
        }
    }

    /**
     * Reads the tags the popup sets on each entry: device id, display name and view type. The
     * overlays close first. Type 0 (boiler) opens DeviceDetailsActivity with the same station and
     * finishes this screen. Type 1 reloads here for the new id. Other types only update the id and
     * title.
     */
    private void onSiteSelected(View view) {
        deviceId = (String) view.getTag(R.id.cb_site);
        String siteName = (String) view.getTag(R.id.rl_site);
        detailsTitleTv.setText(siteName);
        siteSelectPopup.dismiss();
        tipPopup.dismiss();
        loadingDialog.dismiss();
        //跳转到对应类型详情界面
        int viewType = (int) view.getTag(R.id.view_site);
        if (viewType == 0) {//锅炉
            Bundle bundle = new Bundle();
            bundle.putString("deviceId", deviceId);
            bundle.putString("stationId", stationId);
            bundle.putString("deviceName", siteName);
            ActivityLauncher.startActivity(this, DeviceDetailsActivity.class, bundle);
            finish();
        } else if (viewType == 1) {//调节阀
            loadData();
        }
    }

    private void onSlideStatusChanged(SlideDetailsLayout.Status status) {
        // Runs once: the hint is hidden and the listener cleared on the first OPEN status.
        if (SlideDetailsLayout.Status.OPEN == status) {
            tvSlideHint.setVisibility(View.GONE);
            slideDetailsLayout.setOnSlideDetailsListener(null);
        }
    }

    /**
     * Called when the site popup is dismissed; restores the default icon and dark title
     * background.
     */
    private void resetSiteTitle() {
        //切换标题栏背景色和字体图标
        selectSiteIf.setText(R.string.site_title_default);
        titleRl.setBackgroundColor(ContextCompat.getColor(this, R.color.color_base_black_bg));
    }

    /**
     * Default presenter factory used by createPresenter.
     */
    protected ValvePresenter newPresenter() {
        return new ValvePresenter();
    }


    /**
     * Rewrites the shared ids, then requests the details and the site list; each answers through
     * its own view callback.
     */
    private void loadData() {
        requestParams.put("deviceId", deviceId);
        requestParams.put("stationId", stationId);
        presenter.loadValveDetails(this, requestParams);
        presenter.loadDeviceInfo(this, requestParams);
    }


    @Override
    protected void onResume() {
        super.onResume();
        loadData();
    }


    /**
     * The two mode values are compared with data.getMode(); SWITCH_OPEN is compared with
     * valveStatus.
     */
    private static final int SWITCH_MANUAL_MODEL = 3; //开关阀手动模式
    private static final int SWITCH_AUTO_MODEL = 4; //开关阀自动模式
    private static final int SWITCH_OPEN = 1; //开关阀打开


    @Override
    public void showDeviceInfo(DeviceInfoListBean.DataBean obj) {
        //站点列表
        siteSelectPopup.setSites(obj.getBoilers(), obj.getRegulatingValves());
        siteSelectPopup.setSelectedDeviceId(deviceId);
    }

    @Override
    public void showValveDetails(ValueDetailsBean obj) {
        // Stores type, report URL and status first, because the click handlers read them later.
        ValueDetailsBean.DataBean data = obj.getData();
        valveType = data.getValveType();
        reportUrl = data.getReportUrl();
        valveStatus = data.getValveStatus();
        // Statuses 1 and 2 set the slide hint and timing labels. For an adjustable valve, timing
        // takes priority: isDelay 1 with isFlowController 1 shows "定时中".
        if (valveStatus == 1 || valveStatus == 2) {
            if (valveType == 1) {
                tvSlideHint.setText("上滑查看调节阀设备详情");
                tvTargetTiming.setVisibility(View.GONE);
                if (data.getIsDelay() == 1) {
                    tvTargetTiming.setText("定时中");
                    tvTargetTiming.setVisibility(View.VISIBLE);
                } else if (data.getIsFlowController() == 1) {
                    tvTargetTiming.setText("流控中");
                    tvTargetTiming.setVisibility(View.VISIBLE);
                }
                rlControlSetting.setVisibility(View.VISIBLE);
            } else {
                tvSlideHint.setText("上滑查看开关阀设备详情");
                if (data.getIsDelay() == 0) {
                    tvSwitchTiming.setVisibility(View.GONE);
                } else {
                    tvSwitchTiming.setVisibility(View.VISIBLE);
                }
                rlControlSetting.setVisibility(View.GONE);
            }
        }

        // 0 shows the tip popup. 1 (running) shows the target editor for type 1, and for type 2
        // either the close control (manual) or the auto panel. 2 (closed) shows the open control.
        // 5 to 9 show progress text. Any other code leaves the panels as they were.
        switch (valveStatus) {
            case 0:
                tipPopup.setBackgroundColorRes(R.color.color_base_black_bg);
                tipPopup.showAsDropDown(titleRl);
                break;
            case 1:
                //调节阀模式
                if (valveType == 1) {
                    ifValveStatus.setText(R.string.valve_adjust);
                    ifValveStatus.setTextColor(ContextCompat.getColor(this, R.color.color_0780ED));
                    tvValveStatus.setText(data.getValveStatusDescription());
                    tvValveStatus.setTextColor(ContextCompat.getColor(this, R.color.color_0780ED));
                    tvValveMode.setText("");
                    tvValveMode.setTextColor(ContextCompat.getColor(this, R.color.color_0780ED));
                    manualMode = true;
                    manualRl.setVisibility(View.VISIBLE);
                    autoRl.setVisibility(View.GONE);
                    rlSwitch.setVisibility(View.GONE);
                    targetLl.setVisibility(View.VISIBLE);
                    confirmTv.setText("确认");
                    switchValueTv.setText(data.getSwitchValue());
                    // The label adds a percent sign; the editor gets the bare target value for the
                    // next manual set.
                    targetValuetTv.setText("目标值：" + data.getTargetSetValue() + "%");
                    targetEt.setText(data.getTargetSetValue());
                } else if (valveType == 2) {
                    //开关阀模式
                    if (data.getMode() == SWITCH_MANUAL_MODEL) {
                        //手动模式
                        ifValveStatus.setText(R.string.valve_switch);
                        ifValveStatus.setTextColor(ContextCompat.getColor(this, R.color.color_44D428));
                        tvValveStatus.setText("开启");
                        tvValveStatus.setTextColor(ContextCompat.getColor(this, R.color.color_44D428));
                        tvValveMode.setText("手动模式");
                        tvValveMode.setTextColor(ContextCompat.getColor(this, R.color.color_44D428));
                        manualMode = true;
                        rlSwitch.setVisibility(View.VISIBLE);
                        manualRl.setVisibility(View.VISIBLE);
                        targetLl.setVisibility(View.GONE);
                        autoRl.setVisibility(View.GONE);
                        confirmTv.setText("关闭");
                        ivSwitch.setBackgroundResource(R.mipmap.icon_valve_open);
                        tvSwitch.setText("当前处于开启状态");
                    } else if (data.getMode() == SWITCH_AUTO_MODEL) {
                        //自动模式
                        ifValveStatus.setText(R.string.valve_auto);
                        ifValveStatus.setTextColor(ContextCompat.getColor(this, R.color.color_44D428));
                        tvValveStatus.setText("自动模式");
                        tvValveStatus.setTextColor(ContextCompat.getColor(this, R.color.color_44D428));
                        tvValveMode.setText("");
                        tvValveMode.setTextColor(ContextCompat.getColor(this, R.color.color_44D428));
                        manualMode = false;
                        manualRl.setVisibility(View.GONE);
                        autoRl.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case 2:
                //开关阀关闭状态
                ifValveStatus.setTextColor(ContextCompat.getColor(this, R.color.color_FF878A9D));
                ifValveStatus.setText(R.string.valve_switch);
                tvValveStatus.setText("关闭");
                tvValveStatus.setTextColor(ContextCompat.getColor(this, R.color.color_FF878A9D));
                tvValveMode.setTextColor(ContextCompat.getColor(this, R.color.color_FF878A9D));
                // A mode other than 3 or 4 leaves manualMode and the mode text unchanged.
                if (data.getMode() == SWITCH_MANUAL_MODEL) {
                    tvValveMode.setText("手动模式");
                    manualMode = true;
                } else if (data.getMode() == SWITCH_AUTO_MODEL) {
                    tvValveMode.setText("自动模式");
                    manualMode = false;
                }
                rlSwitch.setVisibility(View.VISIBLE);
                manualRl.setVisibility(View.VISIBLE);
                targetLl.setVisibility(View.GONE);
                autoRl.setVisibility(View.GONE);
                confirmTv.setText("开启");
                ivSwitch.setBackgroundResource(R.mipmap.icon_valve_close);
                tvSwitch.setText("当前处于关闭状态");
                break;
            case 5:
                loadingDialog.show(titleRl, "切换中...", "正在切换为手动模式", "可能需要1-2分钟，请稍后");
                break;
            case 6:
                loadingDialog.show(titleRl, "切换中...", "正在切换为自动模式", "可能需要1-2分钟，请稍后");
                break;
            case 7:
                loadingDialog.show(titleRl, "设置中...", "正在设置目标值", "可能需要1-2分钟，请稍后");
                break;
            case 8:
                loadingDialog.show(titleRl, "开启中...", "开启中", "可能需要一段时间，请您耐心等待");
                break;
            case 9:
                loadingDialog.show(titleRl, "关闭中...", "关闭中", "可能需要一段时间，请您耐心等待");
                break;
        }
        // Permissions are applied again on every response; without manualSetting, both the confirm
        // button and the target input are disabled.
        roleBean = data.roles;
        if (!roleBean.manualSetting) {
            confirmTv.setEnabled(false);
            confirmTv.setBackground(ContextCompat.getDrawable(this, R.drawable.radius_confirm_enable_bg));
            targetEt.setEnabled(false);
        } else {
            confirmTv.setEnabled(true);
            confirmTv.setBackground(ContextCompat.getDrawable(this, R.drawable.radius_confirm__bg));
            targetEt.setEnabled(true);
        }
    }

    @Override
    public void onSaveSuccess() {
        // Reloads after a successful command so the new status and any progress state appear.
        loadData();
    }

    @Override
    public void showMessage(String msg) {
        // Failure dialog with a fixed heading and the server message; confirming it reloads, so
        // the screen shows the valve's real state.
        CommonConfirmDialog confirmDialog = new CommonConfirmDialog(getContext(), R.style.MyDialog);
        confirmDialog.setContentView("操作失败");
        confirmDialog.setContentViewSec(msg);
        confirmDialog.show();
        confirmDialog.setOnSettingListener(() -> {
            loadData();
            confirmDialog.dismiss();
        });

    }

    @Override
    public void showValveRelation(ValveRelationBean obj) {
        // No energy user means no downstream device, so the empty layout is shown.
        ValveRelationBean.DataBean data = obj.getData();
        tvValveName.setText(data.getDeviceName());
        if (data.getEnergyUser() == null) {
            userLl.setVisibility(View.GONE);
            noUserLl.setVisibility(View.VISIBLE);
        } else {
            userLl.setVisibility(View.VISIBLE);
            noUserLl.setVisibility(View.GONE);
            // Each empty value shows as blank but keeps its unit, e.g. an empty flow is shown as "
            // t/h".
            tvUser.setText(StringUtils.isEmpty(data.getEnergyUser()) ? "" : data.getEnergyUser());
            tvFlow.setText((StringUtils.isEmpty(data.getSteamFlow()) ? "" : data.getSteamFlow()) + " t/h");
            tvPressure.setText((StringUtils.isEmpty(data.getSteamPressure()) ? "" : data.getSteamPressure()) + " Mpa");
            tvTemperature.setText((StringUtils.isEmpty(data.getSteamTemperature()) ? "" : data.getSteamTemperature()) + " °c");
            tvAccumulateFlow.setText((StringUtils.isEmpty(data.getSteamAccumulateFlow()) ? "" : data.getSteamAccumulateFlow()) + " t");
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        // This screen does not register with the event bus.
        return false;
    }

    private void showSettingDialog(String contentText, String secText) {
        // A fresh dialog each call, stored in settingDialog so the shared listener can dismiss it.
        settingDialog = new CommonSettingDialog(getContext(), R.style.MyDialog);
        settingDialog.setContentView(contentText);
        settingDialog.setContentViewSec(secText);
        settingDialog.show();
        settingDialog.setOnSettingListener(settingListener);
    }

    /**
     * Shared by every setting dialog; both callbacks close the dialog first.
     */
    private CommonSettingDialog.OnSettingListener settingListener = new CommonSettingDialog.OnSettingListener() {
        @Override
        public void onCancel() {
            settingDialog.dismiss();
        }

        @Override
        public void onSure() {
            settingDialog.dismiss();
            Map<String, Object> map = new HashMap<>();
            map.putAll(requestParams);
            // Status 1 (open) sends value 0 to close; any other status, e.g. 2, sends value 1 to
            // open.
            if (valveStatus == SWITCH_OPEN) {
                //点击关闭按钮
                map.put("value", 0);
                presenter.switchValve(ValveDetailsActivity.this, map);
            } else {//点击开启按钮
                map.put("value", 1);
                presenter.switchValve(ValveDetailsActivity.this, map);
            }
        }
    };

}
