/*
 * Hosts MessageFragment in a minimal activity and checks its alarm, operate and maintenance cards:
 * untreated-count badges, latest content, station and time. The fragment loads on creation,
 * reloads on a refresh_tps event or on pull-down, and posts its result on refresh_msg_main, which
 * this test records. Backend state is changed between loads to show which trigger reread it, and
 * the cards' entry rows are checked to start the list screens.
 */
package com.torrelix.heataddition.message;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.torrelix.backend.MessageEndpoints;
import com.torrelix.heataddition.lib_common.net.model.NetResult;
import com.torrelix.heataddition.lib_ui.ui.cutomview.pullrefresh.PullToRefreshLayout;
import com.torrelix.heataddition.message.ui.activity.MsgTipsAlarmActivity;
import com.torrelix.heataddition.message.ui.activity.MsgTipsMaintainActivity;
import com.torrelix.heataddition.message.ui.fragment.MessageFragment;
import com.torrelix.test.AppTest;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The tab "消息" (MessageFragment, hosted here by a plain activity as HomeActivity will host it). */
public class MessageOverviewTest extends AppTest {

    /**
     * commitNow adds the fragment synchronously, so its views can be found as soon as setup()
     * returns.
     */
    public static class Host extends RxAppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MessageFragment()).commitNow();
        }
    }

    /**
     * NetResults posted on refresh_msg_main, one per completed load while this test is registered.
     */
    private final List<NetResult> posted = new ArrayList<>();
    private Host host;

    @Subscriber(tag = "refresh_msg_main")
    private void onTotal(NetResult result) {
        posted.add(result);
    }

    @After
    public void quit() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * The order is sign in, register, then build, so the fragment's first post is already caught.
     */
    private void open() {
        signIn();
        EventBus.getDefault().register(this);
        host = Robolectric.buildActivity(Host.class).setup().get();
    }

    /**
     * Checks only the view's own visibility, unlike Screens.texts, which looks at whether the view
     * is actually shown.
     */
    private String text(int id) {
        TextView view = host.findViewById(id);
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "(hidden)";
    }

    private List<MessageEndpoints.Msg> messages() {
        return backend.store().part(MessageEndpoints.Messages.class).list;
    }

    @Test
    public void cardsShowTheLatestMessagesWithUntreatedCountsAndReloadOnRefresh() {
        open();
        // The badge counts untreated alarms, which is 2 of the seeded 3.
        assertEquals("2", text(R.id.tv_msg_alarm_num));
        assertEquals("1号锅炉出水温度过高", text(R.id.tv_msg_alarm_content));
        assertEquals("一号站", text(R.id.tv_msg_alarm_station));
        // The time is shown as month/day hour:minute.
        assertEquals("03/02 09:30", text(R.id.tv_msg_alarm_time));
        assertEquals("1", text(R.id.tv_msg_operate_num));
        assertEquals("3", text(R.id.tv_msg_maintain_num));
        // One load on creation produced exactly one successful post.
        assertEquals(1, posted.size());
        assertTrue(posted.get(0).isSuccess());

        // handled elsewhere: the next "refresh_tps" (posted by the lists on back) and a pull-down show it
        messages().get(5).operation = 2;
        EventBus.getDefault().post("refresh", "refresh_tps");
        assertEquals("2", text(R.id.tv_msg_maintain_num));
        // Another item is handled and the pull-down reload shows 1.
        messages().get(6).operation = 1;
        ((PullToRefreshLayout) host.findViewById(R.id.prl_msg_refresh)).autoRefresh();
        assertEquals("1", text(R.id.tv_msg_maintain_num));

        host.findViewById(R.id.rl_alarm_entry).performClick();
        // nextStarted returns the class name of the next recorded start.
        assertEquals(MsgTipsAlarmActivity.class.getName(), nextStarted());
        ShadowLooper.idleMainLooper(); // ButterKnife's click debounce
        host.findViewById(R.id.rl_maintain_entry).performClick();
        assertEquals(MsgTipsMaintainActivity.class.getName(), nextStarted());
    }

    @Test
    public void badgeHidesZeroShowsUpTo98AndCaps99() {
        // The 2 seeded untreated alarms plus 118 added make 120, shown as "99+".
        for (int i = 0; i < 118; i++) {
            messages().add(new MessageEndpoints.Msg("x" + i, MessageEndpoints.ALARM, "s1", "", "告警" + i,
                    "2024-01-01 00:00:00", 0));
        }
        // The 3 seeded maintenance items plus 95 added make 98, which is still shown as a number.
        for (int i = 0; i < 95; i++) {
            messages().add(new MessageEndpoints.Msg("y" + i, MessageEndpoints.MAINTAIN, "s2", "d9", "保养" + i,
                    "2024-01-01 00:00:00", 0));
        }
        // Marking entry 3 handled leaves no untreated operate message, so that badge hides while
        // the card still shows the latest operation.
        messages().get(3).operation = 1;
        open();
        assertEquals("99+", text(R.id.tv_msg_alarm_num));
        assertEquals("98", text(R.id.tv_msg_maintain_num));
        assertEquals("(hidden)", text(R.id.tv_msg_operate_num));
        assertEquals("1号锅炉已启动", text(R.id.tv_msg_operate_content));
    }

    @Test
    public void noMessagesShowTheEmptyTextAndAFailedLoadEmptiesEveryCard() {
        // Only alarms remain, so the operate and maintenance cards fall back to their empty texts.
        messages().removeIf(m -> m.type != MessageEndpoints.ALARM);
        open();
        assertEquals("暂无消息", text(R.id.tv_msg_operate_content));
        assertEquals("暂无维护提醒", text(R.id.tv_msg_maintain_content));
        assertEquals("(hidden)", text(R.id.tv_msg_maintain_num));
        assertEquals("2", text(R.id.tv_msg_alarm_num));

        // With the backend down, the reload fails and even the alarm card loses its content, badge
        // and time.
        backend.store().part(MessageEndpoints.Messages.class).down = true;
        EventBus.getDefault().post("refresh", "refresh_tps");
        assertEquals("暂无消息", text(R.id.tv_msg_alarm_content));
        assertEquals("暂无维护提醒", text(R.id.tv_msg_maintain_content));
        assertEquals("(hidden)", text(R.id.tv_msg_alarm_num));
        assertEquals("(hidden)", text(R.id.tv_msg_alarm_time));
    }

    private static String nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }
}
