/*
 * Wires the two rows of CompanySiteActivity to its onClick method and undoes that on unbind. The
 * constructor looks up each row, keeps it in a field and gives it a debouncing listener. unbind
 * removes those listeners, clears the fields and drops the target.
 */
package com.torrelix.heataddition.me.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrelix.heataddition.me.R;

public class CompanySiteActivity_ViewBinding<T extends CompanySiteActivity> implements Unbinder {
    protected T target;

    private View companyView;
    private View siteView;

    @UiThread
    public CompanySiteActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredView throws if the layout has no ll_company; the text names the method for
        // that error message.
        View view = Utils.findRequiredView(source, R.id.ll_company, "method 'onClick'");
        companyView = view;
        // The debouncing listener ignores clicks that come right after one it has just handled, so
        // a quick double tap does not open two pages.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_site, "method 'onClick'");
        siteView = view;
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
        T target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        companyView.setOnClickListener(null);
        companyView = null;
        siteView.setOnClickListener(null);
        siteView = null;

        this.target = null;
    }
}
