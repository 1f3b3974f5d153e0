/*
 * View binder for VideoControlActivity. The constructor finds five required views by id, assigns
 * them to the activity's fields, and sends debounced clicks on the station header to
 * onViewClicked. unbind nulls those fields, removes the one listener, and throws if called a
 * second time.
 */
package com.torrelix.heataddition.tools.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrelix.heataddition.lib_ui.ui.cutomview.pullrefresh.PullToRefreshLayout;
import com.torrelix.heataddition.tools.R;

public class VideoControlActivity_ViewBinding implements Unbinder {
  private VideoControlActivity target;

  /**
   * Held so unbind can detach the click listener from the station header view.
   */
  private View viewStationInfo;

  @UiThread
  public VideoControlActivity_ViewBinding(final VideoControlActivity target, View source) {
    this.target = target;

    View view;
    target.tvStationListTitle = Utils.findRequiredViewAsType(source, R.id.tv_station_list_title, "field 'tvStationListTitle'", TextView.class);
    target.ivStationListIcon = Utils.findRequiredViewAsType(source, R.id.iv_station_list_icon, "field 'ivStationListIcon'", ImageView.class);
    // This view serves both as the llStationInfo field and as the click source, so it is found
    // once and then cast.
    view = Utils.findRequiredView(source, R.id.ll_station_info, "field 'llStationInfo' and method 'onViewClicked'");
    target.llStationInfo = Utils.castView(view, R.id.ll_station_info, "field 'llStationInfo'", LinearLayout.class);
    viewStationInfo = view;
    // Debounced clicks are forwarded with the clicked view, which onViewClicked checks by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvVideoControl = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'rvVideoControl'", RecyclerView.class);
    target.reFreshViewVideo = Utils.findRequiredViewAsType(source, R.id.refreshView_video, "field 'reFreshViewVideo'", PullToRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoControlActivity target = this.target;
    // Fails fast on a second unbind, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStationListTitle = null;
    target.ivStationListIcon = null;
    target.llStationInfo = null;
    target.rvVideoControl = null;
    target.reFreshViewVideo = null;

    // Detaching the listener releases the anonymous click handler that captured the activity.
    viewStationInfo.setOnClickListener(null);
    viewStationInfo = null;
  }
}
