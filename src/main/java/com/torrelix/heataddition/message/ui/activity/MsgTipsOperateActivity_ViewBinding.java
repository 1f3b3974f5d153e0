/*
 * Connects MsgTipsOperateActivity's toolbar and pull-down menu fields to views found by id in
 * source, and fills menuHeaders from the station_menu_name string array. unbind nulls the two view
 * fields and can run only once.
 */
package com.torrelix.heataddition.message.ui.activity;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrelix.heataddition.lib_ui.ui.cutomview.PullDownMenu;
import com.torrelix.heataddition.message.R;

public class MsgTipsOperateActivity_ViewBinding<T extends MsgTipsOperateActivity> implements Unbinder {
    protected T target;

    @UiThread
    public MsgTipsOperateActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.tToolbar = Utils.findRequiredViewAsType(source, R.id.tToolbar, "field 'tToolbar'", Toolbar.class);
        target.pdmMsgAlarmDownMenu = Utils.findRequiredViewAsType(source, R.id.pdm_msg_alarm_down_menu, "field 'pdmMsgAlarmDownMenu'", PullDownMenu.class);
        // Taken from source's resources, so the string array is loaded when the binding is built.
        Resources res = source.getResources();
        target.menuHeaders = res.getStringArray(R.array.station_menu_name);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // menuHeaders is left as it is; only the view fields are cleared.
        target.tToolbar = null;
        target.pdmMsgAlarmDownMenu = null;

        this.target = null;
    }
}
