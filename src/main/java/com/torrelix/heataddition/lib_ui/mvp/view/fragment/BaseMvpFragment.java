/*
 * MVP fragment base matching the activity version. The presenter comes from createPresenter, which
 * defaults to newPresenter, and is attached to this fragment in initView after the parent's setup.
 * It is attached again in onResume and detached in onDestroy.
 */
package com.torrelix.heataddition.lib_ui.mvp.view.fragment;

import com.torrelix.heataddition.lib_ui.mvp.presenter.BasePresenter;
import com.torrelix.heataddition.lib_ui.mvp.view.base.MvpView;
import com.torrelix.heataddition.lib_ui.ui.fragment.BaseFragment;

/**
 * 描述：基本Mvp Fragment
 */
public abstract class BaseMvpFragment<P extends BasePresenter> extends BaseFragment implements MvpView {

    /**
     * presenter
     */
    protected P presenter;

    @Override
    protected void initView() {
        super.initView();
        //初始化presenter
        presenter = createPresenter();
        // newPresenter returns null by default, so a subclass must override one of the two factory
        // methods.
        presenter.attachView(this);
    }

    /**
     * 创建presenter；子类实现这个方法，或实现 newPresenter
     */
    protected P createPresenter() {
        return (P) newPresenter();
    }

    /**
     * 创建presenter（createPresenter 的默认来源）
     */
    protected BasePresenter newPresenter() {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Overwrites the view fields with this fragment and makes a new weak reference.
        presenter.attachView(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }
}
