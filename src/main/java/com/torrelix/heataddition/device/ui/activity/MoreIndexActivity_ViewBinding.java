/*
 * Binds MoreIndexActivity's annotated fields to views found by id in the given root, and routes
 * clicks on the two tab containers to the activity's onClick. The constructor resolves every view
 * up front; a required id that is missing or of the wrong type makes the Utils lookup throw, so
 * binding fails at once rather than leaving a null field. unbind undoes all of this in one pass.
 * It may be called only once per binding, because it clears target first and throws on a second
 * call.
 */
package com.torrelix.heataddition.device.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrelix.heataddition.device.R;
import com.torrelix.heataddition.lib_ui.ui.cutomview.NoScrollViewPager;
import com.torrelix.ui.view.IconFont;

/**
 * One instance per bound activity; it owns the click listeners it attaches.
 */
public class MoreIndexActivity_ViewBinding implements Unbinder {
  private MoreIndexActivity target;

  /**
   * Kept so unbind can detach the listener even after the activity's own field has been cleared.
   */
  private View viewIndexData;

  private View viewEconomyData;

  @UiThread
  public MoreIndexActivity_ViewBinding(final MoreIndexActivity target, View source) {
    this.target = target;

    View view;
    target.vpMoreIndex = Utils.findRequiredViewAsType(source, R.id.vp_more_index, "field 'vpMoreIndex'", NoScrollViewPager.class);
    target.llDataTab = Utils.findRequiredViewAsType(source, R.id.ll_data_tab, "field 'llDataTab'", LinearLayout.class);
    // Found untyped first because the same view is both stored in a field and given a click
    // listener; castView then checks its type.
    view = Utils.findRequiredView(source, R.id.ll_index_data, "field 'llIndexData' and method 'onClick'");
    target.llIndexData = Utils.castView(view, R.id.ll_index_data, "field 'llIndexData'", LinearLayout.class);
    viewIndexData = view;
    // The debouncing listener filters rapid repeat clicks before forwarding the view to the
    // activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ifIndexData = Utils.findRequiredViewAsType(source, R.id.if_index_data, "field 'ifIndexData'", IconFont.class);
    target.tvIndexData = Utils.findRequiredViewAsType(source, R.id.tv_index_data, "field 'tvIndexData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_economy_data, "field 'llEconomyData' and method 'onClick'");
    target.llEconomyData = Utils.castView(view, R.id.ll_economy_data, "field 'llEconomyData'", LinearLayout.class);
    viewEconomyData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ifEconomyData = Utils.findRequiredViewAsType(source, R.id.if_economy_data, "field 'ifEconomyData'", IconFont.class);
    target.tvEconomyData = Utils.findRequiredViewAsType(source, R.id.tv_economy_data, "field 'tvEconomyData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local and nulls the field before clearing, so a second unbind hits the
    // exception instead of running again.
    MoreIndexActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpMoreIndex = null;
    target.llDataTab = null;
    target.llIndexData = null;
    target.ifIndexData = null;
    target.tvIndexData = null;
    target.llEconomyData = null;
    target.ifEconomyData = null;
    target.tvEconomyData = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    viewIndexData.setOnClickListener(null);
    viewIndexData = null;
    viewEconomyData.setOnClickListener(null);
    viewEconomyData = null;
  }
}
