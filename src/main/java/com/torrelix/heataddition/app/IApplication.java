/*
 * App entry point that supplies the base URL through getBaseUrl; onCreate only runs the parent's
 * setup.
 */
package com.torrelix.heataddition.app;

import com.torrelix.heataddition.lib_common.app.BaseApplication;

public class IApplication extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
    }

    // 在这里配置 BaseUrl
    @Override
    public String getBaseUrl() {
        return "http://api.example";
    }

}
