/*
 * Connects LoginActivity's view fields and click handler to a view tree. The constructor finds
 * each required view in source, casts it into the target's field, and puts a debouncing listener
 * that calls target.onClick on the delete-password, delete-username and login views. Those three
 * views are kept so unbind can detach their listeners. unbind clears every field and listener and
 * may run only once.
 */
package com.torrelix.login.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrelix.login.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener from this view.
   */
  private View pwdDeleteView;

  private View inputDeleteView;

  private View loginButtonView;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names the field and method that need this view, for the error raised when it
    // is missing.
    view = Utils.findRequiredView(source, R.id.iv_delete_pwd_input, "field 'deletePwdInputIv' and method 'onClick'");
    target.deletePwdInputIv = Utils.castView(view, R.id.iv_delete_pwd_input, "field 'deletePwdInputIv'", ImageView.class);
    pwdDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_input, "field 'deleteInputIV' and method 'onClick'");
    target.deleteInputIV = Utils.castView(view, R.id.iv_delete_input, "field 'deleteInputIV'", ImageView.class);
    inputDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without click handling are looked up and typed in a single call.
    target.mUserNameInput = Utils.findRequiredViewAsType(source, R.id.et_user_name_input, "field 'mUserNameInput'", EditText.class);
    target.mPasswordInput = Utils.findRequiredViewAsType(source, R.id.et_password_input, "field 'mPasswordInput'", EditText.class);
    target.mShowPwdEye = Utils.findRequiredViewAsType(source, R.id.iv_show_pwd_eye, "field 'mShowPwdEye'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mLoginBtn' and method 'onClick'");
    target.mLoginBtn = Utils.castView(view, R.id.btn_login, "field 'mLoginBtn'", Button.class);
    loginButtonView = view;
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
    // The target is nulled at the end, so a second unbind throws here instead of touching cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.deletePwdInputIv = null;
    target.deleteInputIV = null;
    target.mUserNameInput = null;
    target.mPasswordInput = null;
    target.mShowPwdEye = null;
    target.mLoginBtn = null;

    // Removing the listeners drops their captured reference to the target.
    pwdDeleteView.setOnClickListener(null);
    pwdDeleteView = null;
    inputDeleteView.setOnClickListener(null);
    inputDeleteView = null;
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;

    this.target = null;
  }
}
