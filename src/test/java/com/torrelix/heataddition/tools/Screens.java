/*
 * Test helper that acts on a view and reads back what the screen shows. click performs the view's
 * click and then runs the work pending on the main looper. texts runs that work too, measures and
 * lays out the whole window at 1080 by 1920, and then walks the given view's subtree, collecting
 * the text of every visible TextView.
 */
package com.torrelix.heataddition.tools;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** What a tools screen shows, after the pending work on the main looper and a layout pass. */
final class Screens {

    private Screens() {
    }

    static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Every text shown (visible, laid out) under the view, in tree order. */
    static List<String> texts(View root) {
        ShadowLooper.idleMainLooper();
        View top = root.getRootView();
        // Layout goes through the window root, so lists such as RecyclerView create their rows
        // before the walk.
        top.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        top.layout(0, 0, 1080, 1920);
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not VISIBLE drops its whole subtree, children included.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
