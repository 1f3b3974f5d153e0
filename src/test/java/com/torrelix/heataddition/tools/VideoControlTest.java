/*
 * Tests the video device screen, always opened as the device screens do it: through the
 * /tools/video_control route with gotoType and station extras. Each test signs in first, then
 * reads the request the screen sent with lastRequest and the rows it shows with Screens. The tests
 * cover the all-stations list with its station picker, the offline dialog versus playback for an
 * online camera, and the failure, empty and pull-to-refresh states of the list.
 */
package com.torrelix.heataddition.tools;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torrelix.backend.StationEndpoints;
import com.torrelix.backend.ToolsEndpoints;
import com.torrelix.heataddition.lib_ui.ui.cutomview.VideoOfflineDialog;
import com.torrelix.heataddition.lib_ui.ui.cutomview.pullrefresh.PullToRefreshLayout;
import com.torrelix.heataddition.tools.ui.activity.PlayActivity;
import com.torrelix.heataddition.tools.ui.activity.VideoControlActivity;
import com.torrelix.test.AppTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static com.torrelix.heataddition.tools.EnthalpyTest.lastRequest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VideoControlTest extends AppTest {

    @Before
    public void logIn() {
        signIn();
    }

    @Test
    public void routeOpensTheListOfAllStationsFilteredByThePickedStation() {
        // gotoType "1" with no station extras lists the cameras of every station.
        VideoControlActivity screen = open("1", null, null);
        assertEquals("hps/kit/queryVideoList", lastRequest().path);
        // The missing station reaches the request as an empty stationId.
        assertEquals("", lastRequest().param("stationId"));
        RecyclerView list = screen.findViewById(R.id.lv_content);
        // Camera rows sit two to a row, while the failure case below uses one span.
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        List<String> texts = Screens.texts(screen);
        assertTrue(texts.toString(), texts.containsAll(List.of("全部站", "一号站大门", "一号站锅炉房", "二号站泵房", "离线")));

        Screens.click(screen.findViewById(R.id.ll_station_info));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView stations = popup.getContentView().findViewById(R.id.lv_station_list);
        assertEquals(List.of("全部", "一号站", "二号站"), Screens.texts(stations));
        // Position 2 is the third entry, 二号站, after 全部 and 一号站.
        stations.performItemClick(stations.getChildAt(2), 2, 2);
        assertEquals("二号站", ((TextView) screen.findViewById(R.id.tv_station_list_title)).getText().toString());
        // Picking a station sends a new request for it and refilters the rows.
        assertEquals("s2", lastRequest().param("stationId"));
        texts = Screens.texts(screen);
        assertTrue(texts.toString(), texts.contains("二号站泵房") && !texts.contains("一号站大门"));
    }

    @Test
    public void offlineDeviceShowsTheDialogAndAnOnlineOneStartsPlayback() {
        VideoControlActivity screen = open("0", "s1", "一号站");
        RecyclerView list = screen.findViewById(R.id.lv_content);
        // The layout pass inside texts creates the rows, so the view holders below exist.
        Screens.texts(screen);
        // Row 1 is an offline camera: it opens VideoOfflineDialog and starts no activity.
        Screens.click(list.findViewHolderForAdapterPosition(1).itemView);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof VideoOfflineDialog && dialog.isShowing());
        assertTrue(shadowOf(screen).getNextStartedActivity() == null);

        // Row 0, the online gate camera, starts PlayActivity with its device id, name, channel and
        // token as extras.
        Screens.click(list.findViewHolderForAdapterPosition(0).itemView);
        Intent play = shadowOf(screen).getNextStartedActivity();
        assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("D70001", play.getStringExtra("deviceId"));
        assertEquals("一号站大门", play.getStringExtra("deviceName"));
        assertEquals(1, play.getIntExtra("channelNo", 0));
        assertEquals("at.demo-s1", play.getStringExtra("accessToken"));
    }

    @Test
    public void failureShowsRetryEmptyListShowsEmptyViewAndPullDownReloads() {
        // The backend holds no station s9 yet, and the list shows only the failure row with its
        // retry text.
        VideoControlActivity screen = open("0", "s9", "九号站");
        RecyclerView list = screen.findViewById(R.id.lv_content);
        List<String> texts = Screens.texts(list);
        assertEquals(List.of("加载失败", "点击重试"), texts);
        // The single status row takes the full width with one span.
        assertEquals(1, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());

        // With s9 added, the retry succeeds but finds no cameras, so the empty text shows.
        backend.store().part(StationEndpoints.Stations.class).list.add(new StationEndpoints.Station("s9", "九号站"));
        Screens.click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_video_retry));
        assertEquals(List.of("暂无视频设备"), Screens.texts(list));

        backend.store().part(ToolsEndpoints.Cameras.class).list
                .add(new ToolsEndpoints.Camera("D70009", "九号站水泵", "s9", 1, 1, "at.demo-s9"));
        ((PullToRefreshLayout) screen.findViewById(R.id.refreshView_video)).autoRefresh();
        assertTrue(Screens.texts(list).contains("九号站水泵"));
    }

    /** As the device screens do: through the route, with the station extras. */
    static VideoControlActivity open(String gotoType, String stationId, String stationName) {
        ARouter.getInstance().build("/tools/video_control").withString("gotoType", gotoType)
                .withString("stationId", stationId).withString("stationName", stationName).navigation();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoControlActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(VideoControlActivity.class, started).setup().get();
    }
}
