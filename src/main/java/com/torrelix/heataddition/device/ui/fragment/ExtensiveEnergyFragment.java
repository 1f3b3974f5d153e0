/*
 * Shows a company's stations as a tabbed pager of per-station fragments under a collapsible app
 * bar title, and can pop up a maintenance reminder once per day. loadData asks StationPresenter
 * for the station list and the maintenance message, and the StationView callbacks receive the
 * results: showStations, refreshStations, showEmpty, showError and onMaintainLoaded. showStations
 * rebuilds the titles, fragments and tabs, while refreshStations only relabels existing tabs when
 * the station count is unchanged. initViews must run before any callback, because every callback
 * writes to views it looks up. App bar offset changes and event-bus posts keep the title
 * visibility and a pull-down flag in step with scrolling.
 */
package com.torrelix.heataddition.device.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torrelix.common.utils.DensityUtils;
import com.torrelix.common.utils.IdGenerator;
import com.torrelix.common.utils.LogUtils;
import com.torrelix.common.utils.PrefUtils;
import com.torrelix.common.utils.StringUtils;
import com.torrelix.heataddition.device.R;
import com.torrelix.heataddition.device.presenter.StationContract;
import com.torrelix.heataddition.device.presenter.StationPresenter;
import com.torrelix.heataddition.device.net.entities.DeviceStationBean;
import com.torrelix.heataddition.device.net.entities.MaintainMessageBean;
import com.torrelix.heataddition.device.net.entities.TitleObj;
import com.torrelix.heataddition.device.ui.activity.SummaryDataActivity;
import com.torrelix.heataddition.device.ui.adapter.ExamplePagerAdapter;
import com.torrelix.heataddition.lib_common.chart.DateUtils;
import com.torrelix.heataddition.lib_ui.analytics.EventTracker;
import com.torrelix.heataddition.lib_ui.mvp.presenter.BasePresenter;
import com.torrelix.heataddition.lib_ui.mvp.view.fragment.BaseMvpFragment;
import com.torrelix.heataddition.lib_ui.ui.cutomview.MaintainRemindDialog;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 续能设备模块
 */
public class ExtensiveEnergyFragment extends BaseMvpFragment implements AppBarLayout.OnOffsetChangedListener, StationContract.StationView {

    /**
     * Shown in place of the pager when there are no stations or loading failed.
     */
    private LinearLayout noDataLayout;

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ExamplePagerAdapter pagerAdapter;
    private AppBarLayout appBarLayout;
    private TextView titleView;
    private LinearLayout summaryLayout;
    /**
     * Full, untruncated company name from the last showStations call, passed to the summary screen
     * when the summary row is clicked.
     */
    private String companyName;
    /**
     * Created on the first reminder and reused after that; it is cancelled in onDestroyView.
     */
    private MaintainRemindDialog maintainDialog;

    private final String tag = getClass().getSimpleName();

    /**
     * Holds the station id and display name for each tab in list order, so index i here matches
     * tab i and fragment i.
     */
    private List<TitleObj> titles = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Kept so the previous listener can be removed before a new one is added each time the tabs
     * are rebuilt.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    @Override
    protected BasePresenter getPresenter() {
        // Each call creates a new presenter through newPresenter, and the casts to
        // StationPresenter elsewhere rely on it returning that type.
        return newPresenter();
    }

