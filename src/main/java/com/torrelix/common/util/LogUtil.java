/*
 * Thin wrappers over android.util.Log.d that use a fixed default tag when the caller gives none.
 */
package com.torrelix.common.util;

import android.util.Log;

/**
 * 日志输出
 */
public class LogUtil {

    private static final String TAG = "LogUtil";

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void log(String msg) {
        Log.d(TAG, msg);
    }
}
