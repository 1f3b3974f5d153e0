/*
 * Shows text in a single reused Toast, so a new message replaces the current one instead of
 * queuing behind it.
 */
package com.torrelix.common.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    private static Toast toast;
    /**
     * Read once when the class initialises. If AppContext.init has not run by then, the thrown
     * exception surfaces as ExceptionInInitializerError.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context context = AppContext.getContext();

    public static void show(String text) {
        display(text, Toast.LENGTH_SHORT);
    }

    /**
     * 设置Toast显示时间
     */
    public static void show(String text, int duration) {
        display(text, duration);
    }

    /**
     * Toast显示
     *
     * @param text     显示文字
     * @param duration 显示时间
     */
    @SuppressLint("ShowToast")
    private static void display(CharSequence text, int duration) {
        if (toast == null) {
            toast = Toast.makeText(context, text, duration);
        } else {
            toast.setText(text);
            toast.setDuration(duration);
        }
        toast.show();
    }
}
