/*
 * Shows company-wide data followed by one tab per station. initData reads the intent extras and
 * prepares the views and an empty adapter, and initRequest asks the presenter for data.
 * onDataLoaded builds a title list led by a company entry, then initFragments rebuilds the
 * fragments, pages and custom tabs. A page listener keeps the tab styling in sync. The empty and
 * no-network states hide the pager, and retry repeats the first request.
 */
package com.torrelix.heataddition.device.ui.activity;

import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrelix.common.utils.IdGenerator;
import com.torrelix.common.util.LogUtil;
import com.torrelix.heataddition.device.R;
import com.torrelix.heataddition.device.mvp.SummaryContract;
import com.torrelix.heataddition.device.mvp.SummaryPresenter;
import com.torrelix.heataddition.extendenergy.net.entities.DeviceStationBean;
import com.torrelix.heataddition.device.net.entities.TitleObj;
import com.torrelix.heataddition.device.ui.fragment.CompanySumFragment;
import com.torrelix.heataddition.lib_ui.mvp.presenter.BasePresenter;
import com.torrelix.heataddition.lib_ui.mvp.view.activity.BaseMvpActivity;
import com.torrelix.ui.view.IconFont;

import java.util.ArrayList;
import java.util.List;

public class SummaryDataActivity extends BaseMvpActivity implements SummaryContract.SummaryView {
    private final String tag = getClass().getSimpleName();

    private IconFont backButton;

    private RelativeLayout noDataLayout;
    private RelativeLayout noNetworkLayout;
    private TextView retryButton;

    private TabLayout tabLayout;
    private ViewPager viewPager;

    private String gotoType;
    private String companyName;
    /**
     * Entry 0 is always the company, with an empty id; the station entries follow in server order.
     */
    private List<TitleObj> titles = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Keeps its own copy of the fragments, so it changes only when setFragments is called.
     */
    private ExamplePagerAdapters pagerAdapter;
    /**
     * Kept so the previous listener can be removed before a rebuild adds a new one.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;


    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_summary_data;
    }

    /**
     * Its declared type is SummaryPresenter and createPresenter returns it, so the cast in
     * requestData holds for overrides as well.
     */
    protected SummaryPresenter newPresenter() {
        return new SummaryPresenter();
    }

    @Override
    protected void initData() {
        super.initData();
        gotoType = getIntent().getStringExtra("gotoType");
        companyName = getIntent().getStringExtra("companyName");
        LogUtil.log(tag, "mGotoType=" + gotoType + ",companyName =" + companyName);

        initViews();
    }

    @Override
    protected void initRequest() {
        super.initRequest();
        requestData(false);
    }

    /**
     * Unlike the station screen, no id is sent; every caller passes false for loadMore.
     */
    public void requestData(Boolean loadMore) {
        ((SummaryPresenter) presenter).requestData(this, loadMore);
    }

    private void initViews() {
        backButton = findViewById(R.id.if_left_back);
        noDataLayout = findViewById(R.id.rl_no_data);
        noNetworkLayout = findViewById(R.id.rl_no_network);
        retryButton = findViewById(R.id.tv_error_view_refresh_btn);
        tabLayout = findViewById(R.id.tl_device_root);
        viewPager = findViewById(R.id.view_pager);

        // The pager starts with no pages until onDataLoaded supplies fragments.
        pagerAdapter = new ExamplePagerAdapters(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void initFragments() {
        LogUtil.log(tag, "initFragmentData: --->" + titles.size());
        if (viewPager != null) {
            // Drops the pager's existing child views before the rebuilt page set is installed.
            viewPager.removeAllViewsInLayout();
        }
        if (fragments != null) {
            fragments.clear();
        }

        for (int i = 0; i < titles.size(); i++) {
            // Each fragment receives a new id, its tab index, and the entry's id, short name and
            // full name; the company tab passes an empty id.
            CompanySumFragment fragment = CompanySumFragment.newInstance(IdGenerator.newId(), i
                    , titles.get(i).getId(), titles.get(i).getName(), titles.get(i).getAllname());
            fragments.add(fragment);
        }

        pagerAdapter.setFragments(fragments);

        // Every page stays alive offscreen; a company with 3 stations gives 4 pages and a limit of
        // 4.
        viewPager.setOffscreenPageLimit(fragments.size());

        // Tabs are regenerated from the adapter here, so the custom views have to be applied
        // afterwards.
        tabLayout.setupWithViewPager(viewPager);

        setupTabs(tabLayout);
    }

    private void setupTabs(TabLayout tabLayout) {
        // The tab count equals titles.size(), so createTabView can safely read titles at index i.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(createTabView(i));
            }
        }

        if (pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                updateTabSelection(i);
            }

            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);

