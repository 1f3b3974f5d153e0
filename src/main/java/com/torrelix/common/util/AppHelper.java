/*
 * Process-wide list of live activities, ordered by registration and guarded by the instance lock;
 * the last element counts as the top. It also clears the stored login token and the cached one
 * together.
 */
package com.torrelix.common.util;

import android.app.Activity;
import android.content.Context;

import com.torrelix.common.net.NetConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开的 Activity 栈，最后打开的在栈顶
 */
public class AppHelper {

    private static final AppHelper INSTANCE = new AppHelper();

    private final List<Activity> activities = new ArrayList<>();

    public static AppHelper getInstance() {
        return INSTANCE;
    }

    public synchronized void register(Activity activity) {
        // Removing first keeps one entry per activity and moves a re-registered one to the top,
        // e.g. [A, B] followed by register(A) gives [B, A].
        activities.remove(activity);
        activities.add(activity);
    }

    public synchronized void unregister(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 栈顶的 Activity，没有时为 null
     */
    public synchronized Activity getActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public synchronized void finishAll() {
        // The loop runs over a copy, so an unregister reached on this thread during finish cannot
        // change the list mid-loop.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }

    public Context getContext() {
        return AppContext.getContext();
    }

    public void clearLoginInfo() {
        // Both copies must be cleared: with only storage cleared, NetConfig.getToken would keep
        // returning its cached token.
        SpUtils.remove("token");
        NetConfig.getInstance().setToken(null);
    }
}
