/*
 * Login screen reachable through the "/login/home" route. It creates a LoginPresenter, hands it
 * the bound views in initPresenter so that field edits drive the button and clear icons, and
 * forwards clicks to it. As the contract's view it enables or disables the button, shows toasts,
 * and on success stores the session values and navigates either to the lead page or to the main
 * page.
 */
package com.torrelix.login.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrelix.common.net.NetConfig;
import com.torrelix.common.util.AppUtils;
import com.torrelix.common.util.SpUtils;
import com.torrelix.common.util.ToastUtils;
import com.torrelix.heataddition.lib_common.util.NavigationUtils;
import com.torrelix.heataddition.lib_ui.mvp.presenter.BasePresenter;
import com.torrelix.heataddition.lib_ui.mvp.view.activity.BaseMvpActivity;
import com.torrelix.login.R;
import com.torrelix.login.R2;
import com.torrelix.login.mvp.LoginContract;
import com.torrelix.login.mvp.LoginPresenter;
import com.torrelix.login.net.entity.UserInfo;

@Route(path = "/login/home")
public class LoginActivity extends BaseMvpActivity implements LoginContract.View2 {
    @BindView(R2.id.iv_delete_pwd_input)
    ImageView deletePwdInputIv;
    @BindView(R2.id.iv_delete_input)
    ImageView deleteInputIV;
    @BindView(R2.id.et_user_name_input)
    EditText mUserNameInput;
    @BindView(R2.id.et_password_input)
    EditText mPasswordInput;
    @BindView(R2.id.iv_show_pwd_eye)
    ImageView mShowPwdEye;
    @BindView(R2.id.btn_login)
    Button mLoginBtn;

    /**
     * The base class obtains its presenter through createPresenter, which a subclass can override.
     */
    @Override
    protected BasePresenter providePresenter() {
        return createPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void initPresenter() {
        // The casts below rely on createPresenter returning a LoginPresenter.
        super.initPresenter();
        ((LoginPresenter) presenter).bindInputWatchers(mUserNameInput, mPasswordInput, mLoginBtn, deleteInputIV, deletePwdInputIv);
        ((LoginPresenter) presenter).bindPasswordToggle(mShowPwdEye, mPasswordInput);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public <E> void onLoginSuccess(E user) {
        // The cast holds because the presenter only passes the UserInfo it received; the token
        // goes to NetConfig and, with openId and userName, into preferences, and go_type is reset
        // to 0.
        UserInfo userInfo = (UserInfo) user;
        NetConfig.getInstance().setToken(userInfo.data.token);
        SpUtils.putString("token", userInfo.data.token);
        SpUtils.putString("open_id", userInfo.data.openId);
        SpUtils.putString("userName", userInfo.data.userName);
        SpUtils.putInt("go_type", 0);
        //判断有无引导页面配置
        // The lead page is shown only on the first successful login; the flag is written after
        // navigating there.
        if (!SpUtils.getBoolean("is_not_first_open_lead")) {
            //进入引导页面
            NavigationUtils.navigate("/main/home/guid/lead", true);
            SpUtils.putBoolean("is_not_first_open_lead", true);
        } else {
            NavigationUtils.navigate("/main/home", true);
        }
    }

    @Override
    public void enableLogin() {
        mLoginBtn.setEnabled(true);
    }

    @Override
    public void disableLogin() {
        mLoginBtn.setEnabled(false);
    }

    @OnClick({R2.id.btn_login, R2.id.iv_delete_input, R2.id.iv_delete_pwd_input})
    public void onClick(View view) {
        int i = view.getId();
        // The annotation lists R2 ids while this comparison uses R.id values for the same three
        // views.
        if (i == R.id.btn_login) {
            // The request starts only when AppUtils.isNotFastClick() returns true, on top of the
            // binding's debouncing listener; the clear buttons empty their field, which through
            // the watchers also disables login.
            if (AppUtils.isNotFastClick())
                ((LoginPresenter) presenter).login(AppUtils.getText(mUserNameInput), AppUtils.getText(mPasswordInput), getCurrentActivity());
        } else if (i == R.id.iv_delete_input) {
            ((LoginPresenter) presenter).clearInput(mUserNameInput);
        } else if (i == R.id.iv_delete_pwd_input) {
            ((LoginPresenter) presenter).clearInput(mPasswordInput);
        }
    }
}
