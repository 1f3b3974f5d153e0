/*
 * Runs the detail screen for one boiler: it takes the device and station ids from the launching
 * intent, asks the presenter for the station's device list and the boiler's status, and draws the
 * replies that come back through the DeviceDetailsView callbacks. The status reply decides which
 * popup appears, what the start/stop button offers and whether details are fetched. The details
 * reply drives the gas animation, the water wave, the board background and four charts. A
 * successful start or stop, or a refresh_eqp event, asks for the status again, and picking another
 * boiler in the site popup reloads this screen in place.
 */
package com.torrelix.heataddition.extendenergy.ui.activity;

import android.annotation.SuppressLint;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torrelix.common.util.ActivityNavigator;
import com.torrelix.common.utils.DensityUtils;
import com.torrelix.common.util.StringUtils;
import com.torrelix.heataddition.extendenergy.mvp.DeviceDetailsPresenter;
import com.torrelix.heataddition.extendenergy.net.entities.BoilerDeviceBean;
import com.torrelix.heataddition.extendenergy.net.entities.BoilerStatusBean;
import com.torrelix.heataddition.extendenergy.net.entities.DeviceInfoListBean;
import com.torrelix.heataddition.extendenergy.net.entities.StartBoilerBean;
import com.torrelix.heataddition.extendenergy.net.entities.StopDeviceEntity;
import com.torrelix.heataddition.device.ui.activity.PressureSettingActivity;
import com.torrelix.heataddition.device.ui.view.BezierWaveView;
import com.torrelix.heataddition.extendenergy.ui.view.DeviceDetailsView;
import com.torrelix.heataddition.extendenergy.ui.view.DeviceMarkerView;
import com.torrelix.heataddition.extendenergy.ui.view.OffLinePopupWindow;
import com.torrelix.heataddition.extendenergy.ui.view.SitePopupWindow;
import com.torrelix.heataddition.extendenergy.ui.view.StartBoilerPopupWindow;
import com.torrelix.heataddition.extendenergy.ui.view.WarningPopupWindow;
import com.torrelix.heataddition.extensiveenergy.R;
import com.torrelix.heataddition.lib_common.util.ChartHelper;
import com.torrelix.heataddition.lib_ui.mvp.presenter.BasePresenter;
import com.torrelix.heataddition.lib_ui.mvp.view.activity.BaseMvpActivity;
import com.torrelix.heataddition.lib_ui.ui.cutomview.CommonConfirmDialog;
import com.torrelix.heataddition.lib_ui.ui.cutomview.CommonDeviceSettingDialog;
import com.torrelix.heataddition.lib_ui.ui.cutomview.CommonSettingDialog;
import com.torrelix.ui.view.IconFont;
import com.github.mikephil.charting.charts.LineChart;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;

/**
 * Screen for one boiler. Data arrives in a fixed order: requestBoilerStatus asks for the status,
 * setBoilderStatus sets configured and status, and only statuses 2 and 4 then request the details
 * shown by setBoilderDevice. That order means configured is always current when the load text is
 * drawn.
 */
