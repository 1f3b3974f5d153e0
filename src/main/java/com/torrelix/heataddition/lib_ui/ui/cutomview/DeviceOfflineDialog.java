/*
 * Passes the device_offline_tips string to the inherited setContentView(String) during
 * construction, so the text is in place before the dialog is shown.
 */
package com.torrelix.heataddition.lib_ui.ui.cutomview;

import android.content.Context;
import android.support.annotation.NonNull;

import com.torrelix.heataddition.lib_ui.R;

/**
 * 设备离线提示
 */
public class DeviceOfflineDialog extends CommonDeviceDialog {

    public DeviceOfflineDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setContentView(context.getString(R.string.device_offline_tips));
    }
}
