/*
 * Callback through which the screen receives a loaded station list; SiteListActivity implements it
 * by replacing its list and the adapter's data.
 */
package com.torrelix.heataddition.me.ui.view;

import com.torrelix.heataddition.lib_ui.mvp.view.base.MvpView;
import com.torrelix.heataddition.me.net.entities.SiteListEntity;

public interface SiteListView extends MvpView {

    void showSiteList(SiteListEntity siteListInfos);

}
