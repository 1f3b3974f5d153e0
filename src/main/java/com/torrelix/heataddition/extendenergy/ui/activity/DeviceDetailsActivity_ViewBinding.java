/*
 * The constructor resolves from source every view the activity uses, writes each one into the
 * activity's fields, and attaches click listeners that forward to target.onClick. It keeps the
 * activity and each clicked view so that unbind can undo all of this: fields back to null,
 * listeners removed, and target cleared so a second unbind throws. Any view added to or removed
 * from the activity must be changed in both the constructor and unbind.
 */
package com.torrelix.heataddition.extendenergy.ui.activity;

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

import com.github.mikephil.charting.charts.LineChart;
import com.torrelix.heataddition.device.ui.view.BezierWaveView;
import com.torrelix.heataddition.extensiveenergy.R;
import com.torrelix.ui.view.IconFont;

/**
 * Binds the views of DeviceDetailsActivity and routes clicks on its ten click views to onClick.
 */
public class DeviceDetailsActivity_ViewBinding<T extends DeviceDetailsActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a repeated call.
   */
  protected T target;
  /**
   * Kept only so unbind can remove the click listener, whether or not the activity also holds the
   * view in a field.
   */
  private View btnPressureView;
  private View btnWaterView;
  private View rlPieceBgView;
  private View rlLoadBgView;
  private View rlSelectSiteView;
  private View tvLeftBtnView;
  private View rlSetLoadView;
  private View btnStartDeviceView;
  private View ifSmogView;
  private View ifWaterView;

  /**
   * Every lookup is required, so source must already contain all of these ids when the binding is
   * created on the UI thread.
   */
  @UiThread
  public DeviceDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // One local is reused for each click view, so the same object can be cast to a field type and
    // also stored for unbind.
    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field from the quoted text,
    // when the id is missing or the view has another type, so a mismatched layout fails at binding
    // time.
    target.waterBwv = Utils.findRequiredViewAsType(source, R.id.bwv_water, "field 'waterBwv'", BezierWaveView.class);
    target.titleRl = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'titleRl'", RelativeLayout.class);
    target.selectSiteIf = Utils.findRequiredViewAsType(source, R.id.if_select_site, "field 'selectSiteIf'", IconFont.class);
    target.detailsTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_hand_hint, "field 'detailsTitleTv'", TextView.class);
    target.deviceStatusIf = Utils.findRequiredViewAsType(source, R.id.if_device_status, "field 'deviceStatusIf'", IconFont.class);
    target.deviceStatusTv = Utils.findRequiredViewAsType(source, R.id.tv_device_status, "field 'deviceStatusTv'", TextView.class);
    target.smogIv = Utils.findRequiredViewAsType(source, R.id.iv_smog_flow, "field 'smogIv'", ImageView.class);
    target.checkStatusLl = Utils.findRequiredViewAsType(source, R.id.ll_check_status, "field 'checkStatusLl'", LinearLayout.class);
    target.bubbleLl = Utils.findRequiredViewAsType(source, R.id.ll_bubble, "field 'bubbleLl'", LinearLayout.class);
    target.startDeviceTv = Utils.findRequiredViewAsType(source, R.id.tv_start_device, "field 'startDeviceTv'", TextView.class);
    target.boardLl = Utils.findRequiredViewAsType(source, R.id.ll_board, "field 'boardLl'", LinearLayout.class);
    target.slideHintTv = Utils.findRequiredViewAsType(source, R.id.tv_slide_hint, "field 'slideHintTv'", TextView.class);
    target.deviceSv = Utils.findRequiredViewAsType(source, R.id.sv_device, "field 'deviceSv'", ScrollView.class);
    target.pieceTv = Utils.findRequiredViewAsType(source, R.id.tv_piece, "field 'pieceTv'", TextView.class);
    target.loadTv = Utils.findRequiredViewAsType(source, R.id.tv_load, "field 'loadTv'", TextView.class);
    // The layout views for all four charts must be MPAndroidChart LineChart instances or
    // subclasses.
    target.pieceChart = Utils.findRequiredViewAsType(source, R.id.chart_piece, "field 'pieceChart'", LineChart.class);
    target.loadChart = Utils.findRequiredViewAsType(source, R.id.chart_load, "field 'loadChart'", LineChart.class);
    target.waterChart = Utils.findRequiredViewAsType(source, R.id.chart_water, "field 'waterChart'", LineChart.class);
    target.smokeChart = Utils.findRequiredViewAsType(source, R.id.chart_smog, "field 'smokeChart'", LineChart.class);
    target.pieceHintTv = Utils.findRequiredViewAsType(source, R.id.tv_piece_hint, "field 'pieceHintTv'", TextView.class);
    target.loadHintTv = Utils.findRequiredViewAsType(source, R.id.tv_load_hint, "field 'loadHintTv'", TextView.class);
    target.loadRl = Utils.findRequiredViewAsType(source, R.id.rl_load, "field 'loadRl'", RelativeLayout.class);
    target.pieceRl = Utils.findRequiredViewAsType(source, R.id.rl_piece, "field 'pieceRl'", RelativeLayout.class);
    // Click-only views like this one are not stored on the activity; the binding's own reference
    // is the only one kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_pressure, "method 'onClick'");
    btnPressureView = view;
    // DebouncingOnClickListener ignores a click that arrives before ButterKnife re-enables clicks
    // on the next main-thread pass, so a quick double tap calls onClick once. That gate is shared
    // by all such listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All ten views share one handler, so the activity's onClick has to tell them apart by the
        // view's id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_water, "method 'onClick'");
    btnWaterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_piece_bg, "method 'onClick'");
    rlPieceBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_load_bg, "method 'onClick'");
    rlLoadBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_select_site, "method 'onClick'");
    rlSelectSiteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_left_btn, "method 'onClick'");
    tvLeftBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // A view needed both as a field and as a click source is looked up once, then castView checks
    // its type before storing it, failing the same way as findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.rl_set_load, "field 'setLoadRl' and method 'onClick'");
    target.setLoadRl = Utils.castView(view, R.id.rl_set_load, "field 'setLoadRl'", RelativeLayout.class);
    rlSetLoadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_start_device, "field 'startDeviceBtn' and method 'onClick'");
    // startDeviceBtn must be a Button in the layout; any other widget makes castView throw here.
    target.startDeviceBtn = Utils.castView(view, R.id.btn_start_device, "field 'startDeviceBtn'", Button.class);
    btnStartDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // smogIf and waterIf are IconFont views that the activity keeps in fields and also receives
    // clicks from.
    view = Utils.findRequiredView(source, R.id.if_smog, "field 'smogIf' and method 'onClick'");
    target.smogIf = Utils.castView(view, R.id.if_smog, "field 'smogIf'", IconFont.class);
    ifSmogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.if_water, "field 'waterIf' and method 'onClick'");
    target.waterIf = Utils.castView(view, R.id.if_water, "field 'waterIf'", IconFont.class);
    ifWaterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Subclasses that override unbind must call it (CallSuper). It may run only once, because target
   * is nulled at the end.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind reaches this check with target already null and throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears every activity field the constructor set, so the activity holds no views after
    // unbind.
    target.waterBwv = null;
    target.titleRl = null;
    target.selectSiteIf = null;
    target.detailsTitleTv = null;
    target.deviceStatusIf = null;
    target.deviceStatusTv = null;
    target.smogIv = null;
    target.smogIf = null;
    target.waterIf = null;
    target.setLoadRl = null;
    target.checkStatusLl = null;
    target.bubbleLl = null;
    target.startDeviceTv = null;
    target.boardLl = null;
    target.startDeviceBtn = null;
    target.slideHintTv = null;
    target.deviceSv = null;
    target.pieceTv = null;
    target.loadTv = null;
    target.pieceChart = null;
    target.loadChart = null;
    target.waterChart = null;
    target.smokeChart = null;
    target.pieceHintTv = null;
    target.loadHintTv = null;
    target.loadRl = null;
    target.pieceRl = null;

    // Each anonymous listener references target, so a view that outlives the binding would keep
    // the activity reachable unless its listener is removed.
    btnPressureView.setOnClickListener(null);
    btnPressureView = null;
    btnWaterView.setOnClickListener(null);
    btnWaterView = null;
    rlPieceBgView.setOnClickListener(null);
    rlPieceBgView = null;
    rlLoadBgView.setOnClickListener(null);
    rlLoadBgView = null;
    rlSelectSiteView.setOnClickListener(null);
    rlSelectSiteView = null;
    tvLeftBtnView.setOnClickListener(null);
    tvLeftBtnView = null;
    rlSetLoadView.setOnClickListener(null);
    rlSetLoadView = null;
    btnStartDeviceView.setOnClickListener(null);
    btnStartDeviceView = null;
    ifSmogView.setOnClickListener(null);
    ifSmogView = null;
    ifWaterView.setOnClickListener(null);
    ifWaterView = null;

    this.target = null;
  }
}
