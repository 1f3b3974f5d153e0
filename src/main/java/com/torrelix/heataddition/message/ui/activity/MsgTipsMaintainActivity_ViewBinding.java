/*
 * Connects MsgTipsMaintainActivity's annotated fields to its views and resources. The constructor
 * looks up the toolbar and the pull-down menu by id and loads the station menu header array, even
 * though this screen gives the menu its own single empty header. unbind clears the two view fields
 * and the target reference.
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

public class MsgTipsMaintainActivity_ViewBinding<T extends MsgTipsMaintainActivity> implements Unbinder {
    protected T target;

    @UiThread
    public MsgTipsMaintainActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Fails with an exception naming the field when the view is missing or has a different
        // type.
        target.tToolbar = Utils.findRequiredViewAsType(source, R.id.tToolbar, "field 'tToolbar'", Toolbar.class);
        target.pdmMsgAlarmDownMenu = Utils.findRequiredViewAsType(source, R.id.pdm_msg_alarm_down_menu,
            "field 'pdmMsgAlarmDownMenu'", PullDownMenu.class);

        Resources res = source.getResources();
        target.menuHeaders = res.getStringArray(R.array.station_menu_name);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tToolbar = null;
        target.pdmMsgAlarmDownMenu = null;

        this.target = null;
    }
}
