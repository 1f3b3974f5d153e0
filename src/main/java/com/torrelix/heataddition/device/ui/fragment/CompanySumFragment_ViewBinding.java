/*
 * Connects a CompanySumFragment to the views inside a given root view and routes their clicks back
 * to it. The constructor looks up each required view by id and stores it in the fragment's fields.
 * It attaches debounced click listeners that call the fragment's onClick or onViewClicked. It also
 * keeps its own references to the clickable views so unbind can detach those listeners later.
 * unbind may run only once per instance: it clears the fragment's view fields and the listeners,
 * and a second call throws.
 */
package com.torrelix.heataddition.device.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrelix.heataddition.device.R;
import com.torrelix.heataddition.lib_ui.ui.cutomview.StretchRecyclerView;
import com.torrelix.ui.view.IconFont;

public class CompanySumFragment_ViewBinding implements Unbinder {
  @UiThread
  public CompanySumFragment_ViewBinding(final CompanySumFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description text when the id is absent from source, so
    // a layout missing tv_day stops binding here.
    view = Utils.findRequiredView(source, R.id.tv_day, "field 'tvDay' and method 'onClick'");
    target.tvDay = Utils.castView(view, R.id.tv_day, "field 'tvDay'", TextView.class);
    // The view is kept in this object as well as in the fragment field, because unbind nulls the
    // fragment field before it detaches the listener.
    dayView = view;
    // DebouncingOnClickListener ignores a rapid repeat click until the pending one has been
    // handled, then forwards the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_month, "field 'tvMonth' and method 'onClick'");
    target.tvMonth = Utils.castView(view, R.id.tv_month, "field 'tvMonth'", TextView.class);
    monthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_year, "field 'tvYear' and method 'onClick'");
    target.tvYear = Utils.castView(view, R.id.tv_year, "field 'tvYear'", TextView.class);
    yearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ifTime = Utils.findRequiredViewAsType(source, R.id.if_time, "field 'ifTime'", IconFont.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'tvProjectName'", TextView.class);
    // tv_project_more is the only view here routed to onViewClicked; the other clickable views go
    // to onClick, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_project_more, "field 'tvProjectMore' and method 'onViewClicked'");
    target.tvProjectMore = Utils.castView(view, R.id.tv_project_more, "field 'tvProjectMore'", TextView.class);
    projectMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llCompanyProject = Utils.findRequiredViewAsType(source, R.id.ll_company_project, "field 'llCompanyProject'", LinearLayout.class);
    target.llProjectAll = Utils.findRequiredViewAsType(source, R.id.ll_project_all, "field 'llProjectAll'", LinearLayout.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.rcy_company_content, "field 'mRecycleView'", StretchRecyclerView.class);
    // rl_time has no fragment field and is only wired for clicks, so timeView is the sole
    // reference kept to it.
    view = Utils.findRequiredView(source, R.id.rl_time, "method 'onClick'");
    timeView = view;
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
    CompanySumFragment target = this.target;
    // target doubles as the "still bound" flag, so a second unbind fails instead of touching views
    // that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDay = null;
    target.tvMonth = null;
    target.tvYear = null;
    target.tvTime = null;
    target.ifTime = null;
    target.tvCompanyName = null;
    target.tvProjectName = null;
    target.tvProjectMore = null;
    target.llCompanyProject = null;
    target.llProjectAll = null;
    target.mRecycleView = null;

    // Detaching each listener stops the views from holding the anonymous listeners, and through
    // them the fragment, after unbinding.
    dayView.setOnClickListener(null);
    dayView = null;
    monthView.setOnClickListener(null);
    monthView = null;
    yearView.setOnClickListener(null);
    yearView = null;
    projectMoreView.setOnClickListener(null);
    projectMoreView = null;
    timeView.setOnClickListener(null);
    timeView = null;
  }

  /**
   * Non-null from construction until unbind, and captured by every click listener set up in the
   * constructor.
   */
  private CompanySumFragment target;

  private View dayView;

  private View monthView;

  private View yearView;

  private View projectMoreView;

  private View timeView;
}
