/*
 * Connects a DeviceDetailsActivity to its inflated layout. The constructor looks up every required
 * view under source, stores it in the activity's fields, and gives twelve views a debounced click
 * listener that forwards to target.onClick(v). The twelve View fields exist so unbind can reach
 * those clickable views again, including seven that have no field on the activity. unbind reverses
 * the work once, clearing the activity fields and detaching the listeners. The constructor must
 * run before the activity uses any bound field, and unbind may be called only once per binding.
 */
package com.torrelix.heataddition.device.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrelix.heataddition.device.R;
import com.torrelix.heataddition.device.ui.view.BezierWaveView;
import com.torrelix.heataddition.device.ui.view.IndicatorView;
import com.torrelix.ui.view.IconFont;
import com.github.mikephil.charting.charts.LineChart;

public class DeviceDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the bindings. unbind sets it to null, and that null is what makes a second
   * unbind call fail.
   */
  private DeviceDetailsActivity target;

  /**
   * Each of these fields keeps a clickable view found in the constructor so unbind can detach its
   * listener. For the first five, the same object also sits in an activity field, which unbind
   * nulls before it reaches these.
   */
  private View viewSetLoadRl;

  private View viewStartDeviceBtn;

  private View viewSmogIf;

  private View viewWaterIf;

  private View viewBoilerIv;

  /**
   * From here on the views have no activity field, so this reference is the only handle unbind has
   * to them.
   */
  private View viewPressureBtn;

  private View viewWaterBtn;

  private View viewPieceBg;

  private View viewLoadBg;

  private View viewSelectSite;

  private View viewLeftBtn;

  private View viewMoreAnalyze;

  @UiThread
  public DeviceDetailsActivity_ViewBinding(DeviceDetailsActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is missing or the view is not of the given class. The
    // quoted text names the field in that error.
    target.waterChart = Utils.findRequiredViewAsType(source, R.id.chart_water, "field 'waterChart'", LineChart.class);
    target.smokeChart = Utils.findRequiredViewAsType(source, R.id.chart_smoke, "field 'smokeChart'", LineChart.class);
    target.pieceChart = Utils.findRequiredViewAsType(source, R.id.chart_piece, "field 'pieceChart'", LineChart.class);
    target.loadChart = Utils.findRequiredViewAsType(source, R.id.chart_load, "field 'loadChart'", LineChart.class);
    target.pieceTv = Utils.findRequiredViewAsType(source, R.id.tv_piece, "field 'pieceTv'", TextView.class);
    target.loadTv = Utils.findRequiredViewAsType(source, R.id.tv_load, "field 'loadTv'", TextView.class);
    target.pieceRl = Utils.findRequiredViewAsType(source, R.id.rl_piece, "field 'pieceRl'", RelativeLayout.class);
    target.loadRl = Utils.findRequiredViewAsType(source, R.id.rl_load, "field 'loadRl'", RelativeLayout.class);
    target.selectSiteIf = Utils.findRequiredViewAsType(source, R.id.if_select_site, "field 'selectSiteIf'", IconFont.class);
    target.smogIv = Utils.findRequiredViewAsType(source, R.id.iv_smog, "field 'smogIv'", ImageView.class);
    target.waterBwv = Utils.findRequiredViewAsType(source, R.id.bwv_water, "field 'waterBwv'", BezierWaveView.class);
    target.bubbleLl = Utils.findRequiredViewAsType(source, R.id.ll_bubble, "field 'bubbleLl'", LinearLayout.class);
    target.titleRl = Utils.findRequiredViewAsType(source, R.id.rl_details_title, "field 'titleRl'", RelativeLayout.class);
    target.pieceHintTv = Utils.findRequiredViewAsType(source, R.id.tv_piece_hint, "field 'pieceHintTv'", TextView.class);
    target.loadHintTv = Utils.findRequiredViewAsType(source, R.id.tv_load_hint, "field 'loadHintTv'", TextView.class);
    target.boardLl = Utils.findRequiredViewAsType(source, R.id.ll_board, "field 'boardLl'", LinearLayout.class);
    // Views that are both a field and a click target are looked up once with findRequiredView and
    // then cast for the field, so the field and the listener share one view object.
    view = Utils.findRequiredView(source, R.id.rl_set_load, "field 'setLoadRl' and method 'onClick'");
    target.setLoadRl = Utils.castView(view, R.id.rl_set_load, "field 'setLoadRl'", RelativeLayout.class);
    viewSetLoadRl = view;
    // DebouncingOnClickListener drops a click that follows another too quickly. Every listener
    // forwards to the same target.onClick, which therefore has to tell the views apart by the id
    // of v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_start_device, "field 'startDeviceBtn' and method 'onClick'");
    target.startDeviceBtn = Utils.castView(view, R.id.btn_start_device, "field 'startDeviceBtn'", Button.class);
    viewStartDeviceBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.startDeviceTv = Utils.findRequiredViewAsType(source, R.id.tv_start_device, "field 'startDeviceTv'", TextView.class);
    target.detailsTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_details_title, "field 'detailsTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.if_smog, "field 'smogIf' and method 'onClick'");
    target.smogIf = Utils.castView(view, R.id.if_smog, "field 'smogIf'", IconFont.class);
    viewSmogIf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.if_water, "field 'waterIf' and method 'onClick'");
    target.waterIf = Utils.castView(view, R.id.if_water, "field 'waterIf'", IconFont.class);
    viewWaterIf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.checkStatusLl = Utils.findRequiredViewAsType(source, R.id.ll_check_status, "field 'checkStatusLl'", LinearLayout.class);
    target.deviceStatusIf = Utils.findRequiredViewAsType(source, R.id.if_device_status, "field 'deviceStatusIf'", IconFont.class);
    target.deviceStatusTv = Utils.findRequiredViewAsType(source, R.id.tv_device_status, "field 'deviceStatusTv'", TextView.class);
    target.slideHintTv = Utils.findRequiredViewAsType(source, R.id.tv_slide_hint, "field 'slideHintTv'", TextView.class);
    target.deviceSv = Utils.findRequiredViewAsType(source, R.id.sv_device, "field 'deviceSv'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.iv_boiler, "field 'boilerIv' and method 'onClick'");
    target.boilerIv = Utils.castView(view, R.id.iv_boiler, "field 'boilerIv'", ImageView.class);
    viewBoilerIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llBoilerAlarm = Utils.findRequiredViewAsType(source, R.id.ll_boiler_alarm, "field 'llBoilerAlarm'", LinearLayout.class);
    target.indicatorWater = Utils.findRequiredViewAsType(source, R.id.indicator_water, "field 'indicatorWater'", IndicatorView.class);
    target.indicatorSmoke = Utils.findRequiredViewAsType(source, R.id.indicator_smoke, "field 'indicatorSmoke'", IndicatorView.class);
    // Listener only: the activity has no field for this button, so only viewPressureBtn holds it.
    view = Utils.findRequiredView(source, R.id.btn_pressure, "method 'onClick'");
    viewPressureBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_water, "method 'onClick'");
    viewWaterBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_piece_bg, "method 'onClick'");
    viewPieceBg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_load_bg, "method 'onClick'");
    viewLoadBg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_select_site, "method 'onClick'");
    viewSelectSite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_left_btn, "method 'onClick'");
    viewLeftBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_more_analyze, "method 'onClick'");
    viewMoreAnalyze = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local so this.target can be cleared before the fields are.
    DeviceDetailsActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view field on the activity so it stops referencing the layout's views after
    // unbinding.
    target.waterChart = null;
    target.smokeChart = null;
    target.pieceChart = null;
    target.loadChart = null;
    target.pieceTv = null;
    target.loadTv = null;
    target.pieceRl = null;
    target.loadRl = null;
    target.selectSiteIf = null;
    target.smogIv = null;
    target.waterBwv = null;
    target.bubbleLl = null;
    target.titleRl = null;
    target.pieceHintTv = null;
    target.loadHintTv = null;
    target.boardLl = null;
    target.setLoadRl = null;
    target.startDeviceBtn = null;
    target.startDeviceTv = null;
    target.detailsTitleTv = null;
    target.smogIf = null;
    target.waterIf = null;
    target.checkStatusLl = null;
    target.deviceStatusIf = null;
    target.deviceStatusTv = null;
    target.slideHintTv = null;
    target.deviceSv = null;
    target.boilerIv = null;
    target.llBoilerAlarm = null;
    target.indicatorWater = null;
    target.indicatorSmoke = null;

    // Detaches each listener. The anonymous listeners captured the activity passed to the
    // constructor, so while they stay attached they would keep calling target.onClick even after
    // this.target is null.
    viewSetLoadRl.setOnClickListener(null);
    viewSetLoadRl = null;
    viewStartDeviceBtn.setOnClickListener(null);
    viewStartDeviceBtn = null;
    viewSmogIf.setOnClickListener(null);
    viewSmogIf = null;
    viewWaterIf.setOnClickListener(null);
    viewWaterIf = null;
    viewBoilerIv.setOnClickListener(null);
    viewBoilerIv = null;
    viewPressureBtn.setOnClickListener(null);
    viewPressureBtn = null;
    viewWaterBtn.setOnClickListener(null);
    viewWaterBtn = null;
    viewPieceBg.setOnClickListener(null);
    viewPieceBg = null;
    viewLoadBg.setOnClickListener(null);
    viewLoadBg = null;
    viewSelectSite.setOnClickListener(null);
    viewSelectSite = null;
    viewLeftBtn.setOnClickListener(null);
    viewLeftBtn = null;
    viewMoreAnalyze.setOnClickListener(null);
    viewMoreAnalyze = null;
  }
}
