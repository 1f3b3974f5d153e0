/*
 * Shows a heat station's devices as pager tabs. It reads the station id and name from its
 * arguments, asks a BoilerControlPresenter for the station's device list, and builds a boiler page
 * and a regulating-valve page, each only when its returned list is non-empty. The answer arrives
 * through showDeviceInfoList, showEmpty or showError. These set the tabEnabled flags and switch
 * among the pager, the no-data layout and the no-network layout. A strip of three custom tab views
 * in titleLayout is rebuilt from those flags on every answer, and the third tab, index 2, is drawn
 * disabled in every case. A load starts from loadData2, from onUserVisible(true) and from the
 * retry button.
 */
package com.torrelix.heataddition.device.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrelix.common.util.LogUtil;
import com.torrelix.common.utils.IdGenerator;
import com.torrelix.heataddition.device.R;
import com.torrelix.heataddition.extendenergy.mvp.BoilerControlContract;
import com.torrelix.heataddition.extendenergy.mvp.BoilerControlPresenter;
import com.torrelix.heataddition.extendenergy.net.entities.DeviceInfoListBean;
import com.torrelix.heataddition.lib_ui.mvp.presenter.BasePresenter;
import com.torrelix.heataddition.lib_ui.mvp.view.fragment.BaseMvpLazyLoadFragment;

import java.util.ArrayList;
import java.util.List;