public class DeviceDetailsActivity extends BaseMvpActivity implements DeviceDetailsView {
    @BindView(R.id.bwv_water)
    BezierWaveView waterBwv;
    @BindView(R.id.rl_title)
    RelativeLayout titleRl;
    @BindView(R.id.if_select_site)
    IconFont selectSiteIf;
    @BindView(R.id.tv_hand_hint)
    TextView detailsTitleTv;
    @BindView(2131492970)
    IconFont deviceStatusIf;
    @BindView(2131493192)
    TextView deviceStatusTv;
    @BindView(R.id.iv_smog_flow)
    ImageView smogIv;
    @BindView(R.id.if_smog)
    IconFont smogIf;
    @BindView(R.id.if_water)
    IconFont waterIf;
    @BindView(R.id.rl_set_load)
    RelativeLayout setLoadRl;
    @BindView(R.id.ll_check_status)
    LinearLayout checkStatusLl;
    @BindView(R.id.ll_bubble)
    LinearLayout bubbleLl;
    @BindView(R.id.tv_start_device)
    TextView startDeviceTv;
    @BindView(R.id.ll_board)
    LinearLayout boardLl;
    @BindView(R.id.btn_start_device)
    Button startDeviceBtn;
    @BindView(R.id.tv_slide_hint)
    TextView slideHintTv;
    @BindView(R.id.sv_device)
    ScrollView deviceSv;
    @BindView(R.id.tv_piece)
    TextView pieceTv;
    @BindView(R.id.tv_load)
    TextView loadTv;
    @BindView(R.id.chart_piece)
    LineChart pieceChart;
    @BindView(R.id.chart_load)
    LineChart loadChart;
    @BindView(R.id.chart_water)
    LineChart waterChart;
    @BindView(R.id.chart_smog)
    LineChart smokeChart;
    @BindView(R.id.tv_piece_hint)
    TextView pieceHintTv;
    @BindView(R.id.tv_load_hint)
    TextView loadHintTv;
    @BindView(R.id.rl_load)
    RelativeLayout loadRl;
    @BindView(R.id.rl_piece)
    RelativeLayout pieceRl;
    /**
     * Starts as the intent extra and is replaced when another boiler is picked in the site popup;
     * start requests read it directly, the other requests read it from params.
     */
    private String deviceId;
    private String stationId;
    /**
     * Created in initPresenter together with the other three popups; the click handler and the
     * status callbacks use them without null checks, so they rely on initPresenter having run.
     */
    private SitePopupWindow sitePopup;
    private OffLinePopupWindow offLinePopup;
    private StartBoilerPopupWindow startBoilerPopup;
    private WarningPopupWindow warningPopup;
    /**
     * Shared request map used by the status, details and stop requests. requestBoilerStatus rewrites
     * it with the current deviceId, so a stop always targets the boiler that was bound last.
     */
    Map<String, Object> params = new HashMap<>();

    /**
     * Built on first use by showSettingDialog and then reused; the start, stop and device-setting
     * dialogs get their title and content text only when they are first built, while the confirm
     * dialog's text is rewritten on every call.
     */
    private CommonSettingDialog startDialog;
    private CommonSettingDialog stopDialog;
    private CommonConfirmDialog confirmDialog;
    private CommonDeviceSettingDialog deviceSettingDialog;

    /**
     * Last status code from setBoilderStatus: 0 shows the offline popup, 1 and 3 show the start
     * popup in modes 0 and 1, 2 turns the button into a stop button and 4 turns it into a start
     * button.
     */
    private int status;
    /**
     * Both descriptions come from the last details reply and feed the warning popup; they stay
     * null until a details reply arrives.
     */
    private String gasDesc;
    private String levelDesc;
    /**
     * Set by every status reply; it gates the pressure button, the start action and whether the
     * load text is written from the details.
     */
    private boolean configured;

    @Override
    protected BasePresenter providePresenter() {
        return createPresenter();
    }

