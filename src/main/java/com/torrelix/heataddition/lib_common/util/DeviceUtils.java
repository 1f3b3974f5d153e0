/*
 * Reads the device id from TelephonyManager through the app-wide context and never returns null.
 */
package com.torrelix.heataddition.lib_common.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.torrelix.common.util.AppContext;

/**
 * 设备信息
 */
public class DeviceUtils {

    /**
     * 手机 IMEI；没有 READ_PHONE_STATE 权限（或 Android 10 起系统不再给出）时为 ""
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei() {
        try {
            TelephonyManager tm = (TelephonyManager) AppContext.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            // A null id and the SecurityException caught below both become an empty string, so
            // callers only need to test for emptiness.
            String imei = tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }
}
