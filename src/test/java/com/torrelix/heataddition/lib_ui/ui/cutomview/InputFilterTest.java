/*
 * Types into plain EditTexts that carry only one input filter, to check the decimal rules both
 * filters share and the maximum that EditTextInputFilter enforces.
 */
package com.torrelix.heataddition.lib_ui.ui.cutomview;

import com.torrelix.test.AppTest;
import android.text.InputFilter;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

public class InputFilterTest extends AppTest {

    private static EditText edit(InputFilter filter) {
        // Each call gives a new field whose only filter is the one passed in.
        EditText et = new EditText(RuntimeEnvironment.getApplication());
        et.setFilters(new InputFilter[]{filter});
        return et;
    }

    /** Types one character at a time at the end, as a keyboard does. */
    private static String type(EditText et, String keys) {
        for (char c : keys.toCharArray()) {
            et.getText().insert(et.length(), String.valueOf(c));
        }
        return et.getText().toString();
    }

    @Test
    public void decimalRules() {
        // Both filters, each built with a maximum of 100, must give the same results.
        for (InputFilter filter : new InputFilter[]{new EditTextInputFilter(100), new ToolsEditTextInputFilter(100)}) {
            // two digits after one point, no second point, letters refused, a leading point becomes "0."
            assertEquals("12.34", type(edit(filter), "12.3.4a5"));
            // A lone leading point is stored as "0.", so typing ".5" ends as "0.5".
            assertEquals("0.5", type(edit(filter), ".5"));
        }
    }

    @Test
    public void editFilterRefusesValuesOverTheMaximumAndReplacesASelection() {
        EditText et = edit(new EditTextInputFilter(100));
        // "10" passes but a third digit would make 101, which is over 100, so it is refused.
        assertEquals("10", type(et, "101"));
        // Replacing the first two characters stands in for typing over a selection; the result
        // must be just "7".
        et.getText().replace(0, 2, "7");
        assertEquals("7", et.getText().toString());
    }
}
