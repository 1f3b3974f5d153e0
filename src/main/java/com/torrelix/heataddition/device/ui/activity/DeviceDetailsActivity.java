/*
 * Shows the live state of one boiler in a station and lets the user start or stop it. initData
 * reads deviceId and stationId from the intent, closes the screen if either is empty, builds the
 * popups, and asks the presenter for the station's device list and for this boiler's data; results
 * come back through the DeviceDetailsView callbacks. showBoilerStatus stores configured and
 * boilerStatus, which onClick and showBoilerDevice later read, and for statuses 2 and 4 it asks
 * for the status again. requestParams is one shared map that requestDeviceData refills and that
 * the stop and status queries reuse, so it must hold the current ids before those calls.
 */
package com.torrelix.heataddition.device.ui.activity;

import android.annotation.SuppressLint;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torrelix.common.utils.ActivityLauncher;
import com.torrelix.common.utils.DensityUtils;
import com.torrelix.common.utils.StringUtils;
import com.torrelix.common.utils.ToastUtils;
import com.torrelix.heataddition.R;
import com.torrelix.heataddition.device.R2;
import com.torrelix.heataddition.device.presenter.DevicePresenter2;
import com.torrelix.heataddition.device.net.entities.BoilerDeviceBean;
import com.torrelix.heataddition.device.net.entities.BoilerStatusBean;
import com.torrelix.heataddition.device.net.entities.DeviceInfoListBean;
import com.torrelix.heataddition.device.net.entities.StartBoilerBean;
import com.torrelix.heataddition.device.net.entities.StopDeviceEntity;
import com.torrelix.heataddition.device.ui.view.BezierWaveView;
import com.torrelix.heataddition.device.ui.view.BoilerInfoPopup;
import com.torrelix.heataddition.device.ui.view.DeviceDetailsView;
import com.torrelix.heataddition.device.ui.view.DeviceMarkerView;
import com.torrelix.heataddition.device.ui.view.IndicatorView;
import com.torrelix.heataddition.device.ui.view.SitePopup;
import com.torrelix.heataddition.device.ui.view.StatusPopup;
import com.torrelix.heataddition.device.ui.view.TipPopup;
import com.torrelix.heataddition.device.ui.view.ValvePopup;
import com.torrelix.heataddition.lib_common.utils.ChartUtils;
import com.torrelix.heataddition.lib_ui.mvp.presenter.BasePresenter;
import com.torrelix.heataddition.lib_ui.mvp.view.activity.BaseMvpActivity;
import com.torrelix.heataddition.lib_ui.ui.cutomview.CommonConfirmDialog;
import com.torrelix.heataddition.lib_ui.ui.cutomview.CommonDeviceSettingDialog;
import com.torrelix.heataddition.lib_ui.ui.cutomview.CommonSettingDialog;
import com.torrelix.ui.view.IconFont;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.MPPointD;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;

/**
 * Gauges, charts, alarm icons and start/stop dialogs for a single boiler. The presenter is cast to
 * DevicePresenter2 at every call, which holds because createPresenter returns that type.
 */
