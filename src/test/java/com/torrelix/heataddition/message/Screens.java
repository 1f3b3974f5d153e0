package com.torrelix.heataddition.message;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrelix.backend.BackendServer;

import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** What the message screens show, read from their view trees, and what the backend got. */
final class Screens {

    private Screens() {
    }

    /** The texts of the views with this id, in layout order ("(hidden)" for one not shown, "(shown)" for no text view). */
    static List<String> texts(Activity activity, int id) {
        ShadowLooper.idleMainLooper();
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), id, texts);
        return texts;
    }

    private static void collect(View view, int id, List<String> texts) {
        if (view.getId() == id) {
            texts.add(!view.isShown() ? "(hidden)" : view instanceof TextView ? ((TextView) view).getText().toString() : "(shown)");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, texts);
            }
        }
    }

    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Scrolls the list to its last row (the load-more footer, when there is one). */
    static void scrollToEnd(RecyclerView list) {
        ShadowLooper.idleMainLooper();
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        ShadowLooper.idleMainLooper();
    }

    /** The values of a parameter in the requests to this path, oldest first. */
    static List<String> sent(BackendServer backend, String path, String param) {
        List<String> values = new ArrayList<>();
        for (BackendServer.Request r : backend.received()) {
            if (r.path.equals(path)) {
                values.add(r.param(param));
            }
        }
        return values;
    }
}
