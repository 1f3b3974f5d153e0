/*
 * Shows two data pages for one device in a pager: an index-data page and an economics page.
 * initData reads the feature, stationId and deviceId extras, builds both fragments in that order
 * and hands the list to a FragmentAdapter, so page 0 is index data and page 1 is economics. It
 * also hides the tab row. A tap on a tab container goes through onClick to switchTab, which
 * recolours both tabs and moves the pager to the same position. The tab positions therefore depend
 * on the order the fragments are added.
 */
package com.torrelix.heataddition.device.ui.activity;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrelix.heataddition.device.R;
import com.torrelix.heataddition.device.R2;
import com.torrelix.heataddition.device.ui.fragment.EconomicsDataFragment;
import com.torrelix.heataddition.device.ui.fragment.IndexDataFragment;
import com.torrelix.heataddition.lib_ui.ui.activity.BaseActivity;
import com.torrelix.heataddition.lib_ui.ui.cutomview.NoScrollViewPager;
import com.torrelix.heataddition.lib_ui.ui.fragment.BaseFragment;
import com.torrelix.heataddition.lib_ui.ui.fragment.FragmentAdapter;
import com.torrelix.ui.view.IconFont;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备详情-更多指标
 */
public class MoreIndexActivity extends BaseActivity {
    /**
     * Holds the two fragments through the adapter; the page position equals the index in
     * fragments.
     */
    @BindView(R2.id.vp_more_index)
    NoScrollViewPager vpMoreIndex;
    @BindView(R2.id.ll_data_tab)
    LinearLayout llDataTab;
    @BindView(R2.id.ll_index_data)
    LinearLayout llIndexData;
    @BindView(R2.id.if_index_data)
    IconFont ifIndexData;
    @BindView(R2.id.tv_index_data)
    TextView tvIndexData;
    @BindView(R2.id.ll_economy_data)
    LinearLayout llEconomyData;
    @BindView(R2.id.if_economy_data)
    IconFont ifEconomyData;
    @BindView(R2.id.tv_economy_data)
    TextView tvEconomyData;
    private IndexDataFragment indexDataFragment;
    private EconomicsDataFragment economicsDataFragment;

    /**
     * The order here is the tab order: index 0 is indexDataFragment and index 1 is
     * economicsDataFragment.
     */
    private List<BaseFragment> fragments = new ArrayList<>();//页面集合

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more_index;
    }


    /**
     * Maps each tab container to its pager position; ids that match neither are ignored.
     */
    @OnClick({R2.id.ll_index_data, R2.id.ll_economy_data})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ll_index_data) {
            switchTab(0);//tab索引
        } else if (id == R.id.ll_economy_data) {
            switchTab(1);//tab索引
        }
    }

    @Override
    protected void initData() {
        super.initData();

        //隐藏指标切换栏
        llDataTab.setVisibility(View.GONE);
        // getStringExtra returns null for a missing extra, and that null is passed on to the
        // fragments unchanged.
        String feature = getIntent().getStringExtra("feature");
        String stationID = getIntent().getStringExtra("stationId");
        // Only the index page receives feature and deviceId; the economics page gets just the
        // station id, set after construction.
        indexDataFragment = IndexDataFragment.newInstance(feature,stationID, getIntent().getStringExtra("deviceId"));
        economicsDataFragment = new EconomicsDataFragment();
        economicsDataFragment.setStationId(stationID);

        // Adding index first and economics second is what makes switchTab(0) and switchTab(1) land
        // on the matching pages.
        fragments.add(indexDataFragment);
        fragments.add(economicsDataFragment);
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
        vpMoreIndex.setAdapter(adapter);
    }


    /**
     * Index 0 gives the index tab the blue background with white icon and text, and greys the
     * other tab; index 1 does the reverse. Any other index leaves the colours alone but still
     * reaches the page move below.
     */
    private void switchTab(int index) {
        if (index == 0) {
            llIndexData.setBackgroundResource(R.color.color_0780ED);
            llEconomyData.setBackgroundResource(R.color.black);

            ifIndexData.setTextColor(ContextCompat.getColor(this, R.color.white));
            ifEconomyData.setTextColor(ContextCompat.getColor(this, R.color.color_AAAAAA));

            tvIndexData.setTextColor(ContextCompat.getColor(this, R.color.white));
            tvEconomyData.setTextColor(ContextCompat.getColor(this, R.color.color_AAAAAA));
        } else if (index == 1) {
            llIndexData.setBackgroundResource(R.color.black);
            llEconomyData.setBackgroundResource(R.color.color_0780ED);

            ifIndexData.setTextColor(ContextCompat.getColor(this, R.color.color_AAAAAA));
            ifEconomyData.setTextColor(ContextCompat.getColor(this, R.color.white));

            tvIndexData.setTextColor(ContextCompat.getColor(this, R.color.color_AAAAAA));
            tvEconomyData.setTextColor(ContextCompat.getColor(this, R.color.white));
        }
        // Skips setCurrentItem when the pager already shows that page, so tapping the selected tab
        // only reapplies its colours.
        if (index != vpMoreIndex.getCurrentItem()) {
            vpMoreIndex.setCurrentItem(index);
        }
    }
}