public class DeviceDetailsActivity extends BaseMvpActivity implements DeviceDetailsView {
  @BindView(R2.id.ll_board) LinearLayout boardLl;
  @BindView(R2.id.iv_boiler) ImageView boilerIv;
  @BindView(R2.id.ll_bubble) LinearLayout bubbleLl;
  @BindView(R2.id.cl_check_status) LinearLayout checkStatusLl;
  @BindView(R2.id.tv_details_title) TextView detailsTitleTv;
  @BindView(R2.id.if_device_status) IconFont deviceStatusIf;
  @BindView(R2.id.tv_device_status) TextView deviceStatusTv;
  @BindView(R2.id.sv_device) ScrollView deviceSv;
  private SitePopup sitePopup;
  private TipPopup tipPopup;
  private StatusPopup statusPopup;
  @BindView(R2.id.indicator_smoke) IndicatorView indicatorSmoke;
  @BindView(R2.id.indicator_water) IndicatorView indicatorWater;
  private ValvePopup valvePopup;
  private BoilerInfoPopup boilerPopup;
  private CommonSettingDialog startDialog;
  @BindView(R2.id.ll_boiler_alarm) LinearLayout llBoilerAlarm;
  @BindView(R2.id.chart_load) LineChart loadChart;
  @BindView(R2.id.tv_load_hint) TextView loadHintTv;
  @BindView(R2.id.rl_load_bg) RelativeLayout loadRl;
  @BindView(R2.id.tv_load) TextView loadTv;
  private CommonSettingDialog stopDialog;
  private CommonConfirmDialog confirmDialog;
  private CommonDeviceSettingDialog deviceSettingDialog;
  private String deviceId;
  @BindView(R2.id.chart_piece) LineChart pieceChart;
  @BindView(R2.id.tv_piece_hint) TextView pieceHintTv;
  @BindView(R2.id.rl_piece_bg) RelativeLayout pieceRl;
  @BindView(R2.id.tv_piece) TextView pieceTv;
  private String stationId;
  /**
   * Set only in showBoilerStatus. The start button reacts only to 2 (stop offered) and 4 (start
   * offered); until the first status arrives it is 0 and the button does nothing.
   */
  private int boilerStatus;
  /**
   * False until showBoilerStatus reports the boiler as configured. It gates the pressure screen,
   * starting the boiler and whether showBoilerDevice writes the load-rate text.
   */
  private boolean configured;
  @BindView(R2.id.if_select_site) IconFont selectSiteIf;
  @BindView(R2.id.rl_set_load) RelativeLayout setLoadRl;
  @BindView(R2.id.tv_slide_hint) TextView slideHintTv;
  @BindView(R2.id.if_smog) IconFont smogIf;
  @BindView(R2.id.iv_smog) ImageView smogIv;
  @BindView(R2.id.chart_smoke) LineChart smokeChart;
  @BindView(R2.id.btn_start_device) Button startDeviceBtn;
  @BindView(R2.id.tv_start_device) TextView startDeviceTv;
  /**
   * Cached from the last boiler data so the water icon's popup can show it later without a new
   * request.
   */
  private String levelDesc;
  @BindView(R2.id.rl_title) RelativeLayout titleRl;
  /**
   * Cached for the smoke icon's popup; updateSmogVisibility hides that icon when this is empty.
   */
  private String gasDesc;
  @BindView(R2.id.bwv_water) BezierWaveView waterBwv;
  @BindView(R2.id.chart_water) LineChart waterChart;
  @BindView(R2.id.if_water) IconFont waterIf;
  /**
   * Shared by the stop request and the status queries. It holds whatever ids requestDeviceData
   * wrote last, so a stop always targets the most recently loaded device.
   */
  Map<String, Object> requestParams = new HashMap();
  /**
   * onSure closes the dialog before sending the stop, so the request goes out even though the
   * dialog is gone. The result is handled by showStopResult.
   */
  private CommonSettingDialog.OnSettingListener stopDialogListener = new CommonSettingDialog.OnSettingListener() {
    @Override
    public void onCancel() {
      DeviceDetailsActivity.this.stopDialog.dismiss();
    }

    @Override
    public void onSure() {
      DeviceDetailsActivity.this.stopDialog.dismiss();
      ((DevicePresenter2)DeviceDetailsActivity.this.presenter).stopDevice(DeviceDetailsActivity.this, DeviceDetailsActivity.this.requestParams);
    }
  };
  /**
   * Reads stationId and deviceId at the moment of confirmation, so after a site switch the newly
   * selected boiler is the one started.
   */
  private CommonSettingDialog.OnSettingListener startDialogListener = new CommonSettingDialog.OnSettingListener() {
    @Override
    public void onCancel() {
      DeviceDetailsActivity.this.startDialog.dismiss();
    }

    @Override
    public void onSure() {
      DeviceDetailsActivity.this.startDialog.dismiss();
      ((DevicePresenter2)DeviceDetailsActivity.this.presenter).startBoiler(DeviceDetailsActivity.this, DeviceDetailsActivity.this.stationId, DeviceDetailsActivity.this.deviceId);
    }
  };
  /**
   * Also closes statusPopup, because a failed start shows this dialog together with that popup,
   * and one tap here clears both.
   */
  private CommonConfirmDialog.OnSettingListener confirmDialogListener = new CommonConfirmDialog.OnSettingListener() {
    @Override
    public void onSure() {
      if(DeviceDetailsActivity.this.statusPopup != null) {
        DeviceDetailsActivity.this.statusPopup.dismiss();
      }

      DeviceDetailsActivity.this.confirmDialog.dismiss();
    }
  };
  /**
   * Confirming leads to the same equipment-setting route as the set-load row, passing both ids, so
   * the user can finish the missing configuration.
   */
  private CommonDeviceSettingDialog.OnSettingListener deviceSettingListener = new CommonDeviceSettingDialog.OnSettingListener() {
    @Override
    public void onCancel() {
      DeviceDetailsActivity.this.deviceSettingDialog.dismiss();
    }

    @Override
    public void onSure() {
      DeviceDetailsActivity.this.deviceSettingDialog.dismiss();
      ARouter.getInstance().build("/me/eqp_setting").withString("stationId", DeviceDetailsActivity.this.stationId).withString("deviceId", DeviceDetailsActivity.this.deviceId).navigation();
    }
  };

  @Override
  protected int getLayoutId() {
    return com.torrelix.heataddition.device.R.layout.activity_device_details;
  }

  /**
   * Each branch matches one view id. A branch fires only if the same view is also listed in the
   * annotation above.
   */
  @OnClick({2131492910, 2131492917, 2131493202, 2131493196, 2131493206, 2131493370, 2131493207, 2131492913, 2131493007, 2131493019, 2131493086, 2131493031})
  public void onClick(View view) {
    int id = view.getId();
    if(id == com.torrelix.heataddition.device.R.id.btn_pressure) {
      // The pressure screen needs a configured boiler. Without one, dialog type 3 points the user
      // to the setting screen instead.
      if(!this.configured) {
        this.showSettingDialog(3, "未设置锅炉额定工作压力", "您可在【我的-设备信息】中设置");
      } else {
        Bundle bundle2 = new Bundle();
        bundle2.putString("deviceId", this.deviceId);
        bundle2.putString("stationId", this.stationId);
        ActivityLauncher.start(this, PressureSettingActivity.class, bundle2);
      }
    } else if(id == com.torrelix.heataddition.device.R.id.btn_water) {
      Bundle bundle1 = new Bundle();
      bundle1.putString("deviceId", this.deviceId);
      bundle1.putString("stationId", this.stationId);
      ActivityLauncher.start(this, WaterSettingActivity.class, bundle1);
    } else if(id == com.torrelix.heataddition.device.R.id.rl_piece_bg) {
      // Toggles between VISIBLE (0) and INVISIBLE (4). INVISIBLE keeps the layout space, so the
      // views around it do not jump.
      this.pieceRl.setVisibility(this.pieceRl.getVisibility() == 0?4:0);
    } else if(id == com.torrelix.heataddition.device.R.id.rl_load_bg) {
      this.loadRl.setVisibility(this.loadRl.getVisibility() == 0?4:0);
    } else if(id == com.torrelix.heataddition.device.R.id.rl_select_site) {
      // The site listener is set again on every open. The title switches to its selected icon and
      // darker background; the dismiss listener added in initData restores both through
      // resetSiteTitle.
      this.sitePopup.setOnSiteClickListener(v -> DeviceDetailsActivity.this.onSiteSelected(v));
      this.selectSiteIf.setText(com.torrelix.heataddition.device.R.string.site_title_selected);
      this.titleRl.setBackgroundColor(ContextCompat.getColor(this, com.torrelix.heataddition.device.R.color.gray_272A36));
      this.sitePopup.setSelectedDeviceId(this.deviceId);
      this.sitePopup.show(this.titleRl);
    } else if(id == com.torrelix.heataddition.device.R.id.tv_left_btn) {
      this.finish();
    } else if(id == com.torrelix.heataddition.device.R.id.rl_set_load) {
      ARouter.getInstance().build("/me/eqp_setting").withString("stationId", this.stationId).withString("deviceId", this.deviceId).navigation();
    } else if(id == com.torrelix.heataddition.device.R.id.btn_start_device) {
      // Status 2 means running, so the button asks to stop with dialog type 1. Status 4 means
      // stopped, so it offers a start with type 0, or type 3 when the boiler is not configured.
      // Any other status leaves the tap without effect.
      if(this.boilerStatus == 2) {
        this.showSettingDialog(1, "是否确定停炉？", "预计停炉时间1-5分钟");
      } else if(this.boilerStatus == 4) {
        if(!this.configured) {
          this.showSettingDialog(3, "未设置锅炉额定工作压力", "您可在【我的-设备信息】中设置");
        } else {
          this.showSettingDialog(0, "是否确定启动？", "预计启动时间1-5分钟");
        }
      }
    } else if(id == com.torrelix.heataddition.device.R.id.if_smog) {
      // Both icons share one valvePopup. Tapping either icon while it is open only closes it, even
      // if the other icon opened it.
      if(this.valvePopup.isShowing()) {
        this.valvePopup.dismiss();
      } else {
        this.valvePopup.show(this.smogIf, 1, this.gasDesc);
      }
    } else if(id == com.torrelix.heataddition.device.R.id.if_water) {
      if(this.valvePopup.isShowing()) {
        this.valvePopup.dismiss();
      } else {
        this.valvePopup.show(this.waterIf, 1, this.levelDesc);
      }
    } else if(id == com.torrelix.heataddition.device.R.id.ll_more_analyze) {
      Bundle bundle = new Bundle();
      bundle.putString("stationId", this.stationId);
      this.openActivity(SumDeviceDataActivity.class, bundle, false);
    } else if(id == com.torrelix.heataddition.device.R.id.iv_boiler) {
      // Gravity 17 is Gravity.CENTER; with zero offsets the boiler info popup is centered in the
      // window.
      this.boilerPopup.showAtLocation(this.boilerIv, 17, 0, 0);
    }

  }

