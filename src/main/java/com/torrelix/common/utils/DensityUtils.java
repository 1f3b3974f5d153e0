/*
 * Static dp, sp and px conversions based on the context's display metrics; dpToPx and dip2px are
 * aliases for dp2px.
 */
package com.torrelix.common.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸换算（dp、sp 与 px），也是 common.util.DisplayUtils 和 lib_common.util.DisplayUtils 那些调用的去处
 */
public class DensityUtils {

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int dp2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds positive values to the nearest whole pixel, e.g.
        // 10 dp at density 1.5 gives 15.5, which truncates to 15.
        return (int) (dpValue * getDisplayMetrics(context).density + 0.5f);
    }

    public static int px2dp(Context context, float pxValue) {
        return (int) (pxValue / getDisplayMetrics(context).density + 0.5f);
    }

    public static float pxToSp(Context context, float pxValue) {
        // Returns an unrounded float, unlike the int-returning dp conversions.
        return pxValue / getDisplayMetrics(context).scaledDensity;
    }

    public static int dpToPx(Context context, float dpValue) {
        return dp2px(context, dpValue);
    }

    public static int dip2px(Context context, float dpValue) {
        return dp2px(context, dpValue);
    }
}
