/*
 * Wires ToolsFragment's three tool rows to its onClick method. Each required view is looked up in
 * the source view, given a debouncing listener that forwards to onClick, and remembered in a
 * field. No fragment fields are assigned, because the rows are bound only for clicks. unbind
 * detaches all three listeners and clears the target, and a second unbind throws.
 */
package com.torrelix.heataddition.tools.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrelix.heataddition.tools.R;

public class ToolsFragment_ViewBinding<T extends ToolsFragment> implements Unbinder {
    protected T target;

    /**
     * These three views are held only so unbind can remove their click listeners.
     */
    private View viewRlToolsEnthalpy;

    private View viewRlToolsBall;

    private View viewRlToolsVibration;

    @UiThread
    public ToolsFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Fails with the given description if the layout lacks this id, so fragment_tools must
        // contain all three rows.
        view = Utils.findRequiredView(source, R.id.rl_tools_enthalpy, "method 'onClick'");
        viewRlToolsEnthalpy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // onClick tells the three rows apart by view id.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_tools_ball, "method 'onClick'");
        viewRlToolsBall = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_tools_vibration, "method 'onClick'");
        viewRlToolsVibration = view;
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

        viewRlToolsEnthalpy.setOnClickListener(null);
        viewRlToolsEnthalpy = null;
        viewRlToolsBall.setOnClickListener(null);
        viewRlToolsBall = null;
        viewRlToolsVibration.setOnClickListener(null);
        viewRlToolsVibration = null;

        this.target = null;
    }
}
