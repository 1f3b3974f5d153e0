/*
 * Tests the station price list and the per-station price form. The list shows each station with
 * "未设置" until prices are saved, and it refreshes after a save. submit() fills the six fields in
 * FIELDS order, clears the tip, taps the confirm button and returns the tip text when it is
 * visible. The validation test walks the fields in order: each rejected input returns that field's
 * message and sends no request. The last test checks that leaving the form asks first, through the
 * back key or the cancel button.
 */
package com.torrelix.heataddition.me;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.torrelix.backend.BackendServer;
import com.torrelix.heataddition.me.net.entities.MePriceListInfo;
import com.torrelix.heataddition.me.ui.activity.MePriceInfoActivity;
import com.torrelix.heataddition.me.ui.activity.MePriceInfoListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class PriceTest extends MeTestBase {

    /**
     * Order must match submit's price arguments: gas, water, steam, buy, sell, condensate.
     */
    private static final int[] FIELDS = {R.id.etvMePriceInfoListGas, R.id.etvMePriceInfoListWater,
            R.id.etvMePriceInfoListSteam, R.id.etvMePriceInfoListBuyElect, R.id.etvMePriceInfoListSaleElect,
            R.id.etvMePriceInfoListCondensation};

    /** Types gas, water, steam, buy, sell, condensate prices and taps 确定; the tip shown, "" for none. */
    private static String submit(MePriceInfoListActivity edit, String... prices) {
        // prices must hold at least six entries; fewer throws an ArrayIndexOutOfBoundsException
        // here.
        for (int i = 0; i < FIELDS.length; i++) {
            type(edit.findViewById(FIELDS[i]), prices[i]);
        }
        TextView tip = edit.findViewById(R.id.tvTipsContent);
        // Cleared before the click so that an earlier submit's message is never reported again.
        tip.setText("");
        click(edit.findViewById(R.id.tvMeInfoSure));
        // An accepted form leaves the tip hidden, giving ""; a rejected one, such as gas "0",
        // makes it visible with the range text.
        return tip.getVisibility() == View.VISIBLE ? tip.getText().toString() : "";
    }

    @Test
    public void priceListShowsEachStationAndASavedEditComesBackInIt() {
        MePriceInfoActivity list = start(MePriceInfoActivity.class);
        RecyclerView rows = list.findViewById(R.id.prvMeRecyclerView);
        // Each station flattens to its name followed by "未设置" while it has no prices.
        assertEquals("一号站|未设置|二号站|未设置|", texts(rows));

        click(rows.getChildAt(0));
        MePriceInfoListActivity edit = startNext(MePriceInfoListActivity.class);
        assertEquals("一号站", ((TextView) edit.findViewById(R.id.tvMeInfoTitle)).getText().toString());
        // Sell and condensate left empty are accepted; only the first four are required here.
        assertEquals("", submit(edit, "3.5", "4", "200", "0.8", "", ""));
        BackendServer.Request saved = lastRequest("hps/mine/config/priceConfig/insertOrUpdate");
        assertEquals("s1", saved.param("stationId"));
        assertEquals("3.5", saved.param("naturalGasPrice"));
        // An empty optional field is left out of the request rather than sent as "".
        assertNull(saved.param("sellElectricityPrice"));
        assertTrue(edit.isFinishing());

        // "refresh_price" reloads the list
        assertEquals("一号站|燃气 3.5元/Nm³ | 水 4元/t | 蒸汽 200元/t\n购电 0.8元/kWh | 售电 --元/kWh | 冷凝水 --元/t|"
                + "二号站|未设置|", texts(rows));
        // Reopening row 0 shows the saved gas price as the input's hint.
        click(rows.getChildAt(0));
        edit = startNext(MePriceInfoListActivity.class);
        ViewGroup gas = edit.findViewById(R.id.etvMePriceInfoListGas);
        // The gas field is a compound view whose input is its third child.
        assertEquals("3.5", ((EditText) gas.getChildAt(2)).getHint().toString());
    }

    @Test
    public void pricesMustBePositiveWithinTheirLimitsWithAtMostTwoDecimals() {
        // A hand-built DataBean passed as the "dataBean" extra opens the form for s2 without going
        // through the list.
        MePriceListInfo.DataBean station = new MePriceListInfo.DataBean();
        station.stationId = "s2";
        station.stationName = "二号站";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MePriceInfoListActivity.class);
        intent.putExtra("dataBean", station);
        MePriceInfoListActivity edit = start(MePriceInfoListActivity.class, intent);

        String gasRange = "燃气单价范围：0＜输入值≤100，小数点后最多2位";
        // Fields are checked in order and only the first failure is shown, so the later valid
        // values never matter here.
        assertEquals("请您输入燃气单价！", submit(edit, "", "4", "200", "0.8", "", ""));
        // Zero, just over 100 and three decimals each break the gas rule: greater than 0, at most
        // 100, at most two decimals.
        assertEquals(gasRange, submit(edit, "0", "4", "200", "0.8", "", ""));
        assertEquals(gasRange, submit(edit, "100.01", "4", "200", "0.8", "", ""));
        assertEquals(gasRange, submit(edit, "1.234", "4", "200", "0.8", "", ""));
        assertEquals("请您输入水单价", submit(edit, "3", "", "200", "0.8", "", ""));
        // Steam's upper bound is 1000, so 1000.01 fails while 1000 passes further down.
        assertEquals("蒸汽单价范围：0＜输入值≤1000，小数点后最多2位", submit(edit, "3", "4", "1000.01", "0.8", "", ""));
        // "1e2" is refused although it equals 100, so the written form is checked, not just the
        // numeric value.
        assertEquals("购电单价范围：0＜输入值≤100，小数点后最多2位", submit(edit, "3", "4", "1000", "1e2", "", ""));
        // Sell may be left empty, but once filled, "0" fails the greater-than-zero rule.
        assertEquals("售电单价范围：0＜输入值≤100，小数点后最多2位", submit(edit, "3", "4", "1000", "0.8", "0", ""));
        assertEquals("冷凝水单价范围：0＜输入值≤100，小数点后最多2位", submit(edit, "3", "4", "1000", "0.8", "0.5", "100.5"));
        // Two seconds after the last rejection the tip hides again.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(View.GONE, edit.findViewById(R.id.tvTipsContent).getVisibility());
        // None of the rejected submits reached the backend.
        assertEquals(0, backend.received().stream().filter(r -> r.path.endsWith("insertOrUpdate")).count());

        // The bounds are inclusive: gas 100, steam 1000 and condensate 100 are all accepted.
        assertEquals("", submit(edit, "100", "4", "1000", "0.8", "0.5", "100"));
        assertEquals("1000", lastRequest("hps/mine/config/priceConfig/insertOrUpdate").param("steamPrice"));
        assertTrue(edit.isFinishing());
    }

    @Test
    public void leavingThePriceFormAsksFirst() {
        MePriceListInfo.DataBean station = new MePriceListInfo.DataBean();
        station.stationId = "s1";
        station.stationName = "一号站";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MePriceInfoListActivity.class);
        intent.putExtra("dataBean", station);
        MePriceInfoListActivity edit = start(MePriceInfoListActivity.class, intent);
        edit.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        // Cancel closes the dialog and keeps the form open.
        click(ask.findViewById(R.id.tv_cancel));
        assertTrue(!ask.isShowing() && !edit.isFinishing());
        click(edit.findViewById(R.id.tvMeInfoCancel));
        // The form's cancel button brings back the same dialog object, so its confirm button is
        // reached through the ask reference.
        click(ask.findViewById(R.id.tv_sure));
        assertTrue(edit.isFinishing());
    }
}
