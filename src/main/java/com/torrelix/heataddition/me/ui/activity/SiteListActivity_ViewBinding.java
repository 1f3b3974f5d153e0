/*
 * Assigns the activity's recyclerView field from the layout when constructed and clears it on
 * unbind; it sets no click listeners.
 */
package com.torrelix.heataddition.me.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrelix.heataddition.me.R;

public class SiteListActivity_ViewBinding<T extends SiteListActivity> implements Unbinder {
    protected T target;

    @UiThread
    public SiteListActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if rv_site_list is missing or is not a RecyclerView, naming the field in the
        // message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_site_list,
                "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.recyclerView = null;
        this.target = null;
    }
}
