/*
 * Binds the activity's views by id and routes taps on the mode row and the search button to its
 * onClick; unbind reverses this. The constructor fills the target's fields from source and keeps
 * the two clickable views so their listeners can be removed later. unbind nulls every field and
 * listener, and fails if it is called twice.
 */
package com.torrelix.heataddition.tools.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrelix.heataddition.lib_ui.ui.cutomview.ToolsEditTextView;
import com.torrelix.heataddition.tools.R;

public class EnthalpyActivity_ViewBinding<T extends EnthalpyActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  protected T target;

  private View viewLlToolsModel;

  private View viewTvToolsEnthalpySelect;

  /**
   * If a required id is missing from source, binding fails with an error naming the field, taken
   * from the description strings passed below.
   */
  @UiThread
  public EnthalpyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTvToolsTipsContent = Utils.findRequiredViewAsType(source, R.id.tv_tools_tipsContent, "field 'mTvToolsTipsContent'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_tools_model, "field 'mLlToolsModel' and method 'onClick'");
    target.mLlToolsModel = Utils.castView(view, R.id.ll_tools_model, "field 'mLlToolsModel'", LinearLayout.class);
    viewLlToolsModel = view;
    // Butter Knife's DebouncingOnClickListener calls doClick, which passes the clicked view to
    // target.onClick; that method tells the two views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvToolsModel = Utils.findRequiredViewAsType(source, R.id.tv_tools_model, "field 'mTvToolsModel'", TextView.class);
    target.mEtvToolsTemperature = Utils.findRequiredViewAsType(source, R.id.etv_tools_temperature, "field 'mEtvToolsTemperature'", ToolsEditTextView.class);
    target.mEtvToolsPress = Utils.findRequiredViewAsType(source, R.id.etv_tools_press, "field 'mEtvToolsPress'", ToolsEditTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_tools_enthalpy_select, "field 'mTvToolsEnthalpySelect' and method 'onClick'");
    target.mTvToolsEnthalpySelect = Utils.castView(view, R.id.tv_tools_enthalpy_select, "field 'mTvToolsEnthalpySelect'", TextView.class);
    viewTvToolsEnthalpySelect = view;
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
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvToolsTipsContent = null;
    target.mLlToolsModel = null;
    target.mTvToolsModel = null;
    target.mEtvToolsTemperature = null;
    target.mEtvToolsPress = null;
    target.mTvToolsEnthalpySelect = null;

    // Listeners are removed from the kept views so those views no longer hold the target.
    viewLlToolsModel.setOnClickListener(null);
    viewLlToolsModel = null;
    viewTvToolsEnthalpySelect.setOnClickListener(null);
    viewTvToolsEnthalpySelect = null;

    this.target = null;
  }
}
