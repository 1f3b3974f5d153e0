/*
 * Drives MoreIndexActivity, which holds an indicator chart fragment and an economics fragment,
 * against the backend store. open() signs in, starts the screen with station, device and feature
 * extras, and idles the looper so the first loads have run. page() reaches each fragment's view
 * through a private field by reflection. requests() and last() filter the received requests by
 * path suffix. Expected figures are recomputed with DeviceFragmentEndpoints.figures over the same
 * boilers and days, so the displayed text is compared with the store's own numbers rather than
 * with fixed values.
 */
package com.torrelix.heataddition.device;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrelix.backend.BackendServer;
import com.torrelix.backend.DeviceFragmentEndpoints;
import com.torrelix.backend.MeEndpoints;
import com.torrelix.backend.StationEndpoints;
import com.torrelix.heataddition.device.ui.activity.MoreIndexActivity;
import com.torrelix.heataddition.device.ui.view.IndicatorPickerPopup;
import com.torrelix.heataddition.me.ui.activity.MePriceInfoListActivity;
import com.torrelix.test.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** More indexes: the indicator chart (page 0) and the economics page (page 1) of a boiler or station. */
public class MoreIndexTest extends AppTest {

    /**
     * deviceId and feature may be null; one test opens the station view with neither.
     */
    private static MoreIndexActivity open(String stationId, String deviceId, String feature) {
        signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoreIndexActivity.class)
                .putExtra("stationId", stationId).putExtra("deviceId", deviceId).putExtra("feature", feature);
        MoreIndexActivity screen = Robolectric.buildActivity(MoreIndexActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return screen;
    }

    private static View page(MoreIndexActivity screen, String field) {
        // The field name must match the activity's private field; a rename there breaks this
        // helper only when it runs.
        return ((Fragment) ReflectionHelpers.getField(screen, field)).getView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static List<BackendServer.Request> requests(String path) {
        List<BackendServer.Request> found = new java.util.ArrayList<>();
        for (BackendServer.Request r : backend.received()) {
            // Matching by suffix makes any prefix on the received path, such as a leading slash,
            // irrelevant.
            if (r.path.endsWith(path)) {
                found.add(r);
            }
        }
        // Empty when nothing matched; last() then throws, because it indexes size() - 1.
        return found;
    }

    private static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void chartShowsTheFeatureAndThePickerOrMonthTabAsksForAnother() {
        MoreIndexActivity screen = open("s1", "b1", "heat");
        View index = page(screen, "indexDataFragment");
        assertEquals("1号锅炉", text(index, R.id.tv_boiler_name));
        assertEquals("供热量", text(index, R.id.tv_type));
        assertEquals("(GJ)", text(index, R.id.tv_unit));
        // the day's figure is the boiler's own (the summary's); its hours share it evenly, each the highest and lowest
        StationEndpoints.Boiler boiler = backend.store().part(StationEndpoints.Devices.class).boiler("b1");
        // Figures for b1 alone on today. The chart shows the same heat total and spreads it over
        // 24 hours, so 48 GJ a day gives 2 GJ an hour, which is both the day's highest and lowest.
        Map<String, String> day = DeviceFragmentEndpoints.figures(Arrays.asList(boiler), Arrays.asList(LocalDate.now()));
        assertEquals(day.get("heat"), text(index, R.id.tv_collect_value));
        // The tolerance of 0.005 absorbs rounding in the displayed hourly value.
        assertEquals(Double.parseDouble(day.get("heat")) / 24, Double.parseDouble(text(index, R.id.tv_current_value)), 0.005);
        // The chart opens on the last hour of the day, 23:00.
        assertEquals("23:00    供热量", text(index, R.id.tv_time_type));
        assertEquals("当日最高", text(index, R.id.tv_today_most));
        assertEquals("当日最高供热量", text(index, R.id.tv_max_title));
        assertEquals(text(index, R.id.tv_current_value) + " GJ", text(index, R.id.tv_max_value));
        assertEquals(text(index, R.id.tv_current_value) + " GJ", text(index, R.id.tv_min_value));
        assertTrue(text(index, R.id.tv_collect_title).startsWith("累计供热量"));

        // The popup is taken from the chart fragment's private typePicker field before the tap, so
        // its showing state can be checked after it.
        IndicatorPickerPopup picker = ReflectionHelpers.getField(((Object) ReflectionHelpers.getField(screen, "indexDataFragment")), "typePicker");
        click(index.findViewById(R.id.rl_type));
        assertTrue(picker.isShowing());
        ViewGroup rows = picker.getContentView().findViewById(R.id.ll_indicator_list);
        // The list holds 8 indicators and row 0 is gas. Picking it sends a data request with
        // indicator gas and relabels the page in m³.
        assertEquals(8, rows.getChildCount());
        click(rows.getChildAt(0));
        assertEquals("gas", last("hps/overview/indicator/data").param("indicator"));
        assertEquals("用气量", text(index, R.id.tv_type));
        assertEquals("(m³)", text(index, R.id.tv_unit));
        assertEquals(day.get("gas"), text(index, R.id.tv_collect_value));
        assertEquals(text(index, R.id.tv_current_value) + " m³", text(index, R.id.tv_max_value));

        // dragging the chart right by one point's width brings the point before to the middle
        View chart = index.findViewById(R.id.scv_index_data);
        // One point is 48 dp wide; multiplying by density gives the drag in pixels, for example 96
        // px at density 2.
        float step = 48 * chart.getResources().getDisplayMetrics().density;
        // Down, move and up form one gesture with rising event times. Shifting x by one step moves
        // the centred point from 23:00 to 22:00.
        chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 50, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100 + step, 50, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 100 + step, 50, 0));
        assertTrue(text(index, R.id.tv_time_type).startsWith("22:00"));
        // that hour has the same share: the day's highest too
        assertEquals(View.VISIBLE, index.findViewById(R.id.tv_today_most).getVisibility());