    @Override
    protected boolean isCacheEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_extensive_energy;
    }

    /**
     * Subclasses can override this to supply a different StationPresenter.
     */
    protected StationPresenter newPresenter() {
        return new StationPresenter();
    }

    /**
     * Handles events posted under this tag: it expands or collapses the app bar and shows the
     * title only while the bar is expanded.
     */
    @Subscriber(tag = "set_expanded_appbar")
    public void setExpandedAppBarTmp(final Boolean isExpanded) {
        LogUtils.debug(tag, "setExpandedAppBarTmp: isExpanded=" + isExpanded);
        appBarLayout.setExpanded(isExpanded);
        if (!isExpanded) {
            titleView.setVisibility(View.INVISIBLE);
        } else {
            titleView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        appBarLayout = rootView.findViewById(R.id.appbar_heat);
        titleView = rootView.findViewById(R.id.tv_fn_title);
        summaryLayout = rootView.findViewById(R.id.ll_to_summary);

        // Opens the summary screen with gotoType "0" and the company name; companyName stays null
        // until a station response with a non-empty company arrives.
        summaryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                EventTracker.instance.onEvent(getHostActivity(), "page_huizong_click");
                Bundle bundle = new Bundle();
                bundle.putString("gotoType", "0");
                bundle.putString("companyName", companyName);
                openActivity(SummaryDataActivity.class, bundle, false);
            }
        });
        // The pager views must exist before loadData, because the presenter callbacks write to
        // them.
        initPagerViews();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The maintenance request is skipped when a reminder was already shown today. The stored
        // day is written only in onMaintainLoaded, when a dialog actually appears, so on a day
        // with zero pending items the request repeats on every load.
        String lastDate = PrefUtils.getString("maintain_remind_day");
        String currentDate = DateUtils.today();
        if (!lastDate.equals(currentDate)) {
            ((StationPresenter) presenter).requestMaintainMessage(this, false);
        }
        // The false argument is passed to the presenter as the isCache flag.
        requestStations(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(tag, "onResume: ");
        // Asks subscribers on refresh_heat_station_fragment to reload each time this fragment
        // resumes.
        EventBus.getDefault().post("refresh", "refresh_heat_station_fragment");
        // Added here and removed in onPause, so offset callbacks arrive only while the fragment is
        // resumed.
        appBarLayout.addOnOffsetChangedListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        appBarLayout.removeOnOffsetChangedListener(this);
    }

    @Override
    public void onOffsetChanged(final AppBarLayout appBarLayout, final int verticalOffset) {
        Log.i(tag, "AppBarLayoutHeight=" + DensityUtils.px2dp(getHostContext(), appBarLayout.getHeight()) + ",onOffsetChanged: " + DensityUtils.px2dp(getHostContext(), verticalOffset));
        // The offset is 0 when the bar is fully expanded and grows negative as it collapses. The
        // check uses raw pixels, so the title hides once the bar has scrolled more than 40 px; the
        // log line converts to dp only for display.
        if (verticalOffset >= -40) {
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.INVISIBLE);
        }
        // Posts true only when the bar is fully expanded, for example true at offset 0 and false
        // at -1.
        if (verticalOffset >= 0) {
            EventBus.getDefault().post(true, "deal_with_gas_pull_down_event");
        } else {
            EventBus.getDefault().post(false, "deal_with_gas_pull_down_event");
        }
    }

    public void requestStations(Boolean isCache) {
        ((StationPresenter) presenter).requestStationList(this, isCache);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels a reminder that is still open so it does not outlive the view.
        if (maintainDialog != null) {
            maintainDialog.cancel();
        }
    }

    private void initPagerViews() {
        noDataLayout = findView(R.id.ll_no_data);
        tabLayout = findView(R.id.tl_device_root);
        viewPager = findView(R.id.view_pager);
        // Using the child fragment manager ties the station pages' lifecycle to this fragment.
        pagerAdapter = new ExamplePagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
    }

    private void populatePager() {
        LogUtils.debug(tag, "initFragmentData: --->" + titles.size());
        if (viewPager != null) {
            // Clears the old page views before the new fragments are set.
            viewPager.removeAllViewsInLayout();
        }
        if (fragments != null) {
            fragments.clear();
        }
        for (int i = 0; i < titles.size(); i++) {
            // Each page gets a newly generated id, its index, and the station id and shortened
            // name from titles.
            TabHeatStationFragment fragment = TabHeatStationFragment.newInstance(IdGenerator.generate(), i, titles.get(i).getId(), titles.get(i).getName());
            fragments.add(fragment);
        }
        pagerAdapter.setFragments(fragments);
        // With the limit equal to the page count, every station page stays alive when it is off
        // screen.
        viewPager.setOffscreenPageLimit(fragments.size());
        // setupWithViewPager rebuilds the tabs from the adapter, so the custom tab views must be
        // applied after this call.
        tabLayout.setupWithViewPager(viewPager);
        //init tabLayout
        setupTabs(tabLayout);
    }

    private void setupTabs(final TabLayout tabLayout) {
        int tabCount = tabLayout.getTabCount();
        for (int i = 0; i < tabCount; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                // Replaces the default tab view with the inflated layout that selectTab later
                // indexes into.
                tab.setCustomView(createTabView(i));
            }
        }
        if (pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(final int position) {
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(final int state) {

            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);
        // Marks the first tab as selected after each rebuild.
        selectTab(0);
    }

    private View createTabView(int position) {
        View tab = LayoutInflater.from(getHostContext()).inflate(R.layout.tab_item_device, null);
        TextView tabDeviceItem = tab.findViewById(R.id.tab_item_station);
        tabDeviceItem.setText(titles.get(position).getName());
        // A click styles the tab and moves the pager; when the page changes, the page listener
        // calls selectTab again for the same position.
        tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                selectTab(position);
                viewPager.setCurrentItem(position);
            }
        });
        return tab;
    }

    private void selectTab(int pos) {
        // Assumes each tab's custom view is a RelativeLayout with the title TextView at child 0
        // and an indicator at child 1. The selected tab gets text size 20 and a visible indicator;
        // every other tab gets size 12 and a hidden indicator.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            if (i == pos) {
                ((RelativeLayout) tabLayout.getTabAt(pos).getCustomView()).getChildAt(0).setSelected(true);
                ((TextView) ((RelativeLayout) tabLayout.getTabAt(pos).getCustomView()).getChildAt(0)).setTextSize(20);
                ((RelativeLayout) tabLayout.getTabAt(pos).getCustomView()).getChildAt(1).setVisibility(View.VISIBLE);
            } else {
                ((RelativeLayout) tabLayout.getTabAt(i).getCustomView()).getChildAt(0).setSelected(false);
                ((TextView) ((RelativeLayout) tabLayout.getTabAt(i).getCustomView()).getChildAt(0)).setTextSize(12);
                ((RelativeLayout) tabLayout.getTabAt(i).getCustomView()).getChildAt(1).setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public <E> void showStations(final E info) {
        // A null payload shows the empty layout and leaves the existing tabs as they are.
        DeviceStationBean.DataBean rec = (DeviceStationBean.DataBean) info;
        if (rec == null) {
            showEmpty();
            return;
        }
        if (StringUtils.isNotEmpty(rec.getCompany())) {
            companyName = rec.getCompany();
            // Company names longer than 10 characters are cut to the first 10 plus "...", so a
            // 14-character name shows as 10 characters and an ellipsis.
            if (companyName.length() > 10) {
                titleView.setText(companyName.substring(0, 10) + "...");
            } else {
                titleView.setText(rec.getCompany());
            }
        }
        // The pager is made visible before the station list is checked; an empty or null list then
        // hides it again through showEmpty.
        noDataLayout.setVisibility(View.GONE);
        viewPager.setVisibility(View.VISIBLE);

        List<DeviceStationBean.DataBean.StationInfoVosBean> stationVosList = rec.getStationInfoVos();
        if (stationVosList != null && stationVosList.size() > 0) {
            titles.clear();
            for (int i = 0; i < stationVosList.size(); i++) {
                DeviceStationBean.DataBean.StationInfoVosBean vosBean = stationVosList.get(i);
                String name = stationVosList.get(i).getStationName();
                // Names longer than 7 characters keep only the first 6 plus "...", so
                // "Northfield1" (11 characters) becomes "Northf...". A name of exactly 7
                // characters stays whole, and null names are stored as null.
                if (name != null && name.length() > 7) {
                    name = name.substring(0, 6) + "...";
                }
                titles.add(new TitleObj(vosBean.getStationId(), name));
            }

            // Rebuilds all fragments and tabs from the new titles.
            populatePager();
        } else {
            showEmpty();
        }

    }

    @Override
    public <E> void refreshStations(E info) {
        DeviceStationBean.DataBean rec = (DeviceStationBean.DataBean) info;
        if (rec == null) {
            showEmpty();
            return;
        }
        if (StringUtils.isNotEmpty(rec.getCompany())) {
            // Unlike showStations, this does not update companyName, so the summary screen still
            // receives the earlier value.
            String company = rec.getCompany();
            if (company.length() > 10) {
                titleView.setText(company.substring(0, 10) + "...");
            } else {
                titleView.setText(rec.getCompany());
            }
        }
        noDataLayout.setVisibility(View.GONE);
        viewPager.setVisibility(View.VISIBLE);

        List<DeviceStationBean.DataBean.StationInfoVosBean> stationVosList = rec.getStationInfoVos();
        if (stationVosList != null && stationVosList.size() > 0) {
            titles.clear();
            for (int i = 0; i < stationVosList.size(); i++) {
                DeviceStationBean.DataBean.StationInfoVosBean vosBean = stationVosList.get(i);
                String name = stationVosList.get(i).getStationName();
                if (name != null && name.length() > 7) {
                    name = name.substring(0, 6) + "...";
                }
                titles.add(new TitleObj(vosBean.getStationId(), name));
            }
            int tabCount = tabLayout.getTabCount();
            // Tab labels are updated in place only when the station count matches the current tab
            // count. If the count changed, titles holds the new list but the tabs keep their old
            // labels and pages.
            if (titles.size() == tabCount) {
                for (int i = 0; i < tabCount; i++) {
                    TextView tvTitle = (TextView) ((RelativeLayout) tabLayout.getTabAt(i).getCustomView()).getChildAt(0);
                    tvTitle.setText(titles.get(i).getName());
                }
            }
        } else {
            showEmpty();
        }
    }

    /**
     * The pager is hidden, so only the no-data layout shows, in both the empty and the error case.
     */
    @Override
    public void showEmpty() {
        noDataLayout.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.GONE);
    }

    /**
     * Gives the same result as showEmpty; there is no separate error view.
     */
    @Override
    public void showError() {
        noDataLayout.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.GONE);
    }

    @Override
    public <E> void onMaintainLoaded(E result) {
        MaintainMessageBean.DataBean bean = (MaintainMessageBean.DataBean) result;
        if (bean == null) {
            return;
        }
        // A missing or non-numeric totalNumber leaves the count at 0, so no dialog appears.
        Integer totalNum = 0;
        try {
            totalNum = Integer.parseInt(bean.getTotalNumber());
        } catch (Exception e) {
        }
        if (totalNum > 0) {
            //弹窗维护提醒
            showMaintainDialog("" + totalNum);
            // Recording today's date makes loadData skip the request until the date changes.
            PrefUtils.putString("maintain_remind_day", DateUtils.today());
        }
    }

    private void showMaintainDialog(final String totalNum) {
        if (maintainDialog == null) {
            maintainDialog = new MaintainRemindDialog(getHostActivity(), R.style.MyDialog);
        }
        // The resource string is a format pattern that is filled with the pending count.
        String content = getResources().getString(R.string.string_extend_energy_device_no_setting);
        content = String.format(content, totalNum);
        maintainDialog.setContentView(content);
        maintainDialog.show();
        // The listener is attached after show, so it handles the button clicks that follow.
        maintainDialog.setOnSettingListener(settingListener);
    }

    private MaintainRemindDialog.OnSettingListener settingListener = new MaintainRemindDialog.OnSettingListener() {
        @Override
        public void onSure() {
            // After dismissing the dialog, navigates by route path to the maintenance message
            // screen.
            maintainDialog.dismiss();
            ARouter.getInstance().build("/message/maintain").navigation();
        }

        @Override
        public void onCancel() {
            maintainDialog.dismiss();
        }
    };

    /**
     * Receives events under this tag; an empty or null message is ignored, and any other text asks
     * the presenter to refresh the station list without the cache.
     */
    @Subscriber(tag = "refresh_extend_energy_home")
    public void refreshHomeStationList(String msg) {
        LogUtils.debug(tag, "refreshHomeStationList: msg=" + msg);
        if (StringUtils.isNotEmpty(msg)) {
            ((StationPresenter) presenter).refreshStationList(this, false);
        }
    }
}
