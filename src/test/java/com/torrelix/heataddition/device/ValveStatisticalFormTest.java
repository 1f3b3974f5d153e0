/*
 * Tests the valve report screen under Robolectric. It signs in, starts the activity with a report
 * URL and the ids of a station and a valve, then reads the URL last loaded into the web view
 * inside the holder layout. The week page must load first as type 1. Tapping the this-month tab
 * must reload a single web view with type 2 and mark that tab selected.
 */
package com.torrelix.heataddition.device;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.torrelix.common.net.NetConfig;
import com.torrelix.common.util.SpUtils;
import com.torrelix.heataddition.device.R;
import com.torrelix.heataddition.device.ui.activity.ValveStatisticalFormActivity;
import com.torrelix.test.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Valve report: the web page is asked for this week, then for this month, with the station, valve and login. */
public class ValveStatisticalFormTest extends AppTest {

    @Test
    public void weekAndMonthPagesAreLoaded() {
        signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ValveStatisticalFormActivity.class)
                .putExtra("url", "http://127.0.0.1/valve/report").putExtra("stationId", "s1").putExtra("deviceId", "v1");
        ValveStatisticalFormActivity screen = Robolectric.buildActivity(ValveStatisticalFormActivity.class, intent).setup().get();
        ViewGroup holder = screen.findViewById(R.id.ll_webView);
        // The %s is left open for the report type, so one template checks both loads. The base URL
        // and token are read after signIn, so they match the values the screen appends.
        String query = "http://127.0.0.1/valve/report?stationId=s1&deviceId=v1&type=%s&baseUrl="
                + NetConfig.getInstance().getBaseUrl() + "&token=" + SpUtils.getString("token");
        assertEquals(String.format(query, "1"), shadowOf((WebView) holder.getChildAt(0)).getLastLoadedUrl());

        screen.findViewById(R.id.tv_form_this_month).performClick();
        // A count of one shows the month load did not stack a second web view beside the first.
        assertEquals(1, holder.getChildCount());
        assertEquals(String.format(query, "2"), shadowOf((WebView) holder.getChildAt(0)).getLastLoadedUrl());
        assertTrue(screen.findViewById(R.id.tv_form_this_month).isSelected());
    }
}
