/*
 * Eager singleton that only stores the Application passed to init; callers reach the single
 * instance through getInstance.
 */
package com.torrelix.common.module;

import android.app.Application;

/**
 * 组件初始化入口；当前没有注册的组件
 */
public class ModuleInitializer {

    private static final ModuleInitializer INSTANCE = new ModuleInitializer();

    private Application application;

    public static ModuleInitializer getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.application = application;
    }
}
