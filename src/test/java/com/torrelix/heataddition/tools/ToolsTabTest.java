/*
 * Checks that three rows of the tools fragment each start their screen, with the fragment hosted
 * in a bare activity. The enthalpy and wet-bulb rows are checked against the intent the host
 * records. The vibration row asks ARouter for the path /operation/home, so the test accepts two
 * outcomes: a toast naming the path when ARouter has no route for it, or else an activity started
 * from the application that matches the route's destination.
 */
package com.torrelix.heataddition.tools;

import android.content.Intent;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.exception.NoRouteFoundException;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torrelix.heataddition.tools.ui.activity.EnthalpyActivity;
import com.torrelix.heataddition.tools.ui.activity.WetBallActivity;
import com.torrelix.heataddition.tools.ui.fragment.ToolsFragment;
import com.torrelix.test.AppTest;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ToolsTabTest extends AppTest {

    /** Stands for HomeActivity, which hosts the tab. */
    public static class Host extends RxAppCompatActivity {
    }

    @Test
    public void rowsOpenEnthalpyWetBulbAndVibrationAnalysis() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // commitNow runs the transaction at once, so the rows exist for findViewById right after
        // it.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ToolsFragment()).commitNow();

        Screens.click(host.findViewById(R.id.rl_tools_enthalpy));
        assertEquals(EnthalpyActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        Screens.click(host.findViewById(R.id.rl_tools_ball));
        assertEquals(WetBallActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        Screens.click(host.findViewById(R.id.rl_tools_vibration));
        Postcard route = ARouter.getInstance().build("/operation/home");
        try {
            // completion resolves the path without navigating and throws when no route is
            // registered for it.
            LogisticsCenter.completion(route);
        } catch (NoRouteFoundException e) {
            // the screen is another task's: ARouter was asked for the path and says it has no route
            String toast = ShadowToast.getTextOfLatestToast();
            assertTrue(toast, toast.contains("[/operation/home]"));
            return;
        }
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(route.getDestination().getName(), started.getComponent().getClassName());
    }
}
