/*
 * Tests the energy tab hosted in EnergyHost against the test backend. open builds the host and
 * idles the main looper so the station pages load. page finds the child HeatStationFragment for a
 * station id, and row has that page's list adapter draw one row so its parts can be checked. Tests
 * change backend records in place, then trigger reloads through EventBus refresh events, a
 * simulated pull-down or button taps. Received requests are read to find the last path or to count
 * how often a path was called. One test subscribes itself to EventBus to collect MQTT popups.
 */
package com.torrelix.heataddition.extendenergy;

import com.torrelix.heataddition.me.ui.activity.MeEQPSteamHomeActivity;
import com.torrelix.heataddition.message.ui.activity.MsgTipsMaintainDetailActivity;
import com.torrelix.heataddition.message.ui.activity.MsgTipsMaintainHomeActivity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatRatingBar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.torrelix.backend.BackendServer;
import com.torrelix.backend.MessageEndpoints;
import com.torrelix.backend.StationEndpoints;
import com.torrelix.common.util.SpUtils;
import com.torrelix.heataddition.device.ui.activity.ScoreShowsActivity;
import com.torrelix.heataddition.extendenergy.ui.activity.DeviceDetailsActivity;
import com.torrelix.heataddition.extendenergy.ui.activity.ValveDetailsActivity;
import com.torrelix.heataddition.extendenergy.ui.fragment.HeatStationFragment;
import com.torrelix.heataddition.extensiveenergy.R;
import com.torrelix.heataddition.lib_common.net.entity.MQTTBean;
import com.torrelix.heataddition.lib_common.util.DateUtils;
import com.torrelix.heataddition.lib_ui.ui.cutomview.DeviceOfflineDialog;
import com.torrelix.heataddition.lib_ui.ui.cutomview.DevicePressSettingDialog;
import com.torrelix.heataddition.lib_ui.ui.cutomview.MaintainRemindDialog;
import com.torrelix.test.AppTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The energy tab "泛能": station overview, maintenance reminder, the station device list and its boiler switch. */
public class EnergyTabTest extends AppTest {

    /**
     * Host of the latest open. Each open replaces it.
     */
    private EnergyHost host;

    @Before
    public void logIn() {
        signIn();
    }

    private EnergyHost open() {
        host = Robolectric.buildActivity(EnergyHost.class).setup().get();
        // Lets the loading work posted during setup finish before views are read.
        ShadowLooper.idleMainLooper();
        return host;
    }

    private String text(int id) {
        return ((TextView) host.findViewById(id)).getText().toString();
    }

    private View page(String stationId) {
        for (Fragment f : host.tab.getChildFragmentManager().getFragments()) {
            // Station pages are child fragments of the tab, matched by the "id" argument. If no
            // page matches, the method throws.
            if (f instanceof HeatStationFragment && stationId.equals(f.getArguments().getString("id"))) {
                return f.getView();
            }
        }
        throw new AssertionError("no page for " + stationId);
    }

    /** Row pos of the station's list, as the list's adapter draws it. */
    private View row(String stationId, int pos) {
        ListView list = page(stationId).findViewById(R.id.lv_content);
        // A null convertView makes the adapter build a fresh row, so the row reflects the
        // adapter's current data rather than a recycled view.
        return list.getAdapter().getView(pos, null, list);
    }

