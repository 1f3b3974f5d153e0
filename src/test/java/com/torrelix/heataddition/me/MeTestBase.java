package com.torrelix.heataddition.me;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.torrelix.backend.BackendServer;
import com.torrelix.test.AppTest;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The me tab's screens, signed in, against the backend stand-in; the screens started here are destroyed after. */
public abstract class MeTestBase extends AppTest {

    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void signInFirst() {
        signIn();
        // frames only when settle() lets one pass: the title bar's offset listener (BaseActivity.setTitle)
        // relayouts on every frame, which a free-running Choreographer never stops
        ShadowChoreographer.setPaused(true);
    }

    /** Runs what is due, then one frame (layout). */
    protected static void settle() {
        ShadowLooper.idleMainLooper();
        ShadowLooper.idleMainLooper(ShadowChoreographer.getFrameDelay().toMillis() + 1, TimeUnit.MILLISECONDS);
    }

    @After
    public void destroyScreens() {
        for (ActivityController<?> c : started) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished and destroyed by the screen itself
            }
        }
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        started.add(c);
        settle();
        return c.get();
    }

    /** The user comes back to this screen from the one above it. */
    protected void backTo(Activity activity) {
        for (ActivityController<?> c : started) {
            if (c.get() == activity) {
                c.pause().resume();
                settle();
            }
        }
    }

    protected <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** The screen the last click opened, started with the Intent it was given. */
    protected <T extends Activity> T startNext(Class<T> type) {
        Intent intent = nextStarted();
        assertNotNull("nothing started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static void click(View view) {
        view.performClick();
        settle();
    }

    /** Types into an EditText, or into the input of an EditTextView. */
    protected static void type(View view, String text) {
        if (view instanceof EditText) {
            ((EditText) view).setText(text);
            return;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof EditText) {
                ((EditText) group.getChildAt(i)).setText(text);
                return;
            }
        }
        throw new AssertionError("no input in " + view);
    }

    /** The texts the views under root show, in order ("|" between them). */
    protected static String texts(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    private static void collect(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && !(v instanceof EditText) && ((TextView) v).getText().length() > 0) {
            out.append(((TextView) v).getText()).append('|');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    protected static BackendServer.Request lastRequest(String path) {
        BackendServer.Request found = null;
        for (BackendServer.Request r : backend.received()) {
            if (r.path.equals(path)) {
                found = r;
            }
        }
        assertNotNull("no request " + path, found);
        return found;
    }
}
