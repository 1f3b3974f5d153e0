/*
 * ButterKnife view binding for HeatStationValvesFragment. The constructor looks up the no-data,
 * no-network and retry views by id and stores them in the fragment's fields. A missing view fails
 * as soon as the fragment is bound. unbind nulls those fields.
 */
package com.torrelix.heataddition.device.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrelix.heataddition.device.R;

public class HeatStationValvesFragment_ViewBinding implements Unbinder {
    private HeatStationValvesFragment target;

    @UiThread
    public HeatStationValvesFragment_ViewBinding(HeatStationValvesFragment target, View source) {
        this.target = target;

        target.mNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'mNoData'", RelativeLayout.class);
        target.mNoNetwork = Utils.findRequiredViewAsType(source, R.id.rl_no_network, "field 'mNoNetwork'", RelativeLayout.class);
        target.mRefreshTv = Utils.findRequiredViewAsType(source, R.id.tv_error_view_refresh_btn, "field 'mRefreshTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HeatStationValvesFragment target = this.target;
        // Clearing target first makes a second unbind call throw instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNoData = null;
        target.mNoNetwork = null;
        target.mRefreshTv = null;
    }
}
