/*
 * Shows the station list in a vertical RecyclerView and opens UpdateNameActivity for a tapped
 * station. initPresenter creates the adapter, and onResume asks the presenter for the list each
 * time. showSiteList then replaces both the field list and the adapter's data. The click handler
 * indexes the field list, so positions match what the adapter last received.
 */
package com.torrelix.heataddition.me.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.torrelix.common.util.ActivityNavigator;
import com.torrelix.heataddition.lib_ui.mvp.presenter.BasePresenter;
import com.torrelix.heataddition.lib_ui.mvp.view.activity.BaseMvpActivity;
import com.torrelix.heataddition.me.R;
import com.torrelix.heataddition.me.R2;
import com.torrelix.heataddition.me.net.entities.SiteListEntity;
import com.torrelix.heataddition.me.presenter.SiteListPresenter;
import com.torrelix.heataddition.me.ui.adapter.SiteAdapter;
import com.torrelix.heataddition.me.ui.view.SiteListView;

import java.util.ArrayList;
import java.util.List;

public class SiteListActivity extends BaseMvpActivity implements SiteListView {

    @BindView(R2.id.rv_site_list)
    RecyclerView recyclerView;

    /**
     * Starts empty and is replaced, not filled, by showSiteList; click positions index into
     * whichever list was assigned last.
     */
    private List<SiteListEntity.DataBean> siteList = new ArrayList<>();
    private SiteAdapter siteAdapter;

    @Override
    protected BasePresenter providePresenter() {
        // Goes through newPresenter so a subclass can supply the presenter; the cast in onResume
        // needs it to be a SiteListPresenter.
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_site_list;
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        setTitle("站点简称");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        siteAdapter = new SiteAdapter(this);
        siteAdapter.setOnItemClickListener((adapter, view, position) -> {
            SiteListEntity.DataBean dataBean = siteList.get(position);
            Bundle bundle = new Bundle();
            // Type 1 puts UpdateNameActivity in site mode: name becomes the title, nick the
            // starting text and id the station sent with the update.
            bundle.putInt("type", 1);
            bundle.putString("name", dataBean.getStationName());
            bundle.putString("nick", dataBean.getStationAlias());
            bundle.putString("id", dataBean.getStationId());
            ActivityNavigator.startPage(this, UpdateNameActivity.class, bundle);
        });

        recyclerView.setAdapter(siteAdapter);

    }

    @Override
    protected void onResume() {
        // Loading on every resume, rather than once at creation, shows any alias changed in
        // UpdateNameActivity when that screen closes.
        super.onResume();
        //站点列表
        ((SiteListPresenter) presenter).loadSiteList(this);
    }

    protected SiteListPresenter newPresenter() {
        return new SiteListPresenter();
    }

    @Override
    public void showSiteList(SiteListEntity siteListInfos) {
        // Keeps the field and the adapter on the same list, so a later tap reads the entry that is
        // shown at that position.
        siteList = siteListInfos.getData();
        siteAdapter.setNewData(siteList);
    }
}
