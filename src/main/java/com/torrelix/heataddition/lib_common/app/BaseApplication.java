/*
 * Sets up the process when the app starts: it stores itself in a static field, records the version
 * name, starts the ARouter router, registers a license with UpdateManager and configures the
 * shared image loader. getInstance is null until onCreate runs, and VersionUtils.getVersionName
 * reads it.
 */
package com.torrelix.heataddition.lib_common.app;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torrelix.common.base.CommonApplication;
import com.torrelix.common.util.AppUtils;
import com.torrelix.library.ImageLoaderConfig;
import com.torrelix.library.loader.impl.DefaultImageLoader;
import com.torrelix.update.UpdateManager;

public class BaseApplication extends CommonApplication {

    private static BaseApplication instance;
    public static String versionName = "";

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        versionName = AppUtils.getVersionName(this);
        //初始化路由
        ARouter.openLog();
        // The log and debug switches are turned on before ARouter.init so they cover its
        // initialisation.
        ARouter.openDebug();
        ARouter.init(this);

        initLicense();
        initImageLoader();
    }

    private void initLicense() {
        UpdateManager.setLicense("YOUR_LICENSE_KEY");
    }

    @Override
    public String getBaseUrl() {
        return null;
    }

    public static BaseApplication getInstance() {
        return instance;
    }


    private void initImageLoader() {

        // 30L × 1024 × 1024 = 31,457,280 bytes, a 30 MB cache, computed as a long.
        ImageLoaderConfig.builder().cacheSize(30L * 1024 * 1024).enable(true)
                .imageLoader(new DefaultImageLoader(getApplicationContext())).init(getApplicationContext());
    }

}
