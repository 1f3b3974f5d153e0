/*
 * Runs TabHeatStationFragment inside a bare activity and drives its two child pages, the boiler
 * list and the valve list, against the backend store that AppTest provides. Each test opens a
 * station through open(). That builds Host with the station id and name as extras, then drains the
 * main looper so work posted during setup has run before any view is read. Helpers find a child
 * page by fragment class, a list row by adapter position, and the header cells as a compact
 * enabled/selected string. started() and last() return the next launched Intent and the latest
 * backend request for a path. Tests that edit the store either reopen a station or toggle the
 * tab's user-visible hint, so the next load sees the change.
 */
package com.torrelix.heataddition.device;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torrelix.backend.BackendServer;
import com.torrelix.backend.StationEndpoints;
import com.torrelix.heataddition.device.ui.activity.MoreIndexActivity;
import com.torrelix.heataddition.device.ui.fragment.HeatStationBoilerFragment;
import com.torrelix.heataddition.device.ui.fragment.HeatStationValvesFragment;
import com.torrelix.heataddition.device.ui.fragment.TabHeatStationFragment;
import com.torrelix.heataddition.extendenergy.ui.activity.DeviceDetailsActivity;
import com.torrelix.heataddition.extendenergy.ui.activity.ValveDetailsActivity;
import com.torrelix.heataddition.lib_ui.ui.cutomview.DeviceOfflineDialog;
import com.torrelix.heataddition.lib_ui.ui.cutomview.DevicePressSettingDialog;
import com.torrelix.heataddition.lib_ui.ui.cutomview.RatingBar;
import com.torrelix.heataddition.me.ui.activity.MeEQPSteamActivity;
import com.torrelix.heataddition.tools.ui.activity.VideoControlActivity;
import com.torrelix.test.AppTest;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A station's device pages (TabHeatStationFragment: boilers 供能, valves 输配), in a plain host as the energy tab would hold them. */
public class HeatStationTest extends AppTest {

