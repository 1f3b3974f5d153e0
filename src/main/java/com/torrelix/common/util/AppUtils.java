/*
 * Small app helpers: version name lookup, trimmed EditText text, random UUIDs and a click throttle
 * shared by all callers.
 */
package com.torrelix.common.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.widget.EditText;

import java.util.UUID;

public class AppUtils {

    public static String getVersionName(Context context) {
        // Returned unchanged when the package lookup throws.
        String versionName = "0";
        try {
            // 获取版本号
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static String getText(EditText editText) {
        return editText.getText().toString().trim();
    }

    /**
     * 一个新的 uuid（换热站页面的 flag 参数，只记入日志）
     */
    public static String newUuid() {
        return UUID.randomUUID().toString();
    }

    // 最近一次控件点击的时间
    public static long lastClickTime = 0;

    /**
     * 快速点击判定
     */
    public static boolean isNotFastClick() {
        boolean notFastClick = false;
        long time = System.currentTimeMillis();
        // lastClickTime moves on every call, even rejected ones, and is shared by all controls.
        // With taps 1500 ms apart, the first passes and every later one fails, because each gap is
        // only 1500 ms.
        if (time - lastClickTime > 2000) {// 两次点击时间间隔最少 2000ms
            notFastClick = true;
        }
        lastClickTime = time;
        return notFastClick;
    }

}
