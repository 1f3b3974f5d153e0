/*
 * Builds an explicit Intent for the given activity class, copies the Bundle into it only when
 * non-null, and starts it from the given Context.
 */
package com.torrelix.common.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * 页面跳转
 */
public class ActivityNavigator {

    /**
     * 打开页面，extras 可为 null
     */
    public static void startPage(Context context, Class<?> page, Bundle extras) {
        Intent intent = new Intent(context, page);
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }
}