        // Styles the first tab by hand, because onPageSelected is not called for the initial page.
        updateTabSelection(0);
    }

    private View createTabView(final int position) {
        View view = LayoutInflater.from(this).inflate(R.layout.tab_item_device, null);
        TextView itemStation = view.findViewById(R.id.tab_item_station);
        itemStation.setText(titles.get(position).getName());
        // A tap on a tab restyles immediately; moving to a different page then triggers
        // onPageSelected with the same index.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateTabSelection(position);
                viewPager.setCurrentItem(position);
            }
        });
        return view;
    }

    /**
     * Casts each custom tab root to RelativeLayout and treats child 0 as the TextView and child 1
     * as the indicator. The chosen tab gets size 20 text and a visible indicator, and every other
     * tab gets size 12 text and an invisible indicator.
     */
    private void updateTabSelection(int position) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            View v;
            if (i == position) {
                v = ((RelativeLayout) tabLayout.getTabAt(position).getCustomView()).getChildAt(0);
                v.setSelected(true);
                TextView text = (TextView) ((RelativeLayout) tabLayout.getTabAt(position).getCustomView()).getChildAt(0);
                text.setTextSize(20);

                v = ((RelativeLayout) tabLayout.getTabAt(position).getCustomView()).getChildAt(1);
                v.setVisibility(View.VISIBLE);
            } else {
                v = ((RelativeLayout) tabLayout.getTabAt(i).getCustomView()).getChildAt(0);
                v.setSelected(false);
                TextView text = (TextView) ((RelativeLayout) tabLayout.getTabAt(i).getCustomView()).getChildAt(0);
                text.setTextSize(12);

                v = ((RelativeLayout) tabLayout.getTabAt(i).getCustomView()).getChildAt(1);
                v.setVisibility(View.INVISIBLE);
            }
        }
    }


    @Override
    public <E> void onDataLoaded(E data) {
        DeviceStationBean.DataBean tabBean = (DeviceStationBean.DataBean) data;
        // A null payload is treated as having no data.
        if (tabBean == null) {
            showEmpty();
        } else {
            noNetworkLayout.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);

            String name = tabBean.getCompany();
            // Long company names keep their first 6 characters plus "..."; a null name is passed
            // through unchanged, and the full name is kept as the third argument.
            if (name != null && name.length() > 7) {
                name = tabBean.getCompany().substring(0, 6) + "...";
            } else {
                name = tabBean.getCompany();
            }
            titles.clear();
            // This entry is added even when there are no stations, so a non-null load always
            // produces at least one tab.
            titles.add(new TitleObj("", name, tabBean.getCompany()));

            List<DeviceStationBean.DataBean.StationInfoVosBean> stationInfoVos = tabBean.getStationInfoVos();

            if (stationInfoVos != null && stationInfoVos.size() > 0) {
                for (int i = 0; i < stationInfoVos.size(); i++) {
                    DeviceStationBean.DataBean.StationInfoVosBean bean = stationInfoVos.get(i);
                    String stationName = stationInfoVos.get(i).getStationName();
                    // Station names follow the same rule: an 8-character name becomes 6 characters
                    // plus "...", and a null name is left as is.
                    if (stationName != null && stationName.length() > 7) {
                        stationName = stationName.substring(0, 6) + "...";
                    }
                    titles.add(new TitleObj(bean.getStationId(), stationName, stationInfoVos.get(i).getStationName()));
                }
            }
            // Runs even when the station list is null or empty, and then builds only the company
            // tab.
            initFragments();
        }
    }


    @Override
    public void showEmpty() {
        noDataLayout.setVisibility(View.VISIBLE);
        noNetworkLayout.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);
    }

    @Override
    public void showNoNetwork() {
        noNetworkLayout.setVisibility(View.VISIBLE);
        noDataLayout.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);
        // The retry listener is attached each time this state appears, and it reissues the first
        // request.
        retryButton.setOnClickListener(v -> onRetryClick(v));
    }

    private void onRetryClick(View v) {
        requestData(false);
    }

    /**
     * Returns false; this screen uses the back icon from its own layout.
     */
    @Override
    protected boolean hasTitleBar() {
        return false;
    }


    public class ExamplePagerAdapters extends FragmentStatePagerAdapter {
        private ArrayList<Fragment> fragments = new ArrayList<>();

        public ExamplePagerAdapters(FragmentManager fm) {
            super(fm);
        }

        /**
         * Clears before copying, so the pages match exactly the list passed in.
         */
        public void setFragments(ArrayList<Fragment> fragments) {
            this.fragments.clear();
            this.fragments.addAll(fragments);
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int p) {
            return this.fragments.get(p);
        }

        @Override
        public int getCount() {
            return this.fragments.size();
        }

        /**
         * POSITION_NONE makes every existing page count as removed on notifyDataSetChanged, which
         * forces all pages to be rebuilt from the new list.
         */
        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }
}
