/*
 * Connects MessageFragment's annotated fields and its click handler to the inflated layout. The
 * constructor looks up every view by id, stores it in the fragment, and gives the three entry
 * views click listeners that call target.onClick. unbind undoes this and must run only once, after
 * construction; a second call throws. The entry views are also kept in this object, so unbind can
 * remove their listeners without going through the fragment.
 */
package com.torrelix.heataddition.message.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrelix.heataddition.lib_ui.ui.cutomview.pullrefresh.PullToRefreshLayout;
import com.torrelix.heataddition.message.R;

public class MessageFragment_ViewBinding<T extends MessageFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings have been cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can detach this view's click listener.
   */
  private View alarmEntryView;

  private View maintainEntryView;

  private View operateEntryView;

  @UiThread
  public MessageFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised when a view with this id is
    // missing or is of another type.
    target.tvMsgAlarmTime = Utils.findRequiredViewAsType(source, R.id.tv_msg_alarm_time, "field 'tvMsgAlarmTime'", TextView.class);
    target.tvMsgAlarmContent = Utils.findRequiredViewAsType(source, R.id.tv_msg_alarm_content, "field 'tvMsgAlarmContent'", TextView.class);
    target.tvMsgAlarmStation = Utils.findRequiredViewAsType(source, R.id.tv_msg_alarm_station, "field 'tvMsgAlarmStation'", TextView.class);
    target.rlMsgAlarmStation = Utils.findRequiredViewAsType(source, R.id.rl_msg_alarm_station, "field 'rlMsgAlarmStation'", RelativeLayout.class);
    target.tvMsgMaintainTime = Utils.findRequiredViewAsType(source, R.id.tv_msg_maintain_time, "field 'tvMsgMaintainTime'", TextView.class);
    target.tvMsgMaintainContent = Utils.findRequiredViewAsType(source, R.id.tv_msg_maintain_content, "field 'tvMsgMaintainContent'", TextView.class);
    target.tvMsgMaintainStation = Utils.findRequiredViewAsType(source, R.id.tv_msg_maintain_station, "field 'tvMsgMaintainStation'", TextView.class);
    target.rlMsgMaintainStation = Utils.findRequiredViewAsType(source, R.id.rl_msg_maintain_station, "field 'rlMsgMaintainStation'", RelativeLayout.class);
    target.tvMsgOperateTime = Utils.findRequiredViewAsType(source, R.id.tv_msg_operate_time, "field 'tvMsgOperateTime'", TextView.class);
    target.tvMsgOperateContent = Utils.findRequiredViewAsType(source, R.id.tv_msg_operate_content, "field 'tvMsgOperateContent'", TextView.class);
    target.tvMsgOperateStation = Utils.findRequiredViewAsType(source, R.id.tv_msg_operate_station, "field 'tvMsgOperateStation'", TextView.class);
    target.rlMsgOperateStation = Utils.findRequiredViewAsType(source, R.id.rl_msg_operate_station, "field 'rlMsgOperateStation'", RelativeLayout.class);
    target.prlMsgRefresh = Utils.findRequiredViewAsType(source, R.id.prl_msg_refresh, "field 'prlMsgRefresh'", PullToRefreshLayout.class);
    target.tvMsgAlarmNum = Utils.findRequiredViewAsType(source, R.id.tv_msg_alarm_num, "field 'tvMsgAlarmNum'", TextView.class);
    target.tvMsgMaintainNum = Utils.findRequiredViewAsType(source, R.id.tv_msg_maintain_num, "field 'tvMsgMaintainNum'", TextView.class);
    target.tvMsgOperateNum = Utils.findRequiredViewAsType(source, R.id.tv_msg_operate_num, "field 'tvMsgOperateNum'", TextView.class);
    // A plain View is enough here because only its click listener is set; the text names the
    // handler in the error for a missing id.
    view = Utils.findRequiredView(source, R.id.rl_alarm_entry, "method 'onClick'");
    alarmEntryView = view;
    // A debouncing listener drops further clicks until the current one has been handled, so a
    // quick double tap does not open the list activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three entries call the same onClick, which tells them apart by view id.
        target.onClick(p0);
      }
    });
    // Same wiring as for the alarm entry.
    view = Utils.findRequiredView(source, R.id.rl_maintain_entry, "method 'onClick'");
    maintainEntryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_operate_entry, "method 'onClick'");
    operateEntryView = view;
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
    // Copies the field into a local, so the null check and the clearing below use the same
    // reference.
    T target = this.target;
    // A second unbind, or one after clearing, fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, the fragment holds no views; any of its code that reads these fields sees null.
    target.tvMsgAlarmTime = null;
    target.tvMsgAlarmContent = null;
    target.tvMsgAlarmStation = null;
    target.rlMsgAlarmStation = null;
    target.tvMsgMaintainTime = null;
    target.tvMsgMaintainContent = null;
    target.tvMsgMaintainStation = null;
    target.rlMsgMaintainStation = null;
    target.tvMsgOperateTime = null;
    target.tvMsgOperateContent = null;
    target.tvMsgOperateStation = null;
    target.rlMsgOperateStation = null;
    target.prlMsgRefresh = null;
    target.tvMsgAlarmNum = null;
    target.tvMsgMaintainNum = null;
    target.tvMsgOperateNum = null;

    // The anonymous listeners capture the final target, so removing them cuts the link from the
    // views back to the fragment.
    alarmEntryView.setOnClickListener(null);
    alarmEntryView = null;
    maintainEntryView.setOnClickListener(null);
    maintainEntryView = null;
    operateEntryView.setOnClickListener(null);
    operateEntryView = null;

    // Cleared last, so a later unbind call fails at the check above.
    this.target = null;
  }
}
