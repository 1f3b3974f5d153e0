/*
 * Drives the maintenance message screens under Robolectric against the test backend and checks
 * what they show and which requests reached the backend. Each test signs in first, then builds its
 * screen either directly or from the intent that an ARouter navigation recorded. Rows are read
 * with Screens.texts and request parameters with Screens.sent. Station choice goes through the
 * ListView found in the screen's window, and the detail actions go through clicks on row buttons
 * and on the toolbar's popup menu.
 */
package com.torrelix.heataddition.message;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torrelix.backend.MessageEndpoints;
import com.torrelix.backend.StationEndpoints;
import com.torrelix.heataddition.message.net.entities.MsgTipsMaintainDetailDoingBean;
import com.torrelix.heataddition.message.ui.activity.MsgTipsMaintainActivity;
import com.torrelix.heataddition.message.ui.activity.MsgTipsMaintainDetailActivity;
import com.torrelix.heataddition.message.ui.activity.MsgTipsMaintainHomeActivity;
import com.torrelix.test.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static com.torrelix.heataddition.message.Screens.find;
import static com.torrelix.heataddition.message.Screens.scrollToEnd;
import static com.torrelix.heataddition.message.Screens.sent;
import static com.torrelix.heataddition.message.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The maintenance equipment list (both routes) and a device's maintenance items. */
public class MaintainTest extends AppTest {

    /**
     * Path of the batch operation request. Screens.sent lists one entry per request in arrival
     * order, so each click that reaches the backend adds exactly one id and one operation value.
     */
    private static final String BATCH = "hps/message/maintainMessage/operation/batch";

    /**
     * The backend's message section, whose list the tests grow, index and inspect directly; the
     * detail test reads its entries 5 and 6.
     */
    private static MessageEndpoints.Messages messages() {
        return backend.store().part(MessageEndpoints.Messages.class);
    }

