/*
 * Opens RunMonthRepActivity for boiler b1 of station s1, checks the current month's header and
 * error count, then picks other months in the date picker dialog. wheels() walks the dialog's view
 * tree depth first to collect its WheelViews, and the first one found holds the years. The picker
 * is read from the activity's private field, so a month is set and submitted without scrolling any
 * wheel.
 */
package com.torrelix.heataddition.device;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrelix.backend.BackendServer;
import com.torrelix.heataddition.device.R;
import com.torrelix.heataddition.device.ui.activity.RunMonthRepActivity;
import com.torrelix.test.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.widget.WheelView;

import static org.junit.Assert.assertEquals;

/** Monthly report: this month's figures first; the month picker (2017-01 .. now) asks for another month. */
public class RunMonthRepTest extends AppTest {

    /**
     * Depth-first, in child order, so found.get(0) is the first WheelView in the dialog's layout
     * order.
     */
    private static void wheels(View v, List<WheelView> found) {
        if (v instanceof WheelView) {
            found.add((WheelView) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                wheels(((ViewGroup) v).getChildAt(i), found);
            }
        }
    }

    @Test
    public void pickedMonthIsReported() {
        signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RunMonthRepActivity.class)
                .putExtra("optionType", "1").putExtra("stationId", "s1").putExtra("deviceId", "b1");
        RunMonthRepActivity screen = Robolectric.buildActivity(RunMonthRepActivity.class, intent).setup().get();
        String now = YearMonth.now().toString();
        assertEquals(now, ((TextView) screen.findViewById(R.id.tv_times)).getText().toString());
        assertEquals("一号站", ((TextView) screen.findViewById(R.id.tv_company)).getText().toString());
        assertEquals("1号锅炉", ((TextView) screen.findViewById(R.id.tv_company_des)).getText().toString());
        assertEquals("2", ((TextView) screen.findViewById(R.id.tv_water_error_time)).getText().toString());

        // The tap builds and shows the picker dialog that wheels() then searches; ShadowDialog
        // returns the latest one shown.
        screen.findViewById(R.id.rl_times).performClick();
        List<WheelView> found = new ArrayList<>();
        wheels(ShadowDialog.getLatestDialog().getWindow().getDecorView(), found);
        List<String> years = found.get(0).getItems();
        assertEquals("2017", years.get(0));
        assertEquals(String.valueOf(YearMonth.now().getYear()), years.get(years.size() - 1));
        DatePicker picker = ReflectionHelpers.getField(screen, "picker");
        // Selecting 2017-03 and submitting reloads the report for that month with type 2, and its
        // count reads 5.
        picker.setSelectedItem(2017, 3);
        picker.getSubmitButton().performClick();
        assertEquals("2017-03", ((TextView) screen.findViewById(R.id.tv_times)).getText().toString());
        assertEquals("5", ((TextView) screen.findViewById(R.id.tv_water_error_time)).getText().toString());
        BackendServer.Request last = backend.received().get(backend.received().size() - 1);
        assertEquals("2", last.param("type"));

        // The selection is set before the dialog is reopened; for 2017-04 the count shows --
        // instead of a number.
        picker.setSelectedItem(2017, 4);
        screen.findViewById(R.id.rl_times).performClick();
        picker.getSubmitButton().performClick();
        assertEquals("--", ((TextView) screen.findViewById(R.id.tv_water_error_time)).getText().toString());
    }
}
