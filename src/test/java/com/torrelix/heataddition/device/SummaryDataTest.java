/*
 * Drives SummaryDataActivity against the backend store. It is a pager whose first page is the
 * company summary and whose later pages are stations. page() starts the screen on first use, moves
 * the pager, idles the looper, and takes the page's fragment from the adapter's instantiateItem.
 * lastSummary() reads the newest summary request, so each test checks what a click or a period
 * change asked for. One test clears and refills the store's station list to see the table react to
 * empty and filled replies.
 */
package com.torrelix.heataddition.device;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrelix.backend.BackendServer;
import com.torrelix.backend.StationEndpoints;
import com.torrelix.heataddition.device.ui.activity.MoreIndexActivity;
import com.torrelix.heataddition.device.ui.activity.SumDeviceDataActivity;
import com.torrelix.heataddition.device.ui.activity.SummaryDataActivity;
import com.torrelix.test.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;

import cn.qqtheme.framework.picker.DatePicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/** Summary pager: page 0 is the company (optionType 1), then one page per station (optionType 2). */
public class SummaryDataTest extends AppTest {

    /**
     * Null until the first page() call; JUnit makes a new test instance per test, so each test
     * starts its own screen.
     */
    private SummaryDataActivity screen;

    private ViewPager pager() {
        return screen.findViewById(R.id.view_pager);
    }

