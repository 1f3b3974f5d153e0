/*
 * Connects a station filter row holder to its view: the constructor finds the required text view
 * by id and stores it in the holder's mText, and unbind clears that field once.
 */
package com.torrelix.heataddition.tools.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrelix.heataddition.tools.R;

public class StationFilterAdapter$ViewHolder_ViewBinding implements Unbinder {
    private StationFilterAdapter.ViewHolder target;

    @UiThread
    public StationFilterAdapter$ViewHolder_ViewBinding(StationFilterAdapter.ViewHolder target, View source) {
        this.target = target;
        target.mText = Utils.findRequiredViewAsType(source, R.id.tv_down_menu_view, "field 'mText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StationFilterAdapter.ViewHolder target = this.target;
        // A second unbind call fails here, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mText = null;
    }
}
