/*
 * Connects the wet bulb input screen's layout views to WetBallActivity's fields and sends clicks
 * on the select view to its onViewClicked. The constructor finds each required view by id, stores
 * it on the target and keeps the select view so its listener can be removed. unbind nulls every
 * field and the listener once; calling it again throws because target is already null.
 */
package com.torrelix.heataddition.tools.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrelix.heataddition.lib_ui.ui.cutomview.ToolsEditTextView;
import com.torrelix.heataddition.tools.R;

/**
 * WetBallActivity_ViewBinding
 *
 */
public class WetBallActivity_ViewBinding<T extends WetBallActivity> implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null and checks that to refuse a second call.
     */
    protected T target;

    /**
     * Held only so unbind can remove the listener attached below.
     */
    private View tvToolsEnthalpySelectView;

    @UiThread
    public WetBallActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        //======================= Content =========================================================
        target.tvToolsTipsContent = Utils.findRequiredViewAsType(source, R.id.tv_tools_tipsContent, "field 'tvToolsTipsContent'", TextView.class);
        target.etvToolsAltitude = Utils.findRequiredViewAsType(source,R.id.etv_tools_altitude, "field 'etvToolsAltitude'", ToolsEditTextView.class);
        target.etvToolsTemperature = Utils.findRequiredViewAsType(source, R.id.etv_tools_temperature, "field 'etvToolsTemperature'", ToolsEditTextView.class);
        target.etvToolsHumidity = Utils.findRequiredViewAsType(source, R.id.etv_tools_humidity, "field 'etvToolsHumidity'", ToolsEditTextView.class);

        view = Utils.findRequiredView(source, R.id.tv_tools_enthalpy_select, "field 'tvToolsEnthalpySelect' and method 'onViewClicked'");
        target.tvToolsEnthalpySelect = Utils.castView(view, R.id.tv_tools_enthalpy_select, "field 'tvToolsEnthalpySelect'", TextView.class);
        tvToolsEnthalpySelectView = view;
        // Debouncing filters rapid repeat taps, so one burst of clicks starts the validation and
        // launch in onViewClicked once instead of stacking query screens.
        tvToolsEnthalpySelectView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Null here means the bindings were already cleared by an earlier unbind.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // ======================== Content ======================================================
        target.tvToolsTipsContent = null;
        target.etvToolsAltitude = null;
        target.etvToolsTemperature = null;
        target.etvToolsHumidity = null;
        target.tvToolsEnthalpySelect = null;
        // Detaching the listener stops the select view from keeping the activity reachable after
        // unbinding.
        tvToolsEnthalpySelectView.setOnClickListener(null);
        tvToolsEnthalpySelectView = null;
        this.target = null;
    }
}
