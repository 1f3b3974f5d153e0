/*
 * Starts the alarm detail and subscription activities directly with the extras they read. The
 * detail page must load its URL with messageid, token and baseUrl appended. The tests also walk
 * the backend alarm's status from unverified to verified to handled, each step behind a
 * confirmation dialog. A refused action shows a failure dialog whose retry reloads the alarm and
 * updates the buttons.
 */
package com.torrelix.heataddition.message;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;

import com.torrelix.backend.MessageEndpoints;
import com.torrelix.common.util.SpUtils;
import com.torrelix.heataddition.lib_ui.ui.cutomview.DealWithDialog;
import com.torrelix.heataddition.lib_ui.ui.cutomview.DealWithFailedDialog;
import com.torrelix.heataddition.message.ui.activity.MsgTipsAlarmDetailActivity;
import com.torrelix.heataddition.message.ui.activity.MsgTipsAlarmSubActivity;
import com.torrelix.test.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The alarm detail and subscription pages, started with the extras they read (nothing in the app starts them). */
public class AlarmDetailTest extends AppTest {

    /**
     * The base URL the detail screen appends its query to.
     */
    private static final String PAGE = "http://127.0.0.1:1/alarm/detail.html";

    /**
     * Signs in first, so the token read into the page URL exists.
     */
    private MsgTipsAlarmDetailActivity open(String alarmId) {
        signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MsgTipsAlarmDetailActivity.class)
                .putExtra("alarmId", alarmId).putExtra("url", PAGE);
        // The controller is not tracked, so nothing here pauses or destroys the screen after the
        // test.
        return Robolectric.buildActivity(MsgTipsAlarmDetailActivity.class, intent).setup().get();
    }

    private static MessageEndpoints.Msg alarm(String id) {
        return backend.store().part(MessageEndpoints.Messages.class).alarm(id);
    }

    /**
     * Reports which action groups are shown: "" when none, and both labels run together when both
     * are shown.
     */
    private static String actions(MsgTipsAlarmDetailActivity detail) {
        return (detail.findViewById(R.id.llAlarmDetailNoVerify).isShown() ? "误报/核实" : "")
                + (detail.findViewById(R.id.llAlarmDetailDealWith).isShown() ? "已处理" : "");
    }

    /** Clicks the action, then 确定 in its confirmation dialog. */
    private static void confirm(MsgTipsAlarmDetailActivity detail, int button, String question) {
        // Clicks without settling; idling the main looper after the confirm lets the posted
        // request and UI update run.
        detail.findViewById(button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(question, ((android.widget.TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        dialog.findViewById(R.id.tv_sure).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void anUnverifiedAlarmIsVerifiedThenHandledEachAfterItsConfirmation() {
        MsgTipsAlarmDetailActivity detail = open("a1");
        // The query order is messageid, token, baseUrl, with the token read from SpUtils after
        // signIn.
        assertEquals(PAGE + "?messageid=a1&token=" + SpUtils.getString("token") + "&baseUrl=" + backend.baseUrl(),
                shadowOf((WebView) detail.findViewById(R.id.wvWeb)).getLastLoadedUrl());
        // An unverified alarm shows only the mistake/verify group.
        assertEquals("误报/核实", actions(detail));

        confirm(detail, R.id.btAlarmDetailVerify, "确定核实此报警吗?");
        // Verifying sets the status to 1 and swaps the buttons to the handled group.
        assertEquals(1, alarm("a1").alarmStatus);
        assertEquals("已处理", actions(detail));
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(done instanceof DealWithDialog && done.isShowing());
        // The success dialog closes on its own within two seconds.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertFalse(done.isShowing());

        confirm(detail, R.id.btAlarmDetailDealWith, "确定此报警已处理吗?");
        // Handling sets the status to 3 and hides both groups.
        assertEquals(3, alarm("a1").alarmStatus);
        assertEquals("", actions(detail));
        assertEquals(1, alarm("a1").operation); // no longer NEW
    }

    @Test
    public void aRefusedActionOffersRetryWhichReloadsTheAlarmsState() {
        MsgTipsAlarmDetailActivity detail = open("a2");
        // The change happens after the screen loaded, so its buttons are stale and the mistake
        // action is refused, leaving the status at 1.
        alarm("a2").alarmStatus = 1; // verified meanwhile by someone else
        confirm(detail, R.id.btAlarmDetailMistake, "确定此报警为误报吗?");
        assertEquals(1, alarm("a2").alarmStatus);
        Dialog failed = ShadowDialog.getLatestDialog();
        assertTrue(failed instanceof DealWithFailedDialog && failed.isShowing());

        // Retry reloads the alarm; status 1 now shows the handled group.
        failed.findViewById(R.id.tv_sure).performClick();
        assertEquals("已处理", actions(detail));
    }

    @Test
    public void subscriptionPageLoadsTheUrlItIsGiven() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MsgTipsAlarmSubActivity.class)
                .putExtra("url", "http://127.0.0.1:1/alarm/sub.html");
        MsgTipsAlarmSubActivity sub = Robolectric.buildActivity(MsgTipsAlarmSubActivity.class, intent).setup().get();
        // The toolbar title is set by the activity itself, not taken from the intent.
        assertEquals("报警订阅", ((Toolbar) sub.findViewById(R.id.tToolbar)).getTitle());
        assertEquals("http://127.0.0.1:1/alarm/sub.html",
                shadowOf((WebView) sub.findViewById(R.id.wvWeb)).getLastLoadedUrl());
    }
}
