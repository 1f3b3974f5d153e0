/*
 * Fills both text slots of the inherited setting dialog at construction: setContentView takes the
 * main message and setContentViewSec takes the follow-up line.
 */
package com.torrelix.heataddition.lib_ui.ui.cutomview;

import android.content.Context;
import android.support.annotation.NonNull;

/**
 * 锅炉未设置额定工作压力时，提示去【我的-设备信息】设置
 */
public class DevicePressSettingDialog extends CommonDeviceSettingDialog {

    public DevicePressSettingDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setContentView("未设置锅炉额定工作压力");
        setContentViewSec("您可在【我的-设备信息】中设置");
    }
}
