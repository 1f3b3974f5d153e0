/*
 * Connects WetBallQueryActivity's annotated fields and click handler to views found under a source
 * view. The constructor looks up each required id, stores the views in the activity's fields, and
 * routes clicks on both icon buttons to onViewClicked. unbind reverses this by nulling the fields
 * and detaching the listeners, and it may be called only once.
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

public class WetBallQueryActivity_ViewBinding<T extends WetBallQueryActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the click listener from this view. viewIfLeftFinish serves
     * the same purpose for the other icon.
     */
    private View viewIfLeftBtn;

    private View viewIfLeftFinish;

    @UiThread
    public WetBallQueryActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description if source lacks the id. castView also
        // fails unless the view is an IconFont.
        view = Utils.findRequiredView(source, R.id.if_left_btn, "field 'ifLeftBtn' and method 'onViewClicked'");
        target.ifLeftBtn = Utils.castView(view, R.id.if_left_btn, "field 'ifLeftBtn'", IconFont.class);
        viewIfLeftBtn = view;
        // Both icons forward to the same onViewClicked, which tells them apart by view id. The
        // debouncing listener filters rapid repeated clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.if_left_finish, "field 'ifLeftFinish' and method 'onViewClicked'");
        target.ifLeftFinish = Utils.castView(view, R.id.if_left_finish, "field 'ifLeftFinish'", IconFont.class);
        viewIfLeftFinish = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvWetBallQueryModel = Utils.findRequiredViewAsType(source, R.id.tv_wet_ball_query_model, "field 'tvWetBallQueryModel'", TextView.class);
        target.tvWetBallQueryT = Utils.findRequiredViewAsType(source, R.id.tv_wet_ball_query_t, "field 'tvWetBallQueryT'", TextView.class);
        target.tvWetBallQueryP = Utils.findRequiredViewAsType(source, R.id.tv_wet_ball_query_p, "field 'tvWetBallQueryP'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of unbind, so a second call ends here with an exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ifLeftBtn = null;
        target.ifLeftFinish = null;
        target.tvWetBallQueryModel = null;
        target.tvWetBallQueryT = null;
        target.tvWetBallQueryP = null;

        viewIfLeftBtn.setOnClickListener(null);
        viewIfLeftBtn = null;
        viewIfLeftFinish.setOnClickListener(null);
        viewIfLeftFinish = null;

        this.target = null;
    }
}
