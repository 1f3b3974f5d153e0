/*
 * Hosts the heating station home screen: a collapsing app bar with the company name, and a tab
 * strip bound to a ViewPager with one HeatStationFragment per station. On initEvents it asks the
 * presenter for the station list and, unless a remind was already shown today, for maintenance
 * counts. The presenter answers through showStations, showEmpty, showError and
 * showMaintainMessage. showStations rebuilds titleList, which both the tab navigator and
 * updatePages read, so the tabs and the pages come from the same list.
 */
package com.torrelix.heataddition.extendenergy.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torrelix.common.util.SpUtils;
import com.torrelix.common.util.StringUtils;
import com.torrelix.heataddition.extendenergy.mvp.DeviceStationContract;
import com.torrelix.heataddition.extendenergy.mvp.DeviceStationPresenter;
import com.torrelix.heataddition.extendenergy.net.entities.DeviceStationBean;
import com.torrelix.heataddition.extendenergy.net.entities.MaintainMessageBean;
import com.torrelix.heataddition.device.net.entities.TitleObj;
import com.torrelix.heataddition.extendenergy.ui.adapter.ExamplePagerAdapter;
import com.torrelix.heataddition.extensiveenergy.R;
import com.torrelix.common.util.AppUtils;
import com.torrelix.heataddition.lib_common.util.DateUtils;
import com.torrelix.heataddition.lib_ui.mvp.presenter.BasePresenter;
import com.torrelix.heataddition.lib_ui.mvp.view.fragment.BaseMvpFragment;
import com.torrelix.heataddition.lib_ui.ui.cutomview.MaintainRemindDialog;
import com.torrelix.heataddition.lib_ui.ui.cutomview.ScaleTransitionPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abstracts.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abstracts.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abstracts.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.TriangularPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 采暖热站Fragment
 */

