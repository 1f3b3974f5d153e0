/*
 * The constructor finds the view with id tabhost inside source, casts it to
 * NoRefreshFragmentTabHost and stores it in target.mTabHost. unbind clears that field and drops
 * the target, so a second unbind throws IllegalStateException.
 */
package com.torrelix.heataddition.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrelix.heataddition.R;
import com.torrelix.heataddition.lib_ui.ui.cutomview.NoRefreshFragmentTabHost;

/**
 * Butter Knife binder for HomeActivity. It assigns the tab host.
 */
public class HomeActivity_ViewBinding<T extends HomeActivity> implements Unbinder {
    protected T target;

    @UiThread
    public HomeActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Butter Knife's findRequiredViewAsType fails when the id is missing or the view has
        // another type; the quoted field name goes into that error message.
        target.mTabHost = Utils.findRequiredViewAsType(source, R.id.tabhost, "field 'mTabHost'", NoRefreshFragmentTabHost.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTabHost = null;

        this.target = null;
    }
}
