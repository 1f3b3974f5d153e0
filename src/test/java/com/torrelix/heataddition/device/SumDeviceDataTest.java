/*
 * Opens SumDeviceDataActivity for station s1 and checks that its TabLayout holds one tab per
 * boiler. Each page loads its own summary, with optionType 3 and that boiler's id. The test then
 * opens the fold that widens a page from 6 rows to 8, checks that a period switch shrinks it
 * again, and checks that a tapped row starts MoreIndexActivity with the station, the boiler and
 * the row's feature.
 */
package com.torrelix.heataddition.device;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.torrelix.backend.BackendServer;
import com.torrelix.heataddition.device.ui.activity.MoreIndexActivity;
import com.torrelix.heataddition.device.ui.activity.SumDeviceDataActivity;
import com.torrelix.test.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/** A station's boilers as tabs, each with its summary rows; a row opens the more-indexes screen on its feature. */
public class SumDeviceDataTest extends AppTest {

    /**
     * Rows exist as children only after measure and layout, so the list is laid out at 1000 by
     * 2000 before row 0's value is read.
     */
    private static String gas(RecyclerView rows) {
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        return ((TextView) rows.getChildAt(0).findViewById(R.id.tv_item_value)).getText().toString();
    }

    @Test
    public void boilersAreTabsAndARowOpensItsIndicator() {
        signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SumDeviceDataActivity.class).putExtra("stationId", "s1");
        SumDeviceDataActivity screen = Robolectric.buildActivity(SumDeviceDataActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("一号站", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        TabLayout tabs = screen.findViewById(R.id.tl_device_root);
        assertEquals(4, tabs.getTabCount());
        assertEquals("1号锅炉", ((TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.tab_item_station)).getText().toString());

        // The page fragments come from the activity's private fragments list, read by reflection.
        List<Fragment> pages = ReflectionHelpers.getField(screen, "fragments");
        View page = pages.get(0).getView();
        BackendServer.Request summary = backend.received().get(backend.received().size() - 1);
        // A leading slash, if present, is stripped before the path is compared.
        assertEquals("hps/overview/summary", summary.path.replaceFirst("^/", ""));
        assertEquals("3", summary.param("optionType"));
        assertEquals("b1", summary.param("deviceId"));
        RecyclerView rows = page.findViewById(R.id.rcy_company_content);
        assertEquals(6, rows.getAdapter().getItemCount());
        // another boiler has its own figures
        ((ViewPager) screen.findViewById(R.id.view_pager)).setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        assertEquals("b2", backend.received().get(backend.received().size() - 1).param("deviceId"));
        // gas() lays out both pages; different first-row values show that each boiler got its own
        // figures.
        assertNotEquals(gas(rows), gas(pages.get(1).getView().findViewById(R.id.rcy_company_content)));
        page.findViewById(R.id.ll_more_fold).performClick();
        assertEquals(8, rows.getAdapter().getItemCount());
        assertEquals("收起", ((TextView) page.findViewById(R.id.tv_more_fold)).getText().toString());
        // a reload shows the short list again, and the fold still opens it
        ShadowLooper.idleMainLooper();
        page.findViewById(R.id.tv_month).performClick();
        assertEquals(6, rows.getAdapter().getItemCount());
        ShadowLooper.idleMainLooper();
        page.findViewById(R.id.ll_more_fold).performClick();
        assertEquals(8, rows.getAdapter().getItemCount());

        ShadowLooper.idleMainLooper();
        // Row 0 is gas, and the page is still the first boiler's, hence deviceId b1 in the
        // launched Intent.
        rows.getChildAt(0).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MoreIndexActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("s1", next.getStringExtra("stationId"));
        assertEquals("b1", next.getStringExtra("deviceId"));
        assertEquals("gas", next.getStringExtra("feature"));
    }
}
