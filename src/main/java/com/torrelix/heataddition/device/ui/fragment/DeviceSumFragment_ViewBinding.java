/*
 * Connects a DeviceSumFragment to its inflated layout and later disconnects it. The constructor
 * looks up each required view under source by id and casts it into the matching fragment field.
 * For clickable views it also keeps a private reference and attaches a debouncing listener that
 * forwards the click to the fragment's onClick or onViewClicked. unbind can run at most once after
 * construction: it nulls the fragment fields, detaches every listener it attached and drops its
 * own references, and a second call throws.
 */
package com.torrelix.heataddition.device.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrelix.heataddition.device.R;
import com.torrelix.heataddition.lib_ui.ui.cutomview.StretchRecyclerView;
import com.torrelix.ui.view.IconFont;

public class DeviceSumFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which treats a null value here as a sign that the
     * bindings were already cleared.
     */
    private DeviceSumFragment target;

    /**
     * These six views are held only so unbind can remove the click listeners set on them. rl_time
     * and ll_more_fold have no fragment field, so this is their only reference.
     */
    private View rlRunMonthReportView;
    private View tvDayView;
    private View tvMonthView;
    private View tvYearView;
    private View rlTimeView;
    private View llMoreFoldView;

    @UiThread
    public DeviceSumFragment_ViewBinding(DeviceSumFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from source or the view is not of the
        // given class. The quoted text names the member in that error message.
        target.tvMoreFold = Utils.findRequiredViewAsType(source, R.id.tv_more_fold, "field 'tvMoreFold'", TextView.class);
        target.ifMoreFold = Utils.findRequiredViewAsType(source, R.id.if_more_fold, "field 'ifMoreFold'", IconFont.class);
        // rl_run_month_report is both a field and a click target, so it is found once and cast
        // into the field, and that same instance gets the listener.
        view = Utils.findRequiredView(source, R.id.rl_run_month_report, "field 'rlRunMonthReport' and method 'onViewClicked'");
        target.rlRunMonthReport = Utils.castView(view, R.id.rl_run_month_report, "field 'rlRunMonthReport'", RelativeLayout.class);
        rlRunMonthReportView = view;
        // Clicks on the month report row and on ll_more_fold go to onViewClicked, while the day,
        // month, year and rl_time views go to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_day, "field 'tvDay' and method 'onClick'");
        target.tvDay = Utils.castView(view, R.id.tv_day, "field 'tvDay'", TextView.class);
        tvDayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_month, "field 'tvMonth' and method 'onClick'");
        target.tvMonth = Utils.castView(view, R.id.tv_month, "field 'tvMonth'", TextView.class);
        tvMonthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_year, "field 'tvYear' and method 'onClick'");
        target.tvYear = Utils.castView(view, R.id.tv_year, "field 'tvYear'", TextView.class);
        tvYearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.ifTime = Utils.findRequiredViewAsType(source, R.id.if_time, "field 'ifTime'", IconFont.class);
        target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.rcy_company_content, "field 'mRecycleView'", StretchRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.rl_time, "method 'onClick'");
        rlTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_more_fold, "method 'onViewClicked'");
        llMoreFoldView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DeviceSumFragment target = this.target;
        // Stops a second unbind here; without it, the calls below would dereference view
        // references that were already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMoreFold = null;
        target.ifMoreFold = null;
        target.rlRunMonthReport = null;
        target.tvDay = null;
        target.tvMonth = null;
        target.tvYear = null;
        target.tvTime = null;
        target.ifTime = null;
        target.tvCompanyName = null;
        target.mRecycleView = null;

        // Each listener is detached before its reference is dropped, so the view can no longer
        // call back into a fragment that has been unbound.
        rlRunMonthReportView.setOnClickListener(null);
        rlRunMonthReportView = null;
        tvDayView.setOnClickListener(null);
        tvDayView = null;
        tvMonthView.setOnClickListener(null);
        tvMonthView = null;
        tvYearView.setOnClickListener(null);
        tvYearView = null;
        rlTimeView.setOnClickListener(null);
        rlTimeView = null;
        llMoreFoldView.setOnClickListener(null);
        llMoreFoldView = null;
    }
}
