/*
 * Base observer for presenter requests; subclasses override the hook methods rather than the
 * Observer ones. The only shared state is the dialog, which is created in onSubscribe and released
 * by dismiss on onError or onComplete. onNext runs before onComplete, so the dialog stays up while
 * the result hooks run.
 */
package com.torrelix.common.net;

import android.app.ProgressDialog;
import android.content.Context;

import com.torrelix.common.util.LogUtil;
import com.torrelix.common.util.ToastUtils;

import org.simple.eventbus.EventBus;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 接口请求的观察者：请求中显示进度框（show 为 true 时），按 code 分发结果。
 * 成功：onSuccess → onResult → handleData；
 * 失败：onFailure（提示 msg）→ handleFailure → onComplete(T)；
 * token 失效：发送 "token_invalid" 事件；网络异常：onError（提示）。
 */
public class ProgressSubscriber<T extends ApiResponse> implements Observer<T> {

    /**
     * 成功
     */
    public static final int CODE_SUCCESS = 200;
    /**
     * token 失效
     */
    public static final int CODE_TOKEN_INVALID = 401;

    private Context context;
    private boolean show;
    private ProgressDialog dialog;

    public ProgressSubscriber() {
    }

    public ProgressSubscriber(Context context, boolean show) {
        this.context = context;
        this.show = show;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (show && context != null) {
            // The last argument false makes the dialog non-cancelable, so only onError or
            // onComplete closes it.
            dialog = ProgressDialog.show(context, null, "加载中...", true, false);
        }
    }

    @Override
    public void onNext(T t) {
        // The 401 branch calls no subclass hook, so presenters that override handleFailure are not
        // told when the token expires.
        if (t.getCode() == CODE_SUCCESS) {
            onSuccess(t);
        } else if (t.getCode() == CODE_TOKEN_INVALID) {
            // String.valueOf posts the text "null" when msg is null, never a null value.
            EventBus.getDefault().post(String.valueOf(t.getMsg()), "token_invalid");
        } else {
            onFailure(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        // Subclasses that override onError must call super, or the dialog stays open.
        dismiss();
        LogUtil.log("ProgressSubscriber", String.valueOf(e));
        ToastUtils.show("网络异常！");
    }

    @Override
    public void onComplete() {
        dismiss();
    }

    /**
     * onSuccess and onResult only forward the result; overriding either one replaces the rest of
     * the chain down to handleData.
     */
    public void onSuccess(T t) {
        onResult(t);
    }

    public void onResult(T t) {
        handleData(t);
    }

    public void handleData(T t) {
    }

    public void onFailure(T t) {
        ToastUtils.show(t.getMsg());
        handleFailure(t);
    }

    /**
     * An override of handleFailure skips onComplete(T) unless it calls that method itself;
     * onFailure has already shown the toast by then.
     */
    public void handleFailure(T t) {
        onComplete(t);
    }

    /**
     * 失败结果处理完毕
     */
    public void onComplete(T t) {
    }

    /**
     * 缓存的结果（当前没有缓存来源）
     */
    public void onCache(T t) {
    }

    private void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Dropping the reference makes a second dismiss call, from onError and then onComplete, do
        // nothing.
        dialog = null;
    }
}
