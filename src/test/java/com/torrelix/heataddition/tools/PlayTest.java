/*
 * Drives the camera playback screen through playing, sound and quality controls, fullscreen,
 * renaming, failure and network changes. Before each test wifi is made active and a sticky
 * connectivity broadcast is sent. open() then builds the screen with a camera's extras, and
 * network() swaps the active network and broadcasts the change. waitFor pumps the main looper for
 * work that timer and player threads post, and the player is torn down after each test so its
 * timer stops.
 */
package com.torrelix.heataddition.tools;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torrelix.backend.ToolsEndpoints;
import com.torrelix.heataddition.lib_ui.ui.cutomview.UpdateInfoDialog;
import com.torrelix.heataddition.tools.ui.activity.PlayActivity;
import com.torrelix.heataddition.tools.ui.activity.VideoControlActivity;
import com.torrelix.test.AppTest;
import com.videogo.util.LocalInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import static com.torrelix.heataddition.tools.EnthalpyTest.lastRequest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PlayTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept so that rotate can change the configuration and closePlayer can destroy the screen.
     */
    private ActivityController<PlayActivity> controller;
    private PlayActivity play;

    @Before
    public void onWifi() {
        signIn();
        network(ConnectivityManager.TYPE_WIFI);
        // a device keeps the last connectivity broadcast sticky; the screen's receiver gets it when registered
        app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /** Stops the screen's flow timer. */
    @After
    public void closePlayer() {
        // Skipped when no screen was built or when the screen is already destroyed.
        if (controller != null && !play.isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void playingHidesTheLoadingViewAndShowsTheStreamRate() {
        // Robolectric moves the clock 15 ms for each frame a new rate text asks for; with no such step the clock only
        // moves below, so the rate is the player's exact bytes of that second
        ShadowChoreographer.setFrameDelay(Duration.ZERO);
        // The camera's real access token from the store, so that playing succeeds.
        open(backend.store().part(ToolsEndpoints.Cameras.class).byId("D70001").accessToken);
        assertEquals(View.GONE, play.findViewById(R.id.ll_realplay_loading).getVisibility());
        assertTrue(Screens.texts(play).containsAll(List.of("一号站大门", "一号站", "D70001")));
        // The comparison is exact, trailing space included, and the first rate reads zero.
        waitFor(() -> "0.00 k/s ".equals(text(R.id.realplay_flow_tv)));

        // a second of HD stream (128 KB/s on the stand-in player) on the next tick of the screen's flow timer
        // (the clock moves without running the queue, so the next tick sees the whole second)
        org.robolectric.shadows.ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        // 128 KB in one second shows as 128.00.
        waitFor(() -> "128.00 k/s ".equals(text(R.id.realplay_flow_tv)));
    }

    @Test
    public void soundToggleAndQualityPopupChangeThePlayer() {
        open("at.demo-s1");
        // The sound state is read first because LocalInfo keeps it across tests, so the assertion
        // checks a toggle rather than a fixed value.
        boolean sound = LocalInfo.getInstance().isSoundOpen();
        Screens.click(play.findViewById(R.id.realplay_sound_btn));
        assertEquals(!sound, LocalInfo.getInstance().isSoundOpen());

        Screens.click(play.findViewById(R.id.realplay_quality_btn));
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        Screens.click(popup.getContentView().findViewById(R.id.quality_flunet_btn));
        // the level may already read 流畅 before the switch: wait until the switch has ended too
        waitFor(() -> "流畅".equals(text(R.id.realplay_quality_btn))
                && play.findViewById(R.id.ll_realplay_loading).getVisibility() == View.GONE);
    }

    @Test
    public void fullscreenTurnsToLandscapeAndBackTurnsToPortraitThenLeaves() {
        open("at.demo-s1");
        // Robolectric does not rotate on a requested orientation, so rotate() applies the matching
        // configuration by hand.
        Screens.click(play.findViewById(R.id.fullscreen_button));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, play.getRequestedOrientation());
        rotate(Configuration.ORIENTATION_LANDSCAPE);
        // Back in landscape only returns to portrait; the screen stays open.
        Screens.click(play.findViewById(R.id.tv_back));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, play.getRequestedOrientation());
        assertTrue(!play.isFinishing());
        rotate(Configuration.ORIENTATION_PORTRAIT);
        // Back in portrait leaves the screen.
        Screens.click(play.findViewById(R.id.tv_back));
        assertTrue(play.isFinishing());
    }

    @Test
    public void failedPlayShowsTheRetryPanelAndLocksTheControls() {
        // Without an access token playing fails, which shows the retry panel without a cancel
        // button.
        open(null);
        assertEquals(View.VISIBLE, play.findViewById(R.id.ll_play_error_portrail).getVisibility());
        assertEquals("监控加载失败，请重新尝试", text(R.id.tv_content_portrail));
        assertEquals("点击重试", text(R.id.wbtv_sure_portrail));
        assertEquals(View.GONE, play.findViewById(R.id.wbtv_cancel_portrail).getVisibility());
        assertEquals(View.GONE, play.findViewById(R.id.ll_realplay_loading).getVisibility());
        Screens.click(play.findViewById(R.id.realplay_quality_btn));
        // The locked quality button opens no popup at all.
        assertNull(shadowOf(app).getLatestPopupWindow());
    }

    @Test
    public void renameShowsOnThePlayerAndInTheListItCameFrom() {
        // Opens the camera list of station s1 through the video control test's helper.
        VideoControlActivity list = VideoControlTest.open("0", "s1", "一号站");
        // Reading the texts idles the looper, so the rows are bound before position 0 is clicked.
        Screens.texts(list);
        Screens.click(((RecyclerView) list.findViewById(R.id.lv_content))
                .findViewHolderForAdapterPosition(0).itemView);
        // Built from the intent the list started, so the player receives that row's extras; the
        // controller is stored so that it is closed after the test.
        controller = Robolectric.buildActivity(PlayActivity.class, shadowOf(list).getNextStartedActivity()).setup();
        play = controller.get();

        Screens.click(play.findViewById(R.id.ll_change_device_name));
        UpdateInfoDialog dialog = (UpdateInfoDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.content)).setText("东门");
        Screens.click(dialog.findViewById(R.id.affirm));
        assertEquals("hps/kit/updateDeviceName", lastRequest().path);
        assertEquals("东门", text(R.id.tv_device_name));
        // The new name reached the request, the player's title and the backend store.
        assertEquals("东门", backend.store().part(ToolsEndpoints.Cameras.class).byId("D70001").deviceName);

        play.onBackPressed();
        // Going back shows the new name in the list the player came from.
        assertTrue(Screens.texts(list).contains("东门"));
    }

    @Test
    public void networkChangesAskBeforeMobileDataAndReportNoNetwork() {
        open("at.demo-s1");
        // Switching to mobile data while playing pauses behind a prompt that offers both continue
        // and cancel.
        network(ConnectivityManager.TYPE_MOBILE);
        assertEquals("未连接Wi-Fi", text(R.id.tv_content_portrail));
        assertEquals(View.VISIBLE, play.findViewById(R.id.wbtv_cancel_portrail).getVisibility());
        assertEquals("继续观看", text(R.id.wbtv_sure_portrail));
        Screens.click(play.findViewById(R.id.wbtv_sure_portrail));
        assertEquals(View.GONE, play.findViewById(R.id.ll_play_error_portrail).getVisibility());

        // With no network, the failure panel is shown.
        network(-1);
        assertEquals(View.VISIBLE, play.findViewById(R.id.ll_play_error_portrail).getVisibility());
        assertEquals("监控加载失败，请重新尝试", text(R.id.tv_content_portrail));

        network(ConnectivityManager.TYPE_MOBILE);
        // Cancelling on the mobile prompt leaves the screen.
        Screens.click(play.findViewById(R.id.wbtv_cancel_portrail));
        assertTrue(play.isFinishing());
    }

    /**
     * Idling after setup lets the work the screen posted while starting run before the checks.
     */
    private void open(String accessToken) {
        Bundle extras = new Bundle();
        extras.putString("deviceId", "D70001");
        extras.putString("deviceName", "一号站大门");
        extras.putString("stationName", "一号站");
        extras.putString("stationId", "s1");
        extras.putInt("channelNo", 1);
        extras.putString("accessToken", accessToken);
        controller = Robolectric.buildActivity(PlayActivity.class, new Intent(app, PlayActivity.class).putExtras(extras)).setup();
        play = controller.get();
        ShadowLooper.idleMainLooper();
    }

    /** The active network (-1: none); with an activity up, the system's connectivity broadcast. */
    private void network(int type) {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Application.CONNECTIVITY_SERVICE);
        // A negative type leaves no active network.
        shadowOf(manager).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
        // The broadcast is sent only once a screen exists; before that, the sticky broadcast from
        // the setup step is what delivers the state.
        if (play != null) {
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            ShadowLooper.idleMainLooper();
        }
    }

    private void rotate(int orientation) {
        // Copies the current configuration and changes only its orientation.
        Configuration config = new Configuration(play.getResources().getConfiguration());
        config.orientation = orientation;
        controller.configurationChange(config);
        ShadowLooper.idleMainLooper();
    }

    private String text(int id) {
        return ((TextView) play.findViewById(id)).getText().toString();
    }

    /** Lets the main looper run what the screen's timer and player threads post, until the condition holds. */
    private static void waitFor(BooleanSupplier condition) {
        // A 10-second wall-clock budget, since the awaited work runs on other threads.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            ShadowLooper looper = shadowOf(Looper.getMainLooper());
            while (!looper.isIdle()) {
                looper.runOneTask();
                // The condition is checked after every task because a text can pass through the
                // wanted value and change again before the queue is idle.
                if (condition.getAsBoolean()) {
                    return;
                }
            }
            if (condition.getAsBoolean()) {
                return;
            }
            // Fails once the deadline has passed, and otherwise sleeps 20 ms so the other threads
            // can post more work.
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
