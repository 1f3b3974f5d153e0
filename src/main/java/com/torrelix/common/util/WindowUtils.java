/*
 * Gives an activity window one soft-input mode: the keyboard stays hidden on entry, and the layout
 * resizes when the keyboard shows.
 */
package com.torrelix.common.util;

import android.app.Activity;
import android.view.WindowManager;

public class WindowUtils {

    /**
     * 默认的 Window 设置：软键盘不自动弹出，弹出时调整布局
     */
    public static void setup(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
}
