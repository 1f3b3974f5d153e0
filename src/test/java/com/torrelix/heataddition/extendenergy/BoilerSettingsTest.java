/*
 * Drives the water-inspection and pressure screens for boiler b1 against the test backend, then
 * the one-value edit screen those screens open. Screens are opened through open, which tears down
 * the previous controller first, so only one activity is alive at a time. tap checks that a row
 * launches the edit screen and returns that intent, and the test then passes the intent to open.
 * save compares the backend's request count before and after pressing save, so a rejected value is
 * one that sends nothing. Stored results are checked by reading the backend record or by reopening
 * the list screen.
 */
package com.torrelix.heataddition.extendenergy;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torrelix.backend.BackendServer;
import com.torrelix.backend.StationEndpoints;
import com.torrelix.heataddition.device.ui.activity.DeviceSettingActivity;
import com.torrelix.heataddition.device.ui.activity.PressureSettingActivity;
import com.torrelix.heataddition.extendenergy.ui.activity.WaterSettingActivity;
import com.torrelix.heataddition.extensiveenergy.R;
import com.torrelix.test.AppTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Water inspection and pressure settings, each value edited on the one-value screen with its range check. */
public class BoilerSettingsTest extends AppTest {

    /**
     * Backend record of b1, read directly so a test can see the value the server stored after a
     * save.
     */
    private StationEndpoints.Boiler boiler;

    @Before
    public void logIn() {
        signIn();
        // Fetched after signIn, so it is the record in this test's backend state.
        boiler = backend.store().part(StationEndpoints.Devices.class).boiler("b1");
    }

    /**
     * Every screen here gets b1 at station s1. The edit-screen tests add type, now and bound
     * extras on top.
     */
    private static Intent intent(Class<? extends Activity> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("deviceId", "b1").putExtra("stationId", "s1");
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Opens a screen. Under Robolectric two live screens that set a title bar title lay each other out without end
     * (BaseActivity.setTitle's offset listener), so the screen before is closed first, as its back button would.
     */
    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        // The old screen goes through pause, stop and destroy in lifecycle order before the next
        // one is set up.
        if (current != null) {
            current.pause().stop().destroy();
        }
        current = Robolectric.buildActivity(screen, intent).setup();
        return screen.cast(current.get());
    }

    /**
     * Null at the start of each test, because JUnit makes a new instance per test method.
     */
    private ActivityController<? extends Activity> current;

    /** Taps the row (past the binder's click debounce) and returns the edit screen it opens. */
    private static Intent tap(Activity screen, int row) {
        screen.findViewById(row).performClick();
        // Runs the posted click work so the launch is recorded before it is read.
        ShadowLooper.idleMainLooper();
        // getNextStartedActivity takes the intent off the queue, so each tap reads only its own
        // launch.
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(DeviceSettingActivity.class.getName(), started.getComponent().getClassName());
        return started;
    }

    /** Types the value on the edit screen and presses 保存; true when it was sent. */
    private static boolean save(DeviceSettingActivity edit, String value) {
        // The count is taken before typing, so only requests caused by this press are counted.
        int sent = backend.received().size();
        ((EditText) edit.findViewById(R.id.et_content)).setText(value);
        edit.findViewById(R.id.btn_right).performClick();
        return backend.received().size() > sent;
    }

    /**
     * The newest request. Callers use it only after a save that sent something.
     */
    private static BackendServer.Request last() {
        List<BackendServer.Request> received = backend.received();
        return received.get(received.size() - 1);
    }

    @Test
    public void waterInspectionSettingsAreEditedOneValueAtATime() {
        WaterSettingActivity water = open(WaterSettingActivity.class, intent(WaterSettingActivity.class));
        // Seeded values: inspection period 120 and sampling time 30, shown without units.
        assertEquals("120", text(water, R.id.tv_water_period));
        assertEquals("30", text(water, R.id.tv_water_time));
        // The period row opens type 3 with the current value, so the joined string reads "3 120".
        // The sampling row opens type 4 with "30".
        Intent cycle = tap(water, R.id.ll_water);
        assertEquals("3 120", cycle.getIntExtra("type", -1) + " " + cycle.getStringExtra("now"));
        Intent sampling = tap(water, R.id.ll_sampling);
        assertEquals("4 30", sampling.getIntExtra("type", -1) + " " + sampling.getStringExtra("now"));

        DeviceSettingActivity edit = open(DeviceSettingActivity.class, cycle);
        assertEquals("120", text(edit, R.id.et_content));
        // The hint gives the type 3 range of 60 to 240.
        assertEquals("水检周期范围：60≤输入值≤240", text(edit, R.id.tv_hint));
        // 250 is above 240, so nothing is sent and the tips text appears.
        assertFalse(save(edit, "250"));
        assertEquals(View.VISIBLE, edit.findViewById(R.id.tv_tips).getVisibility());
        // Two seconds of main-looper time let the tips text hide again.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(View.INVISIBLE, edit.findViewById(R.id.tv_tips).getVisibility());
        // 200 lies within 60 to 240, so it is sent.
        assertTrue(save(edit, "200"));
        assertEquals("hps/overview/waterInspection/config", last().path);
        // Edit type 3 goes out as server type 1, and the value is sent as a decimal, so 200
        // becomes "200.0".
        assertEquals("1 200.0", last().param("type") + " " + last().param("value"));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing());

        // A fresh list screen shows the value the backend stored.
        water = open(WaterSettingActivity.class, intent(WaterSettingActivity.class));
        assertEquals("200", text(water, R.id.tv_water_period));
    }

