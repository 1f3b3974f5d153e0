/*
 * Connects a RunMonthRepActivity to the views of its layout: the constructor looks up each
 * required view by id, stores it in the activity's fields, and sends clicks on the back icon and
 * on the times row to the activity's onClick. unbind undoes this by clearing every field and
 * removing both click listeners. It can run only once for each binding.
 */
package com.torrelix.heataddition.device.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrelix.heataddition.device.R;
import com.torrelix.ui.view.IconFont;

public class RunMonthRepActivity_ViewBinding implements Unbinder {
  /**
   * unbind needs this reference to clear the activity's fields, and unbind then sets it to null,
   * which is how a second call is detected.
   */
  private RunMonthRepActivity target;

  /**
   * Kept only so unbind can detach the click listener set on the back icon.
   */
  private View viewIfLeftBack;

  private View viewRlTimes;

  @UiThread
  public RunMonthRepActivity_ViewBinding(final RunMonthRepActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error that quotes this description when the id is not found
    // under source.
    view = Utils.findRequiredView(source, R.id.if_left_back, "field 'ifLeftBack' and method 'onClick'");
    target.ifLeftBack = Utils.castView(view, R.id.if_left_back, "field 'ifLeftBack'", IconFont.class);
    viewIfLeftBack = view;
    // DebouncingOnClickListener filters repeated clicks before calling doClick, so the activity's
    // onClick is called once for a burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvCompanyDes = Utils.findRequiredViewAsType(source, R.id.tv_company_des, "field 'tvCompanyDes'", TextView.class);
    target.tvStarDeviceTime = Utils.findRequiredViewAsType(source, R.id.tv_star_device_time, "field 'tvStarDeviceTime'", TextView.class);
    target.tvStopDeviceTime = Utils.findRequiredViewAsType(source, R.id.tv_stop_device_time, "field 'tvStopDeviceTime'", TextView.class);
    target.tvWaterErrorTime = Utils.findRequiredViewAsType(source, R.id.tv_water_error_time, "field 'tvWaterErrorTime'", TextView.class);
    target.tvSoftWaterErrorTime = Utils.findRequiredViewAsType(source, R.id.tv_soft_water_error_time, "field 'tvSoftWaterErrorTime'", TextView.class);
    target.tvSewageWarnTime = Utils.findRequiredViewAsType(source, R.id.tv_sewage_warn_time, "field 'tvSewageWarnTime'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'tvTime'", TextView.class);
    target.ifTime = Utils.findRequiredViewAsType(source, R.id.if_times, "field 'ifTime'", IconFont.class);
    // The times row is looked up only for its click and has no field on the activity, so
    // viewRlTimes is the only reference to it.
    view = Utils.findRequiredView(source, R.id.rl_times, "method 'onClick'");
    viewRlTimes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RunMonthRepActivity target = this.target;
    // A second unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ifLeftBack = null;
    target.tvCompany = null;
    target.tvCompanyDes = null;
    target.tvStarDeviceTime = null;
    target.tvStopDeviceTime = null;
    target.tvWaterErrorTime = null;
    target.tvSoftWaterErrorTime = null;
    target.tvSewageWarnTime = null;
    target.tvTime = null;
    target.ifTime = null;

    // Removing the listeners stops the views from holding the anonymous classes, which capture the
    // activity.
    viewIfLeftBack.setOnClickListener(null);
    viewIfLeftBack = null;
    viewRlTimes.setOnClickListener(null);
    viewRlTimes = null;
  }
}
