/*
 * Builds ControlSettingActivity for valve v1 at station s1 against AppTest's fake backend. It
 * checks the loaded values as displayed, and that one valid edit plus the right button saves all
 * fields and finishes the screen. It also checks that out-of-range or unparsable inputs leave the
 * shown value unchanged. Input goes through the helper that drives each row's dialog.
 */
package com.torrelix.heataddition.device;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.torrelix.backend.DeviceEndpoints;
import com.torrelix.heataddition.device.R;
import com.torrelix.heataddition.device.ui.activity.ControlSettingActivity;
import com.torrelix.test.AppTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Flow control: loads the valve's settings, edits them within their ranges, saves them. */
public class ControlSettingTest extends AppTest {

    private ControlSettingActivity screen;

    @Before
    public void open() {
        // Sign-in comes first because setup() runs the activity through onCreate, where the
        // settings are loaded.
        signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ControlSettingActivity.class)
                .putExtra("deviceId", "v1").putExtra("stationId", "s1");
        screen = Robolectric.buildActivity(ControlSettingActivity.class, intent).setup().get();
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Opens a row's input dialog, types the value and confirms; returns the dialog's error text. */
    private String enter(int row, String value) {
        screen.findViewById(row).performClick();
        // Idling the main looper runs the posted work that creates the dialog, so getLatestDialog
        // returns the one this click opened.
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(com.torrelix.heataddition.lib_ui.R.id.content)).setText(value);
        dialog.findViewById(com.torrelix.heataddition.lib_ui.R.id.affirm).performClick();
        ShadowLooper.idleMainLooper();
        TextView err = dialog.findViewById(com.torrelix.heataddition.lib_ui.R.id.err);
        // An empty string means the value was accepted; otherwise it is the visible error text.
        return err.getVisibility() == android.view.View.VISIBLE ? err.getText().toString() : "";
    }

    @Test
    public void editedSettingsAreSaved() {
        // Loaded values are shown with two decimals and the t/h unit, and the duration with
        // minutes.
        assertEquals("0.10t/h", text(R.id.tv_control_target));
        assertEquals("30分钟", text(R.id.tv_continue_time));
        assertEquals("0.18t/h", text(R.id.tv_max_target));
        // 0.16 lies inside the maximum's 0.15 to 0.20 range, so it is accepted.
        assertEquals("", enter(R.id.ll_max_target, "0.16"));
        screen.findViewById(R.id.btn_right).performClick();
        // Reads what the fake backend stored for v1 after the save request.
        DeviceEndpoints.FlowControl saved = backend.store().part(DeviceEndpoints.Valves.class).flow("v1");
        assertEquals("0.16", saved.max);
        // The untouched fields keep their loaded values: duration 30 as an int, target 0.10 as a
        // string.
        assertEquals(30, saved.duration);
        assertEquals("0.10", saved.target);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void valuesOutsideTheirRangesAreRefused() {
        // Each rejected value sits just outside its range: 0.21 above the target's 0.20, 0.14
        // below the maximum's 0.15, and 0.13 above the minimum's 0.12.
        assertEquals("流量控制目标值范围 0～0.20t/h", enter(R.id.ll_control_target, "0.21"));
        assertEquals("最大流量目标值范围 0.15～0.20t/h", enter(R.id.ll_max_target, "0.14"));
        assertEquals("最小流量目标值范围 0.08～0.12t/h", enter(R.id.ll_min_target, "0.13"));
        // A lone dot does not parse as a number, so it gets the generic message rather than a
        // range message.
        assertEquals("请输入正确的数值", enter(R.id.ll_min_target, "."));
        // The lower bound 0.08 is accepted, so the range is inclusive at that end.
        assertEquals("", enter(R.id.ll_min_target, "0.08"));
        // The refused target left 0.10 displayed, while the accepted minimum shows as 0.08t/h.
        assertEquals("0.10t/h", text(R.id.tv_control_target));
        assertEquals("0.08t/h", text(R.id.tv_min_target));
    }
}