        // The month tab resends the data request with type 2 and the current year-month, and the
        // titles switch to 当月 wording.
        click(index.findViewById(R.id.tv_month));
        BackendServer.Request month = last("hps/overview/indicator/data");
        assertEquals("2", month.param("type"));
        assertEquals(YearMonth.now().toString(), month.param("date"));
        assertEquals("当月最高用气量", text(index, R.id.tv_max_title));
    }

    /**
     * Returns the newest match; it throws when no request to the path was received.
     */
    private static BackendServer.Request last(String path) {
        List<BackendServer.Request> found = requests(path);
        return found.get(found.size() - 1);
    }

    @Test
    public void withoutFeatureTheFirstIndicatorOfTodayIsAskedWithTheArguments() {
        // With no device and no feature, the list request carries from=2. The first data request
        // asks for today (type 1) for the station only, with the first listed indicator, gas.
        MoreIndexActivity screen = open("s1", null, null);
        BackendServer.Request list = requests("hps/overview/indicator/list").get(0);
        assertEquals("2", list.param("from"));
        BackendServer.Request first = requests("hps/overview/indicator/data").get(0);
        assertEquals(LocalDate.now().toString(), first.param("date"));
        assertEquals("1", first.param("type"));
        assertEquals("s1", first.param("stationId"));
        assertNull(first.param("deviceId"));
        assertEquals("gas", first.param("indicator"));
        View index = page(screen, "indexDataFragment");
        assertEquals("一号站", text(index, R.id.tv_boiler_name));
        assertEquals("用气量", text(index, R.id.tv_type));
    }

    @Test
    public void economicsAsksForUnitPricesUntilTheyAreSetOnThePriceScreen() {
        MoreIndexActivity screen = open("s1", "b1", "heat");
        View economics = page(screen, "economicsDataFragment");
        assertEquals("一号站", text(economics, R.id.title));
        assertEquals("设置单价", text(economics, R.id.electricity_unit));
        // Before any unit price is set, the values stay empty and the unit reads 设置单价.
        assertEquals("", text(economics, R.id.gas_value));

        // the first tap asks again, the next opens the station's price screen
        click(economics.findViewById(R.id.gas_content));
        // A null here shows that the first tap launched nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        click(economics.findViewById(R.id.gas_content));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MePriceInfoListActivity.class.getName(), next.getComponent().getClassName());
        // The price screen is built from the launched Intent to check that it received the
        // station's name.
        MePriceInfoListActivity prices = Robolectric.buildActivity(MePriceInfoListActivity.class, next).setup().get();
        assertEquals("一号站", text(prices.getWindow().getDecorView(), com.torrelix.heataddition.me.R.id.tvMeInfoTitle));
        // after more period switches a tap still opens it
        click(economics.findViewById(R.id.tv_year));
        click(economics.findViewById(R.id.tv_day));
        click(economics.findViewById(R.id.gas_content));
        assertEquals(MePriceInfoListActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        MeEndpoints.Price price = new MeEndpoints.Price();
        price.isEdit = 1;
        price.naturalGasPrice = "3.5";
        price.steamPrice = "200";
        price.purchaseElectricityPrice = "0.8";
        // Storing a price with isEdit 1 for s1 makes the next economics load return priced values;
        // the month tab triggers that load.
        backend.store().part(MeEndpoints.Prices.class).byStation.put("s1", price);
        click(economics.findViewById(R.id.tv_month));
        assertEquals("2", last("hps/overview/economic").param("type"));
        // the station's boilers' figures of the month's days up to today: kWh x 0.8, m³ x 3.5, GJ / 2.8 GJ/t x 200, in 万元
        Map<String, String> month = DeviceFragmentEndpoints.figures(backend.store().part(StationEndpoints.Devices.class).boilers("s1"),
                DeviceFragmentEndpoints.days("2", YearMonth.now().toString()));
        // For example, 10000 kWh at 0.8 is 8000, shown as 0.8 in 万元.
        assertEquals(Double.parseDouble(month.get("power")) * 0.8 / 10000, Double.parseDouble(text(economics, R.id.electricity_value)), 0.005);
        assertEquals(Double.parseDouble(month.get("gas")) * 3.5 / 10000, Double.parseDouble(text(economics, R.id.gas_value)), 0.005);
        // Heat becomes steam tonnes at 2.8 GJ/t before pricing: 28 GJ is 10 t, times 200 is 2000,
        // shown as 0.2.
        assertEquals(Double.parseDouble(month.get("heat")) / 2.8 * 200 / 10000, Double.parseDouble(text(economics, R.id.steam_value)), 0.005);
        assertEquals("万元", text(economics, R.id.steam_unit));
    }
}
