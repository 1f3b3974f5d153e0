/*
 * Binds WaterSettingActivity's two value labels and sends clicks on the sampling and inspection
 * rows to its onClick, then undoes both in unbind. unbind may run only once; a second call throws
 * because target is already null.
 */
package com.torrelix.heataddition.extendenergy.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrelix.heataddition.extensiveenergy.R;

public class WaterSettingActivity_ViewBinding<T extends WaterSettingActivity>
        implements Unbinder {

    protected T target;
    /**
     * Kept only so unbind can clear their listeners.
     */
    private View samplingView;
    private View waterView;

    @UiThread
    public WaterSettingActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.waterPeriodTv = Utils.findRequiredViewAsType(source, R.id.tv_water_period, "field 'waterPeriodTv'", TextView.class);
        target.waterTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_water_time, "field 'waterTimeTv'", TextView.class);
        View view;
        // Both rows forward to the same onClick, which tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.ll_sampling, "method 'onClick'");
        samplingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_water, "method 'onClick'");
        waterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the fields and the listeners removes the references between the layout and the
        // activity.
        target.waterPeriodTv = null;
        target.waterTimeTv = null;
        samplingView.setOnClickListener(null);
        samplingView = null;
        waterView.setOnClickListener(null);
        waterView = null;

        this.target = null;
    }
}
