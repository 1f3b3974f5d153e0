/*
 * Stand-in for AndroidEventBus (org.simple.eventbus), which no registry serves: only the members this project calls.
 * Events go to the @Subscriber methods (private ones too) whose tag matches and whose one parameter accepts the
 * event; MAIN delivery runs on the main looper, POST in the caller's thread, ASYNC on a new thread.
 */
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class EventBus {

    public static final String DEFAULT_TAG = "default_tag";

    private static final EventBus DEFAULT = new EventBus();

    private final Map<Object, List<Method>> subscribers = new ConcurrentHashMap<>();
    private final List<Object> stickyEvents = Collections.synchronizedList(new ArrayList<>());

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public void register(Object subscriber) {
        if (subscriber == null || subscribers.containsKey(subscriber)) {
            return;
        }
        List<Method> methods = new ArrayList<>();
        for (Class<?> c = subscriber.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            if (c.getName().startsWith("android.")) {
                break;
            }
            for (Method m : c.getDeclaredMethods()) {
                if (m.isAnnotationPresent(Subscriber.class) && m.getParameterTypes().length == 1) {
                    m.setAccessible(true);
                    methods.add(m);
                }
            }
        }
        subscribers.put(subscriber, methods);
    }

    public void registerSticky(Object subscriber) {
        register(subscriber);
        for (Object event : new ArrayList<>(stickyEvents)) {
            deliver(subscriber, event, DEFAULT_TAG);
        }
    }

    public void unregister(Object subscriber) {
        if (subscriber != null) {
            subscribers.remove(subscriber);
        }
    }

    public List<Object> getStickyEvents() {
        return stickyEvents;
    }

    public void post(Object event) {
        post(event, DEFAULT_TAG);
    }

    public void post(Object event, String tag) {
        if (event == null) {
            return;
        }
        for (Object subscriber : new ArrayList<>(subscribers.keySet())) {
            deliver(subscriber, event, tag);
        }
    }

    public void postSticky(Object event) {
        stickyEvents.add(event);
        post(event);
    }

    private void deliver(final Object subscriber, final Object event, String tag) {
        List<Method> methods = subscribers.get(subscriber);
        if (methods == null) {
            return;
        }
        for (final Method m : methods) {
            Subscriber s = m.getAnnotation(Subscriber.class);
            if (!s.tag().equals(tag) || !box(m.getParameterTypes()[0]).isInstance(event)) {
                continue;
            }
            Runnable call = new Runnable() {
                @Override
                public void run() {
                    if (!subscribers.containsKey(subscriber)) {
                        return;
                    }
                    try {
                        m.invoke(subscriber, event);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    } catch (InvocationTargetException e) {
                        Throwable cause = e.getCause();
                        if (cause instanceof RuntimeException) {
                            throw (RuntimeException) cause;
                        }
                        throw new IllegalStateException(cause);
                    }
                }
            };
            if (s.mode() == ThreadMode.ASYNC) {
                new Thread(call).start();
            } else if (s.mode() == ThreadMode.MAIN && Looper.myLooper() != Looper.getMainLooper()) {
                new Handler(Looper.getMainLooper()).post(call);
            } else {
                call.run();
            }
        }
    }

    private static Class<?> box(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == boolean.class) return Boolean.class;
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == float.class) return Float.class;
        if (type == double.class) return Double.class;
        return type;
    }
}
