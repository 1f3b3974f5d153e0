/*
 * Binds PressureSettingActivity's three pressure labels by id and attaches a debouncing click
 * listener to each of the three row containers, all forwarding to the activity's onClick. The row
 * containers are not fields of the activity; this class keeps them only so unbind can detach their
 * listeners. A missing id makes the Utils lookup throw during construction. unbind clears the
 * labels and listeners, and a second call throws.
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

public class PressureSettingActivity_ViewBinding implements Unbinder {
  private PressureSettingActivity target;

  private View viewPressurizeStart;

  private View viewTargetPressure;

  private View viewPressurizeStop;

  @UiThread
  public PressureSettingActivity_ViewBinding(final PressureSettingActivity target, View source) {
    this.target = target;

    View view;
    // Each label must exist with TextView type, or binding fails here.
    target.pressureStartTv = Utils.findRequiredViewAsType(source, R.id.tv_pressure_start, "field 'pressureStartTv'", TextView.class);
    target.pressureTargetTv = Utils.findRequiredViewAsType(source, R.id.tv_pressure_target, "field 'pressureTargetTv'", TextView.class);
    target.pressureStopTv = Utils.findRequiredViewAsType(source, R.id.tv_pressure_stop, "field 'pressureStopTv'", TextView.class);
    // Looked up only for its listener, so the error description names the method and no field.
    view = Utils.findRequiredView(source, R.id.ll_pressurize_start, "method 'onClick'");
    viewPressurizeStart = view;
    // All three rows share the activity's onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_target_pressure, "method 'onClick'");
    viewTargetPressure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pressurize_stop, "method 'onClick'");
    viewPressurizeStop = view;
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
    PressureSettingActivity target = this.target;
    // Clearing target first makes any repeated unbind fail with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pressureStartTv = null;
    target.pressureTargetTv = null;
    target.pressureStopTv = null;

    // Detaching the listeners releases their hold on the activity before the views are dropped.
    viewPressurizeStart.setOnClickListener(null);
    viewPressurizeStart = null;
    viewTargetPressure.setOnClickListener(null);
    viewTargetPressure = null;
    viewPressurizeStop.setOnClickListener(null);
    viewPressurizeStop = null;
  }
}
