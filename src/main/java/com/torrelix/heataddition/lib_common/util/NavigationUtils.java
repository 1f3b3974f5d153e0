/*
 * Opens the screen registered under an ARouter path and, when asked, then finishes the activity
 * returned by AppHelper.getInstance().getActivity().
 */
package com.torrelix.heataddition.lib_common.util;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torrelix.common.util.AppHelper;

public class NavigationUtils {

    public static void navigate(String path, boolean isKillCurrentAct) {
        ARouter.getInstance().build(path).navigation();
        if (isKillCurrentAct) {
            //结束当前Activity
            AppHelper.getInstance().getActivity().finish();
        }
    }
}