public class TabHeatStationFragment extends BaseMvpLazyLoadFragment
        implements BoilerControlContract.BoilerControlView{
    private final String TAG = this.getClass().getSimpleName();
    private RelativeLayout noDataLayout;
    private RelativeLayout noNetworkLayout;
    private TextView refreshButton;
    private LinearLayout titleLayout;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    /**
     * Shared with the current MyTabFragmentPagerAdapter, whose constructor stores this same list
     * object. refreshTabs therefore clears and refills it in place, not as a copy.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private MyTabFragmentPagerAdapter pagerAdapter;
    private ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * Indexed by tab position 0 to 2. createTabView reads titles[index], so this order must match
     * tabEnabled and the index branches in createTabView.
     */
    private String[] titles = {
            "供能",
            "输配",
            "用能"
    };

    /**
     * Element 0 marks the boiler page and element 1 the valves page. Element 2 is only ever set to
     * false. Every element starts non-null and is later written only with primitive results, so
     * unboxing in conditions never meets null.
     */
    private Boolean[] tabEnabled = {
            false,
            false,
            false
    };

    /**
     * Set in initViews. createTabView, and through it resetTabs and setupTabItems, dereference it,
     * so none of them may run before onViewCreated.
     */
    private LayoutInflater inflater;

    private String flag;
    private int pageType;
    private String stationId;
    private String stationName;

    /**
     * loadData casts presenter to BoilerControlPresenter, so newPresenter and any override of it must
     * return that type.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * These keys must match the ones read in onCreate. mType ends up in pageType, id in stationId
     * and mData in stationName.
     */
    public static TabHeatStationFragment newInstance(String flag, int mType, String stationId, String stationName) {
        TabHeatStationFragment fragment = new TabHeatStationFragment();
        Bundle args = new Bundle();
        args.putString("flag", flag);
        args.putInt("mType", mType);
        args.putString("id", stationId);
        args.putString("mData", stationName);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, flag, pageType, stationId and stationName stay null, and loadData
        // passes a null stationId.
        if (getArguments() != null) {
            Bundle bundle=getArguments();

            flag = bundle.getString("flag", "");
            pageType = bundle.getInt("mType", 0);
            stationId = bundle.getString("id", "");
            stationName = bundle.getString("mData", "");

            LogUtil.log(TAG, ";UUID(flag): " + flag + ";页码(mType): " + pageType + ";业务数据: id=" + stationId + " ,name =" + stationName);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tabheat_station_title;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // 先找控件再交给基类（可见时基类随即加载数据）
        initViews();
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Reads from getView(), so it can only run once the view exists. onViewCreated calls it before
     * the base class, because showDeviceInfoList and the other callbacks use these fields.
     */
    protected void initViews() {
        inflater = LayoutInflater.from(getContext());
        tabLayout = getView().findViewById(R.id.tab_main);
        viewPager = getView().findViewById(R.id.vp_menu_pager);
        titleLayout = getView().findViewById(R.id.ll_title_joker);
        noDataLayout = getView().findViewById(R.id.rl_no_data);
        noNetworkLayout = getView().findViewById(R.id.rl_no_network);
        refreshButton = getView().findViewById(R.id.tv_error_view_refresh_btn);
    }

    // 嵌在上级页面的页签里，不另加标题栏
    @Override
    protected boolean useTitleBar() {
        return false;
    }

    protected boolean isLazyLoadEnabled() {
        return false;
    }

    protected BoilerControlPresenter newPresenter() {
        return new BoilerControlPresenter();
    }

    /**
     * Casts presenter on every call, relying on createPresenter having returned a
     * BoilerControlPresenter. stationId is passed as read in onCreate, and the last argument is
     * always true from this class.
     */
    public void loadData() {
        ((BoilerControlPresenter) presenter).getDeviceInfoList(this, stationId, true);
    }

    @Override
    protected void loadData2() {
        Log.i(TAG, "页码(mType): " + pageType + ",第一次可见，loadOfVisibleFirst: ");
        loadData();
    }

    @Override
    protected void onUserVisible(Boolean isVisible) {
        Log.i(TAG, "页码(mType): " + pageType + ",切换，loadOfFragmentSwitch: " + isVisible);
        if (isVisible) {
            loadData();
        }
    }

    /**
     * Pages come from a caller-owned list, and getItem returns the stored instance instead of
     * creating one. The list must therefore stay in step with getCount while this adapter is
     * attached to the pager.
     */
    public class MyTabFragmentPagerAdapter extends FragmentStatePagerAdapter {
        private List<Fragment> fragments;

        public MyTabFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        /**
         * POSITION_NONE for every page makes the pager drop and re-create all pages on a data
         * change instead of keeping the existing ones.
         */
        @Override
        public int getItemPosition(@NonNull Object object) {
            return PagerAdapter.POSITION_NONE;
        }
    }

    /**
     * Rebuilds the pages from tabEnabled. With only valves enabled, the list holds one page, the
     * valves fragment, at pager position 0. Each page gets a fresh id from IdGenerator and its
     * fixed type, 0 or 1. resetTabs runs first so titleLayout is redrawn from the same flags.
     * viewPager and tabLayout must already be bound.
     */
    private void refreshTabs(){
        resetTabs();
        if (viewPager != null){
            // 先卸下旧适配器：它与新适配器共用 fragments，页数一变旧的就会报错
            viewPager.setAdapter(null);
            viewPager.removeAllViewsInLayout();
        }
        if (fragments != null){
            fragments.clear();
        }
        if (tabEnabled[0]){
            fragments.add(HeatStationBoilerFragment.newInstance(IdGenerator.newId(), 0, stationId, stationName));
        }
        if (tabEnabled[1]){
            fragments.add(HeatStationValvesFragment.newInstance(IdGenerator.newId(), 1, stationId, stationName));
        }

        pagerAdapter = new MyTabFragmentPagerAdapter(getChildFragmentManager(), fragments);
        pagerAdapter.notifyDataSetChanged();
        // The limit equals the page count, at most 2 here, so switching tabs never destroys the
        // other page.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager creates one TabLayout tab per adapter page. setupTabItems then
        // replaces each tab's content with a custom view.
        tabLayout.setupWithViewPager(viewPager);

        setupTabItems(tabLayout);
    }

    @Override
    public <E> void showDeviceInfoList(E dataBean) {
        // The cast throws ClassCastException if any other type is delivered. A null value passes
        // the cast and is handled just below.
        DeviceInfoListBean.DataBean bean = (DeviceInfoListBean.DataBean)dataBean;
        if (bean == null) {
            showEmpty();
            return;
        }
        noNetworkLayout.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.GONE);
        viewPager.setVisibility(View.VISIBLE);

        List<DeviceInfoListBean.DataBean.BoilersBean> boilersBeans = bean.getBoilers();
        List<DeviceInfoListBean.DataBean.RegulatingValvesBean> regulatingValvesBeans = bean.getRegulatingValves();
        // 每次加载都按本次数据重设，清空的列表不再留页；两类设备都没有时显示无数据
        tabEnabled[0] = null != boilersBeans && boilersBeans.size() > 0;
        tabEnabled[1] = null != regulatingValvesBeans && regulatingValvesBeans.size() > 0;
        // Example: two boilers and a null valves list give {true, false}, so refreshTabs builds a
        // single boiler page. Both lists empty or null leads to showEmpty, which also clears all
        // the flags.
        if (!tabEnabled[0] && !tabEnabled[1]){
            showEmpty();
            return;
        }
        refreshTabs();
    }

    @Override
    public void showEmpty() {
        // All three flags are cleared before resetTabs so the strip shows every tab disabled. The
        // pager keeps its old adapter and pages but is hidden.
        tabEnabled[0] = false;
        tabEnabled[1] = false;
        tabEnabled[2] = false;
        noDataLayout.setVisibility(View.VISIBLE);
        noNetworkLayout.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);

        resetTabs();
    }

    @Override
    public void showError() {
        tabEnabled[0] = false;
        tabEnabled[1] = false;
        tabEnabled[2] = false;
        noNetworkLayout.setVisibility(View.VISIBLE);
        noDataLayout.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);
        // The retry button is wired only in the error state. Setting the listener replaces any
        // earlier one, so repeated errors still give a single reload per tap, using the same
        // stationId.
        refreshButton.setOnClickListener(this::onRetryClick);

        resetTabs();
    }

    /**
     * 本页不启停锅炉
     */
    @Override
    public <E> void showStartResult(E bean) {
    }

    @Override
    public <E> void showStopResult(E bean) {
    }

    private void onRetryClick(View view){
        loadData();
    }

    /**
     * Tab i of the TabLayout maps to title index i when the boiler page exists, and to i + 1
     * otherwise, because the valves page then sits alone at position 0. For example, valves only
     * gives one tab, drawn as index 1. The old page listener is removed first so that repeated
     * refreshes leave exactly one listener.
     */
    private void setupTabItems(TabLayout tabLayout){
        for (int i=0; i<tabLayout.getTabCount(); i++){
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null){
                tab.setCustomView(createTabView(tabEnabled[0] ? i : i + 1));
            }
        }

        if (pageChangeListener != null){
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                // The pager position selects among the three views in titleLayout, indexed by that
                // position directly.
                updateTabSelection(position);
            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    /**
     * 创建tabItem view
     * @param index current pager index
     * @return tab item view
     */
    private View createTabView(int index){
        View tabView = inflater.inflate(R.layout.tab_item_little_question, null);
        tabView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        RelativeLayout rlRoot = tabView.findViewById(R.id.tab_item_roots);
        rlRoot.setEnabled(true);

        TextView textView = tabView.findViewById(R.id.tab_item_titles);
        textView.setEnabled(true);

        textView.setText(titles[index]);

        TextView textViewIf = tabView.findViewById(R.id.if_item_titles);
        textViewIf.setEnabled(true);
        tabView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Navigates only when index is below the pager's current child view count.
                        // For example, with two attached page views, a tap on index 2 is ignored.
                        if (index <= (viewPager.getChildCount() - 1)){
                            viewPager.setCurrentItem(index);
                            LogUtil.log(TAG, "flag="+flag);
                        }
                    }
                }
        );

        // Index 0 starts selected whenever boilers exist, since that page is then first in the
        // pager.
        if (0 == index){
            if (tabEnabled[0]){
                rlRoot.setSelected(true);
                rlRoot.setBackground(getResources().getDrawable(R.drawable.selector_blue_transparent_bg_left));
                textView.setSelected(true);
                textViewIf.setSelected(true);
                textViewIf.setText(getString(R.string.string_heat_station_support));
            }else {
                rlRoot.setEnabled(false);
                rlRoot.setBackground(getResources().getDrawable(R.drawable.selector_blue_transparent_bg_left));
                textView.setEnabled(false);
                textViewIf.setEnabled(false);
                textViewIf.setText(getString(R.string.string_heat_station_support));
            }
        }else if (1 == index){
            if (tabEnabled[1]) {
                // The valves tab starts selected only when it is the sole page, meaning no boiler
                // tab comes before it.
                if (tabEnabled[0]){
                    rlRoot.setSelected(false);
                    rlRoot.setBackground(getResources().getDrawable(R.drawable.selector_blue_transparent_bg_center));
                    textView.setSelected(false);
                    textViewIf.setSelected(false);
                    textViewIf.setText(getString(R.string.string_heat_station_transportation));
                }else {
                    rlRoot.setSelected(true);
                    rlRoot.setBackground(getResources().getDrawable(R.drawable.selector_blue_transparent_bg_center));
                    textView.setSelected(true);
                    textViewIf.setSelected(true);
                    textViewIf.setText(getString(R.string.string_heat_station_transportation));
                }
            }else {
                rlRoot.setEnabled(false);
                rlRoot.setBackground(getResources().getDrawable(R.drawable.selector_blue_transparent_bg_center));
                textView.setEnabled(false);
                textViewIf.setEnabled(false);
                textViewIf.setText(getString(R.string.string_heat_station_transportation));
            }
        }else if (2 == index){
            rlRoot.setEnabled(false);
            rlRoot.setBackground(getResources().getDrawable(R.drawable.selector_blue_transparent_bg_right));
            textView.setEnabled(false);
            textViewIf.setEnabled(false);
            textViewIf.setText(getString(R.string.string_heat_station_use_energy));
        }

        return tabView;
    }

    /**
     * Replaces titleLayout's children with three fresh tab views, which discards any earlier
     * selection state. They must be added in index order, because updateTabSelection matches
     * children by position.
     */
    private void resetTabs(){
        titleLayout.removeAllViews();
        titleLayout.addView(createTabView(0));
        titleLayout.addView(createTabView(1));
        titleLayout.addView(createTabView(2));
    }

    /**
     * Clears the selection on every tab view, then sets it on the child at position. A position
     * past the last child selects nothing.
     */
    private void updateTabSelection(int position){
        for (int i=0; i<titleLayout.getChildCount(); i++){
            View tabView = titleLayout.getChildAt(i);

            RelativeLayout rlRoot = tabView.findViewById(R.id.tab_item_roots);
            TextView textViewIf = tabView.findViewById(R.id.if_item_titles);
            TextView textView = tabView.findViewById(R.id.tab_item_titles);

            rlRoot.setSelected(false);
            textViewIf.setSelected(false);
            textView.setSelected(false);

            if (i == position){
                rlRoot.setSelected(true);
                textViewIf.setSelected(true);
                textView.setSelected(true);
            }
        }
    }
}
