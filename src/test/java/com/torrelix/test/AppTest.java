package com.torrelix.test;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torrelix.backend.BackendServer;
import com.torrelix.backend.LoginEndpoints;
import com.torrelix.common.net.NetConfig;
import com.torrelix.common.util.AppUtils;
import com.torrelix.common.util.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.simple.eventbus.EventBus;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Map;

import butterknife.internal.DebouncingOnClickListener;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * Base of the screen tests. The backend stand-in runs (once per JVM) with app.base.url pointed at it before the
 * Application starts; Rx io and main run on trampoline, so a request made by a click has been answered and shown
 * when the click returns; every test starts from the backend's seed data, without token, with the fast-click guards
 * open, and with ARouter initialised by its own Application. backend.store().part(X.class) puts data in / reads it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static BackendServer backend;

    @BeforeClass
    public static void startBackend() {
        backend = BackendServer.shared();
    }

    @Before
    public void resetApp() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        backend.reset();
        NetConfig.getInstance().setToken(null);
        AppUtils.lastClickTime = 0;
        openButterKnifeDebounce();
    }

    /** ButterKnife's click debounce re-opens by a post that the end of the test before may have dropped. */
    private static void openButterKnifeDebounce() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void clear(Object owner, String field) {
        try {
            Field f = owner.getClass().getDeclaredField(field);
            f.setAccessible(true);
            Object value = f.get(owner);
            if (value instanceof Map) {
                ((Map<?, ?>) value).clear();
            } else {
                ((Collection<?>) value).clear();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Logged in as the backend's seed account, as LoginActivity leaves it (the stored token, open_id, userName). */
    /** The first view of that type at or below v (depth first), else null. */
    protected static <T> T first(android.view.View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            T found = first(((android.view.ViewGroup) v).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    protected static void signIn() {
        LoginEndpoints.User user = backend.store().part(LoginEndpoints.Accounts.class).users.get("demo");
        String token = "token-" + user.openId;
        backend.store().part(LoginEndpoints.Accounts.class).sessions.put(token, user);
        NetConfig.getInstance().setToken(token);
        SpUtils.putString("token", token);
        SpUtils.putString("open_id", user.openId);
        SpUtils.putString("userName", user.userName);
    }

    @After
    public void releaseApp() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        // ARouter keeps the first Application it was given; the next test's Application initialises it again.
        ARouter.getInstance().destroy();
        // the screens of this test never reach onDestroy: they leave the event bus (a JVM-wide one) here
        clear(EventBus.getDefault(), "subscribers");
        clear(EventBus.getDefault(), "stickyEvents");
    }
}
