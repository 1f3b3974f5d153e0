/*
 * Binds the views of an IndexDataFragment's layout into the fragment's fields and sends clicks
 * from six of them to its onClick method, then undoes all of it in unbind. The constructor looks
 * up each view by resource id inside the given source view and casts it where a typed field needs
 * it. It keeps the six clickable views in its own fields so that unbind can detach their listeners
 * later. Construction must run on the UI thread before the fragment reads the bound fields. unbind
 * works only once, because a second call finds target cleared and throws.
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
import com.torrelix.heataddition.device.ui.view.CircleIndicatorView;
import com.torrelix.heataddition.device.ui.view.ScrollChartView;
import com.torrelix.ui.view.IconFont;

public class IndexDataFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind. A null value afterwards marks the bindings as cleared, and unbind checks
     * for it to refuse a second call.
     */
    private IndexDataFragment target;

    /**
     * Clickable views are kept here, apart from the target's fields, so unbind can still reach
     * them after it has nulled those fields. viewRlTime and viewTvLeftBtn have no target field at
     * all.
     */
    private View viewTvDay;
    private View viewTvMonth;
    private View viewTvYear;
    private View viewRlType;
    private View viewRlTime;
    private View viewTvLeftBtn;

    /**
     * Each findRequiredView call throws, with the given description naming the field or method,
     * when its id is not found under source. A layout missing any one of these ids therefore
     * cannot be bound.
     */
    @UiThread
    public IndexDataFragment_ViewBinding(IndexDataFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_day, "field 'tvDay' and method 'onClick'");
        target.tvDay = Utils.castView(view, R.id.tv_day, "field 'tvDay'", TextView.class);
        viewTvDay = view;
        // All six listeners forward to the same target.onClick. That method must tell the views
        // apart by the clickedView it receives, for example by its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // This target is the constructor parameter captured by the listener, not the
                // field. Clearing the field in unbind alone would not stop clicks from reaching
                // the fragment.
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_month, "field 'tvMonth' and method 'onClick'");
        target.tvMonth = Utils.castView(view, R.id.tv_month, "field 'tvMonth'", TextView.class);
        viewTvMonth = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_year, "field 'tvYear' and method 'onClick'");
        target.tvYear = Utils.castView(view, R.id.tv_year, "field 'tvYear'", TextView.class);
        viewTvYear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // tv_time has no click handler, so findRequiredViewAsType finds and casts it in one step.
        // The same applies to each plain field below.
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.ifTime = Utils.findRequiredViewAsType(source, R.id.if_time, "field 'ifTime'", IconFont.class);
        view = Utils.findRequiredView(source, R.id.rl_type, "field 'rlType' and method 'onClick'");
        target.rlType = Utils.castView(view, R.id.rl_type, "field 'rlType'", RelativeLayout.class);
        viewRlType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.ifType = Utils.findRequiredViewAsType(source, R.id.if_type, "field 'ifType'", IconFont.class);
        target.tvBoilerName = Utils.findRequiredViewAsType(source, R.id.tv_boiler_name, "field 'tvBoilerName'", TextView.class);
        target.tvTimeType = Utils.findRequiredViewAsType(source, R.id.tv_time_type, "field 'tvTimeType'", TextView.class);
        target.tvCurrentValue = Utils.findRequiredViewAsType(source, R.id.tv_current_value, "field 'tvCurrentValue'", TextView.class);
        target.scvIndexData = Utils.findRequiredViewAsType(source, R.id.scv_index_data, "field 'scvIndexData'", ScrollChartView.class);
        target.civIndexData = Utils.findRequiredViewAsType(source, R.id.civ_index_data, "field 'civIndexData'", CircleIndicatorView.class);
        target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
        target.tvTodayMost = Utils.findRequiredViewAsType(source, R.id.tv_today_most, "field 'tvTodayMost'", TextView.class);
        target.tvMaxTitle = Utils.findRequiredViewAsType(source, R.id.tv_max_title, "field 'tvMaxTitle'", TextView.class);
        target.tvMinTitle = Utils.findRequiredViewAsType(source, R.id.tv_min_title, "field 'tvMinTitle'", TextView.class);
        target.tvMaxTime = Utils.findRequiredViewAsType(source, R.id.tv_max_time, "field 'tvMaxTime'", TextView.class);
        target.tvMaxValue = Utils.findRequiredViewAsType(source, R.id.tv_max_value, "field 'tvMaxValue'", TextView.class);
        target.tvMinTime = Utils.findRequiredViewAsType(source, R.id.tv_min_time, "field 'tvMinTime'", TextView.class);
        target.tvMinValue = Utils.findRequiredViewAsType(source, R.id.tv_min_value, "field 'tvMinValue'", TextView.class);
        target.tvTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_time_title, "field 'tvTimeTitle'", TextView.class);
        target.tvCollectTitle = Utils.findRequiredViewAsType(source, R.id.tv_collect_title, "field 'tvCollectTitle'", TextView.class);
        target.tvCollectValue = Utils.findRequiredViewAsType(source, R.id.tv_collect_value, "field 'tvCollectValue'", TextView.class);
        // rl_time and tv_left_btn only get a click listener. The fragment has no field for them,
        // so this binding holds the only reference used to detach them.
        view = Utils.findRequiredView(source, R.id.rl_time, "method 'onClick'");
        viewRlTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_left_btn, "method 'onClick'");
        viewTvLeftBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the field can be cleared before the fragment's fields are released.
        IndexDataFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the fragment's references to the bound views, so that after unbind the fragment no
        // longer holds them.
        target.tvDay = null;
        target.tvMonth = null;
        target.tvYear = null;
        target.tvTime = null;
        target.ifTime = null;
        target.rlType = null;
        target.tvType = null;
        target.ifType = null;
        target.tvBoilerName = null;
        target.tvTimeType = null;
        target.tvCurrentValue = null;
        target.scvIndexData = null;
        target.civIndexData = null;
        target.tvUnit = null;
        target.tvTodayMost = null;
        target.tvMaxTitle = null;
        target.tvMinTitle = null;
        target.tvMaxTime = null;
        target.tvMaxValue = null;
        target.tvMinTime = null;
        target.tvMinValue = null;
        target.tvTimeTitle = null;
        target.tvCollectTitle = null;
        target.tvCollectValue = null;

        // Removing each listener is what actually stops clicks from reaching the captured target
        // after unbind. The view references are then dropped too.
        viewTvDay.setOnClickListener(null);
        viewTvDay = null;
        viewTvMonth.setOnClickListener(null);
        viewTvMonth = null;
        viewTvYear.setOnClickListener(null);
        viewTvYear = null;
        viewRlType.setOnClickListener(null);
        viewRlType = null;
        viewRlTime.setOnClickListener(null);
        viewRlTime = null;
        viewTvLeftBtn.setOnClickListener(null);
        viewTvLeftBtn = null;
    }
}
