/*
 * Connects ControlSettingActivity's annotated fields to the views found under source, and sends
 * clicks on four rows to the activity's onClick through debouncing listeners. The constructor does
 * all the binding at once, and the click views are kept in fields so that unbind can detach their
 * listeners. unbind nulls the activity's bound fields and the stored views, and a second call
 * throws because target has already been cleared.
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
import com.torrelix.heataddition.lib_ui.ui.cutomview.SwitchButton;

public class ControlSettingActivity_ViewBinding implements Unbinder {
    /**
     * Also works as the bound or unbound marker: unbind sets it to null, and a later unbind call
     * fails on that check.
     */
    private ControlSettingActivity target;

    /**
     * The four row views are kept only so that unbind can remove their click listeners.
     */
    private View controlTargetClickView;
    private View continueTimeClickView;
    private View maxTargetClickView;
    private View minTargetClickView;

    @UiThread
    public ControlSettingActivity_ViewBinding(ControlSettingActivity target, View source) {
        this.target = target;

        // Butter Knife's findRequiredViewAsType throws if the id is missing from source or the
        // view is not of the given class, so layout changes must keep these ids and types.
        target.controlOpenSW = Utils.findRequiredViewAsType(source, R.id.sw_control_open, "field 'controlOpenSW'", SwitchButton.class);
        target.controlTargetSW = Utils.findRequiredViewAsType(source, R.id.sw_control_target, "field 'controlTargetSW'", SwitchButton.class);
        target.controlTargetTv = Utils.findRequiredViewAsType(source, R.id.tv_control_target, "field 'controlTargetTv'", TextView.class);
        target.continueTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_continue_time, "field 'continueTimeTv'", TextView.class);
        target.tvMaxTarget = Utils.findRequiredViewAsType(source, R.id.tv_max_target, "field 'tvMaxTarget'", TextView.class);
        target.tvMinTarget = Utils.findRequiredViewAsType(source, R.id.tv_min_target, "field 'tvMinTarget'", TextView.class);
        target.updateNameTv = Utils.findRequiredViewAsType(source, R.id.tv_update_name, "field 'updateNameTv'", TextView.class);

        // All four rows share the activity's single onClick, which tells them apart by view id.
        View view;
        view = Utils.findRequiredView(source, R.id.ll_control_target, "method 'onClick'");
        controlTargetClickView = view;
        // DebouncingOnClickListener ignores a repeat click that comes before it has re-enabled
        // clicks, so a double tap does not open a dialog twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_continue_time, "method 'onClick'");
        continueTimeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);

            }
        });
        view = Utils.findRequiredView(source, R.id.ll_max_target, "method 'onClick'");
        maxTargetClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);

            }
        });
        view = Utils.findRequiredView(source, R.id.ll_min_target, "method 'onClick'");
        minTargetClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        ControlSettingActivity target = this.target;
        // Calling unbind a second time is an error, not a silent no-op.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields so that the binding is marked as released.
        this.target = null;

        target.controlOpenSW = null;
        target.controlTargetSW = null;
        target.controlTargetTv = null;
        target.continueTimeTv = null;
        target.tvMaxTarget = null;
        target.tvMinTarget = null;
        target.updateNameTv = null;

        // Removing each listener stops the views from keeping the activity reachable through the
        // anonymous listeners that capture target.
        controlTargetClickView.setOnClickListener(null);
        controlTargetClickView = null;
        continueTimeClickView.setOnClickListener(null);
        continueTimeClickView = null;
        maxTargetClickView.setOnClickListener(null);
        maxTargetClickView = null;
        minTargetClickView.setOnClickListener(null);
        minTargetClickView = null;
    }
}
