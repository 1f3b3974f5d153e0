/*
 * Connects ValveDetailsActivity's annotated fields and its click handler to views in the inflated
 * layout, and releases them later. The constructor finds each required view by id, casts it and
 * writes it into the activity's package-visible fields. Three views get listeners that forward to
 * the activity's onClick. unbind undoes all of this and may run only once per binder, because a
 * second call finds target null and throws.
 */
package com.torrelix.heataddition.extendenergy.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrelix.heataddition.extensiveenergy.R;
import com.torrelix.heataddition.lib_ui.ui.cutomview.SwitchButton;
import com.torrelix.ui.view.IconFont;

public class ValveDetailsActivity_ViewBinding<T extends ValveDetailsActivity>
        implements Unbinder {

    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    protected T target;
    /**
     * These views are kept so unbind can detach their listeners. The activity itself keeps no
     * reference to the back button or the site row.
     */
    private View leftBtnView;
    private View selectSiteView;
    private View manualConfirmView;

    @UiThread
    public ValveDetailsActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.modelBtn = Utils.findRequiredViewAsType(source, R.id.switch_model, "field 'modelBtn'", SwitchButton.class);
        target.manualRl = Utils.findRequiredViewAsType(source, R.id.rl_manual, "field 'manualRl'", RelativeLayout.class);
        View view;
        // This view is both a field and a click source, so it is looked up once and cast
        // separately instead of going through findRequiredViewAsType.
        view = Utils.findRequiredView(source, R.id.tv_manual_confirm, "field 'confirmTv' and method 'onClick'");
        target.confirmTv = Utils.castView(view, R.id.tv_manual_confirm, "field 'confirmTv'", TextView.class);
        manualConfirmView = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap on confirm
        // reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.autoRl = Utils.findRequiredViewAsType(source, R.id.rl_auto, "field 'autoRl'", RelativeLayout.class);
        target.targetEt = Utils.findRequiredViewAsType(source, R.id.et_target, "field 'targetEt'", EditText.class);
        target.detailsTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_details_title, "field 'detailsTitleTv'", TextView.class);
        target.selectSiteIf = Utils.findRequiredViewAsType(source, R.id.if_select_site, "field 'selectSiteIf'", IconFont.class);
        target.titleRl = Utils.findRequiredViewAsType(source, R.id.rl_details_title, "field 'titleRl'", RelativeLayout.class);
        target.switchValueTv = Utils.findRequiredViewAsType(source, R.id.tv_switch_value, "field 'switchValueTv'", TextView.class);
        target.targetValuetTv = Utils.findRequiredViewAsType(source, R.id.tv_target_value, "field 'targetValuetTv'", TextView.class);
        target.symbolTv = Utils.findRequiredViewAsType(source, R.id.tv_symbol, "field 'symbolTv'", TextView.class);
        target.valveStatusTv = Utils.findRequiredViewAsType(source, R.id.tv_valve_status, "field 'valveStatusTv'", TextView.class);
        // The back button and site row are only click sources, so no activity field receives them.
        view = Utils.findRequiredView(source, R.id.tv_left_btn, "method 'onClick'");
        leftBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_select_site, "method 'onClick'");
        selectSiteView = view;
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
        // A second unbind fails at once instead of working on bindings that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // After this point, any activity code that touches these fields sees null.
        target.modelBtn = null;
        target.manualRl = null;
        target.confirmTv = null;
        target.autoRl = null;
        target.targetEt = null;
        target.detailsTitleTv = null;
        target.selectSiteIf = null;
        target.titleRl = null;
        target.switchValueTv = null;
        target.targetValuetTv = null;
        target.symbolTv = null;
        target.valveStatusTv = null;

        // Clearing the listeners stops the views from holding the activity through the forwarding
        // listeners.
        manualConfirmView.setOnClickListener(null);
        manualConfirmView = null;
        leftBtnView.setOnClickListener(null);
        leftBtnView = null;
        selectSiteView.setOnClickListener(null);
        selectSiteView = null;

        this.target = null;
    }
}
