/*
 * Base presenter holding the attached view under two field names plus a weak reference to it.
 * attachView sets all three to the same view, and detachView clears them.
 */
package com.torrelix.heataddition.lib_ui.mvp.presenter;

import java.lang.ref.WeakReference;

import com.torrelix.heataddition.lib_ui.mvp.view.base.MvpView;

/**
 * 描述：Presenter基类
 */
public abstract class BasePresenter<V extends MvpView> {

    /**
     * view
     */
    protected V view;
    /**
     * 同 view（部分 Presenter 用这个名字）
     */
    protected V mView;
    protected WeakReference<V> viewRef;

    public void attachView(V view) {
        this.view = view;
        this.mView = view;
        this.viewRef = new WeakReference<>(this.view);
    }

    /**
     * Clears the weak reference and the view fields.
     */
    public void detachView() {
        this.view = null;
        this.mView = null;
        // Lets detachView run safely before any attachView.
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }
}