    private static boolean shown(View row, int id) {
        return row.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static String rowText(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static Dialog sure() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(com.torrelix.heataddition.lib_ui.R.id.tv_sure).performClick();
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    private static String lastPath() {
        // Path of the newest request. Callers use it only after an action that sent one.
        List<BackendServer.Request> received = backend.received();
        return received.get(received.size() - 1).path;
    }

    @Test
    public void overviewShowsTheCompanyAndOneStationPerPageAndReloadsOnTheHomeEvent() {
        open();
        // Company name and two station titles come from the seeded data.
        assertEquals("演示公司", text(R.id.tv_fn_title));
        ViewPager pager = host.findViewById(R.id.view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("一号站", pager.getAdapter().getPageTitle(0));
        assertEquals("二号站", pager.getAdapter().getPageTitle(1));

        // aliases given elsewhere in the app show after the home screen's refresh; long names are cut
        StationEndpoints.Stations stations = backend.store().part(StationEndpoints.Stations.class);
        stations.companyAlias = "城东热力集团供热有限公司";
        stations.byId("s2").alias = "二号换热站东区";
        EventBus.getDefault().post("refresh", "refresh_extend_energy_home");
        // Long names are cut to a prefix plus "...": the 12-character alias keeps 10 characters,
        // and the 7-character station alias keeps 4 in the page title.
        assertEquals("城东热力集团供热有限...", text(R.id.tv_fn_title));
        assertEquals("二号换热...", pager.getAdapter().getPageTitle(1));

        // With no stations, the no-data view shows.
        stations.list.clear();
        EventBus.getDefault().post("refresh", "refresh_extend_energy_home");
        assertEquals(View.VISIBLE, host.findViewById(R.id.ll_no_data).getVisibility());
    }

    @Test
    public void maintenanceReminderShowsOnceADayAndLeadsToTheMaintenanceScreen() {
        List<MessageEndpoints.Msg> messages = backend.store().part(MessageEndpoints.Messages.class).list;
        // With every item at operation 2, no reminder dialog appears and no day is stored.
        messages.forEach(m -> m.operation = 2);
        open();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("", SpUtils.getString("maintain_remind_day"));

        messages.forEach(m -> m.operation = 0); // items of 1号锅炉, 1号调节阀 and 5号锅炉
        open();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof MaintainRemindDialog);
        // Three devices are counted for the items that were reset.
        assertEquals("您有3台设备待维保，请及时处理", ((TextView) dialog.findViewById(
                com.torrelix.heataddition.lib_ui.R.id.tv_content)).getText().toString());
        // The reminder day is stored when the dialog shows.
        assertEquals(DateUtils.currentDate(), SpUtils.getString("maintain_remind_day"));
        sure();
        // Confirming opens the maintenance list.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MsgTipsMaintainHomeActivity.class.getName(), next.getComponent().getClassName());

        // A third open on the same stored day does not call the remind endpoint again.
        int asked = count("hps/message/maintainMessage/remind");
        open();
        assertEquals(asked, count("hps/message/maintainMessage/remind"));
    }

    private static String dialogText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(com.torrelix.heataddition.lib_ui.R.id.tv_content))
                .getText().toString();
    }

    @Test
    public void handlingBothItemsOfABoilerRemindsOfOneDeviceFewerTheNextDay() {
        open();
        // With the seeded items, two devices are due.
        assertEquals("您有2台设备待维保，请及时处理", dialogText());
        Intent items = new Intent(RuntimeEnvironment.getApplication(), MsgTipsMaintainDetailActivity.class)
                .putExtra("deviceId", "b1").putExtra("deviceName", "1号锅炉").putExtra("stationId", "s1");
        MsgTipsMaintainDetailActivity detail = Robolectric.buildActivity(MsgTipsMaintainDetailActivity.class, items).setup().get();
        // Two taps on the done button handle b1's two items.
        detail.findViewById(R.id.tv_maintain_detail_item_doing_over).performClick();
        detail.findViewById(R.id.tv_maintain_detail_item_doing_over).performClick();
        SpUtils.putString("maintain_remind_day", ""); // the next day
        open();
        // b1 no longer counts, so the count drops from 2 to 1.
        assertEquals("您有1台设备待维保，请及时处理", dialogText());
    }

