/*
 * MVP activity base. The presenter is created in BaseActivity.onCreate's initPresenter step, after
 * initView and initListener and before initData. It is attached to this activity, attached again
 * on each resume and detached on destroy.
 */
package com.torrelix.heataddition.lib_ui.mvp.view.activity;

import com.torrelix.heataddition.lib_ui.mvp.presenter.BasePresenter;
import com.torrelix.heataddition.lib_ui.mvp.view.base.MvpView;
import com.torrelix.heataddition.lib_ui.ui.activity.BaseActivity;

/**
 * 描述：mvp基类，所有需要mvp模式的类继承
 */
public abstract class BaseMvpActivity<P extends BasePresenter> extends BaseActivity implements MvpView {
    /**
     * Presenter
     */
    protected P presenter;

    /**
     * 初始化presenter
     */
    @Override
    protected void initPresenter() {
        super.initPresenter();
        //初始化presenter
        presenter = createPresenter();
        // A subclass must override createPresenter or providePresenter, because attachView is
        // called on the result without a null check.
        presenter.attachView(this);
    }

    /**
     * 创建Presenter；子类实现这个方法，或实现 providePresenter
     */
    protected P createPresenter() {
        return (P) providePresenter();
    }

    /**
     * 创建Presenter（createPresenter 的默认来源）
     */
    protected BasePresenter providePresenter() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Attaches the same view again; attachView overwrites both fields and makes a fresh weak
        // reference.
        presenter.attachView(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

}
