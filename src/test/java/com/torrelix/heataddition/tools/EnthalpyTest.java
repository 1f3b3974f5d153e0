/*
 * Exercises the enthalpy tool screen. Clicking select either shows a tip for missing or rejected
 * input, or starts the result screen, which requests hps/kit/queryEEValue and shows the computed
 * water or steam state. A mode popup hides one of the two inputs. Each test starts from a freshly
 * opened screen, and the helpers type() and lastRequest() are also used by the camera tests.
 */
package com.torrelix.heataddition.tools;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torrelix.backend.BackendServer;
import com.torrelix.heataddition.lib_ui.ui.cutomview.ToolsEditTextView;
import com.torrelix.heataddition.tools.ui.activity.EnthalpyActivity;
import com.torrelix.heataddition.tools.ui.activity.EnthalpyQueryActivity;
import com.torrelix.test.AppTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EnthalpyTest extends AppTest {

    /**
     * Reopened before every test, so no input carries over from one test to the next.
     */
    private EnthalpyActivity screen;
    private ToolsEditTextView temperature;
    private ToolsEditTextView press;

    /**
     * Signs in and opens the screen, keeping both input views for the tests.
     */
    @Before
    public void openEnthalpy() {
        signIn();
        screen = Robolectric.buildActivity(EnthalpyActivity.class).setup().get();
        temperature = screen.findViewById(R.id.etv_tools_temperature);
        press = screen.findViewById(R.id.etv_tools_press);
    }

    @Test
    public void inputChecksShowATipClearTheRejectedFieldAndFollowTheMode() {
        // With both fields empty, select only shows this tip.
        assertTip("请输入温度或压力");
        // A temperature the screen rejects shows the temperature tip and clears that field.
        type(temperature, "371.2");
        assertTip(screen.getString(R.string.txt_tools_enthalpy_select_temperature_tips));
        assertNull(temperature.getEditInput());
        type(temperature, "100");
        // A rejected pressure clears only the pressure field and leaves the accepted temperature
        // in place.
        type(press, "1.234");
        assertTip(screen.getString(R.string.txt_tools_enthalpy_select_press_tips));
        assertNull(press.getEditInput());
        assertEquals("100", temperature.getEditInput());
        type(press, "30.5");
        assertTip(screen.getString(R.string.txt_tools_enthalpy_select_press_tips));

        // Pressure mode hides the temperature input and empties it, so the tip asks for pressure
        // alone.
        pickMode(R.id.tv_tools_dialogModel_p);
        assertEquals("压力", ((TextView) screen.findViewById(R.id.tv_tools_model)).getText().toString());
        assertEquals(View.GONE, temperature.getVisibility());
        assertNull(temperature.getEditInput());
        assertTip("请输入压力");
        pickMode(R.id.tv_tools_dialogModel_t);
        assertEquals(View.GONE, press.getVisibility());
        assertTip("请输入温度");
        // None of the rejected clicks above started the result screen.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void temperatureAloneGivesTheSaturationStateTheServerComputed() {
        // With only a temperature, the request carries temperature and no pressure parameter.
        type(temperature, "100");
        EnthalpyQueryActivity result = select();

        BackendServer.Request sent = lastRequest();
        assertEquals("hps/kit/queryEEValue", sent.path);
        assertEquals("100", sent.param("temperature"));
        assertNull(sent.param("pressure"));
        List<String> texts = Screens.texts(result);
        assertTrue(texts.toString(), texts.contains("全部") && texts.contains("100℃") && texts.contains("饱和状态"));
        // IAPWS-IF97 at 100 ℃: 0.101418 MPa, h' 419.10, h'' 2675.57 kJ/kg
        assertTrue(texts.toString(), texts.containsAll(List.of("0.1014", "419.10", "2675.57", "2256.47")));

        // The left button finishes the result screen.
        Screens.click(result.findViewById(R.id.if_left_finish));
        assertTrue(result.isFinishing());
        // Delivers the result screen's result to the enthalpy screen, which was waiting for it and
        // then finishes as well.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent,
                shadowOf(result).getResultCode(), shadowOf(result).getResultIntent());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void temperatureAndPressureGiveWaterOrSteamAtThatPoint() {
        type(temperature, "300");
        // At 300 ℃ and 1 MPa the state is superheated steam, and at 100 ℃ and 1 MPa it is
        // subcooled water; each select opens a new result screen.
        type(press, "1");
        List<String> texts = Screens.texts(select());
        assertTrue(texts.toString(), texts.containsAll(List.of("300℃", "1MPa", "过热蒸汽", "3051.70", "7.1247")));

        type(temperature, "100");
        type(press, "1");
        texts = Screens.texts(select());
        assertTrue(texts.toString(), texts.containsAll(List.of("未饱和水", "419.77", "0.001043")));
    }

    /**
     * Builds the result screen from the started intent, so it receives the inputs the select click
     * passed along.
     */
    private EnthalpyQueryActivity select() {
        Screens.click(screen.findViewById(R.id.tv_tools_enthalpy_select));
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(EnthalpyQueryActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(EnthalpyQueryActivity.class, started).setup().get();
    }

    /**
     * Also checks that choosing a label dismisses the popup.
     */
    private void pickMode(int label) {
        Screens.click(screen.findViewById(R.id.ll_tools_model));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        Screens.click(popup.getContentView().findViewById(label));
        assertFalse(popup.isShowing());
    }

    /**
     * Each check clicks select first, because the tip is produced by that click.
     */
    private void assertTip(String tip) {
        Screens.click(screen.findViewById(R.id.tv_tools_enthalpy_select));
        TextView tips = screen.findViewById(R.id.tv_tools_tipsContent);
        assertEquals(View.VISIBLE, tips.getVisibility());
        assertEquals(tip, tips.getText().toString());
    }

    /**
     * ToolsEditTextView wraps its EditText, so the text is set on the inner input.
     */
    static void type(View field, String text) {
        EditText input = findEdit(field);
        input.setText(text);
    }

    /**
     * Searches only the view itself and its direct children; a field without an input among them
     * fails the test with an AssertionError.
     */
    private static EditText findEdit(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        android.view.ViewGroup group = (android.view.ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof EditText) {
                return (EditText) group.getChildAt(i);
            }
        }
        throw new AssertionError("no input in " + view);
    }

    /**
     * The newest request the backend received; this throws if none has arrived.
     */
    static BackendServer.Request lastRequest() {
        List<BackendServer.Request> received = backend.received();
        return received.get(received.size() - 1);
    }
}
