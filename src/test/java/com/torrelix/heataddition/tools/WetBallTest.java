/*
 * Tests the wet-bulb input screen and its result screen, with a signed-in user and a fresh input
 * screen before each test. Each check taps the select button and reads the tip. The fields are
 * validated one after another (altitude, then dry-bulb temperature, then humidity), and the first
 * bad or empty one decides the tip. A valid set of inputs opens the result screen, which shows the
 * values the backend computed.
 */
package com.torrelix.heataddition.tools;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.torrelix.backend.BackendServer;
import com.torrelix.heataddition.tools.ui.activity.WetBallActivity;
import com.torrelix.heataddition.tools.ui.activity.WetBallQueryActivity;
import com.torrelix.test.AppTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import static com.torrelix.heataddition.tools.EnthalpyTest.lastRequest;
import static com.torrelix.heataddition.tools.EnthalpyTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WetBallTest extends AppTest {

    private WetBallActivity screen;

    @Before
    public void openWetBulb() {
        signIn();
        screen = Robolectric.buildActivity(WetBallActivity.class).setup().get();
    }

    @Test
    public void inputChecksRunInOrderAndClearTheRejectedField() {
        // With every field empty, the altitude tip comes first.
        assertTip("请输入海拔高度");
        type(field(R.id.etv_tools_altitude), "-100.5");
        // -100.5 is rejected, while -100 passes below.
        assertTip(screen.getString(R.string.txt_tools_wet_ball_altitude_tips));
        // A rejected value is cleared from its field.
        assertNull(field(R.id.etv_tools_altitude).getEditInput());
        type(field(R.id.etv_tools_altitude), "-100");
        assertTip("请输入干球温度");
        type(field(R.id.etv_tools_temperature), "50.01");
        assertTip(screen.getString(R.string.txt_tools_wet_ball_temperature_tips));
        type(field(R.id.etv_tools_temperature), "-15");
        assertTip("请输入相对湿度");
        // Both 12.345 and 100.5 are rejected with the same humidity tip.
        type(field(R.id.etv_tools_humidity), "12.345");
        assertTip(screen.getString(R.string.txt_tools_wet_ball_enthalpy_tips));
        assertNull(field(R.id.etv_tools_humidity).getEditInput());
        type(field(R.id.etv_tools_humidity), "100.5");
        assertTip(screen.getString(R.string.txt_tools_wet_ball_enthalpy_tips));
        // No rejected input opened the result screen.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void resultRowsShowWhatTheServerComputedForTheAir() {
        type(field(R.id.etv_tools_altitude), "0");
        type(field(R.id.etv_tools_temperature), "25");
        type(field(R.id.etv_tools_humidity), "50");
        Screens.click(screen.findViewById(R.id.tv_tools_enthalpy_select));
        Intent started = shadowOf(screen).getNextStartedActivity();
        // The result screen is built from the intent the input screen recorded.
        WetBallQueryActivity result = Robolectric.buildActivity(WetBallQueryActivity.class, started).setup().get();

        BackendServer.Request sent = lastRequest();
        assertEquals("hps/kit/queryWebBulbValue", sent.path);
        // The request carries the dry-bulb temperature and relative humidity as typed.
        assertEquals(25.0, Double.parseDouble(sent.param("dryBulb")), 0);
        assertEquals(50.0, Double.parseDouble(sent.param("RH")), 0);
        List<String> texts = Screens.texts(result);
        assertTrue(texts.toString(), texts.containsAll(List.of("0m", "25℃", "50%RH", "输出区")));
        // wet bulb, dew point, humidity ratio, vapour partial pressure (half of 3169.22 Pa), pressure, density
        assertEquals(List.of("湿球温度 ：", "17.89", "℃"), texts.subList(texts.indexOf("湿球温度 ："), texts.indexOf("湿球温度 ：") + 3));
        assertTrue(texts.toString(), texts.containsAll(List.of("13.86", "9.88", "1584.61", "101.33", "1.1654")));

        // The back button ends the result screen. receiveResult then hands its code and intent to
        // the input screen, which finishes too.
        Screens.click(result.findViewById(R.id.if_left_finish));
        shadowOf(screen).receiveResult(started, shadowOf(result).getResultCode(), shadowOf(result).getResultIntent());
        assertTrue(screen.isFinishing());
    }

    private com.torrelix.heataddition.lib_ui.ui.cutomview.ToolsEditTextView field(int id) {
        return screen.findViewById(id);
    }

    /**
     * Taps select, so the whole check chain runs again from the first field, and asserts that the
     * tip line is shown with exactly this text.
     */
    private void assertTip(String tip) {
        Screens.click(screen.findViewById(R.id.tv_tools_enthalpy_select));
        TextView tips = screen.findViewById(R.id.tv_tools_tipsContent);
        assertEquals(View.VISIBLE, tips.getVisibility());
        assertEquals(tip, tips.getText().toString());
    }
}
