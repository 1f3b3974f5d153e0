/*
 * Binds MeFragment's user-name text view and attaches click listeners to five views, the four page
 * rows and the finish button. Each listener forwards to onClickView. Every clicked view is kept in
 * a field so that unbind can detach its listener. unbind then clears the fields and the target, so
 * a second call throws.
 */
package com.torrelix.heataddition.me.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrelix.heataddition.me.R;

/**
 * @description Me主页面
 */
public class MeFragment_ViewBinding<T extends MeFragment> implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the bindings as already released.
   */
  protected T target;

  /**
   * Each clicked view is held only so unbind can remove its listener later.
   */
  private View viewCompanyStation;

  private View viewPriceInfo;

  private View viewDeviceInfo;

  private View viewSetting;

  private View viewFinish;

  @UiThread
  public MeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the fragment layout lacks the view or it is not a TextView.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_me_user_name, "field 'tvUserName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rv_me_company_station, "method 'onClickView'");
    viewCompanyStation = view;
    // DebouncingOnClickListener shares its debounce across instances, so a rapid double tap on any
    // of these views runs onClickView only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_me_price_info, "method 'onClickView'");
    viewPriceInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_me_device_info, "method 'onClickView'");
    viewDeviceInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_me_setting, "method 'onClickView'");
    viewSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_me_finish, "method 'onClickView'");
    viewFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvUserName = null;

    // Removing the listeners drops the anonymous classes' references to the final target, so the
    // views no longer hold the fragment after unbind.
    viewCompanyStation.setOnClickListener(null);
    viewCompanyStation = null;
    viewPriceInfo.setOnClickListener(null);
    viewPriceInfo = null;
    viewDeviceInfo.setOnClickListener(null);
    viewDeviceInfo = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;
    viewFinish.setOnClickListener(null);
    viewFinish = null;

    // Set last, so a failure partway through leaves target set and unbind could be attempted
    // again.
    this.target = null;
  }
}
