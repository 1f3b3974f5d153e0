/*
 * Opens ModelSettingActivity for valve v1 of station s1 with isManual set, presses the mode switch
 * and confirms the dialog it shows; afterwards the valve's mode in the store reads 4 and the
 * screen is finishing.
 */
package com.torrelix.heataddition.device;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.torrelix.backend.StationEndpoints;
import com.torrelix.heataddition.device.ui.activity.ModelSettingActivity;
import com.torrelix.heataddition.lib_ui.R;
import com.torrelix.test.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Mode switch: the switch asks first, the confirmed switch goes to the server and closes the screen. */
public class ModelSettingTest extends AppTest {

    @Test
    public void confirmedSwitchSetsAutoMode() {
        signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModelSettingActivity.class)
                .putExtra("deviceId", "v1").putExtra("stationId", "s1").putExtra("isManual", true);
        ModelSettingActivity screen = Robolectric.buildActivity(ModelSettingActivity.class, intent).setup().get();
        long now = SystemClock.uptimeMillis();
        // The switch is driven by a touch-down event at (1,1) rather than performClick, and the
        // dialog is expected to be showing right after it.
        screen.findViewById(R.id.switch_model).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // No looper idling follows this click, so the store update and the finish are both checked
        // exactly as they stand after it returns.
        dialog.findViewById(R.id.tv_sure).performClick();
        assertEquals(4, backend.store().part(StationEndpoints.Devices.class).valve("v1").mode);
        assertTrue(screen.isFinishing());
    }
}