    /** Starts the screen and shows the page at position (its first load is answered on the way). */
    private View page(int position) {
        // Starting the screen lazily lets a test edit the store first, as
        // emptyTableIsHiddenUntilRowsCome does.
        if (screen == null) {
            signIn();
            screen = Robolectric.buildActivity(SummaryDataActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), SummaryDataActivity.class)).setup().get();
        }
        pager().setCurrentItem(position);
        ShadowLooper.idleMainLooper();
        // For a position the pager has already created, instantiateItem returns that existing
        // fragment, so the view read is the one on screen.
        Fragment fragment = (Fragment) pager().getAdapter().instantiateItem(pager(), position);
        return fragment.getView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Lays the list out so row 0 exists as a child, then returns the text of its value view.
     */
    private static String gas(RecyclerView rows) {
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        return text(rows.getChildAt(0), R.id.tv_item_value);
    }

    private static String cell(ViewGroup table, int row, int column) {
        // Table rows are ViewGroups of TextViews; column 0 holds the name.
        return ((TextView) ((ViewGroup) table.getChildAt(row)).getChildAt(column)).getText().toString();
    }

    private BackendServer.Request lastSummary() {
        List<BackendServer.Request> all = backend.received();
        for (int i = all.size() - 1; i >= 0; i--) {
            // A suffix match ignores any prefix on the received path.
            if (all.get(i).path.endsWith("hps/overview/summary")) {
                return all.get(i);
            }
        }
        throw new AssertionError("no summary request");
    }

    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void companyPageThenOnePagePerStation() {
        View company = page(0);
        TabLayout tabs = screen.findViewById(R.id.tl_device_root);
        // Three tabs: the company plus the two stations.
        assertEquals(3, tabs.getTabCount());
        assertEquals("演示公司", text(tabs.getTabAt(0).getCustomView(), R.id.tab_item_station));
        assertEquals("二号站", text(tabs.getTabAt(2).getCustomView(), R.id.tab_item_station));
        assertEquals("项目", text(company, R.id.tv_project_name));
        // The company page hides the more link as INVISIBLE, which keeps its space, rather than
        // GONE.
        assertEquals(View.INVISIBLE, company.findViewById(R.id.tv_project_more).getVisibility());

        View station = page(1);
        assertEquals("一号站", text(station, R.id.tv_company_name));
        assertEquals("设备", text(station, R.id.tv_project_name));
        // Showing page 1 sent a station summary with optionType 2 and stationId s1.
        assertEquals("2", lastSummary().param("optionType"));
        assertEquals("s1", lastSummary().param("stationId"));
    }

    @Test
    public void periodSwitchAsksForThatPeriod() {
        View company = page(0);
        assertEquals("1", lastSummary().param("optionType"));
        assertEquals("1", lastSummary().param("type"));
        assertEquals(LocalDate.now().toString(), lastSummary().param("date"));
        // The company request carries an empty stationId, not a missing one.
        assertEquals("", lastSummary().param("stationId"));
        RecyclerView rows = company.findViewById(R.id.rcy_company_content);
        assertEquals(8, rows.getAdapter().getItemCount());

        String dayGas = gas(rows);
        // The month tab changes both the request (type 2, current year-month) and the shown
        // period.
        company.findViewById(R.id.tv_month).performClick();
        assertEquals("2", lastSummary().param("type"));
        assertEquals(YearMonth.now().toString(), lastSummary().param("date"));
        assertEquals(YearMonth.now().toString(), text(company, R.id.tv_time));
        assertEquals("用气量(m³)", text(rows.getChildAt(0), R.id.tv_item_name));
        // a whole month (the last one) has other figures than a day
        YearMonth last = YearMonth.now().minusMonths(1);
        // The picker is taken from the company fragment's private field before the time row is
        // tapped.
        DatePicker picker = ReflectionHelpers.getField(pager().getAdapter().instantiateItem(pager(), 0), "picker");
        ShadowLooper.idleMainLooper();
        company.findViewById(R.id.rl_time).performClick();
        picker.setSelectedItem(last.getYear(), last.getMonthValue());
        picker.getSubmitButton().performClick();
        assertEquals(last.toString(), lastSummary().param("date"));
        assertNotEquals(dayGas, gas(rows));
        // the stations' rows hold their own figures
        ViewGroup table = company.findViewById(R.id.ll_project_all);
        assertEquals("一号站", cell(table, 1, 0));
        // The station rows sit at table children 1 and 3, and their first figure cells differ.
        assertNotEquals(cell(table, 1, 1), cell(table, 3, 1));

        ShadowLooper.idleMainLooper();
        // The year tab asks with type 3 and the bare year as the date.
        company.findViewById(R.id.tv_year).performClick();
        assertEquals("3", lastSummary().param("type"));
        assertEquals(String.valueOf(LocalDate.now().getYear()), lastSummary().param("date"));
    }

    @Test
    public void rowAndCellOpenTheirIndicator() {
        View company = page(0);
        RecyclerView rows = company.findViewById(R.id.rcy_company_content);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        // Row 1 is heat; from the company page the launched Intent carries an empty stationId.
        rows.getChildAt(1).performClick();
        Intent row = started();
        assertEquals(MoreIndexActivity.class.getName(), row.getComponent().getClassName());
        assertEquals("heat", row.getStringExtra("feature"));
        assertEquals("", row.getStringExtra("stationId"));

        ViewGroup secondStation = (ViewGroup) ((ViewGroup) company.findViewById(R.id.ll_project_all)).getChildAt(3);
        // Child 2 of the second station's row opens the heat indicator for s2.
        secondStation.getChildAt(2).performClick();
        Intent cell = started();
        assertEquals(MoreIndexActivity.class.getName(), cell.getComponent().getClassName());
        assertEquals("heat", cell.getStringExtra("feature"));
        assertEquals("s2", cell.getStringExtra("stationId"));
    }

    @Test
    public void projectMoreOpensItsDevices() {
        View station = page(2);
        // On a station page the more link opens SumDeviceDataActivity for that station.
        station.findViewById(R.id.tv_project_more).performClick();
        Intent devices = started();
        assertEquals(SumDeviceDataActivity.class.getName(), devices.getComponent().getClassName());
        assertEquals("s2", devices.getStringExtra("stationId"));
    }

    @Test
    public void emptyTableIsHiddenUntilRowsCome() {
        StationEndpoints.Stations stations = backend.store().part(StationEndpoints.Stations.class);
        // A copy of the station list is kept so it can be restored after clearing.
        List<StationEndpoints.Station> seed = new ArrayList<>(stations.list);
        stations.list.clear();
        View company = page(0);
        View table = company.findViewById(R.id.ll_company_project);
        // With no stations the table stays INVISIBLE. Refilling the store and reloading through
        // the month tab makes it visible.
        assertEquals(View.INVISIBLE, table.getVisibility());

        stations.list.addAll(seed);
        company.findViewById(R.id.tv_month).performClick();
        assertEquals(View.VISIBLE, table.getVisibility());
    }
}
