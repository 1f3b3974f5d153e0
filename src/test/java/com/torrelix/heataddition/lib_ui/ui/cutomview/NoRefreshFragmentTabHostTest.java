/*
 * Builds a NoRefreshFragmentTabHost in code inside a plain activity with two tabs, both backed by
 * plain fragments, and switches between them. Switching is expected to hide the tab being left
 * rather than remove it, so returning to a tab finds the same fragment instance, visible again,
 * while the other one stays added but hidden.
 */
package com.torrelix.heataddition.lib_ui.ui.cutomview;

import com.torrelix.test.AppTest;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class NoRefreshFragmentTabHostTest extends AppTest {

    private static boolean shown(Fragment f) {
        // Counts a fragment as showing only when it is added and not hidden.
        return f.isAdded() && !f.isHidden();
    }

    @Test
    public void switchingTabsKeepsTheFragments() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentManager fm = activity.getSupportFragmentManager();
        LinearLayout root = new LinearLayout(activity);
        FrameLayout content = new FrameLayout(activity);
        // setup() needs the container's id, so a generated one is given before the call.
        content.setId(View.generateViewId());
        NoRefreshFragmentTabHost tabHost = new NoRefreshFragmentTabHost(activity);
        root.addView(content);
        root.addView(tabHost);
        // The host is set up with the fragment manager and container before any tab is added.
        tabHost.setup(activity, fm, content.getId());
        for (String tag : new String[]{"home", "me"}) {
            tabHost.addTab(tabHost.newTabSpec(tag).setIndicator(new TextView(activity)), Fragment.class, null);
        }
        activity.setContentView(root);
        // Attaching the views and idling lets the first tab's fragment transaction commit, so
        // "home" can be found.
        ShadowLooper.idleMainLooper();

        Fragment home = fm.findFragmentByTag("home");
        assertTrue(shown(home));
        // Moving to the second tab must hide home, not detach or replace it.
        tabHost.setCurrentTab(1);
        ShadowLooper.idleMainLooper();
        assertTrue(home.isHidden());
        assertTrue(shown(fm.findFragmentByTag("me")));

        tabHost.setCurrentTab(0);
        ShadowLooper.idleMainLooper();
        // assertSame proves the original home fragment came back instead of a new one being
        // created.
        assertSame(home, fm.findFragmentByTag("home"));
        assertFalse(home.isHidden());
        assertTrue(fm.findFragmentByTag("me").isHidden());
    }
}
