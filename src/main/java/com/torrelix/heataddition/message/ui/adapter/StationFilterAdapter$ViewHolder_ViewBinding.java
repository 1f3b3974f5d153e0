/*
 * Finds the station filter row's TextView in the inflated view and assigns it to the holder's
 * mText. unbind clears that reference and the target again.
 */
package com.torrelix.heataddition.message.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrelix.heataddition.message.R;

public class StationFilterAdapter$ViewHolder_ViewBinding<T extends StationFilterAdapter.ViewHolder> implements Unbinder
{
  protected T target;

  @UiThread
  public StationFilterAdapter$ViewHolder_ViewBinding(T target, View source)
  {
    this.target = target;
    // findRequiredViewAsType throws if the view id is missing from the layout or the view is not a
    // TextView.
    target.mText = Utils.findRequiredViewAsType(source, R.id.tv_down_menu_view, "field 'mText'", TextView.class);
  }

  @CallSuper
  public void unbind()
  {
    StationFilterAdapter.ViewHolder holder = this.target;
    // A second unbind call throws, because target was set to null by the first.
    if (holder == null)
      throw new IllegalStateException("Bindings already cleared.");
    holder.mText = null;
    this.target = null;
  }
}
