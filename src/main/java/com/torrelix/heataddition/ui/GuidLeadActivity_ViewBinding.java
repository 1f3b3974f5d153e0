/*
 * Binds GuidLeadActivity's ImageView field and routes its clicks through a debouncing listener to
 * onViewClicked. unbind nulls the field, removes the listener and clears the target, and throws if
 * repeated.
 */
package com.torrelix.heataddition.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrelix.heataddition.R;

public class GuidLeadActivity_ViewBinding<T extends GuidLeadActivity> implements Unbinder {
    protected T target;

    private View viewIvHomeGuideLead;

    @UiThread
    public GuidLeadActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The same view fills the field and carries the click listener. castView fails if the view
        // is not an ImageView.
        view = Utils.findRequiredView(source, R.id.iv_home_guide_lead, "field 'ivHomeGuideLead' and method 'onViewClicked'");
        target.ivHomeGuideLead = Utils.castView(view, R.id.iv_home_guide_lead, "field 'ivHomeGuideLead'", ImageView.class);
        viewIvHomeGuideLead = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivHomeGuideLead = null;

        // The anonymous listener captures target, so removing it stops the view from holding the
        // activity.
        viewIvHomeGuideLead.setOnClickListener(null);
        viewIvHomeGuideLead = null;

        this.target = null;
    }
}
