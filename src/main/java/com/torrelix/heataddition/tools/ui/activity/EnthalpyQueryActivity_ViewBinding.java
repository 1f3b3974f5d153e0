/*
 * Connects the enthalpy query screen's layout views to its activity fields and sends clicks on
 * both title icons to the activity's onViewClicked. The constructor looks up each required view by
 * id, stores it on the target and keeps the two clickable title views so their listeners can be
 * removed later. unbind reverses this once, nulling the target's fields and listeners, and a
 * second call throws because target is already null.
 */
package com.torrelix.heataddition.tools.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrelix.heataddition.tools.R;
import com.torrelix.ui.view.IconFont;

/**
 * EnthalpyQueryActivity_ViewBinding
 * 焓值查询
 */
public class EnthalpyQueryActivity_ViewBinding<T extends EnthalpyQueryActivity> implements Unbinder {
    /**
     * Activity whose fields are filled; set in the constructor and nulled by unbind, which uses
     * null to detect a repeated call.
     */
    protected T target;

    /**
     * Kept only so unbind can detach its click listener.
     */
    private View leftBtnView;
    private View leftFinishView;

    @UiThread
    public EnthalpyQueryActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        //======================= Title ===========================================================
        view = Utils.findRequiredView(source, R.id.if_left_btn, "field 'ifLeftBtn' and method 'onViewClicked'");
        target.ifLeftBtn = Utils.castView(view, R.id.if_left_btn, "field 'ifLeftBtn'", IconFont.class);
        leftBtnView = view;
        // The debouncing listener filters rapid repeat taps; both title icons share onViewClicked,
        // so the activity must tell them apart by view id.
        leftBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.if_left_finish, "field 'ifLeftFinish' and method 'onViewClicked'");
        target.ifLeftFinish = Utils.castView(view, R.id.if_left_finish, "field 'ifLeftFinish'", IconFont.class);
        leftFinishView = view;
        leftFinishView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        //======================= Content =========================================================
        target.tvEnthalpyQueryModel = Utils.findRequiredViewAsType(source, R.id.tv_enthalpyQuery_model, "field 'tvEnthalpyQueryModel'", TextView.class);
        target.tvEnthalpyT = Utils.findRequiredViewAsType(source, R.id.tv_enthalpy_t, "field 'tvEnthalpyT'", TextView.class);
        target.tvEnthalpyTDivide = Utils.findRequiredViewAsType(source, R.id.tv_enthalpy_t_divide, "field 'tvEnthalpyTDivide'", TextView.class);
        target.tvEnthalpyP = Utils.findRequiredViewAsType(source, R.id.tv_enthalpy_p, "field 'tvEnthalpyP'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a second call fails here instead of touching
        // already cleared views.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // ======================== Title ========================================================
        target.ifLeftBtn = null;
        target.ifLeftFinish = null;

        // ======================== Content ======================================================
        target.tvEnthalpyQueryModel = null;
        target.tvEnthalpyT = null;
        target.tvEnthalpyTDivide = null;
        target.tvEnthalpyP = null;

        // Removing listeners drops the anonymous classes' hold on the target, so the activity is
        // not kept reachable through its views.
        leftBtnView.setOnClickListener(null);
        leftBtnView = null;
        leftFinishView.setOnClickListener(null);
        leftFinishView = null;
        this.target = null;
    }
}
