/*
 * Copies the mDeviceId and mStationId intent extras into a MeEQPSteamActivity through its setters.
 */
package com.torrelix.heataddition.me.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.launcher.ARouter;

public class SteamActivityInjector {

    private SerializationService serializationService;

    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        // The cast throws ClassCastException for any other target, and an absent extra reaches the
        // setter as null.
        MeEQPSteamActivity meEQPSteamActivity = (MeEQPSteamActivity) target;
        meEQPSteamActivity.setDeviceId(meEQPSteamActivity.getIntent().getStringExtra("mDeviceId"));
        meEQPSteamActivity.setStationId(meEQPSteamActivity.getIntent().getStringExtra("mStationId"));
    }
}