  /**
   * Reads the tags a SitePopup item carries: cb_site holds the device id, rl_site the name and
   * view_site an Integer type. deviceId and the title change before the type is checked, so an
   * unknown type still renames the screen. A missing view_site tag throws on unboxing.
   */
  private void onSiteSelected(View v) {
    if(this.statusPopup != null) {
      this.statusPopup.dismiss();
    }

    this.deviceId = (String)v.getTag(com.torrelix.heataddition.device.R.id.cb_site);
    String deviceName = (String)v.getTag(com.torrelix.heataddition.device.R.id.rl_site);
    this.detailsTitleTv.setText(deviceName);
    this.sitePopup.dismiss();
    int devicetype = ((Integer)v.getTag(com.torrelix.heataddition.device.R.id.view_site)).intValue();
    // Type 0 is another boiler and reloads this screen in place. Type 1 opens ValveDetailsActivity
    // with the new id and finishes this one, so back does not return here.
    if(devicetype == 0) {
      this.requestDeviceData();
    } else if(devicetype == 1) {
      Bundle bundle = new Bundle();
      bundle.putString("deviceId", this.deviceId);
      bundle.putString("stationId", this.stationId);
      bundle.putString("deviceName", deviceName);
      ActivityLauncher.start(this, ValveDetailsActivity.class, bundle);
      this.finish();
    }

  }

