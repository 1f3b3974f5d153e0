/*
 * Stand-in for AndroidPicker 1.5.x (cn.qqtheme.framework), which no registry serves: only the members this project
 * calls.
 */
package cn.qqtheme.framework.util;

import android.content.Context;

public class ConvertUtils {

    /** dp to px. */
    public static int toPx(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }
}
