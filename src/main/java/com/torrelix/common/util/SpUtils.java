package com.torrelix.common.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 *  SharedPreferences 用于存贮 kv
 */

public class SpUtils {

    public static SharedPreferences getPreferences() {
        return AppContext.getContext().getSharedPreferences("info_cache",
                Context.MODE_PRIVATE);
    }

    public static String getString2(String keyword) {
        return getPreferences().getString(keyword, "");
    }

    public static void putString2(String keyword, String values) {
        getPreferences().edit().putString(keyword, values).apply();
    }

    public static boolean getBoolean2(String keyword) {
        return getPreferences().getBoolean(keyword, false);
    }

    public static void putBoolean2(String keyword, boolean values) {
        getPreferences().edit().putBoolean(keyword, values).apply();
    }

    public static int getInt2(String keyword) {
        return getPreferences().getInt(keyword,-1);
    }

    public static void putInt2(String keyword, int values) {
        getPreferences().edit().putInt(keyword, values).apply();
    }

    public static void remove2(String key) {
        getPreferences().edit().remove(key).apply();
    }


}
