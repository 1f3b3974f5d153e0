/*
 * Runs loadData once, at the first moment the fragment both has a view and is visible to the user,
 * whichever of setUserVisibleHint or onViewCreated sees that state first. After that, visibility
 * changes from setUserVisibleHint go to onUserVisibleChanged, and onDestroy resets the flags so
 * the next view creation loads again.
 */
package com.torrelix.heataddition.lib_ui.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

public abstract class LazyLoadFragment extends BaseFragment {
    /**
     * 是否第一次加载
     */
    private boolean firstLoad = true;

    /**
     * fragment根视图
     */
    private View rootView;

    /**
     * 是否使用缓存的fragment根视图
     */
    private boolean cacheRootView = true;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The hint can arrive before any view exists; in that case onViewCreated performs the
        // first load instead.
        if (rootView == null) {
            return;
        }

        if (isVisibleToUser) {
            if (firstLoad) {
                loadData();
                firstLoad = false;
            } else {
                onUserVisibleChanged(true);
            }
        } else {
            // A hide is reported even if loadData has not run yet.
            onUserVisibleChanged(false);
        }
    }


    protected abstract void onUserVisibleChanged(boolean isVisible);

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Only the first view is stored; a later onViewCreated keeps the cached one and does not
        // load again.
        if (this.rootView == null) {
            this.rootView = view;

            if (getUserVisibleHint() && firstLoad) {
                loadData();
                firstLoad = false;
            }
        }

        if (cacheRootView) {
            super.onViewCreated(this.rootView, savedInstanceState);
        } else {
            super.onViewCreated(view, savedInstanceState);
        }
    }

    private void resetState() {
        firstLoad = true;
        rootView = null;
        cacheRootView = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        resetState();
    }

    /**
     * 页面数据加载
     */
    protected abstract void loadData();
}
