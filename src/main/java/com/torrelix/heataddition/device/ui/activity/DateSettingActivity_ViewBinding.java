/*
 * Connects DateSettingActivity's annotated fields and its click handler to the layout. The
 * constructor finds each view by id inside the given source view and casts it to its field's type.
 * It also gives the five clickable rows listeners that forward to target.onClick. Those rows are
 * kept in fields so that unbind can detach their listeners; unbind also nulls every bound field
 * and the target reference.
 */
package com.torrelix.heataddition.device.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrelix.heataddition.device.R;
import com.torrelix.heataddition.lib_ui.ui.cutomview.SwitchButton;

public class DateSettingActivity_ViewBinding implements Unbinder {
  private DateSettingActivity target;

  /**
   * The five clickable rows are kept only so that unbind can remove their listeners.
   */
  private View targetNumberView;

  private View openTimeView;

  private View openTimeRepeatView;

  private View closeTimeView;

  private View closeTimeRepeatView;

  @UiThread
  public DateSettingActivity_ViewBinding(final DateSettingActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field in the error raised when the id is missing from the
    // layout or the view has another type.
    target.openTimeSW = Utils.findRequiredViewAsType(source, R.id.sw_open_time, "field 'openTimeSW'", SwitchButton.class);
    target.closeTimeSW = Utils.findRequiredViewAsType(source, R.id.sw_close_time, "field 'closeTimeSW'", SwitchButton.class);
    target.warringInfoSW = Utils.findRequiredViewAsType(source, R.id.sw_warring_info, "field 'warringInfoSW'", SwitchButton.class);
    target.openTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_open_time, "field 'openTimeTv'", TextView.class);
    target.openTimeRepeatTv = Utils.findRequiredViewAsType(source, R.id.tv_open_time_repeat, "field 'openTimeRepeatTv'", TextView.class);
    target.targetNumberEt = Utils.findRequiredViewAsType(source, R.id.tv_target_number, "field 'targetNumberEt'", EditText.class);
    target.closeTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_close_time, "field 'closeTimeTv'", TextView.class);
    target.closeTimeRepeatTv = Utils.findRequiredViewAsType(source, R.id.tv_close_time_repeat, "field 'closeTimeRepeatTv'", TextView.class);
    target.updateNameTv = Utils.findRequiredViewAsType(source, R.id.tv_update_name, "field 'updateNameTv'", TextView.class);
    target.messageInfoTv = Utils.findRequiredViewAsType(source, R.id.tv_message_info, "field 'messageInfoTv'", TextView.class);
    // The target-number row is both a bound field and a click source, so it is found once, cast
    // into targetNumberLl, and given the listener.
    view = Utils.findRequiredView(source, R.id.ll_target_number, "field 'targetNumberLl' and method 'onClick'");
    target.targetNumberLl = Utils.castView(view, R.id.ll_target_number, "field 'targetNumberLl'", RelativeLayout.class);
    targetNumberView = view;
    // DebouncingOnClickListener drops rapid repeated clicks and passes the rest to doClick; every
    // row goes to the one onClick, which branches on view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The remaining four rows have no field of their own; only a listener is attached.
    view = Utils.findRequiredView(source, R.id.ll_open_time, "method 'onClick'");
    openTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_open_time_repeat, "method 'onClick'");
    openTimeRepeatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_close_time, "method 'onClick'");
    closeTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_close_time_repeat, "method 'onClick'");
    closeTimeRepeatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DateSettingActivity target = this.target;
    // A cleared target marks the binding as already released, so a second unbind throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the activity holding no references to its views.
    target.openTimeSW = null;
    target.closeTimeSW = null;
    target.warringInfoSW = null;
    target.openTimeTv = null;
    target.openTimeRepeatTv = null;
    target.targetNumberEt = null;
    target.closeTimeTv = null;
    target.closeTimeRepeatTv = null;
    target.updateNameTv = null;
    target.messageInfoTv = null;
    target.targetNumberLl = null;

    // Each listener is removed before its reference is dropped, so the row can no longer call back
    // into the activity.
    targetNumberView.setOnClickListener(null);
    targetNumberView = null;
    openTimeView.setOnClickListener(null);
    openTimeView = null;
    openTimeRepeatView.setOnClickListener(null);
    openTimeRepeatView = null;
    closeTimeView.setOnClickListener(null);
    closeTimeView = null;
    closeTimeRepeatView.setOnClickListener(null);
    closeTimeRepeatView = null;
  }
}
