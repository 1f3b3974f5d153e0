/*
 * Checks the alarm and operate list screens: filtering by station, paging, pull-down refresh, the
 * network-error view and the empty view. Each test signs in and builds the screen through resume,
 * then reads rows with Screens.texts and request parameters with Screens.sent against the shared
 * backend store. One test also registers on the default EventBus to record the refresh event a
 * list posts when it is left, and every test unregisters afterwards.
 */
package com.torrelix.heataddition.message;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torrelix.backend.MessageEndpoints;
import com.torrelix.heataddition.lib_ui.ui.cutomview.pullrefresh.PullToRefreshLayout;
import com.torrelix.heataddition.message.ui.activity.MsgTipsAlarmActivity;
import com.torrelix.heataddition.message.ui.activity.MsgTipsOperateActivity;
import com.torrelix.test.AppTest;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.util.ArrayList;
import java.util.List;

import static com.torrelix.heataddition.message.Screens.find;
import static com.torrelix.heataddition.message.Screens.scrollToEnd;
import static com.torrelix.heataddition.message.Screens.sent;
import static com.torrelix.heataddition.message.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The alarm and operate message lists: station filter, pages, empty and network-error views. */
public class MessageListTest extends AppTest {

    /**
     * Both list screens page through this same path; the type parameter tells them apart, with 1
     * for alarms and 2 for operations, as the sent values show.
     */
    private static final String PAGE = "hps/message/messageInfo/selectPage";
    /**
     * Flags received on the refresh_tps tag, which are recorded only while this test is
     * registered.
     */
    private final List<String> refreshes = new ArrayList<>();

    /**
     * The tag must match the one the list screens post when they are left.
     */
    @Subscriber(tag = "refresh_tps")
    private void onRefresh(String flag) {
        refreshes.add(flag);
    }

    /**
     * Unregistering runs after every test, including the ones that never registered, so that the
     * shared default bus holds no subscriber from a finished test.
     */
    @After
    public void quit() {
        EventBus.getDefault().unregister(this);
    }

    private static MessageEndpoints.Messages messages() {
        return backend.store().part(MessageEndpoints.Messages.class);
    }

    /**
     * Signs in before building any screen, and setup() runs it to resume so its first page is
     * requested.
     */
    private static <T extends Activity> T open(Class<T> screen) {
        signIn();
        return Robolectric.buildActivity(screen).setup().get();
    }

    @Test
    public void alarmsOfAllStationsOrThePickedOneAndBackAsksTheTabToReload() {
        // Registers before opening the screen so that the event posted on leaving is caught.
        EventBus.getDefault().register(this);
        MsgTipsAlarmActivity alarms = open(MsgTipsAlarmActivity.class);
        assertEquals("报警消息", ((Toolbar) alarms.findViewById(R.id.tToolbar)).getTitle());
        // All stations are shown at first, so the three seeded alarms come from both stations.
        assertEquals("[1号锅炉出水温度过高, 5号锅炉压力过低, 3号调节阀离线]", texts(alarms, R.id.tv_tips_content).toString());
        assertEquals("[一号站, 二号站, 一号站]", texts(alarms, R.id.tv_tips_station_name).toString());
        assertEquals("[NEW, NEW, (hidden)]", texts(alarms, R.id.tv_tips_state).toString());

        ListView stations = find(alarms.getWindow().getDecorView(), ListView.class);
        // The picker holds an all-stations entry plus two stations; position 2 is s2.
        assertEquals(3, stations.getCount());
        stations.performItemClick(null, 2, 2);
        assertEquals("[5号锅炉压力过低]", texts(alarms, R.id.tv_tips_content).toString());
        // The first request sent an empty stationId, which means all stations, and the pick then
        // sent s2; the list prints this as "[, s2]".
        assertEquals("[, s2]", sent(backend, PAGE, "stationId").toString());
        assertEquals("[1, 1]", sent(backend, PAGE, "type").toString());

        // Leaving the list finishes the screen and posts "refresh" on refresh_tps exactly once.
        alarms.onBackPressed();
        assertTrue(alarms.isFinishing());
        assertEquals("[refresh]", refreshes.toString());
    }

    @Test
    public void loadMoreAsksForPage2OnceAndPullDownStartsOver() {
        // The 3 seeded alarms plus these 25 make 28 alarms for all stations.
        for (int i = 0; i < 25; i++) {
            messages().list.add(new MessageEndpoints.Msg("x" + i, MessageEndpoints.ALARM, "s1", "", "告警" + i,
                    "2024-01-01 00:00:00", 0));
        }
        MsgTipsAlarmActivity alarms = open(MsgTipsAlarmActivity.class);
        RecyclerView list = alarms.findViewById(R.id.prl_recycler_view);
        List<?> rows = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        assertEquals(20, rows.size());
        scrollToEnd(list);
        // Page 2 brings the remaining 8 rows, so 20 plus 8 gives 28.
        assertEquals(28, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        scrollToEnd(list);
        assertEquals("[1, 2]", sent(backend, PAGE, "pageNo").toString());

        ((PullToRefreshLayout) alarms.findViewById(R.id.prl_refresh_layout)).autoRefresh();
        assertEquals(20, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        scrollToEnd(list);
        assertEquals(28, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        // Each round asks for page 1 and then page 2 once, and the extra scroll at the end of each
        // round adds no request.
        assertEquals("[1, 2, 1, 2]", sent(backend, PAGE, "pageNo").toString());
    }

    @Test
    public void aNetworkErrorOffersRetryAndNoMessagesShowTheEmptyView() {
        // With down set, the backend fails the message requests, so the screen shows its error
        // view with a retry button.
        messages().down = true;
        MsgTipsOperateActivity operates = open(MsgTipsOperateActivity.class);
        assertEquals("[刷新]", texts(operates, R.id.tv_error_view_refresh_btn).toString());

        messages().down = false;
        // All operate messages are removed, so the retry succeeds with an empty list.
        messages().list.removeIf(m -> m.type == MessageEndpoints.OPERATE);
        operates.findViewById(R.id.tv_error_view_refresh_btn).performClick();
        assertEquals("[]", texts(operates, R.id.tv_error_view_refresh_btn).toString());
        assertEquals("[]", texts(operates, R.id.tv_tips_content).toString());
        // The first TextView under the recycler area is the empty view, which holds the empty-data
        // text.
        assertTrue(find(operates.findViewById(R.id.prl_recycler_view), android.widget.TextView.class)
                .getText().toString().contains("暂无数据"));
    }

    @Test
    public void operatesOfThePickedStation() {
        MsgTipsOperateActivity operates = open(MsgTipsOperateActivity.class);
        assertEquals("运维消息", ((Toolbar) operates.findViewById(R.id.tToolbar)).getTitle());
        assertEquals("[1号锅炉已启动, 供水温度设定为55℃]", texts(operates, R.id.tv_tips_content).toString());
        // Position 1 is s1, shown by the "[, s1]" sent below, and only that station's operation
        // remains.
        find(operates.getWindow().getDecorView(), ListView.class).performItemClick(null, 1, 1);
        assertEquals("[1号锅炉已启动]", texts(operates, R.id.tv_tips_content).toString());
        assertEquals("[2, 2]", sent(backend, PAGE, "type").toString());
        assertEquals("[, s1]", sent(backend, PAGE, "stationId").toString());
    }
}
