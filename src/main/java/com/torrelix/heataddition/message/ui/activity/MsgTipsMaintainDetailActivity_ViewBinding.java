/*
 * Connects MsgTipsMaintainDetailActivity's annotated fields and its click method to views in the
 * inflated layout. The constructor finds each view by id in source, casts it and writes it
 * straight into the activity's package-private fields. It also wires the menu icon to onClickView.
 * unbind reverses this by nulling the fields and detaching the listener, and it may run only once
 * per binding.
 */
package com.torrelix.heataddition.message.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrelix.heataddition.lib_ui.ui.cutomview.pullrefresh.PullRecyclerView;
import com.torrelix.heataddition.lib_ui.ui.cutomview.pullrefresh.PullToRefreshLayout;
import com.torrelix.heataddition.message.R;

public class MsgTipsMaintainDetailActivity_ViewBinding<T extends MsgTipsMaintainDetailActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can remove the click listener it set on the menu icon.
     */
    private View menuView;

    @UiThread
    public MsgTipsMaintainDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.tvMaintainDetailToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_maintain_detail_toolbar_title, "field 'tvMaintainDetailToolbarTitle'", TextView.class);
        target.tbMaintainDetailToolbar = Utils.findRequiredViewAsType(source, R.id.tb_maintain_detail_toolbar, "field 'tbMaintainDetailToolbar'", Toolbar.class);
        target.prlMaintainDetailRecyclerView = Utils.findRequiredViewAsType(source, R.id.prl_maintain_detail_recycler_view, "field 'prlMaintainDetailRecyclerView'", PullRecyclerView.class);
        target.prlMaintainDetailRefresh = Utils.findRequiredViewAsType(source, R.id.prl_maintain_detail_refresh, "field 'prlMaintainDetailRefresh'", PullToRefreshLayout.class);
        View view;
        // Fails at once if the layout lacks this id; the description string names both the field
        // and the click method that depend on it.
        view = Utils.findRequiredView(source, R.id.iv_maintain_detail_toolbar_menu, "field 'ivMaintainDetailToolbarMenu' and method 'onClickView'");
        target.ivMaintainDetailToolbarMenu = Utils.castView(view, R.id.iv_maintain_detail_toolbar_menu, "field 'ivMaintainDetailToolbarMenu'", ImageView.class);
        menuView = view;
        // DebouncingOnClickListener drops a repeat click that arrives before the previous one has
        // finished dispatching, so onClickView is not run twice for one double tap.
        menuView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is cleared at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.tvMaintainDetailToolbarTitle = null;
        target.tbMaintainDetailToolbar = null;
        target.prlMaintainDetailRecyclerView = null;
        target.prlMaintainDetailRefresh = null;
        target.ivMaintainDetailToolbarMenu = null;

        // Detaches the listener before dropping the reference, so the view no longer points back
        // to the activity.
        menuView.setOnClickListener(null);
        menuView = null;

        this.target = null;
    }
}
