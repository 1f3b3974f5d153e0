/*
 * Covers the "me" equipment screens backed by the shared store. The list screen follows the
 * station picked in its drop-down menu, keeps that station when it reloads after a form is saved,
 * and a pull to refresh returns it to the first station. Each boiler form shows the stored values
 * as hints, rejects bad input with a tip naming the rule, and on success saves to the store and
 * finishes. ARouter routes open the matching forms. Helpers from MeTestBase start screens and read
 * their texts.
 */
package com.torrelix.heataddition.me;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torrelix.backend.StationEndpoints;
import com.torrelix.heataddition.lib_ui.ui.cutomview.pullrefresh.PullToRefreshLayout;
import com.torrelix.heataddition.me.ui.activity.MeEQPHeatActivity;
import com.torrelix.heataddition.me.ui.activity.MeEQPInfoActivity;
import com.torrelix.heataddition.me.ui.activity.MeEQPSteamActivity;
import com.torrelix.heataddition.me.ui.activity.MeEQPSteamHomeActivity;
import com.torrelix.heataddition.me.ui.activity.MeEQPWaterActivity;
import com.torrelix.heataddition.me.ui.activity.MePriceInfoListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class BoilerTest extends MeTestBase {

    private static StationEndpoints.Boiler device(String id) {
        // Reads the store's record for a boiler, so saves are checked against what the backend
        // kept.
        return backend.store().part(StationEndpoints.Devices.class).boiler(id);
    }

    private <T extends Activity> T open(Class<T> form, String deviceId, String stationId) {
        // The forms read deviceId and stationId from these extras, so both must be set.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), form);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("stationId", stationId);
        return start(form, intent);
    }

    /** Types the values into the form's fields (in order) and taps 确定; the tip shown, "" for none. */
    private static String submit(Activity form, int[] fields, String... values) {
        for (int i = 0; i < fields.length; i++) {
            type(form.findViewById(fields[i]), values[i]);
        }
        TextView tip = form.findViewById(R.id.tvTipsContent);
        // Clearing the tip first keeps a message left from an earlier submit in the same form from
        // being read as this one's result.
        tip.setText("");
        click(form.findViewById(R.id.tvMeInfoSure));
        return tip.getVisibility() == View.VISIBLE ? tip.getText().toString() : "";
    }

    private static String title(Activity form) {
        return ((TextView) form.findViewById(R.id.tvMeInfoTitle)).getText().toString();
    }

    private static String hint(Activity form, int field) {
        // Each field is a group whose third child is the EditText; its hint shows the stored
        // value, e.g. "20" for b2's flow.
        return ((EditText) ((ViewGroup) form.findViewById(field)).getChildAt(2)).getHint().toString();
    }

    /**
     * Field order of the waste heat form: model, medium, evaporation, pressure, temperature;
     * submit's values must follow the same order.
     */
    private static final int[] HEAT = {R.id.tvMeEQPBoilerType, R.id.tvMeEQPBoilerMedia, R.id.tvMeEQPBoilerEvaporation,
            R.id.tvMeEQPBoilerPressure, R.id.tvMeEQPBoilerTemp};
    /**
     * Steam form: model, evaporation, pressure, temperature.
     */
    private static final int[] STEAM = {R.id.tvMeEQPBoilerType, R.id.tvMeEQPBoilerEvaporate, R.id.tvMeEQPBoilerPressure,
            R.id.tvMeEQPBoilerTemp};
    /**
     * Water form: model, fuel, flow, outlet temperature, inlet temperature.
     */
    private static final int[] WATER = {R.id.tvMeEQPBoilerType, R.id.tvMeEQPBoilerFuel, R.id.tvMeEQPBoilerFlow,
            R.id.tvMeEQPBoilerOut, R.id.tvMeEQPBoilerIn};

    @Test
    public void equipmentListFollowsThePickedStationAlsoWhenItReloadsAfterASave() {
        // Opens on the first station, whose two boilers give four adapter items.
        MeEQPInfoActivity list = start(MeEQPInfoActivity.class);
        View menu = list.findViewById(R.id.pdmEQPInfoDownMenu);
        RecyclerView rows = list.findViewById(R.id.prl_recycler_view);
        assertTrue(texts(menu).startsWith("一号站|"));
        assertEquals(4, rows.getAdapter().getItemCount());
        assertEquals("1号锅炉|蒸汽锅炉|锅炉型号 WNS4-1.0|额定蒸发量 4t | 额定工作压力 1.0Mpa|额定温度 184℃|2号锅炉|热水锅炉|锅炉型号 CWNS2.8|燃料种类 天然气 | 额定流量 20t/h|"
                + "出水温度 95℃ | 进水温度 70℃|", texts(rows));

        ListView filter = first(menu, ListView.class);
        // Picking the second filter entry switches the menu label and the rows to the second
        // station, which holds only b5.
        filter.performItemClick(filter.getAdapter().getView(1, null, filter), 1, 1);
        settle();
        assertTrue(texts(menu).startsWith("二号站|"));
        assertEquals("5号锅炉|余热锅炉|锅炉型号 YR-6|工作介质 蒸汽 | 额定蒸发量 6t|额定工作压力 1.0Mpa | 额定温度 184℃|",
                texts(rows));

        // Tapping the waste heat row opens its form, which saves with no tip.
        click(rows.getChildAt(0));
        MeEQPHeatActivity heat = startNext(MeEQPHeatActivity.class);
        assertEquals("余热锅炉", title(heat));
        assertEquals("", submit(heat, HEAT, "YR-4", "蒸汽", "4", "1.25", "194"));
        assertEquals("1.25", device("b5").ratedPressure);
        assertEquals("蒸汽", device("b5").workingMedium);
        assertTrue(heat.isFinishing());
        // "refresh_eqp" reloads the station picked, not the first one
        assertEquals("5号锅炉|余热锅炉|锅炉型号 YR-4|工作介质 蒸汽 | 额定蒸发量 4t|额定工作压力 1.25Mpa | 额定温度 194℃|",
                texts(rows));

        // pull to refresh: back to the first station, in the tab and in the filter
        ((PullToRefreshLayout) list.findViewById(R.id.prl_refresh_layout)).autoRefresh();
        // Once the refresh has settled, the tab shows the first station again.
        settle();
        assertTrue(texts(menu).startsWith("一号站|"));
        // The first filter entry is coloured as selected again, so the filter agrees with the tab.
        assertEquals(list.getResources().getColor(R.color.blue_0780ED),
                ((TextView) filter.getAdapter().getView(0, null, filter)).getCurrentTextColor());
    }

    @Test
    public void steamFormShowsTheStoredValuesChecksAndSaves() {
        StationEndpoints.Boiler steam = device("b1");
        // With isEdit set and a model stored, the form shows "SZS10" as the model hint.
        steam.isEdit = 1;
        steam.boilerModel = "SZS10";
        MeEQPSteamActivity form = open(MeEQPSteamActivity.class, "b1", "s1");
        assertEquals("蒸汽锅炉", title(form));
        assertEquals("SZS10", hint(form, R.id.tvMeEQPBoilerType));

        assertEquals("请您输入锅炉型号！", submit(form, STEAM, "", "10", "1.25", "194"));
        // A model of 51 characters is one over the 50 allowed.
        assertEquals("请您输入请输入锅炉型号（最多50个字符）", submit(form, STEAM, new String(new char[51]).replace('\0', 'S'), "10", "1.25", "194"));
        assertEquals("额定蒸发量范围：0＜输入值＜100，小数点后最多2位", submit(form, STEAM, "S", "100", "1.25", "194"));
        assertEquals("额定工作压力范围：0＜输入值＜10，小数点后最多2位", submit(form, STEAM, "S", "10", "10", "194"));
        // The bounds are exclusive, so 0 is refused just like a value at the upper limit.
        assertEquals("额定温度范围：0＜输入值＜1000，小数点后最多2位", submit(form, STEAM, "S", "10", "1.25", "0"));
        // 19.444 has three decimals, one more than allowed.
        assertEquals("额定温度范围：0＜输入值＜1000，小数点后最多2位", submit(form, STEAM, "S", "10", "1.25", "19.444"));

        assertEquals("", submit(form, STEAM, "SZS12", "12", "1.6", "204"));
        // The steam form sends boilerType "1" with the save.
        assertEquals("1", lastRequest("hps/mine/config/equipmentConfig/insertAndUpdate").param("boilerType"));
        assertEquals("SZS12|12|1.6|204", steam.boilerModel + "|" + steam.evaporationCapacity + "|" + steam.ratedPressure
                + "|" + steam.temperature);
        assertTrue(form.isFinishing());
    }

    @Test
    public void waterFormChecksFuelFlowAndTemperaturesAndSaves() {
        MeEQPWaterActivity form = open(MeEQPWaterActivity.class, "b2", "s1");
        assertEquals("热水锅炉", title(form));
        assertEquals("20", hint(form, R.id.tvMeEQPBoilerFlow));

        // This fuel name is 11 characters, one over the limit of 10.
        assertEquals("请输入燃料种类(最多10个字符)", submit(form, WATER, "W", "天然气天然气天然气天然", "20", "95", "70"));
        assertEquals("额定流量范围：0＜输入值＜100，小数点后最多2位", submit(form, WATER, "W", "煤", "100", "95", "70"));
        assertEquals("出水温度范围：0＜输入值＜1000，小数点后最多2位", submit(form, WATER, "W", "煤", "20", "1000", "70"));
        // An empty inlet temperature gets its own message rather than the range message.
        assertEquals("请您输入进水温度", submit(form, WATER, "W", "煤", "20", "95", ""));

        assertEquals("", submit(form, WATER, "W", "煤", "25.5", "90", "65"));
        assertEquals("25.5|煤|90|65", device("b2").flowRate + "|" + device("b2").fuelCategory + "|"
                + device("b2").leavingWaterTemperature + "|" + device("b2").enteringWaterTemperature);
        assertTrue(form.isFinishing());
    }

    @Test
    public void wasteHeatFormChecksMediumAndRanges() {
        MeEQPHeatActivity form = open(MeEQPHeatActivity.class, "b5", "s2");
        assertEquals("请您输入工作介质！", submit(form, HEAT, "Y", "", "4", "1.25", "194"));
        // The medium is 11 characters, one over the limit of 10.
        assertEquals("请输入工作介质（最多10个字符）", submit(form, HEAT, "Y", "饱和蒸汽饱和蒸汽饱和蒸", "4", "1.25", "194"));
        assertEquals("额定蒸发量范围：0＜输入值＜100，小数点后最多2位", submit(form, HEAT, "Y", "蒸汽", "0", "1.25", "194"));
        assertEquals("额定工作压力范围：0＜输入值＜10，小数点后最多2位", submit(form, HEAT, "Y", "蒸汽", "4", "-1", "194"));
        // None of the refused submits reached the store, so the model is still "YR-6".
        assertEquals("YR-6", device("b5").boilerModel);
    }

    @Test
    public void energyAndDeviceRoutesOpenTheSteamFormAndThePriceRouteThePriceForm() {
        // Both the energy route and the device route lead to the steam form with the ids passed
        // through; the price route opens the price list.
        ARouter.getInstance().build("/me/eqp_setting").withString("stationId", "s1").withString("deviceId", "b1").navigation();
        Intent device = nextStarted();
        assertEquals(MeEQPSteamActivity.class.getName(), device.getComponent().getClassName());
        assertEquals("b1", device.getStringExtra("deviceId"));

        ARouter.getInstance().build("/me/home/eqp_setting").withString("stationId", "s1").withString("deviceId", "b1").navigation();
        assertEquals("蒸汽锅炉", title(startNext(MeEQPSteamHomeActivity.class)));

        ARouter.getInstance().build("/me/MePriceInfoListActivity").withString("stationId", "s1").navigation();
        assertEquals(MePriceInfoListActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
