/*
 * Generated-style view binder for PlayActivity: the constructor looks up each required view in the
 * source hierarchy, stores it in the activity's fields, and attaches debounced click listeners to
 * five views, all routed to the activity's onClick. unbind reverses that work by nulling the
 * activity's fields and detaching the listeners. The binder is meant to be constructed once and
 * unbound once. A second unbind throws because target is already null.
 */
package com.torrelix.heataddition.tools.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrelix.heataddition.lib_ui.ui.cutomview.LoadingTextView;
import com.torrelix.heataddition.lib_ui.ui.cutomview.WithBackgroundTextView;
import com.torrelix.heataddition.tools.R;
import com.videogo.widget.CheckTextButton;

public class PlayActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. A null value is what marks the bindings as
   * already released.
   */
  private PlayActivity target;

  /**
   * Each clickable view is kept here, not only on the target, so unbind can remove its listener
   * even when the target has no field for it.
   */
  private View viewRealPlaySoundBtn;

  private View viewFullscreenButton;

  private View viewRealPlayQualityBtn;

  private View viewBack;

  private View viewChangeDeviceName;

  @UiThread
  public PlayActivity_ViewBinding(final PlayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout. The quoted text names the field
    // and method in that error message.
    view = Utils.findRequiredView(source, R.id.realplay_sound_btn, "field 'mRealPlaySoundBtn' and method 'onClick'");
    // castView checks that the found view really is an ImageButton before assigning it, failing
    // with the same descriptive text otherwise.
    target.mRealPlaySoundBtn = Utils.castView(view, R.id.realplay_sound_btn, "field 'mRealPlaySoundBtn'", ImageButton.class);
    viewRealPlaySoundBtn = view;
    // DebouncingOnClickListener filters rapid repeated clicks. Every one of the five listeners
    // passes the clicked view to the same target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRealPlayFlowTv = Utils.findRequiredViewAsType(source, R.id.realplay_flow_tv, "field 'mRealPlayFlowTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fullscreen_button, "field 'mFullscreenButton' and method 'onClick'");
    // CheckTextButton comes from the videogo widget library and is bound here only to hand it to
    // the activity and to receive clicks.
    target.mFullscreenButton = Utils.castView(view, R.id.fullscreen_button, "field 'mFullscreenButton'", CheckTextButton.class);
    viewFullscreenButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Field name and view id differ here (playControl vs realplay_control_rl), and the binding
    // goes by the id.
    target.playControl = Utils.findRequiredViewAsType(source, R.id.realplay_control_rl, "field 'playControl'", LinearLayout.class);
    target.mRealPlaySv = Utils.findRequiredViewAsType(source, R.id.realplay_sv, "field 'mRealPlaySv'", SurfaceView.class);
    target.deviceNameTv = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'deviceNameTv'", TextView.class);
    target.deviceIdTv = Utils.findRequiredViewAsType(source, R.id.tv_device_id, "field 'deviceIdTv'", TextView.class);
    target.stationNameTv = Utils.findRequiredViewAsType(source, R.id.tv_station_name, "field 'stationNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.realplay_quality_btn, "field 'changeLevelBt' and method 'onClick'");
    target.changeLevelBt = Utils.castView(view, R.id.realplay_quality_btn, "field 'changeLevelBt'", Button.class);
    viewRealPlayQualityBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.playRl = Utils.findRequiredViewAsType(source, R.id.realplay_play_rl, "field 'playRl'", RelativeLayout.class);
    target.mRealPlayLoadingRl = Utils.findRequiredViewAsType(source, R.id.ll_realplay_loading, "field 'mRealPlayLoadingRl'", RelativeLayout.class);
    target.mRealPlayPlayLoading = Utils.findRequiredViewAsType(source, R.id.realplay_loading, "field 'mRealPlayPlayLoading'", LoadingTextView.class);
    target.playErrorLl = Utils.findRequiredViewAsType(source, R.id.ll_play_error, "field 'playErrorLl'", LinearLayout.class);
    target.cancelTvwb = Utils.findRequiredViewAsType(source, R.id.wbtv_cancel, "field 'cancelTvwb'", WithBackgroundTextView.class);
    target.sureTvwb = Utils.findRequiredViewAsType(source, R.id.wbtv_sure, "field 'sureTvwb'", WithBackgroundTextView.class);
    target.contentHint = Utils.findRequiredViewAsType(source, R.id.tv_content_hint, "field 'contentHint'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'contentTv'", TextView.class);
    // The "portrail" fields mirror the error panel above with a second set of views. Names are
    // used as they stand.
    target.portrailPlayErrorLl = Utils.findRequiredViewAsType(source, R.id.ll_play_error_portrail, "field 'portrailPlayErrorLl'", LinearLayout.class);
    target.portrailCancelTvwb = Utils.findRequiredViewAsType(source, R.id.wbtv_cancel_portrail, "field 'portrailCancelTvwb'", WithBackgroundTextView.class);
    target.portrailSureTvwb = Utils.findRequiredViewAsType(source, R.id.wbtv_sure_portrail, "field 'portrailSureTvwb'", WithBackgroundTextView.class);
    target.portrailContentHint = Utils.findRequiredViewAsType(source, R.id.tv_content_hint_portrail, "field 'portrailContentHint'", TextView.class);
    target.portrailContentTv = Utils.findRequiredViewAsType(source, R.id.tv_content_portrail, "field 'portrailContentTv'", TextView.class);
    // tv_back is bound only for its click: there is no matching field on the activity, so only the
    // listener and viewBack hold it.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Like tv_back, ll_change_device_name only contributes a click and is reachable afterwards
    // solely through viewChangeDeviceName.
    view = Utils.findRequiredView(source, R.id.ll_change_device_name, "method 'onClick'");
    viewChangeDeviceName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayActivity target = this.target;
    // Guards against a double unbind. Without it the second call would hit a NullPointerException
    // on the fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so any later unbind call fails fast through the check above.
    this.target = null;

    target.mRealPlaySoundBtn = null;
    target.mRealPlayFlowTv = null;
    target.mFullscreenButton = null;
    target.playControl = null;
    target.mRealPlaySv = null;
    target.deviceNameTv = null;
    target.deviceIdTv = null;
    target.stationNameTv = null;
    target.changeLevelBt = null;
    target.playRl = null;
    target.mRealPlayLoadingRl = null;
    target.mRealPlayPlayLoading = null;
    target.playErrorLl = null;
    target.cancelTvwb = null;
    target.sureTvwb = null;
    target.contentHint = null;
    target.contentTv = null;
    target.portrailPlayErrorLl = null;
    target.portrailCancelTvwb = null;
    target.portrailSureTvwb = null;
    target.portrailContentHint = null;
    target.portrailContentTv = null;

    // Removing each listener drops the anonymous DebouncingOnClickListener that captured target,
    // so the views no longer reference the activity.
    viewRealPlaySoundBtn.setOnClickListener(null);
    viewRealPlaySoundBtn = null;
    viewFullscreenButton.setOnClickListener(null);
    viewFullscreenButton = null;
    viewRealPlayQualityBtn.setOnClickListener(null);
    viewRealPlayQualityBtn = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewChangeDeviceName.setOnClickListener(null);
    viewChangeDeviceName = null;
  }
}