  /**
   * Suppresses the API check for View.setOnScrollChangeListener, which needs API 23. The title is
   * set before validation, but an empty id returns early, so no popups, listeners or requests are
   * created in that case.
   */
  @Override
  @SuppressLint({"NewApi"})
  protected void initData() {
    super.initData();
    this.deviceId = this.getIntent().getStringExtra("deviceId");
    this.stationId = this.getIntent().getStringExtra("stationId");
    this.detailsTitleTv.setText(this.getIntent().getStringExtra("deviceName"));
    if(StringUtils.isEmpty(this.deviceId)) {
      ToastUtils.show("设备ID为空！");
      this.finish();
      return;
    }

    if(StringUtils.isEmpty(this.stationId)) {
      ToastUtils.show("站点ID为空！");
      this.finish();
      return;
    }

    this.sitePopup = new SitePopup(this);
    // Restores the default title look whenever the site list closes, however it is dismissed.
    this.sitePopup.setOnDismissListener(() -> {
      DeviceDetailsActivity.this.resetSiteTitle();
    });
    this.tipPopup = new TipPopup(this);
    this.statusPopup = new StatusPopup(this);
    this.valvePopup = new ValvePopup(this);
    this.boilerPopup = new BoilerInfoPopup(this);
    // Watches scrolling only to hide the slide hint; onDeviceScrollChanged removes this listener
    // after it fires once.
    this.deviceSv.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
      DeviceDetailsActivity.this.onDeviceScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY);
    });
    ((DevicePresenter2)this.presenter).queryDeviceInfo(this, this.stationId);
    // The device-info query fills sitePopup through showDeviceInfo; this call loads the boiler
    // itself.
    this.requestDeviceData();
  }

  private void resetSiteTitle() {
    this.selectSiteIf.setText(com.torrelix.heataddition.device.R.string.site_title_default);
    this.titleRl.setBackgroundColor(ContextCompat.getColor(this, com.torrelix.heataddition.device.R.color.gray_101113));
  }

  /**
   * Hides the hint only on a downward step of more than 20 px in one event, then removes the
   * listener so it never runs again. For example, going from 100 to 130 hides it (30 > 20). An
   * upward scroll gives a negative difference and is ignored.
   */
  private void onDeviceScrollChanged(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
    if(scrollY - oldScrollY > 20) {
      this.slideHintTv.setVisibility(View.INVISIBLE);
      this.deviceSv.setOnScrollChangeListener(null);
    }

  }

  /**
   * Rewrites both ids into the shared map on every call, so after a site switch the stop and
   * status queries use the new device as well.
   */
  private void requestDeviceData() {
    this.requestParams.put("deviceId", this.deviceId);
    this.requestParams.put("stationId", this.stationId);
    ((DevicePresenter2)this.presenter).queryBoilerDevice(this, this.requestParams);
  }

  protected DevicePresenter2 newPresenter() {
    return new DevicePresenter2();
  }

  /**
   * Expects the status, device-part, index, meter-chart and chart sections all to be present; each
   * one is read without a null check.
   */
  @Override
  public void showBoilerDevice(BoilerDeviceBean data) {
    BoilerDeviceBean.DataBean bean = data.getData();
    BoilerDeviceBean.DataBean.Status status = bean.getStatus();
    int abnormalStatus = bean.getAbnormalStatus();
    // GONE (8) here means showBoilerStatus has just cleared the label. Status 4 sets its stopped
    // label and makes the row visible, so this block then leaves that label alone.
    if(this.checkStatusLl.getVisibility() == 8) {
      if(abnormalStatus == 0) {
        this.deviceStatusIf.setText(com.torrelix.heataddition.device.R.string.boiler_status_safety);
        this.deviceStatusIf.setTextColor(ContextCompat.getColor(this, com.torrelix.heataddition.device.R.color.color_44D428));
        this.checkStatusLl.setVisibility(View.VISIBLE);
        this.deviceStatusTv.setText("安全运行中...");
        this.deviceStatusTv.setTextColor(ContextCompat.getColor(this, com.torrelix.heataddition.device.R.color.color_44D428));
      } else if(abnormalStatus == 1) {
        this.deviceStatusIf.setText(com.torrelix.heataddition.device.R.string.boiler_status_abnormal);
        this.deviceStatusIf.setTextColor(ContextCompat.getColor(this, com.torrelix.heataddition.device.R.color.color_FF9200));
        this.checkStatusLl.setVisibility(View.VISIBLE);
        this.deviceStatusTv.setText("异常运行中...");
        this.deviceStatusTv.setTextColor(ContextCompat.getColor(this, com.torrelix.heataddition.device.R.color.color_FF9200));
      }
    }

    // Rebuilds the alarm row and refreshes the boiler popup data on every load, so they always
    // match the latest response.
    this.addAlarmViews(bean.getDevicePartVo());
    this.boilerPopup.setData(bean.getBoilerIndexVo());
    this.updateSmogAnimation(status.getGas());
    this.gasDesc = status.getGasDesc();
    this.updateSmogVisibility(this.gasDesc);
    this.levelDesc = status.getLevelDesc();
    this.updateWaterWave(status.getLevel(), status.getQuality());
    // Bubble 0 shows the bubble layer; any other value hides it but keeps its space.
    if(status.getBubble() == 0) {
      this.bubbleLl.setVisibility(View.VISIBLE);
    } else {
      this.bubbleLl.setVisibility(View.INVISIBLE);
    }

    // Both values arrive as strings. They are shown as given in the text and parsed as numbers
    // only in updateBoardBackground.
    String unitConsumption = bean.getUnitConsumption();
    String loadFactor = bean.getLoadFactor();
    Spanned result1;
    if(!StringUtils.isEmpty(unitConsumption)) {
      result1 = Html.fromHtml("<font color= \'#CECECE\'>单耗</font><font color= \'#FFFFFF\'><big> <big><big>" + unitConsumption + "</big></big> </big></font><font color= \'#CECECE\'>Nm³/t</font>");
      this.pieceTv.setText(result1);
    } else {
      result1 = Html.fromHtml("<font color= \'#CECECE\'>单耗</font><font color= \'#FFFFFF\'><big> <big><big> - - </big></big> </big></font>");
      this.pieceTv.setText(result1);
    }

    Spanned result;
    // When not configured, the load text is left as the placeholder that showBoilerStatus already
    // wrote.
    if(this.configured) {
      if(!StringUtils.isEmpty(loadFactor)) {
        result = Html.fromHtml("<font color= \'#CECECE\'>负荷率</font><font color= \'#FFFFFF\'><big> <big><big>" + loadFactor + "</big></big> </big></font><font color= \'#CECECE\'>%</font>");
        this.loadTv.setText(result);
      } else {
        result = Html.fromHtml("<font color= \'#CECECE\'>负荷率</font><font color= \'#FFFFFF\'><big> <big><big> - - </big></big> </big></font>");
        this.loadTv.setText(result);
      }
    }

    this.updateBoardBackground(unitConsumption, loadFactor);
    BoilerDeviceBean.DataBean.MeterCharts meterCharts = bean.getMeterCharts();
    List series;
    // series holds one value series of meterCharts: element 0 is unit consumption and element 1
    // is load. Both use meterCharts.getTimeAxis() for the x labels. An empty series shows the hint
    // instead of the chart.
    if(meterCharts.getValueList().size() > 0) {
      series = (List)meterCharts.getValueList().get(0);
      if(series.size() == 0) {
        this.pieceHintTv.setVisibility(View.VISIBLE);
        this.pieceChart.setVisibility(View.GONE);
      } else {
        this.pieceHintTv.setVisibility(View.GONE);
        List f = new ArrayList();

        // Empty entries become 0 so the chart keeps one point per time slot. A non-numeric entry
        // throws NumberFormatException.
        for(int i = 0; i < series.size(); ++i) {
          if(StringUtils.isEmpty((String)series.get(i))) {
            f.add(Float.valueOf(0.0F));
          } else {
            f.add(Float.valueOf(Float.parseFloat((String)series.get(i))));
          }
        }

        this.pieceChart.setVisibility(View.VISIBLE);
        ChartUtils.showChart(this.pieceChart, meterCharts.getTimeAxis(), f);
      }
    }

    if(meterCharts.getValueList().size() > 1) {
      series = (List)meterCharts.getValueList().get(1);
      if(series.size() == 0) {
        this.loadHintTv.setVisibility(View.VISIBLE);
        this.loadChart.setVisibility(View.GONE);
      } else {
        this.loadHintTv.setVisibility(View.GONE);
        List loadValues = new ArrayList();

        for(int i = 0; i < series.size(); ++i) {
          if(StringUtils.isEmpty((String)series.get(i))) {
            loadValues.add(Float.valueOf(0.0F));
          } else {
            loadValues.add(Float.valueOf(Float.parseFloat((String)series.get(i))));
          }
        }

        this.loadChart.setVisibility(View.VISIBLE);
        ChartUtils.showChart(this.loadChart, meterCharts.getTimeAxis(), loadValues);
      }
    }

    BoilerDeviceBean.DataBean.Charts charts = bean.getCharts();
    // Value series 0 and 1 and names 0 and 1 feed the water chart; series 2 and 3 with names 2 and
    // 3 feed the smoke chart. The names list must be at least as long as the series list. The
    // index passed (1 or 2) chooses the units the marker shows.
    if(charts.getValueList().size() > 1) {
      List waterNames = new ArrayList();
      waterNames.add((String)charts.getNames().get(0));
      waterNames.add((String)charts.getNames().get(1));
      this.waterChart.setVisibility(View.VISIBLE);
      this.setupChart(this.waterChart, charts.getTimeAxis(), (List)charts.getValueList().get(0), (List)charts.getValueList().get(1), waterNames, 1, this.indicatorWater);
    }

    if(charts.getValueList().size() > 3) {
      List smokeNames = new ArrayList();
      smokeNames.add((String)charts.getNames().get(2));
      smokeNames.add((String)charts.getNames().get(3));
      this.smokeChart.setVisibility(View.VISIBLE);
      this.setupChart(this.smokeChart, charts.getTimeAxis(), (List)charts.getValueList().get(2), (List)charts.getValueList().get(3), smokeNames, 2, this.indicatorSmoke);
    }

    // Without configuration the load hint stays hidden even when the load series is empty, because
    // the set-load row is shown instead.
    if(!this.configured) {
      this.loadHintTv.setVisibility(View.GONE);
    }

  }

  /**
   * Clears the row first so that repeated refreshes do not stack duplicate icons. Each active part
   * adds one blinking icon in a fixed order, and its part id string is passed on when the icon is
   * tapped.
   */
  private void addAlarmViews(BoilerDeviceBean.DataBean.DevicePartVoEntity voEntity) {
    this.llBoilerAlarm.removeAllViews();
    if(voEntity.isSoftWaterTank()) {
      this.llBoilerAlarm.addView(this.createAlarmItem(com.torrelix.heataddition.device.R.string.boiler_soft_water_tank, "0"));
    }

    if(voEntity.isFeedWaterPump()) {
      this.llBoilerAlarm.addView(this.createAlarmItem(com.torrelix.heataddition.device.R.string.boiler_feed_water_pump, "3"));
    }

    if(voEntity.isEnergySaver()) {
      this.llBoilerAlarm.addView(this.createAlarmItem(com.torrelix.heataddition.device.R.string.boiler_energy_saver, "1"));
    }

    if(voEntity.isBoiler()) {
      this.llBoilerAlarm.addView(this.createAlarmItem(com.torrelix.heataddition.device.R.string.boiler_boiler, "2"));
    }

    if(voEntity.isOther()) {
      this.llBoilerAlarm.addView(this.createAlarmItem(com.torrelix.heataddition.device.R.string.boiler_other, "4"));
    }

  }

  /**
   * LayoutParams(-2, -2) means WRAP_CONTENT in both directions, and weight 1 makes all items share
   * the row width equally. The item is inflated without a parent, so these params are set by hand.
   */
  private View createAlarmItem(int resId, final String devicePartId) {
    View view = LayoutInflater.from(this).inflate(com.torrelix.heataddition.device.R.layout.item_boiler_alarm, (ViewGroup)null);
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
    params.weight = 1.0F;
    view.setLayoutParams(params);
    IconFont ifAlarm = (IconFont)view.findViewById(com.torrelix.heataddition.device.R.id.if_boiler_alarm);
    ifAlarm.setText(resId);
    ifAlarm.setOnClickListener((v) -> {
      DeviceDetailsActivity.this.openAlarmTips(devicePartId, v);
    });
    final ImageView ivAlarm = (ImageView)view.findViewById(com.torrelix.heataddition.device.R.id.iv_boiler_alarm);
    final Animation outAnim = this.createFadeOutAnimation();
    final Animation inAnim = this.createFadeInAnimation();
    ivAlarm.setAnimation(outAnim);
    ivAlarm.setAnimation(inAnim);
    // The two fades restart each other so the alarm icon blinks continuously.
    inAnim.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {
      }

      @Override
      public void onAnimationRepeat(Animation animation) {
      }

      @Override
      public void onAnimationEnd(Animation animation) {
        ivAlarm.startAnimation(outAnim);
      }
    });
    outAnim.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {
      }

      @Override
      public void onAnimationRepeat(Animation animation) {
      }

      @Override
      public void onAnimationEnd(Animation animation) {
        ivAlarm.startAnimation(inAnim);
      }
    });
    return view;
  }

  /**
   * Opens the alarm tips route with the station, device and the part id fixed when the icon was
   * created.
   */
  private void openAlarmTips(String devicePartId, View v) {
    ARouter.getInstance().build("/message/tips_alarm").withString("stationId", this.stationId).withString("deviceId", this.deviceId).withString("devicePartId", devicePartId).navigation();
  }

  /**
   * Called with a fresh status. It clears the status row, so showBoilerDevice will only fill it in
   * again when the status is not 4.
   */
  @Override
  public void showBoilerStatus(BoilerStatusBean data) {
    this.checkStatusLl.setVisibility(View.GONE);
    this.configured = data.getData().isConfig();
    // An unconfigured boiler shows the set-load row and a dashed load text right away, since
    // showBoilerDevice will not write that text.
    if(!this.configured) {
      this.setLoadRl.setVisibility(View.VISIBLE);
      Spanned result = Html.fromHtml("<font color= \'#CECECE\'>负荷率</font><font color= \'#FFFFFF\'><big> <big><big> - - </big></big> </big></font>");
      this.loadTv.setText(result);
    } else {
      this.setLoadRl.setVisibility(View.GONE);
    }

    // Status 0 shows a tip under the title. Statuses 1 and 3 show the status popup in modes 0 and
    // 1. Status 2 turns the button into a stop button. Status 4 shows the stopped label and a
    // start button. Only 2 and 4 ask for the status again with requestParams, so the other
    // statuses end the repeat.
    this.boilerStatus = data.getData().getStatus();
    if(this.boilerStatus == 0) {
      this.tipPopup.showAsDropDown(this.titleRl);
    } else if(this.boilerStatus == 1) {
      this.statusPopup.show(0, this.titleRl);
    } else if(this.boilerStatus == 2) {
      this.startDeviceBtn.setBackgroundResource(com.torrelix.heataddition.device.R.drawable.icon_end_device);
      this.startDeviceTv.setText("停炉");
      ((DevicePresenter2)this.presenter).queryBoilerStatus(this, this.requestParams);
    } else if(this.boilerStatus == 3) {
      this.statusPopup.show(1, this.titleRl);
    } else if(this.boilerStatus == 4) {
      this.checkStatusLl.setVisibility(View.VISIBLE);
      this.deviceStatusIf.setText(com.torrelix.heataddition.device.R.string.boiler_status_stop);
      this.deviceStatusIf.setTextColor(ContextCompat.getColor(this, com.torrelix.heataddition.device.R.color.color_FF5227));
      this.deviceStatusTv.setText("锅炉已停运...");
      this.deviceStatusTv.setTextColor(ContextCompat.getColor(this, com.torrelix.heataddition.device.R.color.color_FF5227));
      this.startDeviceBtn.setBackgroundResource(com.torrelix.heataddition.device.R.drawable.check_start_device_selector);
      this.startDeviceTv.setText("启动");
      ((DevicePresenter2)this.presenter).queryBoilerStatus(this, this.requestParams);
    }

  }

  /**
   * A stop accepted by the server (through) reloads the boiler. Otherwise the confirm dialog, type
   * 2, shows the server's error message.
   */
  @Override
  public void showStopResult(StopDeviceEntity data) {
    if(data.getData().getThrough()) {
      this.requestDeviceData();
    } else {
      this.showSettingDialog(2, "停炉失败", data.getData().getErrorMessage());
    }

  }

  /**
   * On failure the four check flags go into the status popup in mode 2, beside the confirm dialog.
   * Tapping confirm closes both.
   */
  @Override
  public void showStartResult(StartBoilerBean data) {
    StartBoilerBean.DataBean bean = data.getData();
    if(bean.isThrough()) {
      this.requestDeviceData();
    } else {
      boolean level = bean.isLevel();
      boolean pressure = bean.isPressure();
      boolean runStatus = bean.isRunStatus();
      boolean tankLevel = bean.isTankLevel();
      this.statusPopup.setStartCheckResult(runStatus, level, tankLevel, pressure);
      this.showSettingDialog(2, "启动失败", bean.getErrorMessage());
      this.statusPopup.show(2, this.titleRl);
    }

  }

  /**
   * Sets the selection again after new data, so the current device stays checked in the list.
   */
  @Override
  public void showDeviceInfo(DeviceInfoListBean.DataBean data) {
    this.sitePopup.setData(data.getBoilers(), data.getRegulatingValves());
    this.sitePopup.setSelectedDeviceId(this.deviceId);
  }

  /**
   * Level 0 hides the smoke. Otherwise the right margin becomes 14% of screen width, for example
   * 1080 px gives 151 px. Level 1 selects the yellow frames and levels 2 or 3 the white ones; any
   * other level leaves the color empty. Frames smog_<color>1 to 14 are looked up by name at 100 ms
   * each, a 1.4 s loop. A missing name gives id 0, and getDrawable then throws.
   */
  private void updateSmogAnimation(int level) {
    String smogColor = "";
    if(level == 0) {
      this.smogIv.setVisibility(View.INVISIBLE);
    } else {
      RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)this.smogIv.getLayoutParams();
      int width = this.getResources().getDisplayMetrics().widthPixels;
      params.rightMargin = (int)((double)width * 0.14D);
      this.smogIv.setLayoutParams(params);
      if(level == 1) {
        smogColor = "yellow";
      } else if(level == 2 || level == 3) {
        smogColor = "white";
      }

      AnimationDrawable smogAnimation = new AnimationDrawable();

      int res;
      for(int i = 1; i <= 14; ++i) {
        res = this.getResources().getIdentifier("smog_" + smogColor + i, "drawable", this.getPackageName());
        smogAnimation.addFrame(this.getResources().getDrawable(res), 100);
      }

      smogAnimation.setOneShot(false);
      this.smogIv.setBackground(smogAnimation);
      smogAnimation.start();
      this.smogIv.setVisibility(View.VISIBLE);
    }

  }

  /**
   * Without a description the smoke popup would have nothing to show, so the icon is removed from
   * the layout.
   */
  private void updateSmogVisibility(String gasDesc) {
    if(StringUtils.isEmpty(gasDesc)) {
      this.smogIf.setVisibility(View.GONE);
    } else {
      this.smogIf.setVisibility(View.VISIBLE);
    }

  }

  /**
   * Quality 1 picks the green wave color and counts as quality data. Level above 0 uses a 340 dp
   * wave, below 0 a 250 dp wave, and 0 a 290 dp wave; the bubble height is half the wave height.
   * For example, level 0 with quality 0 gives res 0, so the water icon is hidden.
   */
  private void updateWaterWave(int level, int quality) {
    byte hasQuality = 0;
    if(quality == 1) {
      this.waterBwv.setBackColor(ContextCompat.getColor(this, com.torrelix.heataddition.device.R.color.color_4D44d428));
      hasQuality = 1;
    } else {
      this.waterBwv.setBackColor(ContextCompat.getColor(this, com.torrelix.heataddition.device.R.color.color_4D0780ed));
    }

    ViewGroup.LayoutParams waveParams = this.waterBwv.getLayoutParams();
    ViewGroup.LayoutParams bubbleParams = this.bubbleLl.getLayoutParams();
    // The water icon always shows at a non-normal level; at normal level only with quality data.
    int res = 1;
    if(level > 0) {
      waveParams.height = DensityUtils.dp2px(this, 340.0F);
      bubbleParams.height = DensityUtils.dp2px(this, 170.0F);
    } else if(level < 0) {
      waveParams.height = DensityUtils.dp2px(this, 250.0F);
      bubbleParams.height = DensityUtils.dp2px(this, 125.0F);
    } else {
      waveParams.height = DensityUtils.dp2px(this, 290.0F);
      bubbleParams.height = DensityUtils.dp2px(this, 145.0F);
      res = hasQuality;
    }

    if(res != 0) {
      this.waterIf.setVisibility(View.VISIBLE);
    } else {
      this.waterIf.setVisibility(View.GONE);
    }

    this.waterBwv.setLayoutParams(waveParams);
  }

  /**
   * Converts both string series to floats, with empty entries as 0. show stays true only when
   * every entry of both series is empty, and it is passed to ChartUtils with the float and raw
   * lists. Selecting a point moves the indicator circles, and the marker callback fills the text.
   */
  private void setupChart(LineChart chart, List<String> time, List<String> value1, List<String> value2, List<String> names, int index, IndicatorView view) {
    List floats1 = new ArrayList();
    boolean show = true;

    for(int i = 0; i < value1.size(); ++i) {
      if(StringUtils.isEmpty((String)value1.get(i))) {
        floats1.add(Float.valueOf(0.0F));
      } else {
        floats1.add(Float.valueOf(Float.parseFloat((String)value1.get(i))));
        show = false;
      }
    }

    List floats2 = new ArrayList();

    for(int i = 0; i < value2.size(); ++i) {
      if(StringUtils.isEmpty((String)value2.get(i))) {
        floats2.add(Float.valueOf(0.0F));
      } else {
        floats2.add(Float.valueOf(Float.parseFloat((String)value2.get(i))));
        show = false;
      }
    }

    List values1 = new ArrayList();
    values1.add(floats1);
    values1.add(floats2);
    List values = new ArrayList();
    values.add(value1);
    values.add(value2);
    ChartUtils.showChart(chart, time, values1, values, 1, names, show);
    chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
      @Override
      public void onValueSelected(Entry e, Highlight h) {
        // The entry's x is used directly as a list index, which relies on points being plotted at
        // x = 0, 1, 2 and so on. Out-of-range indexes are ignored.
        int index = (int)e.getX();
        if(index >= 0 && index <= floats1.size() - 1) {
          LineDataSet set1 = (LineDataSet)chart.getLineData().getDataSetByIndex(0);
          List l1 = set1.getValues();
          LineDataSet set2 = (LineDataSet)chart.getLineData().getDataSetByIndex(1);
          List l2 = set2.getValues();
          MPPointD s1 = chart.getTransformer(set1.getAxisDependency()).getPixelForValues(((Entry)l1.get(index)).getX(), ((Entry)l1.get(index)).getY());
          MPPointD s2 = chart.getTransformer(set2.getAxisDependency()).getPixelForValues(((Entry)l2.get(index)).getX(), ((Entry)l2.get(index)).getY());
          // Pixel positions are shifted left 17 dp and up 15 dp so the indicator circles sit on
          // the plotted points.
          float x = (float)(s1.x - (double)DensityUtils.dp2px(DeviceDetailsActivity.this, 17.0F));
          float y = (float)(s1.y - (double)DensityUtils.dp2px(DeviceDetailsActivity.this, 15.0F));
          float y2 = (float)(s2.y - (double)DensityUtils.dp2px(DeviceDetailsActivity.this, 15.0F));
          // Points that overlap are drawn as one circle whose color depends on which values exist.
          if((double)Math.abs(y - y2) < 2.0D) {
            view.setCircleColor(ContextCompat.getColor(DeviceDetailsActivity.this, com.torrelix.heataddition.device.R.color.transparent));
            if(!StringUtils.isEmpty((String)value1.get(index)) && !StringUtils.isEmpty((String)value2.get(index))) {
              view.setCircleColor2(ContextCompat.getColor(DeviceDetailsActivity.this, com.torrelix.heataddition.device.R.color.color_00E2E2));
            } else if(StringUtils.isEmpty((String)value1.get(index)) && StringUtils.isEmpty((String)value2.get(index))) {
              view.setCircleColor2(ContextCompat.getColor(DeviceDetailsActivity.this, com.torrelix.heataddition.device.R.color.color_00E2E2));
            } else if(StringUtils.isEmpty((String)value1.get(index)) && !StringUtils.isEmpty((String)value2.get(index))) {
              view.setCircleColor2(ContextCompat.getColor(DeviceDetailsActivity.this, com.torrelix.heataddition.device.R.color.color_09BF5F));
            } else if(!StringUtils.isEmpty((String)value1.get(index)) && StringUtils.isEmpty((String)value2.get(index))) {
              view.setCircleColor2(ContextCompat.getColor(DeviceDetailsActivity.this, com.torrelix.heataddition.device.R.color.colorLineStart));
            }
          } else {
            view.setCircleColor(ContextCompat.getColor(DeviceDetailsActivity.this, com.torrelix.heataddition.device.R.color.colorLineStart));
            view.setCircleColor2(ContextCompat.getColor(DeviceDetailsActivity.this, com.torrelix.heataddition.device.R.color.color_09BF5F));
          }

          view.setVisibility(View.VISIBLE);
          view.setX(x);
          view.setCircleYs(y, y2);
        } else {
          return;
        }
      }

      @Override
      public void onNothingSelected() {
      }
    });
    DeviceMarkerView deviceMarkerView = new DeviceMarkerView(this, com.torrelix.heataddition.device.R.layout.markerview_device);
    // The marker text is rebuilt from the raw string lists on each callback, so empty entries read
    // as "no data" rather than as the plotted 0.
    deviceMarkerView.setCallBack((position, desc) -> {
      updateMarkerView(value1, deviceMarkerView, time, names, index, value2, position, desc);
    });
    deviceMarkerView.setChartView(chart);
    chart.setMarker(deviceMarkerView);
  }

  /**
   * Drops the fraction of position, ignores negative values and those at or past the end of
   * value1, and reads time and value2 at the same index, so those lists must be at least as long
   * as value1. Index 1 gives mmol/L on the first line and no unit on the second; any other index
   * gives % on both lines.
   */
  private static void updateMarkerView(List value1, DeviceMarkerView deviceMarkerView, List time, List names, int index, List value2, float position, String desc) {
    int x = (int)position;
    if(x < 0) {
      return;
    }

    if(x < value1.size()) {
      deviceMarkerView.getTvTime().setText((String)time.get(x));
      if(StringUtils.isEmpty((String)value1.get(x))) {
        deviceMarkerView.getTvContent1().setText((String)names.get(0) + "：暂无数据");
      } else if(index == 1) {
        deviceMarkerView.getTvContent1().setText((String)names.get(0) + "：" + (String)value1.get(x) + " mmol/L");
      } else {
        deviceMarkerView.getTvContent1().setText((String)names.get(0) + "：" + (String)value1.get(x) + " %");
      }

      if(StringUtils.isEmpty((String)value2.get(x))) {
        deviceMarkerView.getTvContent2().setText((String)names.get(1) + "：暂无数据");
      } else if(index == 1) {
        deviceMarkerView.getTvContent2().setText((String)names.get(1) + "：" + (String)value2.get(x));
      } else {
        deviceMarkerView.getTvContent2().setText((String)names.get(1) + "：" + (String)value2.get(x) + " %");
      }

    }
  }

  /**
   * Builds a drawable name from two bands. Unit consumption: 0–70 gives 1, 70–90 gives 2, 90–160
   * gives 3. Load: 0–40 gives 1, 40–60 gives 2, 60–100 gives 3. Empty or out-of-range values give
   * 0. For example "85" and "55" give board_piece2_load2. A non-numeric string throws
   * NumberFormatException.
   */
  private void updateBoardBackground(String unitConsumption, String loadFactor) {
    StringBuilder pieceSb = new StringBuilder();
    pieceSb.append("piece");
    StringBuilder loadSb = new StringBuilder();
    loadSb.append("load");
    if(!StringUtils.isEmpty(unitConsumption)) {
      double pieceKey = Double.parseDouble(unitConsumption);
      if(pieceKey >= 0.0D && pieceKey < 70.0D) {
        pieceSb.append(1);
      } else if(pieceKey >= 70.0D && pieceKey < 90.0D) {
        pieceSb.append(2);
      } else if(pieceKey >= 90.0D && pieceKey <= 160.0D) {
        pieceSb.append(3);
      } else {
        pieceSb.append(0);
      }
    } else {
      pieceSb.append(0);
    }

    if(!StringUtils.isEmpty(loadFactor)) {
      double loadKey = Double.parseDouble(loadFactor);
      if(loadKey >= 0.0D && loadKey < 40.0D) {
        loadSb.append(1);
      } else if(loadKey >= 40.0D && loadKey < 60.0D) {
        loadSb.append(2);
      } else if(loadKey >= 60.0D && loadKey <= 100.0D) {
        loadSb.append(3);
      } else {
        loadSb.append(0);
      }
    } else {
      loadSb.append(0);
    }

    String drawableName = "board_" + pieceSb + "_" + loadSb;
    int id1 = this.getResources().getIdentifier(drawableName, "drawable", this.getPackageName());
    this.boardLl.setBackgroundResource(id1);
  }

  /**
   * Any event posted with tag refresh_eqp reloads the current boiler, for example after its
   * settings change on another screen.
   */
  @Subscriber(
      tag = "refresh_eqp"
  )
  public void refreshHeatStation(String msg) {
    this.requestDeviceData();
  }

  /**
   * Type 0 is the start dialog, 1 the stop dialog, 2 and 4 the confirm dialog (4 hides its
   * description) and 3 the device-setting dialog. The start, stop and setting dialogs keep the
   * text from their first creation, while the confirm dialog takes new text on every call. The
   * listener is attached after show().
   */
  private void showSettingDialog(final int type, String title, String subTitle) {
    if(type == 0) {
      if(this.startDialog == null) {
        this.startDialog = new CommonSettingDialog(this.getDialogContext(), com.torrelix.heataddition.device.R.style.MyDialog);
        this.startDialog.setContentView(title);
        this.startDialog.setContentViewSec(subTitle);
      }

      this.startDialog.show();
      this.startDialog.setOnSettingListener(this.startDialogListener);
    } else if(type == 1) {
      if(this.stopDialog == null) {
        this.stopDialog = new CommonSettingDialog(this.getDialogContext(), com.torrelix.heataddition.device.R.style.MyDialog);
        this.stopDialog.setContentView(title);
        this.stopDialog.setContentViewSec(subTitle);
      }

      this.stopDialog.show();
      this.stopDialog.setOnSettingListener(this.stopDialogListener);
    } else if(type == 2 || type == 4) {
      if(this.confirmDialog == null) {
        this.confirmDialog = new CommonConfirmDialog(this.getDialogContext(), com.torrelix.heataddition.device.R.style.MyDialog);
      }
      this.confirmDialog.setContentView(title);
      this.confirmDialog.setContentViewSec(subTitle);
      if(type == 4) {
        this.confirmDialog.setDesVisibility(8);
      } else {
        this.confirmDialog.setDesVisibility(View.VISIBLE);
      }

      this.confirmDialog.show();
      this.confirmDialog.setOnSettingListener(this.confirmDialogListener);
    } else if(type == 3 || type == 4) {
      if(this.deviceSettingDialog == null) {
        this.deviceSettingDialog = new CommonDeviceSettingDialog(this.getDialogContext(), com.torrelix.heataddition.device.R.style.MyDialog);
        this.deviceSettingDialog.setContentView(title);
        this.deviceSettingDialog.setContentViewSec(subTitle);
      }

      this.deviceSettingDialog.show();
      this.deviceSettingDialog.setOnSettingListener(this.deviceSettingListener);
    }

  }

  /**
   * Fades from full to no opacity over 1000 ms, slowing toward the end; createAlarmItem pairs it
   * with the fade-in.
   */
  public Animation createFadeOutAnimation() {
    AlphaAnimation fadeOut = new AlphaAnimation(1.0F, 0.0F);
    fadeOut.setInterpolator(new DecelerateInterpolator());
    fadeOut.setDuration(1000L);
    return fadeOut;
  }

  public Animation createFadeInAnimation() {
    AlphaAnimation fadeIn = new AlphaAnimation(0.0F, 1.0F);
    fadeIn.setInterpolator(new DecelerateInterpolator());
    fadeIn.setDuration(1000L);
    return fadeIn;
  }

  @Override
  protected boolean enableSwipeBack() {
    return false;
  }

  /**
   * Supplies the DevicePresenter2 that every presenter cast in this class relies on.
   */
  @Override
  protected BasePresenter createPresenter() {
    return this.newPresenter();
  }
}
