/*
 * Starts DateSettingActivity through its static start helper from a plain host activity, then
 * builds it from the Intent that helper fired, so the test sees the extras start actually writes.
 * It checks that the loaded timing is shown and that edits are saved. It checks that a failed load
 * makes the repeat rows and save send nothing. It also checks the limits on the open degree field.
 */
package com.torrelix.heataddition.device;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.torrelix.backend.DeviceEndpoints;
import com.torrelix.heataddition.device.R;
import com.torrelix.heataddition.device.ui.activity.DateSettingActivity;
import com.torrelix.heataddition.lib_ui.ui.cutomview.SwitchButton;
import com.torrelix.test.AppTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Timed open/close: shows the valve's timing, saves the edits; the open degree must be 1-100. */
public class DateSettingTest extends AppTest {

    private DateSettingActivity screen;

    @Before
    public void open() {
        signIn();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DateSettingActivity.start(host, "s1", "v1", 1);
        // getNextStartedActivity returns the Intent recorded by start, since Robolectric records
        // started activities rather than launching them.
        Intent started = shadowOf(host).getNextStartedActivity();
        screen = Robolectric.buildActivity(DateSettingActivity.class, started).setup().get();
    }

    private TextView view(int id) {
        return screen.findViewById(id);
    }

    @Test
    public void editedTimingIsSaved() {
        // Loaded timing: open at 08:00, repeating Monday to Friday as comma-joined day names,
        // close repeat shown as never, target 100.
        assertEquals("08:00", view(R.id.tv_open_time).getText().toString());
        assertEquals("星期一,星期二,星期三,星期四,星期五", view(R.id.tv_open_time_repeat).getText().toString());
        assertEquals("永不", view(R.id.tv_close_time_repeat).getText().toString());
        assertEquals("100", view(R.id.tv_target_number).getText().toString());
        ((SwitchButton) screen.findViewById(R.id.sw_close_time)).setChecked(true);
        view(R.id.tv_target_number).setText("60");
        screen.findViewById(R.id.btn_right).performClick();
        DeviceEndpoints.Timing saved = backend.store().part(DeviceEndpoints.Valves.class).timing("v1");
        assertEquals(1, saved.delayClose);
        assertEquals(2, saved.delayType);
        assertEquals("60", saved.openDegree);
        // The five days shown above are saved as the ints 1 to 5 in display order.
        assertEquals(Arrays.asList(1, 2, 3, 4, 5), saved.openDays);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void withoutLoadedSettingsSaveAndTheRepeatRowsDoNothing() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DateSettingActivity.start(host, "s1", "v9", 1); // no such valve: the load fails
        DateSettingActivity unknown = Robolectric.buildActivity(DateSettingActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // Snapshotting the request count lets the equality check below prove that none of the
        // three clicks reached the backend.
        int requests = backend.received().size();
        unknown.findViewById(R.id.ll_open_time_repeat).performClick();
        unknown.findViewById(R.id.ll_close_time_repeat).performClick();
        unknown.findViewById(R.id.btn_right).performClick();
        assertEquals(requests, backend.received().size());
        // The screen stays open because nothing was saved.
        assertFalse(unknown.isFinishing());
    }

    @Test
    public void openDegreeMustBeOneToHundred() {
        EditText target = (EditText) view(R.id.tv_target_number);
        target.setText("150");
        // Typing 150 leaves 15, so the field cannot hold values above 100.
        assertEquals("15", target.getText().toString());
        // 0 can still be typed, so the lower limit is enforced only at save time.
        target.setText("0");
        int requests = backend.received().size();
        screen.findViewById(R.id.btn_right).performClick();
        // The refusal shows a toast, sends no request and keeps the screen open.
        assertEquals("目标值必须为1-100", ShadowToast.getTextOfLatestToast());
        assertEquals(requests, backend.received().size());
        assertFalse(screen.isFinishing());
    }
}