    private static int count(String path) {
        // Counts exact path matches across every request since the last reset.
        int n = 0;
        for (BackendServer.Request r : backend.received()) {
            n += r.path.equals(path) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void stationListShowsBoilersAndValvesByStatusAndOpensThem() {
        open();
        View page = page("s1");
        // The station rating must be exactly 4.5 (a delta of 0).
        assertEquals(4.5f, ((AppCompatRatingBar) page.findViewById(R.id.rb_heat_addition_rating)).getRating(), 0);
        // Seven rows: boilers in rows 0 to 3 and valves in rows 4 to 6.
        assertEquals(7, ((ListView) page.findViewById(R.id.lv_content)).getCount());
        View b1 = row("s1", 0);
        assertEquals("1号锅炉", rowText(b1, R.id.tv_heat_boiler_name));
        assertEquals("评分 90", rowText(b1, R.id.tv_heat_evaluate));
        // Row 0 is running, row 1 stopped and row 3 offline. Row 4 is a valve in progress at 35%,
        // row 5 is in auto and row 6 is offline.
        assertEquals("运行中", rowText(b1, R.id.tv_heat_device_statue_name));
        assertTrue(shown(b1, R.id.rl_heat_on));
        assertTrue(shown(row("s1", 1), R.id.rl_heat_close));
        assertTrue(shown(row("s1", 3), R.id.rl_heat_off_line));
        View v1 = row("s1", 4);
        assertTrue(shown(v1, R.id.ll_heat_valve_doing));
        assertEquals("35%", rowText(v1, R.id.tv_valve_progress));
        assertTrue(shown(row("s1", 5), R.id.ll_heat_valve_auto));
        assertTrue(shown(row("s1", 6), R.id.ll_heat_valve_off_line));
        // Status 1 shows the starting state after the refresh event.
        backend.store().part(StationEndpoints.Devices.class).boiler("b1").status = 1;
        EventBus.getDefault().post("refresh", "refresh_eqp");
        assertTrue(shown(row("s1", 0), R.id.rl_heat_doing));

        // A boiler row opens details with its id, station and name. A valve row opens valve
        // details.
        row("s1", 0).findViewById(R.id.rl_root_item).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DeviceDetailsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("b1 s1 1号锅炉", started.getStringExtra("deviceId") + " " + started.getStringExtra("stationId")
                + " " + started.getStringExtra("deviceName"));
        row("s1", 4).findViewById(R.id.rl_root_item).performClick();
        started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ValveDetailsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("v1", started.getStringExtra("deviceId"));
        row("s1", 6).findViewById(R.id.rl_root_item).performClick();
        // An offline valve row shows a DeviceOfflineDialog instead of opening a screen.
        Dialog offline = sure();
        assertTrue(offline instanceof DeviceOfflineDialog);
        row("s1", 3).findViewById(R.id.rl_heat_boiler_right).performClick();
        // Tapping the offline boiler's switch leaves the dialog showing and launches nothing.
        assertTrue(offline.isShowing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // The rating area opens the score screen, built from the launched intent to check its
        // title and image.
        page.findViewById(R.id.ll_heat_addition_rating).performClick();
        started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ScoreShowsActivity.class.getName(), started.getComponent().getClassName());
        ScoreShowsActivity score = Robolectric.buildActivity(ScoreShowsActivity.class, started).setup().get();
        assertEquals("热站评分", ((TextView) score.findViewById(com.torrelix.heataddition.lib_ui.R.id.tv_mid_title))
                .getText().toString());
        assertEquals(R.drawable.heat_score, shadowOf(((android.widget.ImageView) score.findViewById(
                R.id.iv_heat_score)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void pullDownReloadsAndANetworkErrorOffersARetry() {
        open();
        View page = page("s1");
        StationEndpoints.Devices devices = backend.store().part(StationEndpoints.Devices.class);
        devices.boiler("b2").status = 2;
        View refresh = page.findViewById(R.id.refreshView_station);
        // All events share down time t, and each move is 10 ms later. y runs from 100 to 500, a
        // 400-pixel pull before release.
        long t = SystemClock.uptimeMillis();
        float[] ys = {100, 200, 500};
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, ys[0], 0));
        for (int i = 1; i < ys.length; i++) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, ys[i], 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, ys[2], 0));
        // b2 was set running before the pull, so its redrawn row shows it as running.
        assertTrue(shown(row("s1", 1), R.id.rl_heat_on));

        devices.boilers.add(null); // the server fails (HTTP 500): the app sees a network error
        EventBus.getDefault().post("refresh", "refresh_eqp");
        assertEquals("网络异常！", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_no_network).getVisibility());
        // Removing the null entry lets the retry succeed, which hides the error view and shows the
        // list again.
        devices.boilers.remove(null);
        page.findViewById(R.id.tv_error_view_refresh_btn).performClick();
        assertEquals(View.GONE, page.findViewById(R.id.rl_no_network).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.lv_content).getVisibility());

        backend.store().part(StationEndpoints.Stations.class).list.remove(0); // the station is gone
        EventBus.getDefault().post("refresh", "refresh_eqp");
        assertEquals("站点不存在", ShadowToast.getTextOfLatestToast());
        // A station missing from the backend gives a toast and the no-data view.
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_no_data).getVisibility());
    }

    /**
     * Filled by onMqttInfo only while this test object is registered on EventBus.
     */
    private final List<MQTTBean> popups = new ArrayList<>();

    /**
     * Receives the beans posted under the mqtt_info tag, one entry per post.
     */
    @Subscriber(tag = "mqtt_info")
    public void onMqttInfo(MQTTBean bean) {
        popups.add(bean);
    }

    @Test
    public void boilersStartAndStopFromTheListAfterConfirming() {
        open();
        StationEndpoints.Devices devices = backend.store().part(StationEndpoints.Devices.class);
        row("s1", 1).findViewById(R.id.rl_heat_boiler_right).performClick(); // 2号锅炉, stopped
        assertEquals("是否确定启动？", ((TextView) ShadowDialog.getLatestDialog().findViewById(
                com.torrelix.heataddition.lib_ui.R.id.tv_content)).getText().toString());
        sure();
        // After confirming, the last request is the station's device list, so the row is redrawn
        // from fresh data.
        assertEquals("hps/overview/getDeviceInfoByStationId", lastPath());
        assertEquals(2, devices.boiler("b2").status);
        assertTrue(shown(row("s1", 1), R.id.rl_heat_on));

        row("s1", 0).findViewById(R.id.rl_heat_boiler_right).performClick(); // 1号锅炉, running
        sure();
        // Confirming on the running b1 stops it, so it holds 4.
        assertEquals(4, devices.boiler("b1").status);
        assertTrue(shown(row("s1", 0), R.id.rl_heat_close));

        // refused by the server's start checks: the home screen's MQTT popup gets the reason
        devices.boiler("b1").levelOk = false;
        // Registration covers only the refused start. The finally block unregisters even if a step
        // throws, so the default bus does not keep this instance.
        EventBus.getDefault().register(this);
        try {
            row("s1", 0).findViewById(R.id.rl_heat_boiler_right).performClick();
            sure();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // The refusal leaves b1 stopped and posts one popup with its device, station and reason.
        assertEquals(4, devices.boiler("b1").status);
        assertEquals(1, popups.size());
        assertEquals("b1 s1 启炉检查未通过", popups.get(0).deviceId + " " + popups.get(0).stationId + " "
                + popups.get(0).message);

        // no rated pressure yet: the prompt leads to the device settings
        row("s1", 2).findViewById(R.id.rl_heat_boiler_right).performClick();
        // b3 gets the pressure-setting dialog, and confirming it opens the equipment settings
        // while b3 stays at 4.
        assertTrue(ShadowDialog.getLatestDialog() instanceof DevicePressSettingDialog);
        sure();
        DeviceDetailsTest.assertEqpSettingOpened();
        assertEquals(4, devices.boiler("b3").status);
    }

    @Test
    public void aBoilerSetUpFromThePromptStartsAfterConfirming() {
        open();
        row("s1", 2).findViewById(R.id.rl_heat_boiler_right).performClick(); // 3号锅炉, not configured
        assertEquals("未设置锅炉额定工作压力", dialogText());
        sure();
        // The settings screen is launched for b3, and the test builds it from that intent.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("b3", next.getStringExtra("deviceId"));
        MeEQPSteamHomeActivity form = Robolectric.buildActivity(MeEQPSteamHomeActivity.class, next).setup().get();
        assertEquals("蒸汽锅炉", ((TextView) form.findViewById(R.id.tvMeInfoTitle)).getText().toString());
        // Each field is a group whose child at index 2 is the edit text.
        int[] fields = {R.id.tvMeEQPBoilerType, R.id.tvMeEQPBoilerEvaporate, R.id.tvMeEQPBoilerPressure, R.id.tvMeEQPBoilerTemp};
        String[] values = {"SZS4", "4", "1.25", "194"};
        for (int i = 0; i < fields.length; i++) {
            ((EditText) ((ViewGroup) form.findViewById(fields[i])).getChildAt(2)).setText(values[i]);
        }
        // Saving the form finishes it after the main looper runs.
        form.findViewById(R.id.tvMeInfoSure).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(form.isFinishing());

        // With the form saved, the same switch now asks to start instead of asking for settings,
        // and confirming leaves row 2 running.
        row("s1", 2).findViewById(R.id.rl_heat_boiler_right).performClick();
        assertEquals("是否确定启动？", dialogText());
        sure();
        assertTrue(shown(row("s1", 2), R.id.rl_heat_on));
    }
}
