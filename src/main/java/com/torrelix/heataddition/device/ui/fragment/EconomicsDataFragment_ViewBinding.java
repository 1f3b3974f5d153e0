/*
 * Connects an EconomicsDataFragment to its inflated layout and later disconnects it. The
 * constructor finds the day, month, year, time text and time icon views and stores them in the
 * fragment's fields. It also attaches a debouncing listener to eight views (the three mode tabs,
 * the time row, the left button and the three price blocks), and each listener forwards the click
 * to the fragment's single onClick. unbind can be called at most once: it clears the five fields,
 * detaches all eight listeners and throws if called again.
 */
package com.torrelix.heataddition.device.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrelix.heataddition.device.R;
import com.torrelix.ui.view.IconFont;

public class EconomicsDataFragment_ViewBinding implements Unbinder {
    /**
     * Set once in the constructor and cleared first in unbind, so null here marks the bindings as
     * already released.
     */
    private EconomicsDataFragment target;

    /**
     * Kept only so unbind can detach the listeners; the last five have no fragment field and are
     * referenced only here.
     */
    private View tvDayView;
    private View tvMonthView;
    private View tvYearView;
    private View rlTimeView;
    private View tvLeftBtnView;
    private View steamContentView;
    private View gasContentView;
    private View electricityContentView;

    @UiThread
    public EconomicsDataFragment_ViewBinding(EconomicsDataFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from source, so a layout missing any of
        // these eight views fails at bind time rather than on the first click.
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
        // tv_time and if_time get fields but no listener; the fragment recolours them around the
        // time picker.
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.ifTime = Utils.findRequiredViewAsType(source, R.id.if_time, "field 'ifTime'", IconFont.class);
        view = Utils.findRequiredView(source, R.id.rl_time, "method 'onClick'");
        rlTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_left_btn, "method 'onClick'");
        tvLeftBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // All three price blocks route to onClick, which tells them apart by view id and treats
        // them the same way.
        view = Utils.findRequiredView(source, R.id.steam_content, "method 'onClick'");
        steamContentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.gas_content, "method 'onClick'");
        gasContentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.electricity_content, "method 'onClick'");
        electricityContentView = view;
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
        EconomicsDataFragment target = this.target;
        // A second unbind throws here instead of failing on the view references that were already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDay = null;
        target.tvMonth = null;
        target.tvYear = null;
        target.tvTime = null;
        target.ifTime = null;

        // Each listener is removed before its reference is dropped, so a retained view cannot call
        // onClick on the detached fragment.
        tvDayView.setOnClickListener(null);
        tvDayView = null;
        tvMonthView.setOnClickListener(null);
        tvMonthView = null;
        tvYearView.setOnClickListener(null);
        tvYearView = null;
        rlTimeView.setOnClickListener(null);
        rlTimeView = null;
        tvLeftBtnView.setOnClickListener(null);
        tvLeftBtnView = null;
        steamContentView.setOnClickListener(null);
        steamContentView = null;
        gasContentView.setOnClickListener(null);
        gasContentView = null;
        electricityContentView.setOnClickListener(null);
        electricityContentView = null;
    }
}
