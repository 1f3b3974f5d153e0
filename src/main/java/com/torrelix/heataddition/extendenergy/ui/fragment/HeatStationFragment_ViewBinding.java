/*
 * Connects HeatStationFragment's annotated view fields and its rating click handler to views under
 * the given source view, and clears them again in unbind. The constructor looks up each view by id
 * and fails if one is missing or has the wrong type.
 */
package com.torrelix.heataddition.extendenergy.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatRatingBar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrelix.heataddition.extensiveenergy.R;

public class HeatStationFragment_ViewBinding<T extends HeatStationFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  private View ratingClickView;

  @UiThread
  public HeatStationFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_heat_addition_rating, "field 'llHeatAdditionRating' and method 'onViewClicked'");
    target.llHeatAdditionRating = Utils.castView(view, R.id.ll_heat_addition_rating, "field 'llHeatAdditionRating'", LinearLayout.class);
    ratingClickView = view;
    // The debouncing listener passes each accepted click to the fragment's onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mAppCompatRatingBar = Utils.findRequiredViewAsType(source, R.id.rb_heat_addition_rating, "field 'mAppCompatRatingBar'", AppCompatRatingBar.class);
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'mNoData'", RelativeLayout.class);
    target.mNoNetwork = Utils.findRequiredViewAsType(source, R.id.rl_no_network, "field 'mNoNetwork'", RelativeLayout.class);
    target.mRefreshTv = Utils.findRequiredViewAsType(source, R.id.tv_error_view_refresh_btn, "field 'mRefreshTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null after the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llHeatAdditionRating = null;
    target.mAppCompatRatingBar = null;
    target.mNoData = null;
    target.mNoNetwork = null;
    target.mRefreshTv = null;

    // Detaches the listener so the view no longer calls back into the fragment.
    ratingClickView.setOnClickListener(null);
    ratingClickView = null;

    this.target = null;
  }
}