    /**
     * Pops the next start recorded on the application, so each call consumes one start and the
     * calls must follow the order in which the navigations happened.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Signs in before building so the screen's requests carry an account. The three extras are
     * what the detail screen is given, and setup() runs the lifecycle through resume so its first
     * load is issued.
     */
    private static MsgTipsMaintainDetailActivity openDetail(String deviceId, String deviceName, String stationId) {
        signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MsgTipsMaintainDetailActivity.class)
                .putExtra("deviceId", deviceId).putExtra("deviceName", deviceName).putExtra("stationId", stationId);
        return Robolectric.buildActivity(MsgTipsMaintainDetailActivity.class, intent).setup().get();
    }

    @Test
    public void bothRoutesOpenTheEquipmentOfTheFirstStationWhoseRowsOpenTheirItems() {
        // Navigation is asserted on the recorded intents only; the routes themselves start nothing
        // under Robolectric beyond that record.
        signIn();
        ARouter.getInstance().build("/message/maintain").navigation();
        assertEquals(MsgTipsMaintainActivity.class.getName(), nextStarted().getComponent().getClassName());
        ARouter.getInstance().build("/message/home/maintain_home").navigation();
        // The home route's intent is kept, because the equipment screen below is built from it.
        Intent home = nextStarted();
        assertEquals(MsgTipsMaintainHomeActivity.class.getName(), home.getComponent().getClassName());

        // The home screen is assigned to a MsgTipsMaintainActivity variable, so it is a subclass
        // of it and shares the equipment list and the station picker.
        MsgTipsMaintainActivity equipment = Robolectric.buildActivity(MsgTipsMaintainHomeActivity.class, home).setup().get();
        assertEquals("[]", sent(backend, "hps/message/station/selector", "needAll").toString()); // one request, needAll ""
        // The equipment request carries s1, the first station, without any pick by the user.
        assertEquals("[s1]", sent(backend, "hps/message/maintainMessage/equipment/select", "stationId").toString());
        assertEquals("[1号锅炉, 1号调节阀]", texts(equipment, R.id.tv_tips_station_name).toString());
        // Only the first row is unhandled; the second row's state view exists but is not shown.
        assertEquals("[NEW, (hidden)]", texts(equipment, R.id.tv_tips_state).toString());

        // Position 1 is the second station, s2, as the detail extras below confirm, and picking it
        // reloads the equipment with that station's single row.
        find(equipment.getWindow().getDecorView(), ListView.class).performItemClick(null, 1, 1);
        assertEquals("[5号锅炉]", texts(equipment, R.id.tv_tips_station_name).toString());
        ((RecyclerView) equipment.findViewById(R.id.prl_recycler_view)).getChildAt(0).performClick();
        Intent detail = nextStarted();
        assertEquals(MsgTipsMaintainDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The three extras are joined with spaces so that a single assertion covers the device id,
        // the device name and the station id together.
        assertEquals("b5 5号锅炉 s2", detail.getStringExtra("deviceId") + " " + detail.getStringExtra("deviceName")
                + " " + detail.getStringExtra("stationId"));
    }

    @Test
    public void anAccountWithoutStationsShowsNoEquipment() {
        // The stations are removed before signing in, so the screen's station request returns an
        // empty list.
        backend.store().part(StationEndpoints.Stations.class).list.clear();
        signIn();
        // Built directly, without a route, because this test only concerns the equipment screen.
        MsgTipsMaintainActivity equipment = Robolectric.buildActivity(MsgTipsMaintainActivity.class).setup().get();
        assertEquals("[]", texts(equipment, R.id.tv_tips_station_name).toString());
        assertEquals("[]", sent(backend, "hps/message/maintainMessage/equipment/select", "stationId").toString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the station request's progress ended
    }

    @Test
    public void detailIgnoresOrFinishesOneItemOrAllOfTheDevice() {
        // Device b1 of station s1 has two unhandled items, and each of them shows an ignore
        // button.
        MsgTipsMaintainDetailActivity detail = openDetail("b1", "1号锅炉", "s1");
        assertEquals("[1号锅炉]", texts(detail, R.id.tv_maintain_detail_toolbar_title).toString());
        assertEquals("[燃烧器保养到期, 水泵轴承润滑]", texts(detail, R.id.tv_maintain_detail_item_doing_content).toString());
        assertEquals(2, texts(detail, R.id.tv_maintain_detail_item_doing_ignore).size());

        // findViewById returns the first match in the tree, so this clicks the ignore button of
        // the first row, m1.
        detail.findViewById(R.id.tv_maintain_detail_item_doing_ignore).performClick();
        assertEquals("[m1]", sent(backend, BATCH, "id").toString());
        // Operation 1 is what ignoring sends for a single item.
        assertEquals("[1]", sent(backend, BATCH, "operation").toString());
        // the unhandled item first, then the handled one
        assertEquals("[水泵轴承润滑, 燃烧器保养到期]", texts(detail, R.id.tv_maintain_detail_item_doing_content).toString());
        assertEquals(1, texts(detail, R.id.iv_maintain_detail_item_over_icon).size());

        detail.findViewById(R.id.iv_maintain_detail_toolbar_menu).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup's all-over entry sends a second batch request whose id is empty, printed as
        // "[m1, ]", and every row then shows as handled.
        menu.getContentView().findViewById(R.id.tv_msg_maintain_detail_menu_all_over).performClick();
        assertEquals("[m1, ]", sent(backend, BATCH, "id").toString());
        assertEquals(2, texts(detail, R.id.iv_maintain_detail_item_over_icon).size());
        assertEquals(0, texts(detail, R.id.tv_maintain_detail_item_doing_ignore).size());
        // The stored entries end up with operation 1 for the ignored item and 2 for the one
        // finished by all-over, so the device-wide request did not overwrite the item that was
        // already handled.
        assertEquals("1 2", messages().list.get(5).operation + " " + messages().list.get(6).operation);
    }

    @Test
    public void detailLoadMoreAppendsOnlyTheNextPage() {
        // Adds 25 items to device b1, giving 27 in all together with the two seeded ones.
        for (int i = 0; i < 25; i++) {
            messages().list.add(new MessageEndpoints.Msg("x" + i, MessageEndpoints.MAINTAIN, "s1", "b1", "保养" + i,
                    "2024-01-01 00:00:00", 0));
        }
        MsgTipsMaintainDetailActivity detail = openDetail("b1", "1号锅炉", "s1");
        RecyclerView list = detail.findViewById(R.id.prl_maintain_detail_recycler_view);
        // The first page holds 20 rows.
        assertEquals(20, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        // Scrolling to the last position reaches the load-more footer and requests page 2.
        scrollToEnd(list);
        List<?> rows = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        // Collecting the ids in a set detects duplicates: 27 rows with 27 distinct ids means page
        // 2 appended only the 7 remaining items, without repeating page 1.
        Set<String> ids = new HashSet<>();
        for (Object row : rows) {
            ids.add(((MsgTipsMaintainDetailDoingBean) row).id);
        }
        assertEquals("27 27", rows.size() + " " + ids.size());
        // A second scroll after everything has loaded must not request a third page, so only
        // pageNo 1 and 2 were ever sent.
        scrollToEnd(list);
        assertEquals("[1, 2]", sent(backend, "hps/message/maintainMessage/selectPage", "pageNo").toString());
    }
}
