/*
 * Typed get, put and remove over one private SharedPreferences file, "info_cache", reached through
 * AppContext, so AppContext.init must run first. Writes use apply, which updates memory at once
 * and saves to disk in the background.
 */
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

    public static String getString(String keyword) {
        return getPreferences().getString(keyword, "");
    }

    public static void putString(String keyword, String values) {
        getPreferences().edit().putString(keyword, values).apply();
    }

    public static boolean getBoolean(String keyword) {
        return getPreferences().getBoolean(keyword, false);
    }

    public static void putBoolean(String keyword, boolean values) {
        getPreferences().edit().putBoolean(keyword, values).apply();
    }

    public static int getInt(String keyword) {
        // -1 is both the default and a storable value, so a missing key and a stored -1 read the
        // same. The same holds for "" and false above.
        return getPreferences().getInt(keyword,-1);
    }

    public static void putInt(String keyword, int values) {
        getPreferences().edit().putInt(keyword, values).apply();
    }

    public static void remove(String key) {
        getPreferences().edit().remove(key).apply();
    }


}
