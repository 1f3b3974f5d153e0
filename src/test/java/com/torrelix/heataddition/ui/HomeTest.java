/*
 * Tests the home screen after sign-in: the four bottom tabs and their fragments, the message tab's
 * red dot, the boiler popup raised by an MQTT message, the return to login when the saved token is
 * no longer known, and the back-key toast. The MQTT test runs a Paho client against the broker
 * from Broker.shared, started once for the class, and drives the MQTT service that home starts.
 * Home's refresh event is caught by registering this test on the default EventBus around a single
 * tab switch.
 */
package com.torrelix.heataddition.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.torrelix.common.util.SpUtils;
import com.torrelix.heataddition.R;
import com.torrelix.heataddition.extendenergy.ui.activity.DeviceDetailsActivity;
import com.torrelix.heataddition.extendenergy.ui.fragment.ExtensiveEnergyFragment;
import com.torrelix.heataddition.lib_ui.ui.cutomview.NoRefreshFragmentTabHost;
import com.torrelix.heataddition.message.ui.fragment.MessageFragment;
import com.torrelix.heataddition.service.HeatAdditionMQTTService;
import com.torrelix.login.ui.LoginActivity;
import com.torrelix.test.AppTest;
import com.torrelix.test.Broker;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTest {

    /**
     * Set by onEnergyRefresh to the payload of the last refresh_extend_energy_home event.
     */
    private String energyRefresh;

    @BeforeClass
    public static void startBroker() {
        Broker.shared();
    }

    @Subscriber(tag = "refresh_extend_energy_home")
    private void onEnergyRefresh(String s) {
        energyRefresh = s;
    }

    /**
     * Signs in first, so home starts with a saved token.
     */
    private HomeActivity home() {
        signIn();
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @Test
    public void tabsSwitchAndShowTheirFragmentsAndTheMessageDot() {
        HomeActivity home = home();
        NoRefreshFragmentTabHost tabs = home.findViewById(R.id.tabhost);
        // Tab index 1 is the message tab.
        assertEquals(4, tabs.getTabWidget().getChildCount());
        assertEquals("消息", ((TextView) tabs.getTabWidget().getChildAt(1).findViewById(R.id.tv_txt)).getText());
        assertTrue(current(home) instanceof ExtensiveEnergyFragment);
        // the seed messages are unhandled, so hps/message/overview lights the red dot of the message tab
        assertEquals(View.VISIBLE, tabs.getTabWidget().getChildAt(1).findViewById(R.id.tv_red_icon).getVisibility());

        tabs.setCurrentTab(1);
        // Running the looper lets the tab switch show its fragment before the check.
        ShadowLooper.idleMainLooper();
        assertTrue(current(home) instanceof MessageFragment);

        // Registering only around the switch back to tab 0 catches that switch's event alone.
        EventBus.getDefault().register(this);
        tabs.setCurrentTab(0);
        EventBus.getDefault().unregister(this);
        assertEquals("refresh", energyRefresh);
    }

    @Test
    public void anMqttMessageOpensThePopupAndItsTapTheBoilerDetails() throws Exception {
        HomeActivity home = home();
        // Home starts the MQTT service, and the service is then created from that recorded intent.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(HeatAdditionMQTTService.class.getName(), started.getComponent().getClassName());
        ServiceController<HeatAdditionMQTTService> service =
                Robolectric.buildService(HeatAdditionMQTTService.class, started).create();
        MqttClient publisher = new MqttClient(Broker.shared(), "home-test", new MemoryPersistence());
        publisher.connect();
        String json = "{\"status\":1,\"message\":\"锅炉已启动\",\"type\":1,\"deviceId\":\"b1\","
                + "\"deviceName\":\"1号锅炉\",\"stationId\":\"s1\",\"stationName\":\"一号站\"}";
        // the service connects in the background: publish until its subscription takes the message
        for (int i = 0; i < 100 && home.detailDialog == null; i++) {
            // The topic ends with the signed-in user's open_id.
            publisher.publish("boiler.status." + SpUtils.getString("open_id"), new MqttMessage(json.getBytes("UTF-8")));
            Thread.sleep(100);
            // Each pass runs the main looper, so work posted from the MQTT side can open the
            // popup.
            ShadowLooper.idleMainLooper();
        }
        // The loop stops after at most 100 tries of 100 ms, about 10 s. A timeout leaves
        // detailDialog null and fails the assert below.
        publisher.disconnect();
        service.destroy();
        assertNotNull(home.detailDialog);
        assertTrue(home.detailDialog.isShowing());
        // The popup shows the station name as its content and the message text as its second line.
        assertEquals("一号站", home.detailDialog.getContentView().getText().toString());
        assertEquals("锅炉已启动", home.detailDialog.getContentViewSec().getText().toString());

        // Tapping the boiler row opens device details for the message's device and station.
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_boiler_detail).performClick();
        Intent details = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DeviceDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("b1", details.getStringExtra("deviceId"));
        assertEquals("s1", details.getStringExtra("stationId"));
    }

    @Test
    public void anExpiredTokenReturnsToLogin() {
        signIn();
        // Dropping every session makes the saved token unknown to the backend.
        backend.store().part(com.torrelix.backend.LoginEndpoints.Accounts.class).sessions.clear();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(home.isFinishing());
        // The expired token is wiped from storage.
        assertEquals("", SpUtils.getString("token"));
        Intent next;
        String last = null;
        // Drains every started activity and keeps the last one, which must be the login screen.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            last = next.getComponent().getClassName();
        }
        assertEquals(LoginActivity.class.getName(), last);
    }

    @Test
    public void theFirstBackPressToasts() {
        HomeActivity home = home();
        // The first back press shows the exit hint.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // other keys go on to the default handling
        assertTrue(!home.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP,
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
    }

    private static Fragment current(HomeActivity home) {
        // Returns the first visible fragment, or null when none is visible.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                return f;
            }
        }
        return null;
    }
}
