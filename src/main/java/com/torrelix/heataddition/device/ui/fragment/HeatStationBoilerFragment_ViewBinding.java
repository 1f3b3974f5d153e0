/*
 * Connects the fragment's annotated fields and click handler to its inflated layout, and undoes
 * that connection. The constructor finds each required view in source, casts it and assigns it to
 * the target's field. It also gives four views debouncing click listeners that all forward to
 * onViewClicked. unbind clears those fields and listeners, and a second call throws.
 */
package com.torrelix.heataddition.device.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrelix.heataddition.device.R;
import com.torrelix.heataddition.lib_ui.ui.cutomview.RatingBar;

public class HeatStationBoilerFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private HeatStationBoilerFragment target;

  /**
   * The four clickable views are kept so unbind can remove their listeners.
   */
  private View ratingView;

  private View stationNameView;

  private View stationInfoView;

  private View stationVideoView;

  @UiThread
  public HeatStationBoilerFragment_ViewBinding(final HeatStationBoilerFragment target, View
      source) {
    this.target = target;

    View view;
    // The description string names the field and method in the failure message if the layout lacks
    // this view.
    view = Utils.findRequiredView(source, R.id.ll_heat_addition_rating, "field " +
        "'llHeatAdditionRating' and method 'onViewClicked'");
    target.llHeatAdditionRating = Utils.castView(view, R.id.ll_heat_addition_rating, "field " +
        "'llHeatAdditionRating'", LinearLayout.class);
    ratingView = view;
    // The debouncing listener filters rapid repeated clicks before forwarding them to the
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mAppCompatRatingBar = Utils.findRequiredViewAsType(source, R.id.rb_heat_addition_rating,
        "field 'mAppCompatRatingBar'", RatingBar.class);
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'mNoData'", RelativeLayout.class);
    target.mNoNetwork = Utils.findRequiredViewAsType(source, R.id.rl_no_network, "field " +
        "'mNoNetwork'", RelativeLayout.class);
    target.mRefreshTv = Utils.findRequiredViewAsType(source, R.id
        .tv_error_view_refresh_btn, "field 'mRefreshTv'", TextView.class);
    target.mStationNameTv = Utils.findRequiredViewAsType(source, R.id.tv_heat_station_station_name, "field 'mStationNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_heats_station_station_name, "field 'mStationNameRl' and method 'onViewClicked'");
    target.mStationNameRl = Utils.castView(view, R.id.rl_heats_station_station_name, "field 'mStationNameRl'", RelativeLayout.class);
    stationNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The info view has no field, only a click handler, so it is kept here just for unbinding.
    view = Utils.findRequiredView(source, R.id.tl_device_station_info, "method 'onViewClicked'");
    stationInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tl_device_station_video, "method 'onViewClicked'");
    stationVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HeatStationBoilerFragment target = this.target;
    // Clearing target first makes any later unbind call fail with "Bindings already cleared."
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llHeatAdditionRating = null;
    target.mAppCompatRatingBar = null;
    target.mNoData = null;
    target.mNoNetwork = null;
    target.mRefreshTv = null;
    target.mStationNameTv = null;
    target.mStationNameRl = null;

    // Removing the listeners drops the views' references to the fragment through the anonymous
    // click classes.
    ratingView.setOnClickListener(null);
    ratingView = null;
    stationNameView.setOnClickListener(null);
    stationNameView = null;
    stationInfoView.setOnClickListener(null);
    stationInfoView = null;
    stationVideoView.setOnClickListener(null);
    stationVideoView = null;
  }
}
