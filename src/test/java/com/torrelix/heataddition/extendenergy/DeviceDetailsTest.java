/*
 * Exercises the boiler details screen against the backend's devices at station s1. open starts the
 * activity for one device, click taps and idles the main looper, sure confirms the newest dialog,
 * and paths lists every request path received so far. Tests change a backend boiler record, then
 * open the screen or post the refresh_eqp event, and read texts, visibilities, charts and popups.
 * Start and stop go through a confirm dialog. A refused start or stop is followed by a dialog
 * giving the reason. assertEqpSettingOpened is also used by the energy tab test.
 */
package com.torrelix.heataddition.extendenergy;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.torrelix.backend.BackendServer;
import com.torrelix.backend.StationEndpoints;
import com.torrelix.common.utils.DensityUtils;
import com.torrelix.heataddition.device.ui.activity.PressureSettingActivity;
import com.torrelix.heataddition.extendenergy.ui.activity.DeviceDetailsActivity;
import com.torrelix.heataddition.extendenergy.ui.activity.ValveDetailsActivity;
import com.torrelix.heataddition.extendenergy.ui.activity.WaterSettingActivity;
import com.torrelix.heataddition.extensiveenergy.R;
import com.torrelix.heataddition.lib_ui.ui.cutomview.CommonConfirmDialog;
import com.torrelix.heataddition.lib_ui.ui.cutomview.CommonDeviceSettingDialog;
import com.torrelix.test.AppTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Boiler details: status, data and charts, start/stop with their dialogs, the site switch and the setting screens. */
public class DeviceDetailsTest extends AppTest {

    /**
     * Screen of the current test. Each open replaces it.
     */
    private DeviceDetailsActivity screen;
    /**
     * Backend device records, fetched after signIn so they belong to this test's backend state.
     */
    private StationEndpoints.Devices devices;

    @Before
    public void logIn() {
        signIn();
        devices = backend.store().part(StationEndpoints.Devices.class);
    }

    private void open(String deviceId, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceDetailsActivity.class)
                .putExtra("deviceId", deviceId).putExtra("stationId", "s1").putExtra("deviceName", name);
        // setup takes the activity to resumed and visible, so its first load has run before the
        // assertions.
        screen = Robolectric.buildActivity(DeviceDetailsActivity.class, intent).setup().get();
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        screen.findViewById(id).performClick();
        // Idles the looper so work posted by the click, such as dialogs or launches, has run
        // before checks.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Returns the dialog it confirmed, for callers that check its type or whether it is still
     * showing.
     */
    private static Dialog sure() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(com.torrelix.heataddition.lib_ui.R.id.tv_sure).performClick();
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    private static String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    /**
     * Covers all requests since the backend was last reset, so contains tells whether a path was
     * called at any point.
     */
    private static List<String> paths() {
        List<String> paths = new ArrayList<>();
        for (BackendServer.Request r : backend.received()) {
            paths.add(r.path);
        }
        return paths;
    }