    protected DeviceDetailsPresenter createPresenter() {
        return new DeviceDetailsPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_details;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @OnClick({R.id.btn_pressure, R.id.btn_water, R.id.rl_piece_bg, R.id.rl_load_bg, R.id.rl_select_site,
            R.id.tv_left_btn, R.id.rl_set_load, R.id.btn_start_device, R.id.if_smog, R.id.if_water})
    public void onClick(View view) {

        int id = view.getId();
        if (id == R.id.btn_pressure) {// 设置压力
            // An unconfigured boiler gets the device-setting dialog (type 3), whose confirm opens
            // the equipment settings route instead of the pressure screen.
            if (!configured) {
                showSettingDialog(3, "未设置锅炉额定工作压力", "您可在【我的-设备信息】中设置");
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("deviceId", deviceId);
                bundle.putString("stationId", stationId);
                ActivityNavigator.startPage(this, PressureSettingActivity.class, bundle);
            }
        } else if (id == R.id.btn_water) { // 设置水位
            Bundle bundle = new Bundle();
            bundle.putString("deviceId", deviceId);
            bundle.putString("stationId", stationId);
            ActivityNavigator.startPage(this, WaterSettingActivity.class, bundle);
        } else if (id == R.id.rl_piece_bg) {
            // INVISIBLE rather than GONE, so the layout keeps the panel's space while it is
            // hidden.
            pieceRl.setVisibility(pieceRl.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
        } else if (id == R.id.rl_load_bg) {
            loadRl.setVisibility(loadRl.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
        } else if (id == R.id.rl_select_site) { // 选择设备
            // Each item view carries its device id, its name and its kind as tags; the kind is 0
            // for a boiler and 1 for a valve.
            sitePopup.setListener((siteView) -> {
                // The start and offline popups describe the boiler that was showing before, so
                // they are closed before switching.
                if (startBoilerPopup != null) {
                    startBoilerPopup.dismiss();
                }
                if (offLinePopup != null) {
                    offLinePopup.dismiss();
                }
                // The new id is stored before requestBoilerStatus runs, so the shared params are
                // rewritten for the newly picked boiler.
                deviceId = (String) siteView.getTag(R.id.cb_site);
                String deviceName = (String) siteView.getTag(R.id.rl_site);
                detailsTitleTv.setText(deviceName);
                sitePopup.dismiss();
                // A tag other than 0 or 1 only closes the popup and renames the title.
                int tag = (int) siteView.getTag(R.id.view_site);
                if (tag == 0) {
                    requestBoilerStatus();
                } else if (tag == 1) {
                    // 调节阀
                    Bundle bundle = new Bundle();
                    bundle.putString("deviceId", deviceId);
                    bundle.putString("stationId", stationId);
                    bundle.putString("deviceName", deviceName);
                    ActivityNavigator.startPage(this, ValveDetailsActivity.class, bundle);
                    // Closing this screen makes the valve screen replace it instead of stacking on
                    // top of it.
                    finish();
                }
            });
            // Highlighted title styling while the popup is open; the dismiss listener set in
            // initPresenter puts the default styling back.
            selectSiteIf.setText(R.string.site_title_selected);
            titleRl.setBackgroundColor(ContextCompat.getColor(this, R.color.gray_272A36));
            sitePopup.setHighlight(deviceId);
            sitePopup.show(titleRl);
        } else if (id == R.id.tv_left_btn) {
            finish();
        } else if (id == R.id.rl_set_load) {
            ARouter.getInstance().build("/me/home/eqp_setting").withString("stationId", stationId)
                    .withString("deviceId", deviceId)
                    .navigation();
        } else if (id == R.id.btn_start_device) { // 启停设备
            // Only status 2 (offer stop) and status 4 (offer start) act here; any other status
            // ignores the button.
            if (status == 2) {
                showSettingDialog(1, "是否确定停炉？", "预计停炉时间1-5分钟");
            } else if (status == 4) {
                if (!configured) {
                    showSettingDialog(3, "未设置锅炉额定工作压力", "您可在【我的-设备信息】中设置");
                } else {
                    showSettingDialog(0, "是否确定启动？", "预计启动时间1-5分钟");
                }

            }

        } else if (id == R.id.if_smog) { // 点击烟雾详细
            // The second argument picks the warning kind, 2 for gas and 1 for water, and the text
            // is the description kept from the last details reply.
            warningPopup.show(smogIf, 2, gasDesc);

        } else if (id == R.id.if_water) {
            warningPopup.show(waterIf, 1, levelDesc);
        }
    }

    @Override
    @SuppressLint("NewApi")
    protected void initPresenter() {
        super.initPresenter();
        deviceId = getIntent().getStringExtra("deviceId");
        stationId = getIntent().getStringExtra("stationId");
        String deviceName = getIntent().getStringExtra("deviceName");
        detailsTitleTv.setText(deviceName);

        sitePopup = new SitePopupWindow(this);
        // Whatever way the popup closes, the title icon text and background go back to their
        // defaults.
        sitePopup.setOnDismissListener(() -> {
            selectSiteIf.setText(R.string.site_title_default);
            titleRl.setBackgroundColor(ContextCompat.getColor(this, R.color.gray_101113));
        });
        offLinePopup = new OffLinePopupWindow(this);
        startBoilerPopup = new StartBoilerPopupWindow(this);
        warningPopup = new WarningPopupWindow(this);
        // Scrolling down more than 20px in one event hides the hint, and removing the listener
        // makes this happen once. This listener needs API 23, hence the NewApi suppression.
        deviceSv.setOnScrollChangeListener((View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) ->
        {
            if ((scrollY - oldScrollY) > 20) {
                slideHintTv.setVisibility(View.INVISIBLE);
                deviceSv.setOnScrollChangeListener(null);
            }
        });
        ((DeviceDetailsPresenter) presenter).getDeviceInfoList(this, stationId);
        // The device list and the status are requested one after the other without waiting;
        // setDeviceInfoList highlights whichever deviceId is current when the list arrives.
        requestBoilerStatus();
    }

    /**
     * Stop sends the shared params, which hold the ids written by the last requestBoilerStatus.
     */
    private CommonSettingDialog.OnSettingListener stopListener = new CommonSettingDialog.OnSettingListener() {
        @Override
        public void onCancel() {
            stopDialog.dismiss();
        }

        @Override
        public void onSure() {
            stopDialog.dismiss();
            ((DeviceDetailsPresenter) presenter).stopDevice(DeviceDetailsActivity.this, params);
        }
    };

    /**
     * Start passes the current fields directly instead of using params.
     */
    private CommonSettingDialog.OnSettingListener startListener = new CommonSettingDialog.OnSettingListener() {
        @Override
        public void onCancel() {
            startDialog.dismiss();
        }

        @Override
        public void onSure() {
            startDialog.dismiss();
            ((DeviceDetailsPresenter) presenter).startDevice(DeviceDetailsActivity.this, stationId, deviceId);
        }
    };

    /**
     * Confirming also closes the start popup, because setStartDevice shows both the popup and this
     * dialog when a start fails.
     */
    private CommonConfirmDialog.OnSettingListener confirmListener = new CommonConfirmDialog.OnSettingListener() {
        @Override
        public void onSure() {
            if (startBoilerPopup != null) {
                startBoilerPopup.dismiss();
            }
            confirmDialog.dismiss();
        }
    };
    /**
     * Confirming leads to the same equipment settings route that rl_set_load opens.
     */
    private CommonDeviceSettingDialog.OnSettingListener deviceSettingListener = new CommonDeviceSettingDialog.OnSettingListener() {
        @Override
        public void onCancel() {
            deviceSettingDialog.dismiss();
        }

        @Override
        public void onSure() {
            deviceSettingDialog.dismiss();
            ARouter.getInstance().build("/me/home/eqp_setting").withString("stationId", stationId)
                    .withString("deviceId", deviceId)
                    .navigation();
        }
    };


    /**
     * Writes into the shared map rather than a fresh one; the details request in setBoilderStatus
     * and the stop request reuse the same map and so carry these ids.
     */
    private void requestBoilerStatus() {
        params.put("deviceId", deviceId);
        params.put("stationId", stationId);
        ((DeviceDetailsPresenter) presenter).getBoilerStatus(this, params);
    }


    @Override
    public void setBoilderDevice(BoilerDeviceBean bean) {
        BoilerDeviceBean.DataBean data = bean.getData();

        BoilerDeviceBean.DataBean.Status status = data.getStatus();
        gasDesc = status.getGasDesc();
        updateGasIcon(status.getGas());
        levelDesc = status.getLevelDesc();
        updateWaterLevel(status.getLevel(), status.getQuality());
        // A bubble value of 0 shows the bubble layer and any other value hides it.
        if (status.getBubble() == 0) {
            bubbleLl.setVisibility(View.VISIBLE);
        } else {
            bubbleLl.setVisibility(View.INVISIBLE);
        }
        String consumption = data.getUnitConsumption();
        // A blank value shows placeholder dashes with no unit; otherwise the raw string is shown
        // with the Nm³/t unit.
        if (StringUtils.isBlank(consumption)) {
            Spanned html = Html.fromHtml("<font color= '#CECECE'>单耗</font><font color= '#FFFFFF'><big> <big><big> - - </big></big> </big></font>");
            pieceTv.setText(html);
        } else {
            Spanned html = Html.fromHtml("<font color= '#CECECE'>单耗</font><font color= '#FFFFFF'><big> <big><big>" + consumption + "</big></big> </big></font><font color= '#CECECE'>Nm³/t</font>");
            pieceTv.setText(html);
        }

        String loadFactor = data.getLoadFactor();
        // When the boiler is unconfigured the load text is left untouched here, so the dashes that
        // setBoilerStatus wrote stay on screen.
        if (configured) {
            if (StringUtils.isBlank(loadFactor)) {
                Spanned html = Html.fromHtml("<font color= '#CECECE'>负荷率</font><font color= '#FFFFFF'><big> <big><big> - - </big></big> </big></font>");
                loadTv.setText(html);
            } else {
                Spanned html = Html.fromHtml("<font color= '#CECECE'>负荷率</font><font color= '#FFFFFF'><big> <big><big>" + loadFactor + "</big></big> </big></font><font color= '#CECECE'>%</font>");
                loadTv.setText(html);
            }
        }

        // The board background is picked from the raw strings, blank included.
        updateBoardBackground(consumption, loadFactor);

        BoilerDeviceBean.DataBean.MeterCharts meterCharts = data.getMeterCharts();
        // Value list index 0 is the consumption series and index 1 is the load series; if an index
        // is missing, that chart and its hint are left as they were.
        if (meterCharts.getValueList().size() > 0) {
            List<String> stringList = meterCharts.getValueList().get(0);
            if (stringList.size() == 0) {
                pieceHintTv.setVisibility(View.VISIBLE);
                pieceChart.setVisibility(View.GONE);
            } else {
                pieceHintTv.setVisibility(View.GONE);
                List<Float> floatList = new ArrayList<>();

                for (int i = 0; i < stringList.size(); i++) {
                    // Blank entries become 0 so the series stays the same length as the time axis;
                    // for example ["5", "", "7"] becomes [5.0, 0.0, 7.0].
                    if (StringUtils.isBlank(stringList.get(i))) {
                        floatList.add(0.0f);
                    } else {
                        floatList.add(Float.parseFloat(stringList.get(i)));
                    }
                }
                pieceChart.setVisibility(View.VISIBLE);
                ChartHelper.showMiniChart(pieceChart, meterCharts.getTimeAxis(), floatList);
            }

        }

        if (meterCharts.getValueList().size() > 1) {
            List<String> loadList = meterCharts.getValueList().get(1);
            if (loadList.size() == 0) {
                loadHintTv.setVisibility(View.VISIBLE);
                loadChart.setVisibility(View.GONE);
            } else {
                loadHintTv.setVisibility(View.GONE);
                List<Float> floatList = new ArrayList<>();

                for (int i = 0; i < loadList.size(); i++) {
                    if (StringUtils.isBlank(loadList.get(i))) {
                        floatList.add(0.0f);
                    } else {
                        floatList.add(Float.parseFloat(loadList.get(i)));
                    }
                }
                loadChart.setVisibility(View.VISIBLE);
                ChartHelper.showMiniChart(loadChart, meterCharts.getTimeAxis(), floatList);
            }

        }

        BoilerDeviceBean.DataBean.Charts charts = data.getCharts();
        // Trend series come in pairs with their names at the same positions: lists 0 and 1 feed
        // the water chart with type 1, and lists 2 and 3 feed the smoke chart with type 2. If
        // there are fewer lists than needed, that chart is not touched.
        if (charts.getValueList().size() > 1) {
            List<String> names = new ArrayList<>();
            names.add(charts.getNames().get(0));
            names.add(charts.getNames().get(1));
            waterChart.setVisibility(View.VISIBLE);
            showTrendChart(waterChart, charts.getTimeAxis(), charts.getValueList().get(0), charts.getValueList().get(1), names, 1);
        }

        if (charts.getValueList().size() > 3) {
            List<String> names1 = new ArrayList<>();
            names1.add(charts.getNames().get(2));
            names1.add(charts.getNames().get(3));
            smokeChart.setVisibility(View.VISIBLE);
            showTrendChart(smokeChart, charts.getTimeAxis(), charts.getValueList().get(2), charts.getValueList().get(3), names1, 2);
        }

        // Runs after the load list handling, so when the boiler is unconfigured the load hint is
        // hidden even if an empty load series made it visible above.
        if (!configured) {
            loadHintTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void setBoilderStatus(BoilerStatusBean boilderStatus) {
        // Hidden first on every reply; only status 2 makes it visible again.
        checkStatusLl.setVisibility(View.GONE);
        // Stored before any details request goes out, so setBoilderDevice sees the configuration
        // of this same reply.
        configured = boilderStatus.getData().isConfig();
        if (!configured) {
            setLoadRl.setVisibility(View.VISIBLE);
            Spanned html = Html.fromHtml("<font color= '#CECECE'>负荷率</font><font color= '#FFFFFF'><big> <big><big> - - </big></big> </big></font>");
            loadTv.setText(html);
        } else {
            setLoadRl.setVisibility(View.GONE);
        }
        status = boilderStatus.getData().getStatus();
        // Statuses 0, 1 and 3 only show a popup and send no details request, so setBoilderDevice
        // is not reached for them.
        if (status == 0) {
            offLinePopup.showAsDropDown(titleRl);
        } else if (status == 1) {
            startBoilerPopup.show(0, titleRl);
        } else if (status == 2) { // 启动
            checkStatusLl.setVisibility(View.VISIBLE);
            startDeviceBtn.setBackgroundResource(R.drawable.icon_end_device);
            startDeviceTv.setText("停炉");
            ((DeviceDetailsPresenter) presenter).getDeviceDetails(this, params);
        } else if (status == 3) {
            startBoilerPopup.show(1, titleRl);
        } else if (status == 4) {
            startDeviceBtn.setBackgroundResource(R.drawable.check_start_device_selector);
            startDeviceTv.setText("启动");
            ((DeviceDetailsPresenter) presenter).getDeviceDetails(this, params);
        }
    }

    @Override
    public void setStopDevice(StopDeviceEntity devicEntity) {
        // When the stop succeeds the status is requested again; otherwise the confirm dialog shows
        // the server's error message, with its description visible.
        if (devicEntity.getData().isThrough()) {
            requestBoilerStatus();
        } else {
            showSettingDialog(2, "停炉失败", devicEntity.getData().getErrorMessage());
        }
    }

    @Override
    public void setStartDevice(StartBoilerBean boilderEntity) {
        StartBoilerBean.DataBean data = boilderEntity.getData();
        if (data.isThrough()) {
            requestBoilerStatus();
        } else {
            // The four check flags go to the start popup, which opens in mode 2 next to the
            // failure dialog; confirming the dialog closes both.
            startBoilerPopup.setStatus(data.isRunStatus(), data.isLevel(), data.isTankLevel(), data.isPressure());
            showSettingDialog(2, "启动失败", data.getErrorMessage());
            startBoilerPopup.show(2, titleRl);
        }
    }

    @Override
    public void setDeviceInfoList(DeviceInfoListBean.DataBean deviceInfo) {
        // Boilers and regulating valves are handed over together; the highlight is set again
        // because the list may arrive after deviceId has changed.
        sitePopup.setData(deviceInfo.getBoilers(), deviceInfo.getRegulatingValves());
        sitePopup.setHighlight(deviceId);
    }

    /**
     * Gas 0 hides both the icon and the animation; 1 plays the yellow frames and 2 or 3 play the
     * white frames.
     */
    private void updateGasIcon(int gas) {
        String prefix = "";
        if (gas == 0) {
            smogIf.setVisibility(View.GONE);
            smogIv.setVisibility(View.INVISIBLE);
        } else {
            smogIf.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) smogIv.getLayoutParams();
            // The right margin is one eighth of the screen width, for example 135 px on a screen
            // 1080 px wide.
            layoutParams.rightMargin = (int) (getResources().getDisplayMetrics().widthPixels * 0.125);
            smogIv.setLayoutParams(layoutParams);
            if (gas == 1) {
                prefix = "yellow";
            } else if (gas == 2 || gas == 3) {
                prefix = "white";
            }
            // frames are the drawables smog_<prefix>1 .. smog_<prefix>14
            AnimationDrawable animationDrawable = new AnimationDrawable();
            // Fourteen frames at 100 ms each make a 1.4 s cycle, which repeats because one-shot is
            // turned off below.
            for (int i = 1; i <= 14; i++) {
                int flowID = getResources().getIdentifier("smog_" + prefix + i, "drawable", getPackageName());
                Drawable frame = getResources().getDrawable(flowID);
                animationDrawable.addFrame(frame, 100);
            }
            animationDrawable.setOneShot(false);
            smogIv.setBackground(animationDrawable);
            animationDrawable.start();
            smogIv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Quality 1 switches the wave to the alternative colour. The level sets the wave height: 340
     * dp when above 0, 250 dp when below 0 and 290 dp when exactly 0, and the bubble height is
     * always half the wave height. The water icon shows when quality is 1 or the level is not
     * zero.
     */
    private void updateWaterLevel(int level, int quality) {
        int isVisible = 0;
        if (quality == 1) {
            waterBwv.setBackColor(ContextCompat.getColor(this, R.color.color_4D44d428));
            isVisible = 1;
        } else {
            waterBwv.setBackColor(ContextCompat.getColor(this, R.color.color_4D0780ed));
        }
        ViewGroup.LayoutParams waveParams = waterBwv.getLayoutParams();
        ViewGroup.LayoutParams bubbleParams = bubbleLl.getLayoutParams();
        if (level > 0) {
            waveParams.height = DensityUtils.dpToPx(this, 340);
            bubbleParams.height = DensityUtils.dpToPx(this, 170);
            isVisible = 1;
        } else if (level < 0) {
            waveParams.height = DensityUtils.dpToPx(this, 250);
            bubbleParams.height = DensityUtils.dpToPx(this, 125);
            isVisible = 1;
        } else {
            waveParams.height = DensityUtils.dpToPx(this, 290);
            bubbleParams.height = DensityUtils.dpToPx(this, 145);
        }
        if (isVisible == 1) {
            waterIf.setVisibility(View.VISIBLE);
        } else {
            waterIf.setVisibility(View.GONE);
        }
        waterBwv.setLayoutParams(waveParams);
    }

    /**
     * Turns both string series into floats, with blanks as 0. isBlank stays true only when every
     * entry in both series is blank, and that flag is passed to ChartHelper.setupChart along with
     * the two series.
     */
    private void showTrendChart(LineChart lineChart, List<String> xAxisValue, List<String> yMaxValue1, List<String> yMaxValue2, List<String> sets, int type) {
        List<Float> stringList1 = new ArrayList<>();
        boolean isBlank = true;
        for (int i = 0; i < yMaxValue1.size(); i++) {
            if (StringUtils.isBlank(yMaxValue1.get(i))) {
                stringList1.add(0.0f);
            } else {
                isBlank = false;
                stringList1.add(Float.parseFloat(yMaxValue1.get(i)));
            }
        }
        List<Float> stringList2 = new ArrayList<>();
        for (int i = 0; i < yMaxValue2.size(); i++) {
            if (StringUtils.isBlank(yMaxValue2.get(i))) {
                stringList2.add(0f);
            } else {
                isBlank = false;
                stringList2.add(Float.parseFloat(yMaxValue2.get(i)));
            }

        }

        List<List<Float>> dataSets = new ArrayList<>();
        dataSets.add(stringList1);
        dataSets.add(stringList2);
        ChartHelper.setupChart(lineChart, xAxisValue, dataSets, 1, sets, isBlank);

        DeviceMarkerView markerView = new DeviceMarkerView(this, R.layout.markerview_device);
        // The marker index is truncated to an int, and negative indexes or indexes past the first
        // series are ignored. The first line always ends in ppm; the second line has no unit for
        // type 1 (water) and a percent sign for type 2 (smoke). A blank raw value shows the
        // no-data text instead of a number.
        markerView.setCallBack((index, content) -> {

            int xIndex = (int) index;
            if (xIndex < 0) {
                return;
            }
            if (xIndex < yMaxValue1.size()) {
                markerView.getTvTime().setText(xAxisValue.get(xIndex));
                if (StringUtils.isBlank(yMaxValue1.get(xIndex))) {
                    markerView.getTvContent1().setText(sets.get(0) + "：无数据");
                } else {
                    markerView.getTvContent1().setText(sets.get(0) + "：" + yMaxValue1.get(xIndex) + " ppm");
                }
                if (StringUtils.isBlank(yMaxValue2.get(xIndex))) {
                    markerView.getTvContent2().setText(sets.get(1) + "：无数据");
                } else {
                    if (type == 1) {
                        markerView.getTvContent2().setText(sets.get(1) + "：" + yMaxValue2.get(xIndex));
                    } else {
                        markerView.getTvContent2().setText(sets.get(1) + "：" + yMaxValue2.get(xIndex) + " %");
                    }
                }
            }

        });
        markerView.setChartView(lineChart);
        lineChart.setMarker(markerView);
    }

    // picks the drawable board_piece<N>_load<M>, N and M being the value ranges (0 = none or out of range)
    private void updateBoardBackground(String consumption, String loadFactor) {
        StringBuilder backGroundId = new StringBuilder();
        backGroundId.append("piece");
        StringBuilder loadId = new StringBuilder();
        loadId.append("load");
        // For example consumption "85" falls in [70, 90) and gives piece2, and load "55" falls in
        // [40, 60) and gives load2, so the drawable board_piece2_load2 is used. 160 and 100 are
        // inclusive upper bounds, and negative or larger values fall to 0.
        if (!StringUtils.isBlank(consumption)) {
            double value = Double.parseDouble(consumption);
            if (value >= 0 && value < 70) {
                backGroundId.append(1);
            } else if (value >= 70 && value < 90) {
                backGroundId.append(2);
            } else if (value >= 90 && value <= 160) {
                backGroundId.append(3);
            } else {
                backGroundId.append(0);
            }
        } else {
            backGroundId.append(0);
        }
        if (!StringUtils.isBlank(loadFactor)) {
            double value = Double.parseDouble(loadFactor);
            if (value >= 0 && value < 40) {
                loadId.append(1);
            } else if (value >= 40 && value < 60) {
                loadId.append(2);
            } else if (value >= 60 && value <= 100) {
                loadId.append(3);
            } else {
                loadId.append(0);
            }
        } else {
            loadId.append(0);
        }

        // getIdentifier returns 0 when no drawable has that name.
        int background = getResources().getIdentifier("board_" + backGroundId + "_" + loadId, "drawable", getPackageName());
        boardLl.setBackgroundResource(background);
    }

    /**
     * Any event posted with the tag refresh_eqp re-requests the current boiler's status.
     */
    @Subscriber(tag = "refresh_eqp")
    public void refreshHeatStation(String message) {
        requestBoilerStatus();
    }

    /**
     * Type 0 is the start confirmation, 1 the stop confirmation, 2 and 4 the failure confirm
     * dialog (4 hides its description) and 3 the device-setting prompt. The listener is attached
     * after show on every call.
     */
    private void showSettingDialog(int type, String title, String content) {
        if (type == 0) { // 启动
            if (startDialog == null) {
                startDialog = new CommonSettingDialog(getCurrentActivity(), R.style.MyDialog);
                startDialog.setContentView(title);
                startDialog.setContentViewSec(content);
            }
            startDialog.show();
            startDialog.setOnSettingListener(startListener);
        } else if (type == 1) {// 停止
            if (stopDialog == null) {
                stopDialog = new CommonSettingDialog(getCurrentActivity(), R.style.MyDialog);
                stopDialog.setContentView(title);
                stopDialog.setContentViewSec(content);
            }
            stopDialog.show();
            stopDialog.setOnSettingListener(stopListener);
        } else if (type == 2 || type == 4) { // 显示失败
            if (confirmDialog == null) {
                confirmDialog = new CommonConfirmDialog(getCurrentActivity(), R.style.MyDialog);
            }
            confirmDialog.setContentView(title);
            confirmDialog.setContentViewSec(content);

            if (type == 4) {
                confirmDialog.setDesVisibility(View.GONE);
            } else {
                confirmDialog.setDesVisibility(View.VISIBLE);
            }
            confirmDialog.show();
            confirmDialog.setOnSettingListener(confirmListener);
        } else if (type == 3 || type == 4) {
            if (deviceSettingDialog == null) {
                deviceSettingDialog = new CommonDeviceSettingDialog(getCurrentActivity(), R.style.MyDialog);
                deviceSettingDialog.setContentView(title);
                deviceSettingDialog.setContentViewSec(content);
            }
            deviceSettingDialog.show();
            deviceSettingDialog.setOnSettingListener(deviceSettingListener);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
