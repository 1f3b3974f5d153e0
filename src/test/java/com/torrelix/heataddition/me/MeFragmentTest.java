/*
 * Hosts MeFragment in a bare activity and exercises the tab. The tests check the signed-in user's
 * name, that each row starts its own screen, and the logout flow. On logout the sheet opens and
 * its confirm button is pressed. Confirming clears the saved token and user name, sends the logout
 * with the old token, removes that account from the backend, starts LoginActivity and finishes the
 * host. The @Before method opens a fresh host for every test.
 */
package com.torrelix.heataddition.me;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torrelix.backend.LoginEndpoints;
import com.torrelix.common.base.CommonActivity;
import com.torrelix.common.util.SpUtils;
import com.torrelix.heataddition.lib_ui.ui.fragment.BaseFragment;
import com.torrelix.heataddition.me.ui.activity.CompanySiteActivity;
import com.torrelix.heataddition.me.ui.activity.MeEQPInfoActivity;
import com.torrelix.heataddition.me.ui.activity.MePriceInfoActivity;
import com.torrelix.heataddition.me.ui.activity.MeSettingActivity;
import com.torrelix.heataddition.me.ui.fragment.MeFragment;
import com.torrelix.login.ui.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class MeFragmentTest extends MeTestBase {

    /** Stands in for HomeActivity, which hosts the tab. */
    public static class Host extends CommonActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout frame = new FrameLayout(this);
            // content + 1 gives the frame an id distinct from the window's content view, which
            // setContentView uses.
            frame.setId(android.R.id.content + 1);
            setContentView(frame);
            // commitNow adds the fragment synchronously, so its views exist by the time start()
            // returns.
            getSupportFragmentManager().beginTransaction().add(frame.getId(), new MeFragment()).commitNow();
        }
    }

    private Host host;

    @Before
    public void openTab() {
        // start() records the controller, so MeTestBase destroys the host after the test.
        host = start(Host.class);
    }

    @Test
    public void tabShowsTheUserAndOpensEachScreen() {
        assertEquals("演示用户", ((TextView) host.findViewById(R.id.tv_me_user_name)).getText().toString());
        click(host.findViewById(R.id.rv_me_company_station));
        // nextStarted() takes the next intent from the application's queue, so each click is
        // matched to the intent it produced, in order.
        assertEquals(CompanySiteActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(host.findViewById(R.id.rv_me_price_info));
        assertEquals(MePriceInfoActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(host.findViewById(R.id.rv_me_device_info));
        assertEquals(MeEQPInfoActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(host.findViewById(R.id.rv_me_setting));
        assertEquals(MeSettingActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void logoutForgetsTheLoginTellsTheServerAndGoesToLogin() {
        // Read before logout, because logout clears it to "".
        String token = SpUtils.getString("token");
        click(host.findViewById(R.id.tv_me_finish));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());

        click(sheet.findViewById(R.id.tv_quit_true));
        assertFalse(sheet.isShowing());
        assertEquals("", SpUtils.getString("token"));
        assertEquals("", SpUtils.getString("userName"));
        // The logout request must carry the token being signed out, not a new one.
        assertEquals(token, lastRequest("hps/index/logout").token);
        assertNull(backend.store().part(LoginEndpoints.Accounts.class).byToken(token));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(host.isFinishing());
        // Called here so the assertion below sees the host destroyed; @After calls it again.
        destroyScreens();
        assertNull(BaseFragment.getCurrentActivity()); // the finished host is not kept
    }
}