    /** The host: one station page, as the device energy tab (not built) would make it. */
    public static class Host extends RxAppCompatActivity {
        /**
         * Set in onCreate; page() reaches the tab's child fragment manager through this field,
         * because the pages are nested fragments of the tab.
         */
        TabHeatStationFragment tab;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // Set before super.onCreate and setContentView, since a theme applied after views are
            // inflated does not reach them.
            setTheme(com.torrelix.heataddition.R.style.AppTheme);
            super.onCreate(savedInstanceState);
            FrameLayout container = new FrameLayout(this);
            // A generated id gives the fragment transaction a target; add() needs the container's
            // id to place the tab.
            container.setId(View.generateViewId());
            setContentView(container);
            // The first two arguments are fixed here; the station id and name come from the extras
            // that open() puts on the Intent.
            tab = TabHeatStationFragment.newInstance("f", 0, getIntent().getStringExtra("id"), getIntent().getStringExtra("name"));
            // commitNow runs the transaction synchronously inside onCreate, so the tab is attached
            // before setup() moves on to start and resume.
            getSupportFragmentManager().beginTransaction().add(container.getId(), tab).commitNow();
        }
    }

    /**
     * Replaced on every open() call, so a test can reopen the host on another station part way
     * through.
     */
    private Host host;
    /**
     * Read after signIn(); tests edit its boilers list directly, and the next load of a page
     * reflects the edit.
     */
    private StationEndpoints.Devices devices;

    @Before
    public void logIn() {
        signIn();
        devices = backend.store().part(StationEndpoints.Devices.class);
    }

    private void open(String stationId, String name) {
        Intent intent = new Intent().putExtra("id", stationId).putExtra("name", name);
        // setup() drives create, start and resume; idling the main looper afterwards runs work
        // posted during setup before the test asserts.
        host = Robolectric.buildActivity(Host.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
    }

    private ViewPager pager() {
        return host.findViewById(R.id.vp_menu_pager);
    }

    private <T extends Fragment> View page(Class<T> type) {
        // Searches the tab's child fragments rather than the activity's, since the pages live
        // inside the tab; the first instance of the type is returned.
        for (Fragment f : host.tab.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        // Throwing here instead of returning null puts the missing page's class name into the test
        // failure.
        throw new AssertionError("no page " + type.getSimpleName());
    }

    private static View row(View page, int position) {
        RecyclerView list = page.findViewById(R.id.rv_content);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so callers
        // only use positions 0 to 3.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static Intent started() {
        // Pops one Intent from the application's started-activity queue, so each call consumes a
        // launch and returns null once none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void sure() {
        // Clicks the confirm view of the most recently shown dialog and idles through click(); it
        // must follow the tap that opened that dialog.
        click(ShadowDialog.getLatestDialog().findViewById(com.torrelix.heataddition.lib_ui.R.id.tv_sure));
    }

    /** Header cells 供能 / 输配 / 用能 as "enabled selected" pairs. */
    private String header() {
        // Each child of the title bar is one cell; enabled-and-selected, enabled only, then
        // disabled reads "ES E- --".
        ViewGroup title = host.findViewById(R.id.ll_title_joker);
        StringBuilder cells = new StringBuilder();
        for (int i = 0; i < title.getChildCount(); i++) {
            View cell = title.getChildAt(i);
            cells.append(cell.isEnabled() ? "E" : "-").append(cell.isSelected() ? "S " : "- ");
        }
        // trim removes the space left after the last pair.
        return cells.toString().trim();
    }

    @Test
    public void stationShowsABoilerAndAValvePageOrNoDataWithoutDevices() {
        open("s1", "一号站");
        // Station s1 has both boilers and valves, so the pager holds two pages and the first
        // header cell starts selected.
        assertEquals(2, pager().getAdapter().getCount());
        page(HeatStationBoilerFragment.class);
        page(HeatStationValvesFragment.class);
        assertEquals("ES E- --", header());
        assertEquals(View.GONE, host.findViewById(R.id.rl_no_data).getVisibility());

        // The store change has to come before the second open(), because that open is the load
        // that reads it.
        devices.boilers.remove(devices.boiler("b5")); // 二号站 has no device left
        open("s2", "二号站");
        assertEquals(View.VISIBLE, host.findViewById(R.id.rl_no_data).getVisibility());
        // Without devices the no-data view replaces the pager, and every header cell is disabled
        // and unselected.
        assertEquals(View.GONE, pager().getVisibility());
        assertEquals("-- -- --", header());
    }

    @Test
    public void boilerListShowsTheStationsBoilersAnOfflineDialogAndTheDetails() {
        open("s1", "一号站");
        View page = page(HeatStationBoilerFragment.class);
        assertEquals("一号站", text(page, R.id.tv_heat_station_station_name));
        // A delta of 0 requires the rating to match exactly.
        assertEquals(4.5f, ((RatingBar) page.findViewById(R.id.rb_heat_addition_rating)).getRating(), 0);
        assertEquals(4, ((RecyclerView) page.findViewById(R.id.rv_content)).getAdapter().getItemCount());
        assertEquals("1号锅炉", text(row(page, 0), R.id.tv_heat_boiler_name));
        assertEquals("运行中", text(row(page, 0), R.id.tv_heat_device_statue_name));
        assertEquals("4号锅炉", text(row(page, 3), R.id.tv_heat_boiler_name));

        // The tap on row 3 shows DeviceOfflineDialog and launches nothing; started() returning
        // null confirms that.
        click(row(page, 3)); // off-line
        Dialog offline = ShadowDialog.getLatestDialog();
        assertTrue(offline instanceof DeviceOfflineDialog && offline.isShowing());
        assertEquals(null, started());

        // A tap on row 0 opens DeviceDetailsActivity with the device id, name and station id
        // joined here into one string for a single comparison.
        click(row(page, 0));
        Intent details = started();
        assertEquals(DeviceDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("b1 1号锅炉 s1", details.getStringExtra("deviceId") + " " + details.getStringExtra("deviceName")
                + " " + details.getStringExtra("stationId"));
    }

    /**
     * Walks backwards so the newest request to the path wins when earlier loads used the same
     * path; throws when none matches.
     */
    private BackendServer.Request last(String path) {
        List<BackendServer.Request> received = backend.received();
        for (int i = received.size() - 1; i >= 0; i--) {
            if (received.get(i).path.equals(path)) {
                return received.get(i);
            }
        }
        throw new AssertionError("no " + path);
    }

    @Test
    public void boilersStartAndStopAfterConfirmingAndTheListReloads() {
        open("s1", "一号站");
        View page = page(HeatStationBoilerFragment.class);
        // The status icon, not the row, starts the start/stop flow; sure() confirms it, after
        // which the row is read again from the reloaded list.
        click(row(page, 1).findViewById(R.id.iv_station_item_device_statue)); // 2号锅炉, stopped
        sure();
        assertEquals("b2 s1", last("hps/device/boiler/start").param("deviceId") + " "
                + last("hps/device/boiler/start").param("stationId"));
        // After the start request, the store holds 2 for b2 and the reloaded row reads 运行中.
        assertEquals(2, devices.boiler("b2").status);
        assertEquals("运行中", text(row(page, 1), R.id.tv_heat_device_statue_name));

        click(row(page, 0).findViewById(R.id.iv_station_item_device_statue)); // 1号锅炉, running
        sure();
        // For the stop, only the device id is checked; the store then holds 4 for b1 and the row
        // reads 已停炉.
        assertEquals("b1", last("hps/device/boiler/stop").param("deviceId"));
        assertEquals(4, devices.boiler("b1").status);
        assertEquals("已停炉", text(row(page, 0), R.id.tv_heat_device_statue_name));
    }

    @Test
    public void startingABoilerWithoutRatedPressureLeadsToItsSettings() {
        open("s1", "一号站");
        // For row 2 (b3) the status tap shows DevicePressSettingDialog. Confirming it opens
        // MeEQPSteamActivity for b3 and the station, and b3's stored status stays 4.
        click(row(page(HeatStationBoilerFragment.class), 2).findViewById(R.id.iv_station_item_device_statue));
        assertTrue(ShadowDialog.getLatestDialog() instanceof DevicePressSettingDialog);
        sure();
        Intent settings = started();
        assertEquals(MeEQPSteamActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals("b3 s1", settings.getStringExtra("deviceId") + " " + settings.getStringExtra("stationId"));
        assertEquals(4, devices.boiler("b3").status);
    }

    @Test
    public void stationHeaderOpensTheIndexesAndTheVideo() {
        open("s1", "一号站");
        View page = page(HeatStationBoilerFragment.class);
        // The station-name row opens MoreIndexActivity with only the station id, while the video
        // view opens VideoControlActivity with gotoType 0 and the station's id and name.
        click(page.findViewById(R.id.rl_heats_station_station_name));
        Intent index = started();
        assertEquals(MoreIndexActivity.class.getName(), index.getComponent().getClassName());
        assertEquals("s1", index.getStringExtra("stationId"));

        click(page.findViewById(R.id.tl_device_station_video));
        Intent video = started();
        assertEquals(VideoControlActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("0 s1 一号站", video.getStringExtra("gotoType") + " " + video.getStringExtra("stationId") + " "
                + video.getStringExtra("stationName"));
    }

    @Test
    public void valveListShowsTheValvesAndOpensTheirDetails() {
        open("s1", "一号站");
        // Switching to page 1 needs a looper pass before the valve fragment's view and list are
        // read.
        pager().setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        View page = page(HeatStationValvesFragment.class);
        assertEquals(3, ((RecyclerView) page.findViewById(R.id.rv_content)).getAdapter().getItemCount());
        assertEquals("1号调节阀", text(row(page, 0), R.id.tv_valve_name));
        assertEquals("35%", text(row(page, 0), R.id.tv_valve_progress));
        // After the switch the second header cell is selected, while the first stays enabled.
        assertEquals("E- ES --", header());

        click(row(page, 0));
        Intent details = started();
        assertEquals(ValveDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("v1 1号调节阀 s1", details.getStringExtra("deviceId") + " " + details.getStringExtra("deviceName")
                + " " + details.getStringExtra("stationId"));
    }

    @Test
    public void whenTheBoilersAreGoneTheStationKeepsOnlyTheValvePageUnderItsHeader() {
        open("s1", "一号站");
        // Removes every boiler of s1 while the page is open; nothing reloads until the visibility
        // hint changes.
        devices.boilers.removeIf(b -> b.stationId.equals("s1"));
        host.tab.setUserVisibleHint(false); // the energy tab's pager leaves the station and comes back
        host.tab.setUserVisibleHint(true);
        ShadowLooper.idleMainLooper();
        // Only the valve page remains: its header cell is selected, the boiler cell is disabled,
        // and no boiler fragment is left in the child manager.
        assertEquals(1, pager().getAdapter().getCount());
        page(HeatStationValvesFragment.class);
        assertEquals("-- ES --", header());
        assertFalse(host.tab.getChildFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof HeatStationBoilerFragment));
    }
}
