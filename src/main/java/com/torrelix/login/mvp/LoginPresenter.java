/*
 * Wires login-screen behavior into views handed over by the activity and runs the login request.
 * bindInputWatchers and bindPasswordToggle attach listeners that keep the clear icons, the
 * button's look and the view's enable state in step with the two fields. login sends the
 * credentials through LoginRepository on an IO thread and reports back to the view on the main
 * thread. The class declares no fields; the only state it relies on is the Boolean tag on the
 * password field and the view reference from BasePresenter, which each callback reads when it
 * fires.
 */
package com.torrelix.login.mvp;

import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.torrelix.common.net.ApiResponse;
import com.torrelix.common.net.ProgressSubscriber;
import com.torrelix.common.util.AppUtils;
import com.torrelix.heataddition.lib_ui.mvp.presenter.BasePresenter;
import com.torrelix.heataddition.lib_ui.ui.activity.BaseActivity;
import com.torrelix.login.R;
import com.torrelix.login.net.api.LoginRepository;
import com.torrelix.login.net.entity.UserInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LoginPresenter extends BasePresenter<LoginContract.View2> {
    /**
     * 眼睛图标，控制输入框的显隐
     */
    public void bindPasswordToggle(ImageView mShowPwdEye, EditText mPasswordInput) {
        // Each click flips visibility based on the field's tag: a null tag counts as hidden, so
        // the first click shows the password, and the tag is then set to the new state.
        mShowPwdEye.setOnClickListener(v -> {
            Boolean isShowPwd = (Boolean) mPasswordInput.getTag();

            String password = mPasswordInput.getText().toString().trim();
            // The cursor goes to the trimmed length, e.g. "abc " gives 3 and empty text gives 0;
            // trimming never lengthens the text, so the index stays inside the field.
            int posPwd = 0;
            if (!TextUtils.isEmpty(password)) {
                posPwd = password.length();
            }
            // A true tag means the password is currently shown, so this branch hides it with the
            // password variation and the closed-eye icon; the else branch uses the
            // visible-password variation and the open-eye icon.
            if (isShowPwd != null && isShowPwd) {
                mShowPwdEye.setImageResource(R.mipmap.icon_login_off_eye);
                mPasswordInput.setTag(false);
                mPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            } else {
                mShowPwdEye.setImageResource(R.mipmap.icon_login_open_eye);
                mPasswordInput.setTag(true);
                mPasswordInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
            }
            //保存光标的位置
            mPasswordInput.setSelection(posPwd);
        });
    }

    /**
     * 登录请求
     *
     * @param name     用户名
     * @param password 密码
     */
    public void login(String name, String password, BaseActivity activity) {
        // The request runs on an IO thread and results arrive on the main thread, where the view
        // callbacks touch the UI; composing with activity.bindToLifecycle() ties the stream to
        // that activity's lifecycle.
        LoginRepository.getInstance().login(name, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindToLifecycle())
                .subscribe(new ProgressSubscriber(activity, true) {
                    @Override
                    public void onSuccess(ApiResponse apiResponse) {
                        // The cast holds because LoginApi emits UserInfo, which extends
                        // ApiResponse.
                        handleSuccess((UserInfo) apiResponse);
                    }

                    @Override
                    public void onFailure(ApiResponse apiResponse) {
                        // Failure responses go through the same cast; handleFailure then runs the
                        // base failure handling before showing the response's own message.
                        handleFailure((UserInfo) apiResponse);
                    }

                    public void handleSuccess(UserInfo userInfo) {
                        // Hands the whole UserInfo to the view; LoginActivity takes the token and
                        // ids from it and navigates on.
                        view.onLoginSuccess(userInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base error handling runs first, then a fixed network-error message
                        // is shown instead of the exception text.
                        super.onError(e);
                        view.showMessage("网络异常！");
                    }

                    public void handleFailure(UserInfo userInfo) {
                        super.onFailure(userInfo);
                        view.showMessage(userInfo.getMsg());
                    }
                });
    }

    /**
     * 账号密码监听，登录框显隐
     *
     * @param mUserNameInput      账号
     * @param mPasswordInput      密码
     * @param mLoginBtn           登录
     * @param deleteInputIV       账号清除按钮
     * @param deletePwdInputIv    密码清除按钮
     */
    public void bindInputWatchers(EditText mUserNameInput, EditText mPasswordInput, Button mLoginBtn, ImageView deleteInputIV, ImageView deletePwdInputIv) {
        // Both watchers recompute the button state from both fields, so editing either one keeps
        // it current; each also shows only its own clear icon, and only while its field has text.
        mUserNameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Username text shows the username clear icon and always hides the password one,
                // so at most one clear icon is visible after an edit.
                if (!TextUtils.isEmpty(AppUtils.getText(mUserNameInput))) {
                    deleteInputIV.setVisibility(View.VISIBLE);
                    deletePwdInputIv.setVisibility(View.GONE);
                } else {
                    deleteInputIV.setVisibility(View.GONE);
                    deletePwdInputIv.setVisibility(View.GONE);
                }

                // Enabling needs both fields non-empty, e.g. name "a" with an empty password stays
                // disabled; the view toggles the enabled flag while this code sets the matching
                // background and text color, white when on and grey when off.
                if (!TextUtils.isEmpty(AppUtils.getText(mUserNameInput))
                        && !TextUtils.isEmpty(AppUtils.getText(mPasswordInput))) {
                    // 当用户名密码不为空时，可以登录
                    view.enableLogin();
                    mLoginBtn.setBackgroundResource(R.drawable.shape_login_btn_on);
                    mLoginBtn.setTextColor(Color.parseColor("#FFFFFF"));
                } else {
                    view.disableLogin();
                    mLoginBtn.setBackgroundResource(R.drawable.shape_login_btn_off);
                    mLoginBtn.setTextColor(Color.parseColor("#FF666666"));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        mPasswordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Mirror of the username watcher: password text shows only the password clear
                // icon.
                if (!TextUtils.isEmpty(AppUtils.getText(mPasswordInput))) {
                    deletePwdInputIv.setVisibility(View.VISIBLE);
                    deleteInputIV.setVisibility(View.GONE);
                } else {
                    deletePwdInputIv.setVisibility(View.GONE);
                    deleteInputIV.setVisibility(View.GONE);
                }

                // Same rule as in the username watcher, evaluated after a password edit.
                if (!TextUtils.isEmpty(AppUtils.getText(mUserNameInput))
                        && !TextUtils.isEmpty(AppUtils.getText(mPasswordInput))) {
                    // 当用户名密码不为空时，可以登录
                    view.enableLogin();
                    mLoginBtn.setBackgroundResource(R.drawable.shape_login_btn_on);
                    mLoginBtn.setTextColor(Color.parseColor("#FFFFFF"));
                } else {
                    view.disableLogin();
                    mLoginBtn.setBackgroundResource(R.drawable.shape_login_btn_off);
                    mLoginBtn.setTextColor(Color.parseColor("#FF666666"));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // Any focus change on the username hides the password icon; gaining focus shows the
        // username icon only when that field has text, and losing focus hides both icons.
        mUserNameInput.setOnFocusChangeListener((view, hasFocus) -> {
            deletePwdInputIv.setVisibility(View.GONE);
            if (hasFocus) {
                // 此处为得到焦点时的处理内容
                if (!TextUtils.isEmpty(AppUtils.getText(mUserNameInput))) {
                    deleteInputIV.setVisibility(View.VISIBLE);
                }
            } else {
                // 此处为失去焦点时的处理内容
                deletePwdInputIv.setVisibility(View.GONE);
                deleteInputIV.setVisibility(View.GONE);
            }
        });

        // Same for the password field: gaining focus hides the username icon and shows the
        // password icon only when the field has text, and losing focus hides both.
        mPasswordInput.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                // 此处为得到焦点时的处理内容
                deleteInputIV.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(AppUtils.getText(mPasswordInput))) {
                    deletePwdInputIv.setVisibility(View.VISIBLE);
                }
            } else {
                // 此处为失去焦点时的处理内容
                deletePwdInputIv.setVisibility(View.GONE);
                deleteInputIV.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 清除输入框
     */
    public void clearInput(EditText input) {
        // Once bindInputWatchers has run, setting empty text fires the field's watcher, which
        // hides the clear icons and disables login.
        input.setText("");
    }
}
