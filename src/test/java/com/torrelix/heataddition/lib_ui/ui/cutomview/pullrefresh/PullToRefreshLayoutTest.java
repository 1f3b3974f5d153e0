/*
 * Wraps a PullRecyclerView in a PullToRefreshLayout built in code and drags it with synthetic
 * touch events. A pull down calls onRefresh and a pull up calls onLoadMore, each only while that
 * direction is enabled. The listener finishes at once, so after the animation time the list must
 * be back at top 0. The calls list records the order of callbacks.
 */
package com.torrelix.heataddition.lib_ui.ui.cutomview.pullrefresh;

import com.torrelix.test.AppTest;
import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PullToRefreshLayoutTest extends AppTest {

    private PullToRefreshLayout layout;
    private PullRecyclerView list;
    /**
     * Filled by the listener set in setUp; each test compares the whole list to show how many
     * callbacks ran and which.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        layout = new PullToRefreshLayout(activity);
        list = new PullRecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        layout.addView(list);
        // The layout is built in code and never inflated, so nothing else calls onFinishInflate;
        // it is called by hand once the list has been added.
        layout.onFinishInflate();
        activity.setContentView(layout);
        // the screen's listener: every caller finishes at once
        layout.setOnPullListener(new PullToRefreshLayout.OnPullListener() {
            @Override
            public void onRefresh(PullToRefreshLayout l) {
                calls.add("refresh");
                l.refreshFinish(PullToRefreshLayout.SUCCEED);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout l) {
                calls.add("loadMore");
                l.refreshFinish(PullToRefreshLayout.SUCCEED);
            }
        });
        // Lets layout and any work queued by setup finish before a test drags.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Sends a down at the first y, a move for each later y 10 ms apart, and an up at the last y,
     * all at x 100; idling after every move lets queued work run as it would between real frames.
     */
    private void drag(float... ys) {
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, ys[0], 0));
        for (int i = 1; i < ys.length; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, ys[i], 0));
            ShadowLooper.idleMainLooper();
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, ys[ys.length - 1], 0));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void pullDownRefreshesAndFinishingHidesTheHeader() {
        // Dragging from 100 to 500 pulls down past the top; right after release the list still
        // sits below its resting place, and 600 ms later it is back at 0.
        drag(100, 200, 500);
        assertEquals("[refresh]", calls.toString());
        assertTrue(list.getTop() > 0);
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertEquals(0, list.getTop());

        // With pull-down disabled, the same drag adds no second refresh.
        layout.setPullDownEnable(false);
        drag(100, 200, 500);
        assertEquals("[refresh]", calls.toString());
    }

    @Test
    public void pullUpLoadsMoreOnlyWhenEnabled() {
        layout.setPullUpEnable(false);
        // Dragging from 700 to 300 pulls up; with pull-up disabled nothing is called.
        drag(700, 600, 300);
        assertEquals("[]", calls.toString());

        layout.setPullUpEnable(true);
        drag(700, 600, 300);
        assertEquals("[loadMore]", calls.toString());
        // While loading, the list is moved above its resting place; once finished and idled it
        // returns to 0.
        assertTrue(list.getTop() < 0);
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertEquals(0, list.getTop());
    }
}
