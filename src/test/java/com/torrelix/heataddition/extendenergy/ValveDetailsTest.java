/*
 * Drives the valve details screen end to end against the shared backend, opening it for valves v1,
 * v2 and v3 through the same intent extras the app uses. Each test reads the screen's views and
 * then checks the requests the backend received and the valve record it stores. A manual valve
 * takes a new target only when one is typed. The mode switch sends a control request that the
 * stored mode follows. The site picker swaps valves in place, and an offline valve shows a popup
 * with neither control panel.
 */
package com.torrelix.heataddition.extendenergy;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torrelix.backend.BackendServer;
import com.torrelix.backend.StationEndpoints;
import com.torrelix.heataddition.extendenergy.ui.activity.ValveDetailsActivity;
import com.torrelix.heataddition.extensiveenergy.R;
import com.torrelix.heataddition.lib_ui.ui.cutomview.SwitchButton;
import com.torrelix.test.AppTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Valve details: manual target value, the manual/auto switch, the off-line popup. */
public class ValveDetailsTest extends AppTest {

    /**
     * Replaced on every open(), so assertions always read the screen opened last in the test.
     */
    private ValveDetailsActivity screen;
    /**
     * The backend's own record for v1; the tests compare its target and mode after a save to show
     * the change reached the store and not only the screen.
     */
    private StationEndpoints.Valve valve;

    @Before
    public void logIn() {
        // Signs in before each test so the screen's requests are accepted; v1 is fetched
        // afterwards from the same store the screen will query.
        signIn();
        valve = backend.store().part(StationEndpoints.Devices.class).valve("v1");
    }

    private void open(String deviceId) {
        // Every screen is opened for station s1 with the same display name, which the first test
        // expects back as the title.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ValveDetailsActivity.class)
                .putExtra("deviceId", deviceId).putExtra("stationId", "s1").putExtra("deviceName", "调节阀");
        // setup() runs the lifecycle through resume, so the initial requests have already been
        // made when the caller starts asserting.
        screen = Robolectric.buildActivity(ValveDetailsActivity.class, intent).setup().get();
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private void confirm() {
        screen.findViewById(R.id.tv_manual_confirm).performClick();
        ShadowLooper.idleMainLooper(); // the binder's click debounce lets the next click through
    }

    private static BackendServer.Request last() {
        List<BackendServer.Request> received = backend.received();
        // Only valid after an action that both saves and reloads; with fewer than two requests
        // received, get(-1) throws IndexOutOfBoundsException.
        return received.get(received.size() - 2); // the save, before the detail reload
    }

    private static String paths() {
        StringBuilder paths = new StringBuilder();
        for (BackendServer.Request r : backend.received()) {
            // Joins the paths in arrival order, e.g. two requests give "[a, b]", so a whole
            // request sequence is compared as one string.
            paths.append(paths.length() == 0 ? "[" : ", ").append(r.path);
        }
        return paths.append("]").toString();
    }

    @Test
    public void manualValveTakesANewTargetValue() {
        open("v1");
        assertEquals("调节阀", text(R.id.tv_details_title));
        assertEquals("手动", text(R.id.tv_valve_status));
        assertEquals("35", text(R.id.tv_switch_value));
        assertEquals("目标值：35%", text(R.id.tv_target_value));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_manual).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.rl_auto).getVisibility());
        assertTrue(((SwitchButton) screen.findViewById(R.id.switch_model)).isChecked());
        assertEquals("[hps/overview/getDeviceInfoByStationId, hps/device/valve/detail]", paths()); // set by code: not sent

        // The count is taken here so the empty-target confirm below can be shown to send nothing
        // at all.
        int requests = backend.received().size();
        ((EditText) screen.findViewById(R.id.et_target)).setText("");
        confirm();
        assertEquals(requests, backend.received().size());

        ((EditText) screen.findViewById(R.id.et_target)).setText("60");
        confirm();
        assertEquals("hps/overview/regulatingValve/config", last().path);
        assertEquals("60 v1 s1", last().param("value") + " " + last().param("deviceId") + " " + last().param("stationId"));
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals("60", text(R.id.tv_switch_value));
        assertEquals("60", valve.target);
    }

    @Test
    public void switchTogglesBetweenManualAndAuto() {
        open("v1");
        SwitchButton mode = screen.findViewById(R.id.switch_model);
        // Unchecking the switch means auto: the control request carries 4, the stored mode becomes
        // 4 and the manual confirm button is hidden.
        mode.setChecked(false);
        assertEquals("hps/overview/regulatingValve/control", last().path);
        assertEquals("4", last().param("value"));
        assertEquals(4, valve.mode);
        assertEquals("自动", text(R.id.tv_valve_status));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_auto).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.tv_manual_confirm).getVisibility());

        // Checking it again sends 3 and returns the screen to manual.
        mode.setChecked(true);
        assertEquals("3", last().param("value"));
        assertEquals(3, valve.mode);
        assertEquals("手动", text(R.id.tv_valve_status));

        // v2 is stored in auto, so it opens with the switch already unchecked.
        open("v2");
        assertFalse(((SwitchButton) screen.findViewById(R.id.switch_model)).isChecked());
        assertEquals("自动", text(R.id.tv_valve_status));
    }

    @Test
    public void sitePickerAtAValveOnlyStationSwitchesToAnotherValve() {
        // With no boilers left, station s1 holds valves only, so the picker lists valves alone.
        backend.store().part(StationEndpoints.Devices.class).boilers.clear();
        open("v1");
        screen.findViewById(R.id.rl_select_site).performClick();
        PopupWindow sites = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(sites.isShowing());
        ViewGroup list = sites.getContentView().findViewById(R.id.ll_site_list);
        // Three rows are listed; tapping the second one reloads this same screen for the second
        // valve, which is in auto.
        assertEquals(3, list.getChildCount());
        list.getChildAt(1).findViewById(R.id.rl_site).performClick();
        assertEquals("2号调节阀", text(R.id.tv_details_title));
        assertEquals("自动", text(R.id.tv_valve_status));
        // Switching valves keeps the activity open rather than finishing it and starting another.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void offlineValveShowsThePopupOnly() {
        // v3 is the offline valve: opening it leaves a popup showing and both the manual and the
        // auto panels gone.
        open("v3");
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        assertEquals(View.GONE, screen.findViewById(R.id.rl_manual).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.rl_auto).getVisibility());
    }
}
