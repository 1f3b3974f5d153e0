/*
 * Exercises two lib_ui dialogs through their own buttons. CommonSettingDialog shows the content
 * text it was given and passes cancel and sure taps to its listener in the order they happen.
 * SettingDialog toggles weekdays on a copy of the caller's list, reports the choice only on
 * submit, and leaves the caller's list unchanged when cancelled.
 */
package com.torrelix.heataddition.lib_ui.ui.cutomview;

import com.torrelix.test.AppTest;
import android.app.Activity;
import android.widget.TextView;

import com.torrelix.heataddition.lib_ui.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class DialogTest extends AppTest {

    /**
     * JUnit builds a new test instance for every test, so each test gets a fresh activity to host
     * its dialogs.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void settingDialogButtonsReachItsListener() {
        List<String> calls = new ArrayList<>();
        CommonSettingDialog dialog = new CommonSettingDialog(activity, R.style.MyDialog);
        // texts are set before show(), as the screens do
        dialog.setContentView("确定停止吗？");
        dialog.setOnSettingListener(new CommonSettingDialog.OnSettingListener() {
            @Override
            public void onSure() {
                calls.add("sure");
            }

            @Override
            public void onCancel() {
                calls.add("cancel");
            }
        });
        dialog.show();
        assertEquals("确定停止吗？", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        // Cancel is tapped first, so the recorded order proves each button reaches its own
        // callback.
        dialog.findViewById(R.id.tv_cancel).performClick();
        dialog.findViewById(R.id.tv_sure).performClick();
        assertEquals("[cancel, sure]", calls.toString());
    }

    @Test
    public void weekdayPickerReportsTheChoiceAndCancelKeepsTheCallersDays() {
        // Days 1 and 5 start selected; this same list is handed to both dialogs below.
        List<Integer> days = new ArrayList<>(Arrays.asList(1, 5));
        List<List<Integer>> chosen = new ArrayList<>();
        SettingDialog dialog = new SettingDialog(activity, days);
        dialog.setOnDialogListener(chosen::add);
        dialog.show();
        // Toggling Wednesday and then cancelling must leave the caller's list as it was, and must
        // report nothing, since chosen ends with a single entry.
        dialog.findViewById(R.id.ll_select_wednesday_lib_ui).performClick();
        dialog.findViewById(R.id.tv_cancel_lib_ui).performClick();
        assertEquals("[1, 5]", days.toString());

        dialog = new SettingDialog(activity, days);
        dialog.setOnDialogListener(chosen::add);
        dialog.show();
        // Wednesday adds 3 and Monday removes 1, so starting from [1, 5] the submitted list is [3,
        // 5].
        dialog.findViewById(R.id.ll_select_wednesday_lib_ui).performClick();
        dialog.findViewById(R.id.ll_select_monday_lib_ui).performClick();
        dialog.findViewById(R.id.tv_submit_lib_ui).performClick();
        assertEquals("[[3, 5]]", chosen.toString());
    }
}
