package com.torrelix.test;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.torrelix.heataddition.guide.LauncherActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): starts the app under Robolectric from its launcher activity and prints what the
 * screen shows, with the backend stand-in and the MQTT broker up (AppTest, Broker); log in as demo / 123456. -Dapp.steps="click:TEXT;type:ID=TEXT;tap;back" goes on through the app's own screens, printing each.
 * Not a test (surefire runs it only when named with -Dtest=StartApp).
 */
public class StartApp extends AppTest {

    @org.junit.BeforeClass
    public static void startBroker() {
        Broker.shared();
    }

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private int toasts;

    @Test
    public void start() throws Exception {
        show(Robolectric.buildActivity(LauncherActivity.class).setup());
        for (String step : System.getProperty("app.steps", "").split(";")) {
            step = step.trim();
            if (step.isEmpty()) {
                continue;
            }
            System.out.println("> " + step);
            View root = top().getWindow().getDecorView();
            if (step.equals("back")) {
                top().onBackPressed();
            } else if (step.equals("tap")) {
                View v = atCentre(root, root.getWidth() / 2, root.getHeight() / 2);
                if (v != null) {
                    v.performClick();
                }
            } else if (step.startsWith("click:")) {
                View v = findByText(root, step.substring(6));
                if (v == null) {
                    System.out.println("  (no view shows \"" + step.substring(6) + "\")");
                    continue;
                }
                while (!v.isClickable() && v.getParent() instanceof View) {
                    v = (View) v.getParent();
                }
                v.performClick();
            } else if (step.startsWith("type:")) {
                String[] kv = step.substring(5).split("=", 2);
                int id = top().getResources().getIdentifier(kv[0], "id", top().getPackageName());
                ((EditText) root.findViewById(id)).setText(kv.length > 1 ? kv[1] : "");
            }
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            if (!top().isFinishing()) {
                // A frame, so that scrolls (a pager's page change) finish as on a screen.
                root.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(
                        Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), android.graphics.Bitmap.Config.ARGB_8888)));
            }
            show(null);
        }
    }

    private void show(ActivityController<? extends Activity> started) throws Exception {
        if (started != null) {
            stack.add(started);
        }
        ShadowLooper.idleMainLooper();
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            stack.add(Robolectric.buildActivity(cls, next).setup());
            ShadowLooper.idleMainLooper();
        }
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("(toast) " + ShadowToast.getTextOfLatestToast());
        }
        stack.removeIf(c -> c.get().isFinishing());
        if (stack.isEmpty()) {
            System.out.println("== (no screen: the app has finished)");
            return;
        }
        System.out.println("== " + top().getClass().getSimpleName());
        print(top().getWindow().getDecorView(), "  ");
    }

    private Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    private static void print(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof android.support.v4.view.ViewPager && ((android.support.v4.view.ViewPager) v).getAdapter() != null) {
            android.support.v4.view.ViewPager p = (android.support.v4.view.ViewPager) v;
            System.out.println(indent + "[page " + (p.getCurrentItem() + 1) + " of " + p.getAdapter().getCount() + "]");
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            String text = t.getText().toString();
            if (text.isEmpty() && t.getHint() != null) {
                text = "[" + t.getHint() + "]";
            }
            if (!text.trim().isEmpty()) {
                System.out.println(indent + text.replace('\n', ' '));
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                print(g.getChildAt(i), indent);
            }
        }
    }

    /** The deepest clickable view under the point (the screen's centre for "tap"). */
    private static View atCentre(View v, int x, int y) {
        android.graphics.Rect r = new android.graphics.Rect();
        if (v.getVisibility() != View.VISIBLE || !v.getGlobalVisibleRect(r) || !r.contains(x, y)) {
            return null;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                View found = atCentre(g.getChildAt(i), x, y);
                if (found != null) {
                    return found;
                }
            }
        }
        return v.isClickable() ? v : null;
    }

    private static View findByText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())
                || text.equals(String.valueOf(v.getContentDescription()))) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findByText(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
