/*
 * Connects a ValveDetailsActivity to its inflated layout through ButterKnife helpers. The
 * constructor looks up each view by id under source, casts it and stores it in the matching
 * activity field. For eight views it also installs a debouncing click listener that forwards to
 * the activity's single onClick(View). unbind reverses this by nulling every field it set and
 * detaching each listener, after which the binding no longer holds the activity. The constructor
 * must run on the UI thread once the layout exists, and unbind may be called only once.
 */
package com.torrelix.heataddition.device.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrelix.heataddition.device.R;
import com.torrelix.heataddition.lib_ui.ui.cutomview.SlideDetailsLayout;
import com.torrelix.ui.view.IconFont;

public class ValveDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind clears it, so a null here marks the binding as already released.
   */
  private ValveDetailsActivity target;

  /**
   * Clickable views are kept here, not only on the activity, because two of them (tv_left_btn and
   * rl_select_site) have no activity field and unbind still has to reach every one of them to
   * remove its listener.
   */
  private View viewReport;

  private View viewSelectSite;

  private View viewLeftBtn;

  private View viewManualConfirm;

  private View viewTargetTiming;

  private View viewSwitchTiming;

  private View viewTiming;

  private View viewSwitchModel;

  @UiThread
  public ValveDetailsActivity_ViewBinding(final ValveDetailsActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, so each lookup's result is copied into its own field before
    // the next reassignment; otherwise unbind could not reach that view.
    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view has another
    // class, and the quoted text names the field in that error, so a layout mismatch is easy to
    // trace.
    target.slideDetailsLayout = Utils.findRequiredViewAsType(source, R.id.slide_details_layout, "field 'slideDetailsLayout'", SlideDetailsLayout.class);
    target.manualRl = Utils.findRequiredViewAsType(source, R.id.rl_manual, "field 'manualRl'", RelativeLayout.class);
    target.targetLl = Utils.findRequiredViewAsType(source, R.id.ll_target, "field 'targetLl'", LinearLayout.class);
    target.userLl = Utils.findRequiredViewAsType(source, R.id.ll_user, "field 'userLl'", LinearLayout.class);
    target.noUserLl = Utils.findRequiredViewAsType(source, R.id.ll_no_user, "field 'noUserLl'", LinearLayout.class);
    // Clickable views are found as plain View and cast separately, because the same reference
    // serves both the typed activity field and the listener field kept here.
    view = Utils.findRequiredView(source, R.id.tv_manual_confirm, "field 'confirmTv' and method 'onClick'");
    target.confirmTv = Utils.castView(view, R.id.tv_manual_confirm, "field 'confirmTv'", TextView.class);
    viewManualConfirm = view;
    // Captures the final target parameter rather than this.target, so the listener keeps calling
    // the activity even after unbind nulls the field; that is why unbind also detaches it. The
    // debouncing base drops further taps on any debounced view until its posted re-enable has run
    // on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eight listeners forward to this one method, so the activity must tell the source
        // apart by v.getId().
        target.onClick(v);
      }
    });
    target.autoRl = Utils.findRequiredViewAsType(source, R.id.rl_auto, "field 'autoRl'", RelativeLayout.class);
    target.targetEt = Utils.findRequiredViewAsType(source, R.id.et_target, "field 'targetEt'", EditText.class);
    target.detailsTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_details_title, "field 'detailsTitleTv'", TextView.class);
    target.selectSiteIf = Utils.findRequiredViewAsType(source, R.id.if_select_site, "field 'selectSiteIf'", IconFont.class);
    target.titleRl = Utils.findRequiredViewAsType(source, R.id.rl_details_title, "field 'titleRl'", RelativeLayout.class);
    target.switchValueTv = Utils.findRequiredViewAsType(source, R.id.tv_switch_value, "field 'switchValueTv'", TextView.class);
    target.targetValuetTv = Utils.findRequiredViewAsType(source, R.id.tv_target_value, "field 'targetValuetTv'", TextView.class);
    target.tvSlideHint = Utils.findRequiredViewAsType(source, R.id.tv_slide_hint, "field 'tvSlideHint'", TextView.class);
    target.rlSwitch = Utils.findRequiredViewAsType(source, R.id.rl_switch, "field 'rlSwitch'", RelativeLayout.class);
    target.ivSwitch = Utils.findRequiredViewAsType(source, R.id.iv_switch, "field 'ivSwitch'", ImageView.class);
    target.tvSwitch = Utils.findRequiredViewAsType(source, R.id.tv_switch, "field 'tvSwitch'", TextView.class);
    target.tvValveName = Utils.findRequiredViewAsType(source, R.id.tv_valve_name, "field 'tvValveName'", TextView.class);
    target.tvUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tvUser'", TextView.class);
    target.tvFlow = Utils.findRequiredViewAsType(source, R.id.tv_flow, "field 'tvFlow'", TextView.class);
    target.tvPressure = Utils.findRequiredViewAsType(source, R.id.tv_pressure, "field 'tvPressure'", TextView.class);
    target.tvTemperature = Utils.findRequiredViewAsType(source, R.id.tv_temperature, "field 'tvTemperature'", TextView.class);
    target.ifValveStatus = Utils.findRequiredViewAsType(source, R.id.if_valve_status, "field 'ifValveStatus'", IconFont.class);
    target.tvValveStatus = Utils.findRequiredViewAsType(source, R.id.tv_valve_status, "field 'tvValveStatus'", TextView.class);
    target.tvValveMode = Utils.findRequiredViewAsType(source, R.id.tv_valve_mode, "field 'tvValveMode'", TextView.class);
    target.tvAccumulateFlow = Utils.findRequiredViewAsType(source, R.id.tv_accumulate_flow, "field 'tvAccumulateFlow'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_target_timing, "field 'tvTargetTiming' and method 'onClick'");
    target.tvTargetTiming = Utils.castView(view, R.id.tv_target_timing, "field 'tvTargetTiming'", TextView.class);
    viewTargetTiming = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_switch_timing, "field 'tvSwitchTiming' and method 'onClick'");
    target.tvSwitchTiming = Utils.castView(view, R.id.tv_switch_timing, "field 'tvSwitchTiming'", TextView.class);
    viewSwitchTiming = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlControlSetting = Utils.findRequiredViewAsType(source, R.id.rl_control_setting, "field 'rlControlSetting'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_timing, "field 'btnTiming' and method 'onClick'");
    target.btnTiming = Utils.castView(view, R.id.btn_timing, "field 'btnTiming'", Button.class);
    viewTiming = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The view with id btn_switch_model is stored in the field btnFlow; ids and field names here
    // must match the activity's declarations exactly.
    view = Utils.findRequiredView(source, R.id.btn_switch_model, "field 'btnFlow' and method 'onClick'");
    target.btnFlow = Utils.castView(view, R.id.btn_switch_model, "field 'btnFlow'", Button.class);
    viewSwitchModel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_report, "field 'btnReport' and method 'onClick'");
    target.btnReport = Utils.castView(view, R.id.btn_report, "field 'btnReport'", Button.class);
    viewReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound only for its click, so nothing is written to the activity; the same holds for
    // rl_select_site below.
    view = Utils.findRequiredView(source, R.id.tv_left_btn, "method 'onClick'");
    viewLeftBtn = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the field to a local and nulls the field before clearing, so a second unbind fails
    // fast with IllegalStateException instead of touching released views.
    ValveDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field drops the activity's references into the view hierarchy; any later
    // use of these fields in the activity will see null.
    target.slideDetailsLayout = null;
    target.manualRl = null;
    target.targetLl = null;
    target.userLl = null;
    target.noUserLl = null;
    target.confirmTv = null;
    target.autoRl = null;
    target.targetEt = null;
    target.detailsTitleTv = null;
    target.selectSiteIf = null;
    target.titleRl = null;
    target.switchValueTv = null;
    target.targetValuetTv = null;
    target.tvSlideHint = null;
    target.rlSwitch = null;
    target.ivSwitch = null;
    target.tvSwitch = null;
    target.tvValveName = null;
    target.tvUser = null;
    target.tvFlow = null;
    target.tvPressure = null;
    target.tvTemperature = null;
    target.ifValveStatus = null;
    target.tvValveStatus = null;
    target.tvValveMode = null;
    target.tvAccumulateFlow = null;
    target.tvTargetTiming = null;
    target.tvSwitchTiming = null;
    target.rlControlSetting = null;
    target.btnTiming = null;
    target.btnFlow = null;
    target.btnReport = null;

    // Each listener must be removed because the anonymous listeners hold the activity; a view that
    // outlives the activity would otherwise keep it reachable and could still invoke onClick.
    viewManualConfirm.setOnClickListener(null);
    viewManualConfirm = null;
    viewTargetTiming.setOnClickListener(null);
    viewTargetTiming = null;
    viewSwitchTiming.setOnClickListener(null);
    viewSwitchTiming = null;
    viewTiming.setOnClickListener(null);
    viewTiming = null;
    viewSwitchModel.setOnClickListener(null);
    viewSwitchModel = null;
    viewReport.setOnClickListener(null);
    viewReport = null;
    viewLeftBtn.setOnClickListener(null);
    viewLeftBtn = null;
    viewSelectSite.setOnClickListener(null);
    viewSelectSite = null;
  }
}
