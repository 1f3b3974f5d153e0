/*
 * Checks that EditTextView reports its field as null when nothing is typed, even with a hint set,
 * and reports typed text back unchanged. setEditEmpty on the tools variant clears the field back
 * to null.
 */
package com.torrelix.heataddition.lib_ui.ui.cutomview;

import com.torrelix.test.AppTest;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class EditTextViewTest extends AppTest {

    /**
     * Returns the first EditText child; a view without one fails the test with an AssertionError.
     */
    private static EditText input(EditTextView view) {
        for (int i = 0; i < view.getChildCount(); i++) {
            if (view.getChildAt(i) instanceof EditText) {
                return (EditText) view.getChildAt(i);
            }
        }
        throw new AssertionError("no input");
    }

    @Test
    public void emptyInputIsNullAndTypedTextComesBack() {
        EditTextView price = new NoFlagEditTextView(RuntimeEnvironment.getApplication());
        // The hint is not input, so the value stays null until text is typed.
        price.setEditInputHint("3.5");
        assertNull(price.getEditInput());
        input(price).setText("4.25");
        assertEquals("4.25", price.getEditInput());

        ToolsEditTextView temperature = new ToolsEditTextView(RuntimeEnvironment.getApplication());
        // A negative value comes back exactly as typed.
        input(temperature).setText("-12");
        assertEquals("-12", temperature.getEditInput());
        temperature.setEditEmpty();
        assertNull(temperature.getEditInput());
    }
}
