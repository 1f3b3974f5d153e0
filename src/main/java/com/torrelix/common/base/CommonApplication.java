/*
 * Abstract application that, at process start, stores the application context, then initialises
 * registered modules, then hands the subclass's base URL to NetConfig.
 */
package com.torrelix.common.base;

import android.app.Application;

import com.torrelix.common.module.ModuleInitializer;
import com.torrelix.common.net.NetConfig;
import com.torrelix.common.util.AppContext;

/**
 * <pre>
 *     desc   : module 初始化入口
 *              用来初始化一些 module
 * </pre>
 *
 */
public abstract class CommonApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        AppContext.init(this);
        //初始化注册的组件
        ModuleInitializer.getInstance().init(this);
        NetConfig.getInstance().init(getBaseUrl());
    }

    /**
     * Called once from onCreate; each subclass returns its base URL string.
     */
    public abstract String getBaseUrl();
}
