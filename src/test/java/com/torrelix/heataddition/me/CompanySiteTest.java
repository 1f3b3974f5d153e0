package com.torrelix.heataddition.me;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.torrelix.backend.StationEndpoints;
import com.torrelix.heataddition.me.ui.activity.CompanySiteActivity;
import com.torrelix.heataddition.me.ui.activity.SiteListActivity;
import com.torrelix.heataddition.me.ui.activity.UpdateNameActivity;

import org.junit.After;
import org.junit.Test;

import io.reactivex.android.plugins.RxAndroidPlugins;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CompanySiteTest extends MeTestBase {

    /** The energy tab's side of "refresh_extend_energy_home". */
    public static class EnergyTab {
        /**
         * Collects each message posted under the tag, in arrival order, so toString() gives
         * "[refresh]" after one post.
         */
        final List<String> got = new ArrayList<>();

        /**
         * EventBus matches this method by the tag and by the String parameter, so the edit screen
         * must post a String under exactly this tag.
         */
        @Subscriber(tag = "refresh_extend_energy_home")
        public void refresh(String msg) {
            got.add(msg);
        }
    }

    private final EnergyTab energy = new EnergyTab();

    /**
     * Runs after every test, including the ones that never register the subscriber, so the default
     * EventBus does not keep this instance.
     */
    @After
    public void stopListening() {
        EventBus.getDefault().unregister(energy);
    }

    /**
     * The backend's live station state: tests set it before a screen loads and read it back after
     * a save.
     */
    private StationEndpoints.Stations stations() {
        return backend.store().part(StationEndpoints.Stations.class);
    }

    @Test
    public void companyAliasIsLoadedEditedAndReachesTheEnergyTab() {
        // Set before the screen starts so that the alias load returns this value into the edit
        // field.
        stations().companyAlias = "演示";
        // Registered before the save click, otherwise the post made on save would reach no one.
        EventBus.getDefault().register(energy);
        click(start(CompanySiteActivity.class).findViewById(R.id.ll_company));
        // the alias arrives after the screen has set up its field, as on a device
        RxAndroidPlugins.setMainThreadSchedulerHandler(null);
        UpdateNameActivity edit = startNext(UpdateNameActivity.class);
        EditText name = edit.findViewById(R.id.et_name);
        assertEquals("公司简称", ((TextView) edit.findViewById(R.id.tvMeInfoTitle)).getText().toString());
        assertEquals("演示", name.getText().toString());

        name.setText("热力集团");
        click(edit.findViewById(R.id.tvMeInfoSure));
        // lastRequest returns the newest request with this path, so this checks the save call
        // itself.
        assertEquals("1", lastRequest("hps/mine/hpsAlias/alias/update").param("type"));
        assertEquals("热力集团", stations().companyAlias);
        assertEquals("修改成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing());
        assertEquals("[refresh]", energy.got.toString());
    }

    @Test
    public void siteListEditsAStationAliasThatTheListShowsOnReturn() {
        click(start(CompanySiteActivity.class).findViewById(R.id.ll_site));
        SiteListActivity sites = startNext(SiteListActivity.class);
        RecyclerView list = sites.findViewById(R.id.rv_site_list);
        // texts() joins the visible non-empty TextViews with "|"; each row shows only its name
        // because both aliases start empty.
        assertEquals("一号站|二号站|", texts(list));

        // Child 1 is the second row, station s2, and its name becomes the edit screen's title.
        click(list.getChildAt(1));
        UpdateNameActivity edit = startNext(UpdateNameActivity.class);
        assertEquals("二号站", ((TextView) edit.findViewById(R.id.tvMeInfoTitle)).getText().toString());
        type(edit.findViewById(R.id.et_name), "西站");
        click(edit.findViewById(R.id.tvMeInfoSure));
        assertEquals("西站", stations().byId("s2").alias);
        // Only the clicked station changes; s1 keeps its empty alias.
        assertEquals("", stations().byId("s1").alias);

        // Pausing and resuming the list stands in for returning from the edit screen; the new
        // alias then shows after s2's name as a third text.
        backTo(sites);
        assertEquals("一号站|二号站|西站|", texts(list));
    }

    @Test
    public void aliasMustNotBeEmptyAndIsCutToTenOrFiveCharacters() {
        UpdateNameActivity company = openEdit(0);
        EditText name = company.findViewById(R.id.et_name);
        // Twelve characters are typed, and the field keeps the first ten: the company limit.
        name.setText("一二三四五六七八九十十一");
        assertEquals("一二三四五六七八九十", name.getText().toString());
        click(company.findViewById(R.id.if_delete_name));
        assertEquals("", name.getText().toString());
        // Whitespace alone counts as empty, so the save below must show the toast and send
        // nothing.
        type(name, "   ");
        // Request count snapshot, so the comparison after the click proves no request was sent.
        int requests = backend.received().size();
        click(company.findViewById(R.id.tvMeInfoSure));
        assertEquals("简介不能为空！", ShadowToast.getTextOfLatestToast());
        assertEquals(requests, backend.received().size());
        assertFalse(company.isFinishing());

        EditText site = openEdit(1).findViewById(R.id.et_name);
        // Six characters for a station alias are cut to five.
        site.setText("一二三四五六");
        assertEquals("一二三四五", site.getText().toString());
    }

    /**
     * Opens the edit screen directly; as the test shows, type 0 gets the ten-character limit and
     * type 1 the five-character one.
     */
    private UpdateNameActivity openEdit(int aliasType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdateNameActivity.class);
        intent.putExtra("type", aliasType);
        return start(UpdateNameActivity.class, intent);
    }
}
