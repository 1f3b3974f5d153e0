/*
 * Binds WaterSettingActivity's two text fields and routes taps on the ll_sampling and ll_water
 * rows to its onClick through debouncing listeners. It keeps both rows so that unbind can detach
 * their listeners and null every field it set.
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

public class WaterSettingActivity_ViewBinding implements Unbinder {
  private WaterSettingActivity target;

  private View viewSampling;

  private View viewWater;

  @UiThread
  public WaterSettingActivity_ViewBinding(final WaterSettingActivity target, View source) {
    this.target = target;

    View view;
    target.waterPeriodTv = Utils.findRequiredViewAsType(source, R.id.tv_water_period, "field 'waterPeriodTv'", TextView.class);
    target.waterTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_water_time, "field 'waterTimeTv'", TextView.class);
    // These rows are bound only for clicks, so they have no activity field and are kept here
    // instead.
    view = Utils.findRequiredView(source, R.id.ll_sampling, "method 'onClick'");
    viewSampling = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_water, "method 'onClick'");
    viewWater = view;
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
    WaterSettingActivity target = this.target;
    // Nulling target first makes a repeated unbind throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.waterPeriodTv = null;
    target.waterTimeTv = null;

    // The listeners must be detached because each one captures the activity.
    viewSampling.setOnClickListener(null);
    viewSampling = null;
    viewWater.setOnClickListener(null);
    viewWater = null;
  }
}
