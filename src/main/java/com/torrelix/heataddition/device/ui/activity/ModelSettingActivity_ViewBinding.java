/*
 * Binds ModelSettingActivity's modelBtn to the switch_model view and fails if that view is missing
 * or is not a SwitchButton. unbind clears the field again. No click listener is attached here.
 */
package com.torrelix.heataddition.device.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrelix.heataddition.device.R;
import com.torrelix.heataddition.lib_ui.ui.cutomview.SwitchButton;

public class ModelSettingActivity_ViewBinding implements Unbinder {
  private ModelSettingActivity target;

  @UiThread
  public ModelSettingActivity_ViewBinding(ModelSettingActivity target, View source) {
    this.target = target;

    target.modelBtn = Utils.findRequiredViewAsType(source, R.id.switch_model, "field 'modelBtn'", SwitchButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModelSettingActivity target = this.target;
    // A second unbind throws, because target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.modelBtn = null;
  }
}