public class ExtensiveEnergyFragment extends BaseMvpFragment implements
        DeviceStationContract.DeviceStationView {


    private final String TAG = getClass().getSimpleName();
    private TextView titleText;
    private AppBarLayout heatAppBar;
    private ExamplePagerAdapter pagerAdapter;
    private ViewPager viewPager;
    private MagicIndicator magicIndicator;
    private CommonNavigator navigator;
    private LinearLayout noDataLayout;
    /**
     * Holds the station id and shortened name for each tab, in page order; the navigator adapter
     * reads it live, and showStations rebuilds it.
     */
    private List<TitleObj> titleList = new ArrayList<>();
    private MaintainRemindDialog remindDialog;
    /**
     * Shared by the remind dialog: cancel only closes it, while confirm closes it and then opens
     * the maintenance message screen through ARouter.
     */
    private MaintainRemindDialog.OnSettingListener settingListener = new MaintainRemindDialog
            .OnSettingListener() {

        @Override
        public void onCancel() {
            remindDialog.dismiss();
        }

        @Override
        public void onSure() {
            remindDialog.dismiss();
            ARouter.getInstance().build("/message/home/maintain_home").navigation();
        }
    };


    @Override
    protected BasePresenter newPresenter() {
        // Delegates to newStationPresenter so a subclass can swap the presenter; the casts in
        // initEvents and requestStations need the result to be a DeviceStationPresenter.
        return newStationPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_extensive_energy;
    }

    @Override
    protected boolean useTitleBar() {
        return false;
    }

    protected DeviceStationPresenter newStationPresenter() {
        return new DeviceStationPresenter();
    }

    /**
     * Only valid after initView has looked up heatAppBar.
     */
    public void setAppBarExpanded(boolean expanded) {
        heatAppBar.setExpanded(expanded);
    }

    @Override
    protected void initView() {
        super.initView();
        heatAppBar = rootView.findViewById(R.id.appbar_heat);
        titleText = rootView.findViewById(R.id.tv_fn_title);
        initPager();

    }

    @Override
    protected void initEvents() {
        super.initEvents();
        // The saved date is written only after a remind dialog is shown. Until then, the
        // maintenance request runs on every start; after that, it does not run again that day.
        if (!SpUtils.getString("maintain_remind_day").equals(DateUtils.currentDate())){
            ((DeviceStationPresenter) presenter).getMaintainMessage(this, false);
        }
        requestStations(false);

    }

    /**
     * 拉取列表数据
     */
    public void requestStations(Boolean showProgress) {
        ((DeviceStationPresenter) presenter).getDeviceStations(this, showProgress);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes a remind dialog that is still open when the view goes away.
        if (remindDialog != null) {
            remindDialog.cancel();
        }
    }

    private void initPager() {

        noDataLayout = findView(R.id.ll_no_data);
        magicIndicator = rootView.findViewById(R.id.magic_indicator);
        viewPager = findView(R.id.view_pager);
        // The child fragment manager keeps the station pages nested inside this fragment.
        pagerAdapter = new ExamplePagerAdapter(getChildFragmentManager(), getAppContext());
        viewPager.setAdapter(pagerAdapter);

        navigator = new CommonNavigator(getAppContext());
        // This adapter reads titleList each time it is asked, so navigator.notifyDataSetChanged is
        // enough to redraw the tabs after titleList changes.
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titleList == null ? 0 : titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(titleList.get(position).getName());
                simplePagerTitleView.setTextSize(21);
                simplePagerTitleView.setNormalColor(Color.parseColor("#999999"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#D8D8D8"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a tab selects its page; ViewPagerHelper.bind below keeps the
                        // indicator following swipes.
                        viewPager.setCurrentItem(position);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                TriangularPagerIndicator indicator = new TriangularPagerIndicator(context);
                indicator.setLineColor(Color.parseColor("#1D93FE"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(navigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * Builds a new HeatStationFragment for each title, passing a fresh id, its index, the station
     * id and the name, then hands both lists to the pager adapter.
     */
    private void updatePages() {

        ArrayList<String> mTitles = new ArrayList<>();
        ArrayList<Fragment> mFragments = new ArrayList<>();
        for (int i = 0; i < titleList.size(); i++) {
            mTitles.add(titleList.get(i).getName());
            HeatStationFragment fragment = HeatStationFragment.newInstance(AppUtils.newUuid(), i,
                    titleList.get(i).getId(), titleList.get(i).getName());
            // Lets each page reach back to this fragment.
            fragment.setParentFragment(this);
            mFragments.add(fragment);
        }
        pagerAdapter.setData(mFragments, mTitles);
        // The navigator needs its own notify, since setData only notified the pager.
        navigator.notifyDataSetChanged();
        pagerAdapter.notifyDataSetChanged();
        // 没有标签或保存的下标无效时，显示第一个fragment
        int index = SpUtils.getInt("home_tab_tag");
        if (titleList.size() > 0 && index >= 0) {
            if (index <= titleList.size() - 1) {
                viewPager.setCurrentItem(index);
            } else {
                viewPager.setCurrentItem(0);
            }
        } else {
            viewPager.setCurrentItem(0);
        }
    }

    /**
     * 展示列表数据
     */
    @Override
    public <E> void showStations(E data) {
        // The presenter passes the payload as a generic type, so it must be a
        // DeviceStationBean.DataBean or the cast throws.
        DeviceStationBean.DataBean obj = (DeviceStationBean.DataBean) data;
        if (obj == null) {
            showEmpty();
            return;
        }
        if (obj.getCompany() != null && StringUtils.isNotEmpty(obj.getCompany())) {
            String company = obj.getCompany();
            // Company names over 10 characters show their first 10 characters plus "...", so a
            // 12-character name loses its last 2. A null or empty company keeps the previous
            // title.
            if (company.length() > 10) {
                titleText.setText(company.substring(0, 10) + "...");
            } else {
                titleText.setText(obj.getCompany());
            }
        }
        // The pager is made visible before the station list is checked; an empty list then
        // switches back to the empty layout.
        noDataLayout.setVisibility(View.GONE);
        viewPager.setVisibility(View.VISIBLE);

        List<DeviceStationBean.DataBean.StationInfoVosBean> stationInfoVos = obj.getStationInfoVos();
        if (stationInfoVos != null && stationInfoVos.size() > 0) {
            // titleList is cleared only when new stations arrive, so an empty reply keeps the old
            // tabs behind the empty layout.
            titleList.clear();
            for (int i = 0; i < stationInfoVos.size(); i++) {
                DeviceStationBean.DataBean.StationInfoVosBean bean = stationInfoVos.get(i);
                String name = stationInfoVos.get(i).getStationName();
                // Each station name must be non-null for this length check; names over 5
                // characters become their first 4 plus "...".
                if (name.length() > 5) {
                    name = name.substring(0, 4) + "...";
                }
                titleList.add(new TitleObj(bean.getStationId(), name));
            }
            updatePages();
        } else {
            showEmpty();
        }
    }

    /**
     * 展示空页面
     */
    @Override
    public void showEmpty() {
        noDataLayout.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.GONE);

    }

    /**
     * 加载失败时展示空页面
     */
    @Override
    public void showError() {
        noDataLayout.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.GONE);
    }


    @Override
    public <E> void showMaintainMessage(E data) {
        MaintainMessageBean.DataBean bean = (MaintainMessageBean.DataBean) data;
        if (bean == null) {
            return;
        }
        // A missing or unparseable total leaves count at 0, so no dialog is shown and no date is
        // saved.
        Integer count = 0;
        try {
            count = Integer.parseInt(bean.getTotalNumber());
        } catch (Exception e) {

        }
        if (count > 0) {
            showRemindDialog(count + "");
            SpUtils.putString("maintain_remind_day", DateUtils.currentDate());
        }
    }

    @Subscriber(tag = "refresh_extend_energy_home")
    public void refreshHomeStationList(String msg){
        Log.i(TAG, "refreshHomeStationList: msg=" + msg);
        // Any non-empty message on this tag reloads the list without a progress indicator.
        if (StringUtils.isNotEmpty(msg)){
                requestStations(false);
        }
    }

    private void showRemindDialog(String deviceCount) {
        // Created once and reused; later calls only replace its text.
        if (remindDialog == null) {
            remindDialog = new MaintainRemindDialog(getCurrentActivity(), R.style.MyDialog);
        }
        remindDialog.setContentView(String.format(getResources().getString(R.string.string_extend_energy_device_no_setting),deviceCount));
        remindDialog.show();
        remindDialog.setOnSettingListener(settingListener);
    }


    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "onResume: ");
        // Every resume posts "refresh" under the station fragments' tag.
        EventBus.getDefault().post("refresh", "refresh_heat_station_fragment");

    }


}
