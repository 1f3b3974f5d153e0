/*
 * Checks how the launcher routes on the "is_not_first_open" flag kept through SpUtils. On a first
 * open it starts the guide, whose pages each advance the pager when tapped. The last page sets the
 * flag, finishes the guide and starts login. Once the flag is set, the launcher goes straight to
 * login and finishes itself.
 */
package com.torrelix.heataddition.guide;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.torrelix.common.util.SpUtils;
import com.torrelix.heataddition.R;
import com.torrelix.login.ui.LoginActivity;
import com.torrelix.test.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LauncherTest extends AppTest {

    @Test
    public void firstOpenShowsTheGuideWhoseLastPageGoesToLogin() throws Exception {
        Robolectric.buildActivity(LauncherActivity.class).setup();
        // The guide is then built from this started intent, so it receives exactly what the
        // launcher sent.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        ViewPager pager = guide.findViewById(R.id.vpViewPager);
        assertEquals(4, pager.getAdapter().getCount());
        // The pager exposes only a count, so the page views are pulled out of the adapter itself.
        List<View> pages = pages(pager);
        // Tapping page i moves the pager to i + 1; the flag must still be unset after the first
        // three pages.
        for (int i = 0; i < 3; i++) {
            pages.get(i).performClick();
            assertEquals(i + 1, pager.getCurrentItem());
        }
        assertFalse(SpUtils.getBoolean("is_not_first_open"));

        pages.get(3).performClick();
        // The last tap's work is only done once queued main-thread tasks have run, so the looper
        // is idled before checking.
        ShadowLooper.idleMainLooper();
        assertTrue(SpUtils.getBoolean("is_not_first_open"));
        assertTrue(guide.isFinishing());
        assertLoginStarted(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void laterOpenSkipsTheGuide() {
        // Presetting the flag takes the later-open path.
        SpUtils.putBoolean("is_not_first_open", true);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Runs queued main-thread work so the login start and the finish have both happened before
        // the asserts.
        ShadowLooper.idleMainLooper();
        assertTrue(launcher.isFinishing());
        assertLoginStarted(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** ARouter answers "/login/home" with LoginActivity. */
    private static void assertLoginStarted(Intent next) {
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * The page views live in GuideAdapter's private "mList", so they are read through reflection;
     * if that field is renamed, this throws NoSuchFieldException and the first test fails.
     */
    @SuppressWarnings("unchecked")
    private static List<View> pages(ViewPager pager) throws Exception {
        Field f = GuideAdapter.class.getDeclaredField("mList");
        f.setAccessible(true);
        return (List<View>) f.get(pager.getAdapter());
    }
}