    @Test
    public void pressureSettingsPassTheirBoundsToTheEditScreen() {
        PressureSettingActivity pressure = open(PressureSettingActivity.class, intent(PressureSettingActivity.class));
        // Seeded start, target and stop pressures of 0.4, 0.6 and 0.8, each with the Mpa suffix.
        assertEquals("0.4Mpa 0.6Mpa 0.8Mpa", text(pressure, R.id.tv_pressure_start) + " "
                + text(pressure, R.id.tv_pressure_target) + " " + text(pressure, R.id.tv_pressure_stop));
        Intent target = tap(pressure, R.id.ll_target_pressure);
        // The target row sends type 1, its current 0.6, the start pressure 0.4 as minTarget and
        // the stop pressure 0.8 as target.
        assertEquals("1 0.6 0.4 0.8", target.getIntExtra("type", -1) + " " + target.getStringExtra("now") + " "
                + target.getDoubleExtra("minTarget", -1) + " " + target.getDoubleExtra("target", -1));

        DeviceSettingActivity edit = open(DeviceSettingActivity.class, target);
        assertTrue(save(edit, "0.7"));
        assertEquals("hps/overview/pressure/config", last().path);
        // Edit type 1 goes out as server type 2, with the text "0.7" under the pressure parameter.
        assertEquals("2 0.7", last().param("type") + " " + last().param("pressure"));
        assertEquals("0.7", boiler.targetPressure);
        pressure = open(PressureSettingActivity.class, intent(PressureSettingActivity.class));
        assertEquals("0.7Mpa", text(pressure, R.id.tv_pressure_target));
    }

    @Test
    public void editScreenChecksEachSettingsRange() {
        // type, lower bound passed in, upper bound passed in, rejected values, accepted value
        Object[][] cases = {
                {0, 0.0, 0.6, new String[]{"", ".", "0", "0.55"}, "0.5"},
                {1, 0.4, 0.8, new String[]{"0.43", "0.73"}, "0.45"},
                {2, 0.6, 1.0, new String[]{"0.65", "1.01"}, "1"},
                {3, 0.0, 0.0, new String[]{"59", "241"}, "60"},
                {4, 0.0, 0.0, new String[]{"9", "61"}, "10"},
        };
        for (Object[] c : cases) {
            // now is empty, so the field starts blank. A rejected save sends nothing, so the same
            // screen takes each rejected value in turn, and an accepted save ends that row.
            Intent intent = intent(DeviceSettingActivity.class).putExtra("type", (int) c[0]).putExtra("now", "")
                    .putExtra("minTarget", (double) c[1]).putExtra("target", (double) c[2]);
            DeviceSettingActivity edit = open(DeviceSettingActivity.class, intent);
            for (String rejected : (String[]) c[3]) {
                // The type and value are put in the message so a failing row can be found.
                assertFalse(c[0] + ": " + rejected, save(edit, rejected));
            }
            assertTrue(c[0] + ": " + c[4], save(edit, (String) c[4]));
        }
        // at most two decimals are kept while typing
        DeviceSettingActivity edit = open(DeviceSettingActivity.class, intent(DeviceSettingActivity.class).putExtra("type", 1));
        ((EditText) edit.findViewById(R.id.et_content)).setText("0.456");
        // The third decimal is dropped, not rounded: 0.456 becomes 0.45, not 0.46.
        assertEquals("0.45", text(edit, R.id.et_content));
    }
}