    private static PopupWindow popup() {
        // Popups are tracked on the application shadow, so this is whichever popup the last action
        // showed.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void runningBoilerShowsItsDataChartsAndWarnings() {
        // Set before open so the first load already uses these values.
        devices.boiler("b1").unitConsumption = "85.5";
        devices.boiler("b1").level = 1;
        open("b1", "1号锅炉");
        assertEquals("1号锅炉", text(R.id.tv_hand_hint));
        assertEquals("停炉", text(R.id.tv_start_device));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_check_status).getVisibility());
        // Whitespace runs are collapsed so the check holds however the label, number and unit are
        // spaced in the text.
        assertEquals("单耗 85.5 Nm³/t", text(R.id.tv_piece).replaceAll("\\s+", " "));
        assertEquals("负荷率 45 %", text(R.id.tv_load).replaceAll("\\s+", " "));
        // Hidden for b1. b3, which has no rated pressure, shows this row.
        assertEquals(View.GONE, screen.findViewById(R.id.rl_set_load).getVisibility());
        // decimal unit consumption 85.5 and load 45 pick the board of their ranges
        assertEquals(R.drawable.board_piece2_load2,
                shadowOf(screen.findViewById(R.id.ll_board).getBackground()).getCreatedFromResId());
        // The unit consumption chart has one data set and the water chart has two.
        assertEquals(1, ((LineChart) screen.findViewById(R.id.chart_piece)).getData().getDataSetCount());
        LineChart water = screen.findViewById(R.id.chart_water);
        assertEquals(View.VISIBLE, water.getVisibility());
        assertEquals(2, water.getData().getDataSetCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.chart_smog).getVisibility());
        // water level above normal: the higher wave and its warning
        assertEquals(DensityUtils.dpToPx(screen, 340), screen.findViewById(R.id.bwv_water).getLayoutParams().height);
        click(R.id.if_water);
        // Each icon tap shows its own popup with its own warning text.
        assertEquals("水位正常", ((TextView) popup().getContentView().findViewById(R.id.tv_warning)).getText().toString());
        click(R.id.if_smog);
        assertEquals("烟气正常", ((TextView) popup().getContentView().findViewById(R.id.tv_warning)).getText().toString());
        assertTrue(popup().isShowing());

        // Tapping the unit consumption background hides that panel.
        click(R.id.rl_piece_bg);
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.rl_piece).getVisibility());

        // Status 4 shows the start label. The refresh_eqp event reloads the open screen without
        // reopening it.
        devices.boiler("b1").status = 4;
        EventBus.getDefault().post("refresh", "refresh_eqp");
        assertEquals("启动", text(R.id.tv_start_device));
    }

    @Test
    public void statusesOtherThanRunningOrStoppedShowTheirPopupAndNoDetails() {
        // Indexed by status: 0 shows "offline", 1 shows starting and 3 shows stopping. Index 2 is
        // never used because 2 is not looped over.
        String[] shown = {"offline", "启动中...", null, "停炉中..."};
        for (int status : new int[]{0, 1, 3}) {
            // Each status starts from a reset backend and a new sign-in, so paths holds only the
            // calls made for that open.
            backend.reset();
            signIn();
            devices = backend.store().part(StationEndpoints.Devices.class);
            devices.boiler("b2").status = status;
            open("b2", "2号锅炉");
            assertTrue(popup().isShowing());
            TextView statusText = popup().getContentView().findViewById(R.id.tv_status);
            // The offline popup has no tv_status view, so the null case stands for "offline".
            assertEquals(shown[status], statusText == null ? "offline" : statusText.getText().toString());
            assertFalse(paths().contains("hps/device/boiler/detail"));
            // Tapping start does nothing for these statuses: neither a start nor a stop request is
            // sent.
            click(R.id.btn_start_device);
            assertFalse(paths().contains("hps/device/boiler/start") || paths().contains("hps/device/boiler/stop"));
        }
    }

    @Test
    public void startAndStopAfterConfirmingAndFailuresShowTheirReason() {
        // b2 is stopped, so the button offers start.
        open("b2", "2号锅炉");
        assertEquals("启动", text(R.id.tv_start_device));
        click(R.id.btn_start_device);
        assertEquals("是否确定启动？", dialogText(com.torrelix.heataddition.lib_ui.R.id.tv_content));
        sure();
        // After confirming, the backend holds 2 and the button switches to stop.
        assertEquals(2, devices.boiler("b2").status);
        assertEquals("停炉", text(R.id.tv_start_device));

        click(R.id.btn_start_device);
        assertEquals("是否确定停炉？", dialogText(com.torrelix.heataddition.lib_ui.R.id.tv_content));
        sure();
        // Stopping brings the status back to 4.
        assertEquals(4, devices.boiler("b2").status);
        assertEquals("启动", text(R.id.tv_start_device));

        // With the level check failing, the backend refuses the start.
        devices.boiler("b2").levelOk = false;
        click(R.id.btn_start_device);
        sure();
        // The latest dialog is a CommonConfirmDialog giving the failure and its reason.
        assertTrue(ShadowDialog.getLatestDialog() instanceof CommonConfirmDialog);
        assertEquals("启动失败", dialogText(com.torrelix.heataddition.lib_ui.R.id.tv_content));
        assertEquals("启炉检查未通过", dialogText(com.torrelix.heataddition.lib_ui.R.id.tv_content_hint));
        // In the check popup, level gets the warning string and pressure the default one.
        View checks = popup().getContentView();
        assertEquals(getString(R.string.device_status_warning), ((TextView) checks.findViewById(R.id.if_level)).getText());
        assertEquals(getString(R.string.device_status_default), ((TextView) checks.findViewById(R.id.if_pressure)).getText());
        // Confirming the failure dialog also closes the check popup, and the status stays at 4.
        sure();
        assertFalse(popup().isShowing());
        assertEquals(4, devices.boiler("b2").status);

        // Opened while running, so the button offers stop.
        devices.boiler("b1").status = 2;
        open("b1", "1号锅炉");
        devices.boiler("b1").status = 0; // went off-line meanwhile
        click(R.id.btn_start_device);
        sure();
        // The refused stop reports the device as offline.
        assertEquals("停炉失败", dialogText(com.torrelix.heataddition.lib_ui.R.id.tv_content));
        assertEquals("设备离线", dialogText(com.torrelix.heataddition.lib_ui.R.id.tv_content_hint));
    }

    private static String getString(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void boilerWithoutRatedPressureAsksForTheDeviceSettings() {
        // b3 has no rated pressure, so its load shows "- -" and the set-load row is visible.
        open("b3", "3号锅炉");
        assertEquals("负荷率 - -", text(R.id.tv_load).trim().replaceAll("\\s+", " "));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_set_load).getVisibility());
        // The start and pressure buttons both show the same setting dialog, and confirming it
        // opens the equipment settings.
        for (int button : new int[]{R.id.btn_start_device, R.id.btn_pressure}) {
            click(button);
            assertTrue(ShadowDialog.getLatestDialog() instanceof CommonDeviceSettingDialog);
            assertEquals("未设置锅炉额定工作压力", dialogText(com.torrelix.heataddition.lib_ui.R.id.tv_content));
            ShadowToast.reset();
            sure();
            assertEqpSettingOpened();
        }
        // No start request was sent for b3.
        assertFalse(paths().contains("hps/device/boiler/start"));
        // Nothing is launched beyond the settings screens already taken off the queue above.
        assertNull(shadowOf(screen).getNextStartedActivity());
        ShadowToast.reset();
        click(R.id.rl_set_load);
        assertEqpSettingOpened();
    }

    @Test
    public void siteSwitchReloadsABoilerOrOpensAValveAndTheSettingButtonsOpenTheirScreens() {
        open("b1", "1号锅炉");
        click(R.id.rl_select_site);
        ViewGroup sites = popup().getContentView().findViewById(R.id.ll_site_list);
        // Seven sites, the same as the seven rows of station s1's device list.
        assertEquals(7, sites.getChildCount());
        // Child 1 is a boiler, so the screen reloads in place with 2号锅炉, which is stopped.
        sites.getChildAt(1).findViewById(R.id.rl_site).performClick();
        assertEquals("2号锅炉", text(R.id.tv_hand_hint));
        assertEquals("启动", text(R.id.tv_start_device));

        click(R.id.btn_pressure);
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(PressureSettingActivity.class.getName(), started.getComponent().getClassName());
        // The settings screen gets the newly picked b2, not the b1 the screen opened with.
        assertEquals("b2 s1", started.getStringExtra("deviceId") + " " + started.getStringExtra("stationId"));
        click(R.id.btn_water);
        assertEquals(WaterSettingActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        click(R.id.rl_select_site);
        // Child 4 is a valve. Picking it opens valve details for v1 and closes this screen.
        sites.getChildAt(4).findViewById(R.id.rl_site).performClick();
        started = shadowOf(screen).getNextStartedActivity();
        assertEquals(ValveDetailsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("v1 1号调节阀", started.getStringExtra("deviceId") + " " + started.getStringExtra("deviceName"));
        assertTrue(screen.isFinishing());
    }

    /** /me/home/eqp_setting opened the equipment settings with the device (b…) and its station (s…). */
    static void assertEqpSettingOpened() {
        android.content.Intent next = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .getNextStartedActivity();
        org.junit.Assert.assertEquals(com.torrelix.heataddition.me.ui.activity.MeEQPSteamHomeActivity.class.getName(),
                next.getComponent().getClassName());
        org.junit.Assert.assertTrue(next.getStringExtra("deviceId").startsWith("b"));
        org.junit.Assert.assertTrue(next.getStringExtra("stationId").startsWith("s"));
    }
}
