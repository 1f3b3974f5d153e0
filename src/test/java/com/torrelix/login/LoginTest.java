/*
 * Tests the login screen against the fake backend: a successful login, the server's message for a
 * wrong password, and the login button's enabled state. openLogin rebuilds the screen and rebinds
 * the two fields. logIn fills them, taps the button and runs the main looper, so the response is
 * handled before the asserts.
 */
package com.torrelix.login;

import static org.robolectric.Shadows.shadowOf;
import org.robolectric.RuntimeEnvironment;
import com.torrelix.heataddition.ui.HomeActivity;
import com.torrelix.heataddition.ui.GuidLeadActivity;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.torrelix.backend.BackendServer;
import com.torrelix.backend.LoginEndpoints;
import com.torrelix.common.net.NetConfig;
import com.torrelix.common.util.AppUtils;
import com.torrelix.common.util.SpUtils;
import com.torrelix.login.ui.LoginActivity;
import com.torrelix.test.AppTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class LoginTest extends AppTest {

    private LoginActivity login;
    private EditText name;
    private EditText password;

    @Before
    public void openLogin() {
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        name = login.findViewById(R.id.et_user_name_input);
        password = login.findViewById(R.id.et_password_input);
    }

    @Test
    public void goodNameAndPasswordLogInToTheLeadScreenFirstAndHomeLater() {
        // Adds a user that the backend accepts with this name and password.
        backend.store().part(LoginEndpoints.Accounts.class)
                .add(new LoginEndpoints.User("zhang", "pw-1", "张三", "open-zhang", "热力公司"));
        logIn("zhang", "pw-1");

        List<BackendServer.Request> received = backend.received();
        // The login request is the last one the backend received.
        BackendServer.Request sent = received.get(received.size() - 1);
        assertEquals("hps/index/login", sent.path);
        assertEquals("zhang", sent.param("loginName"));
        assertEquals("pw-1", sent.param("pwd"));
        assertEquals("android", sent.param("phoneType"));
        String token = SpUtils.getString("token");
        // The saved token is one the backend issued to zhang, and the network config uses it too.
        assertEquals("zhang", backend.store().part(LoginEndpoints.Accounts.class).byToken(token).loginName);
        assertEquals(token, NetConfig.getInstance().getToken());
        assertEquals("open-zhang", SpUtils.getString("open_id"));
        assertEquals("张三", SpUtils.getString("userName"));
        assertTrue(login.isFinishing());
        // The first login goes to the lead screen.
        assertStarted(GuidLeadActivity.class);

        AppUtils.lastClickTime = 0; // a later tap, past the 2 s fast-click guard
        // A new screen instance is needed because the first one finished.
        openLogin();
        logIn("zhang", "pw-1");
        assertTrue(login.isFinishing());
        // A second login by the same user goes straight to home.
        assertStarted(HomeActivity.class);
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        logIn("demo", "wrong");
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        // A failed login saves no token and keeps the screen open.
        assertEquals("", SpUtils.getString("token"));
        assertFalse(login.isFinishing());
    }

    @Test
    public void loginButtonIsEnabledOnlyWhileBothFieldsHoldText() {
        Button button = login.findViewById(R.id.btn_login);
        // Both fields start empty.
        assertFalse(button.isEnabled());
        name.setText("demo");
        assertFalse(button.isEnabled());
        password.setText("123456");
        assertTrue(button.isEnabled());
        // Clearing one field disables the button again.
        name.setText("");
        assertFalse(button.isEnabled());
    }

    private void logIn(String user, String pwd) {
        name.setText(user);
        password.setText(pwd);
        login.findViewById(R.id.btn_login).performClick();
        // Runs the posted response handling before the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    /** The screen that ARouter opened for the route that login asked for. */
    private static void assertStarted(Class<?> screen) {
        // Takes the next started activity from the application, where the routed start is
        // recorded.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
    }
}
