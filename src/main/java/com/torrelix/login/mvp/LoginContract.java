/*
 * Defines the view side of the login screen: the callbacks the presenter invokes for login
 * success, toast messages, and enabling or disabling the login button.
 */
package com.torrelix.login.mvp;

import com.torrelix.heataddition.lib_ui.mvp.view.base.MvpView;

public interface LoginContract {
    interface View2 extends MvpView {
        /**
         * 登录成功
         */
        <E> void onLoginSuccess(E user);

        /**
         * 用户名密码为空时，不可点击登录
         */
        void disableLogin();

        /**
         * 用户密码都不为空时，可以点击
         */
        void enableLogin();

        /**
         * 显示toast
         */
        void showMessage(String msg);
    }
}
