/*
 * Static helpers that set the status bar background color and switch dark status bar icons on or
 * off. Each does nothing below the API level its calls need: 21 for the color, 23 for the icon
 * mode.
 */
package com.torrelix.common.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

/**
 * 状态栏颜色与文字颜色
 */
public class StatusBarUtils {

    public static void setStatusBarColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The window has to draw system bar backgrounds, or setStatusBarColor has no visible
            // effect.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(color);
        }
    }

    /**
     * dark 为 true 时状态栏文字、图标为深色
     */
    public static void setStatusBarMode(Activity activity, boolean dark) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            // Starting from the current flags changes only the light-status-bar bit and keeps any
            // other visibility flags set elsewhere.
            int flags = decor.getSystemUiVisibility();
            decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
