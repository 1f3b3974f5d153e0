/*
 * Fragment base that reports visibility to subclasses through onVisibilityChanged. Once rootView
 * is set, setUserVisibleHint forwards each hint change. onViewCreated covers a hint that was
 * already visible before any forwarded hint. isViewReady and isVisibleToUser keep the last known
 * state and are reset in onCreate.
 */
package com.torrelix.heataddition.lib_ui.mvp.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * 描述：实现懒加载机制的Fragment
 */
public abstract class LazyFragment extends Fragment {
    private final String tag = this.getClass().getSimpleName();
    protected boolean isViewReady;
    protected boolean isVisibleToUser;
    protected View rootView;
    protected boolean isLazyInit = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // With no root view the framework only records the hint, and no callback fires.
        if (this.rootView == null) {
            return;
        }
        // Once this is true, onViewCreated stops reporting visibility, so the same hint is not
        // reported twice.
        this.isViewReady = true;
        if (getUserVisibleHint()) {
            this.isVisibleToUser = true;
            onVisibilityChanged(true);
        } else {
            this.isVisibleToUser = false;
            onVisibilityChanged(false);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resetState();
    }


    /**
     * 前端可见状态变化时执行该方法
     *
     * @param visible 前端是否可见
     */
    protected void onVisibilityChanged(boolean visible) {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only fires when no hint has been forwarded yet and the current hint is visible.
        if (isViewReady == false) {
            if (getUserVisibleHint()) {
                isVisibleToUser = true;
                onVisibilityChanged(true);
            }
        }
    }

    private void resetState() {
        this.isViewReady = false;
        this.isVisibleToUser = false;
    }

}
