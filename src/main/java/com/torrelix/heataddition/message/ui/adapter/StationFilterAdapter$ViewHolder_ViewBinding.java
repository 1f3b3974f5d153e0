package com.torrelix.heataddition.message.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrelix.heataddition.message.R;

/**
 * Looks up the holder's text view on bind and clears it on unbind.
 */
public class StationFilterAdapter$ViewHolder_ViewBinding<T extends StationFilterAdapter.ViewHolder> implements Unbinder
{
  protected T target;

  @UiThread
  public StationFilterAdapter$ViewHolder_ViewBinding(T paramT, View paramView)
  {
    this.target = paramT;
    // Throws if the row layout has no tv_down_menu_view or it is not a TextView.
    paramT.mText = Utils.findRequiredViewAsType(paramView, R.id.tv_down_menu_view, "field 'mText'", TextView.class);
  }

  @CallSuper
  public void unbind()
  {
    StationFilterAdapter.ViewHolder localViewHolder = this.target;
    // A second unbind throws, because the first one cleared target.
    if (localViewHolder == null)
      throw new IllegalStateException("Bindings already cleared.");
    localViewHolder.mText = null;
    this.target = null;
  }
}
