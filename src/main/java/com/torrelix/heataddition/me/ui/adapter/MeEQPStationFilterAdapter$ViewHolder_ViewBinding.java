/*
 * Binds the station filter row's single text view into its view holder and releases it again. The
 * constructor looks the view up in the given row by id. unbind clears both that field and the
 * target, so calling unbind a second time throws.
 */
package com.torrelix.heataddition.me.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrelix.heataddition.me.R;

/**
 * @description 站点筛选
 */
public class MeEQPStationFilterAdapter$ViewHolder_ViewBinding<T extends MeEQPStationFilterAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MeEQPStationFilterAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the row has no such view or it is not a TextView; the
    // quoted field name goes into that error message.
    target.mText = Utils.findRequiredViewAsType(source, R.id.tv_down_menu_view, "field 'mText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mText = null;

    this.target = null;
  }
}
