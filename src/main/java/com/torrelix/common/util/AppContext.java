/*
 * Static holder for the application context, set by init and read through getContext, plus a slot
 * for the current CommonActivity.
 */
package com.torrelix.common.util;

import android.annotation.SuppressLint;
import android.content.Context;

import com.torrelix.common.base.CommonActivity;

/**
 * <pre>
 *     desc   : Context 管理
 * </pre>
 *
 */
public class AppContext {
    @SuppressLint("StaticFieldLeak")
    private static Context appContext;
    @SuppressLint("StaticFieldLeak")
    private static CommonActivity activity;

    public static void init(Context context) {
        // Only the application context is kept, so passing an activity here does not keep that
        // activity alive.
        AppContext.appContext = context.getApplicationContext();
    }

    public static void setActivity(CommonActivity activity) {
        AppContext.activity = activity;
    }

    /**
     * 获取全局上下文
     *
     * @return Context
     */
    public static Context getContext() {
        // Fails fast with a message when init has not run yet.
        if (appContext == null) {
            throw new NullPointerException("u should init first");
        }
        return appContext;
    }

}
