/*
 * Ties a presenter's lifetime to a lazily loading fragment. onCreateView builds the presenter
 * through createPresenter and attaches this fragment as its view before the base class returns the
 * layout. onResume attaches the view again, and onDestroy detaches it. The base fragment's
 * lazy-load and visibility hooks are passed on to loadData2 and onUserVisible, which subclasses
 * implement.
 */
package com.torrelix.heataddition.lib_ui.mvp.view.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torrelix.heataddition.lib_ui.mvp.presenter.BasePresenter;
import com.torrelix.heataddition.lib_ui.mvp.view.base.MvpView;
import com.torrelix.heataddition.lib_ui.ui.fragment.LazyLoadFragment;

public abstract class BaseMvpLazyLoadFragment<P extends BasePresenter> extends LazyLoadFragment implements MvpView {

    protected P presenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // createPresenter must not return null, because attachView is called on the result at once
        // and again in onResume and onDestroy.
        presenter = createPresenter();
        presenter.attachView(BaseMvpLazyLoadFragment.this);
        return super.onCreateView(inflater, container, savedInstanceState);

    }



    @Override
    public void onResume() {
        super.onResume();
        // Attaching again on every resume makes sure the presenter points at this fragment each
        // time it returns to the foreground.
        presenter.attachView(BaseMvpLazyLoadFragment.this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching runs after the base teardown and only once, at the end of the fragment's life.
        presenter.detachView();
    }

    /**
     * Lazy 懒加载数据
     */
    @Override
    protected void loadData() {
        loadData2();
    }

    @Override
    protected void onUserVisibleChanged(boolean isVisibleToUser) {
        onUserVisible(isVisibleToUser);
    }


    /**
     * 用户视觉的改变
     */
    protected abstract void onUserVisible(Boolean isVisibleToUser);

    /**
     * 懒加载数据
     */
    protected abstract void loadData2();

    /**
     * 创建P类
     */
    protected abstract P createPresenter();
}
