/*
 * Shows summary figures for one device of a station as a foldable list, filtered by a day, month
 * or year chosen through tabs and a picker dialog. newInstance stores the ids in the arguments,
 * and onCreate reads them and seeds every time mode with today. initViews builds the adapter and
 * the picker for the current mode. On first visibility the base class calls loadData2, which sends
 * the mode and date to DevicePresenter, and the result comes back through onDataLoaded. The shared
 * state is timeMode, the per-mode date fields and dateValue, along with items, itemFields and
 * folded. Together they decide what is requested and how many rows are shown.
 */
package com.torrelix.heataddition.device.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.SinglePicker;

import com.torrelix.heataddition.lib_common.util.DateUtils;
import com.torrelix.common.util.LogUtil;
import com.torrelix.common.util.StringUtils;
import com.torrelix.common.util.ActivityNavigator;
import com.torrelix.heataddition.device.R;
import com.torrelix.heataddition.device.R2;
import com.torrelix.heataddition.device.net.entities.CompanyStaDevBean;
import com.torrelix.heataddition.device.net.entities.RecycleItemModel;
import com.torrelix.heataddition.device.presenter.DeviceContract;
import com.torrelix.heataddition.device.presenter.DevicePresenter;
import com.torrelix.heataddition.device.ui.activity.MoreIndexActivity;
import com.torrelix.heataddition.device.ui.activity.RunMonthRepActivity;
import com.torrelix.heataddition.device.ui.adapter.DeviceItemAdapter;
import com.torrelix.heataddition.lib_ui.mvp.presenter.BasePresenter;
import com.torrelix.heataddition.lib_ui.mvp.view.fragment.BaseMvpLazyLoadFragment;
import com.torrelix.heataddition.lib_ui.ui.cutomview.StretchRecyclerView;
import com.torrelix.ui.view.IconFont;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 站点 - 设备层级
 */
public class DeviceSumFragment extends BaseMvpLazyLoadFragment implements DeviceContract.DeviceSumView {

    /**
     * Log tag only; it uses the runtime class name, so a subclass logs under its own name.
     */
    private final String tag = getClass().getSimpleName();
    @BindView(R2.id.tv_day)
    TextView tvDay;
    @BindView(R2.id.tv_month)
    TextView tvMonth;
    @BindView(R2.id.tv_year)
    TextView tvYear;
    @BindView(R2.id.if_time)
    IconFont ifTime;
    @BindView(R2.id.tv_time)
    TextView tvTime;
    @BindView(R2.id.rcy_company_content)
    StretchRecyclerView mRecycleView;
    @BindView(R2.id.tv_more_fold)
    TextView tvMoreFold;
    @BindView(R2.id.if_more_fold)
    IconFont ifMoreFold;
    @BindView(R2.id.rl_run_month_report)
    RelativeLayout rlRunMonthReport;
    @BindView(R2.id.tv_company_name)
    TextView tvCompanyName;
    /**
     * Read from the "type" argument and used only in log lines.
     */
    private int type;
    private String stationId, deviceId, deviceName, deviceAllName;
    private String optionType;
    /**
     * Rebuilt by every updateDateTabs call in day or month mode, so it always reflects the current
     * mode's range and selection.
     */
    private cn.qqtheme.framework.picker.DatePicker datePicker;
    private SinglePicker<String> yearPicker;
    /**
     * Each mode keeps its own selection: year/month/day for day mode, monthYear/monthValue for
     * month mode, yearValue for year mode. Switching tabs therefore brings back the last choice
     * made in that mode.
     */
    private int day, month, year, monthYear, monthValue, yearValue;
    /**
     * Sent as the "date" parameter; its format depends on timeMode and it is rebuilt by
     * updateTimeText.
     */
    private String dateValue;
    /**
     * true means the list shows at most six rows, and the more/fold label reads 更多.
     */
    private Boolean folded = true;
    //时间模式：0=日，1=月，2=年
    private int timeMode = 0;
    private LinearLayoutManager layoutManager;
    private DeviceItemAdapter adapter;
    /**
     * The item click listener indexes this list by adapter position, so it must hold exactly the
     * rows last passed to the adapter.
     */
    private List<RecycleItemModel> items = new ArrayList<>();
    /**
     * Eleven empty names used for "--" placeholder rows before data arrives.
     */
    private String[] defaultNames = {"", "", "", "", "", "", "", "", "", "", ""};
    /**
     * Fields from the last non-null load; the fold toggle rebuilds the list from here instead of
     * requesting again.
     */
    private List<CompanyStaDevBean.DataBean.ItemFieldsBean> itemFields = new ArrayList<>();

    /**
     * The bundle keys written here are the ones onCreate reads back, with deviceId stored under
     * "id" and deviceName under "name".
     */
    public static DeviceSumFragment newInstance(String uuid, int type, String stationId, String deviceId, String deviceName, String deviceAllName) {
        DeviceSumFragment fragment = new DeviceSumFragment();
        Bundle bundle = new Bundle();
        bundle.putString("flag", uuid);
        bundle.putInt("type", type);
        bundle.putString("stationId", stationId);
        bundle.putString("id", deviceId);
        bundle.putString("name", deviceName);
        bundle.putString("allName", deviceAllName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the id fields stay null, and initViews then shows a null company name.
        if (null != getArguments()) {
            Bundle bundle = getArguments();
            String uuid = bundle.getString("flag", "");
            this.type = bundle.getInt("type", 0);
            this.stationId = bundle.getString("stationId", "");
            this.deviceId = bundle.getString("id", "");
            this.deviceName = bundle.getString("name", "");
            this.deviceAllName = bundle.getString("allName", "");
            LogUtil.log(tag, ";UUID(flag): " + uuid + ";页码(mType): " + this.type + ";业务数据:mStationId=" + stationId + ",mDeviceId=" + deviceId + " ,mDeviceAllName =" + deviceAllName);
        }

        //初始化日期数据
        int year = Integer.parseInt(DateUtils.getCurrentYear());
        int month = Integer.parseInt(DateUtils.getCurrentMonth());
        int day = Integer.parseInt(DateUtils.getCurrentDay());

        // All three modes start at the current date, so the first request, made in day mode, asks
        // for today.
        this.year = year;
        this.month = month;
        this.day = day;

        this.monthYear = year;
        this.monthValue = month;


        this.yearValue = year;

        // Month and day are zero-padded, so month 3 and day 5 give "-03-05".
        this.dateValue = year + "-" + (month < 10 ? "0" + month : month) + "-" + (day < 10 ? "0" + day : day);
        // Sent with every request and passed to the monthly report page; nothing shown here
        // changes it.
        this.optionType = "3";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_device_sum;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // 先建列表再交给基类（首次可见时基类随即加载数据）
        initViews();
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Requires the bound views, which is why onViewCreated calls it before the base class can
     * trigger the first load.
     */
    protected void initViews() {
        tvCompanyName.setText(deviceAllName);
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecycleView.setLayoutManager(layoutManager);
        adapter = new DeviceItemAdapter(getActivity());
        mRecycleView.setAdapter(adapter);
        // Opens the detail page for the tapped row, passing that row's feature along with the
        // station and device ids.
        adapter.setOnItemClickListener(new DeviceItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                RecycleItemModel model = items.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("stationId", stationId);
                bundle.putString("deviceId", deviceId);
                bundle.putString("feature", model.feature);
                LogUtil.log(tag, "feature:" + model.feature + ",stationId:" + stationId + ",deviceId:" + deviceId);
                ActivityNavigator.startPage(getContext(), MoreIndexActivity.class, bundle);
            }
        });
        // Must run before any rl_time click, because it creates the picker that showPicker
        // uses.
        updateDateTabs();
        // Shows six "--" placeholder rows, since folded starts true, until onDataLoaded replaces
        // them.
        fillDefaultItems(this.folded);
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Kept separate from createPresenter so a subclass can supply another DevicePresenter.
     */
    protected DevicePresenter newPresenter() {
        return new DevicePresenter();
    }

    @Override
    protected void loadData2() {
        LogUtil.log(tag, "------》页码(mType): " + this.type + ",第一次可见，loadOfVisibleFirst: ");
        loadData(false);
    }

    @Override
    protected void onUserVisible(Boolean isVisibleToUser) {
        if (isVisibleToUser) {
            LogUtil.log(tag, "------页码(mType): " + this.type + ",切换，loadOfFragmentSwitch: ");
        }
    }

    /**
     * Maps timeMode 0, 1 and 2 to request type 1, 2 and 3, and falls back to 1 for any other
     * value. needCancel goes to the presenter unchanged.
     */
    private void loadData(boolean needCancel) {
        Map<String, Object> maps = new HashMap<>();
        Integer type = 1;
        if (timeMode == 0) {
            type = 1;
        } else if (timeMode == 1) {
            type = 2;
        } else if (timeMode == 2) {
            type = 3;
        }
        maps.put("optionType", optionType);
        maps.put("type", type);
        maps.put("date", dateValue);
        maps.put("stationId", stationId);
        maps.put("deviceId", deviceId);
        ((DevicePresenter) presenter).requestData(this, maps, needCancel);
    }

    /**
     * 填充默认Item数据
     */
    private void fillDefaultItems(Boolean folded) {
        items.clear();
        if (folded) {
            for (int i = 0; i < 6; i++) {
                RecycleItemModel model = new RecycleItemModel();
                model.id = "";
                model.name = defaultNames[i];
                model.value = "--";
                model.feature = "";
                items.add(model);
            }
        } else {
            for (int i = 0; i < defaultNames.length; i++) {
                RecycleItemModel model = new RecycleItemModel();
                model.id = "";
                model.name = defaultNames[i];
                model.value = "--";
                model.feature = "";
                items.add(model);
            }
        }
        adapter.setData(items);
    }

    /**
     * 填充item数据
     */

    private void fillItems(Boolean folded, List<CompanyStaDevBean.DataBean.ItemFieldsBean> resultdata) {
        if (resultdata.size() < 1) {
            return;
        }
        items.clear();
        if (folded) {
            if (resultdata.size() > 5) {
                for (int i = 0; i < 6; i++) {
                    RecycleItemModel model = new RecycleItemModel();
                    // A non-empty unit is appended in parentheses, so name "flow" with unit "t/h"
                    // is displayed as "flow(t/h)".
                    if (StringUtils.isNotEmpty(resultdata.get(i).getUnit())) {
                        model.name = resultdata.get(i).getName() + "(" + resultdata.get(i).getUnit() + ")";
                    } else {
                        model.name = resultdata.get(i).getName();
                    }

                    model.value = resultdata.get(i).getValue();
                    model.unit = resultdata.get(i).getUnit();
                    model.feature = resultdata.get(i).getFeature();
                    items.add(model);
                }

            } else {
                for (int i = 0; i < resultdata.size(); i++) {
                    RecycleItemModel model = new RecycleItemModel();
                    if (StringUtils.isNotEmpty(resultdata.get(i).getUnit())) {
                        model.name = resultdata.get(i).getName() + "(" + resultdata.get(i).getUnit() + ")";
                    } else {
                        model.name = resultdata.get(i).getName();
                    }
                    model.value = resultdata.get(i).getValue();
                    model.unit = resultdata.get(i).getUnit();
                    model.feature = resultdata.get(i).getFeature();
                    items.add(model);
                }
            }
        } else {
            for (int i = 0; i < resultdata.size(); i++) {
                RecycleItemModel model = new RecycleItemModel();
                if (StringUtils.isNotEmpty(resultdata.get(i).getUnit())) {
                    model.name = resultdata.get(i).getName() + "(" + resultdata.get(i).getUnit() + ")";
                } else {
                    model.name = resultdata.get(i).getName();
                }

                model.value = resultdata.get(i).getValue();
                model.unit = resultdata.get(i).getUnit();
                model.feature = resultdata.get(i).getFeature();
                items.add(model);
            }
        }
        adapter.setData(items);
    }

    /**
     * Resets all three tabs to the grey default look, then highlights the active one and builds
     * that mode's picker. It ends by recomputing dateValue and tvTime for the mode.
     */
    private void updateDateTabs() {
        tvDay.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_999999));
        tvDay.setBackgroundResource(R.drawable.bg_day_default);
        tvMonth.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_999999));
        tvMonth.setBackgroundResource(R.drawable.bg_month_default);
        tvYear.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_999999));
        tvYear.setBackgroundResource(R.drawable.bg_year_default);
        if (timeMode == 0) {
            tvDay.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            tvDay.setBackgroundResource(R.drawable.bg_day_selected);
            //日期选择器
            datePicker = new cn.qqtheme.framework.picker.DatePicker(getActivity());
            datePicker.setRangeStart(2017, 1, 1);
            datePicker.setRangeEnd(Integer.parseInt(DateUtils.getCurrentYear()), Integer.parseInt(DateUtils.getCurrentMonth()), Integer.parseInt(DateUtils.getCurrentDay()));
            datePicker.setSelectedItem(this.year, this.month, this.day);
        } else if (timeMode == 1) {
            tvMonth.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            tvMonth.setBackgroundResource(R.drawable.bg_month_selected);
            // This picker offers year and month only, matching the two-argument range and
            // selection calls that follow.
            datePicker = new cn.qqtheme.framework.picker.DatePicker(getActivity(), 1);
            datePicker.setRangeStart(2017, 1);
            datePicker.setRangeEnd(Integer.parseInt(DateUtils.getCurrentYear()), Integer.parseInt(DateUtils.getCurrentMonth()));
            datePicker.setSelectedItem(this.monthYear, this.monthValue);

        }

        if (timeMode == 2) {
            List<String> years = new ArrayList<String>();
            int year = Integer.parseInt(DateUtils.getCurrentYear());
            // One entry per year from 2017 through the current year, each ending in 年, which
            // onYearPickerConfirm strips off again.
            for (int i = 2017; i <= year; i++) {
                years.add(i + "年");
            }
            tvYear.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            tvYear.setBackgroundResource(R.drawable.bg_year_selected);
            yearPicker = new SinglePicker<String>(getActivity(), years);
            yearPicker.setSelectedItem(this.yearValue + "年");
            yearPicker.setCycleDisable(true);
            yearPicker.setTopPadding(cn.qqtheme.framework.util.ConvertUtils.toPx(getContext(), 10.0F));
            yearPicker.setTopBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_base_black_bg));
            yearPicker.setTopLineColor(ContextCompat.getColor(getContext(), R.color.gray_D8D8D8));
            yearPicker.setDividerColor(ContextCompat.getColor(getContext(), R.color.gray_D8D8D8));
            yearPicker.setTitleTextColor(ContextCompat.getColor(getContext(), R.color.color_base_black_bg));
            yearPicker.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_base_black_bg));
            yearPicker.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
            yearPicker.setTextColor(ContextCompat.getColor(getContext(), R.color.white), ContextCompat.getColor(getContext(), R.color.gray_D8D8D8));
            // Closing the picker by any route restores the time row's grey look, which undoes the
            // blue highlight onClick applies for rl_time.
            yearPicker.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface di) {
                    onYearPickerDismiss(di);

                }
            });

        } else {
            datePicker.setCycleDisable(true);
            datePicker.setUseWeight(true);
            datePicker.setTopPadding(cn.qqtheme.framework.util.ConvertUtils.toPx(getContext(), 10.0F));
            datePicker.setResetWhileWheel(false);
            datePicker.setTopBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_base_black_bg));
            datePicker.setTopLineColor(ContextCompat.getColor(getContext(), R.color.gray_D8D8D8));
            datePicker.setDividerColor(ContextCompat.getColor(getContext(), R.color.gray_D8D8D8));
            datePicker.setTitleTextColor(ContextCompat.getColor(getContext(), R.color.color_base_black_bg));
            datePicker.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_base_black_bg));
            datePicker.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
            datePicker.setTextColor(ContextCompat.getColor(getContext(), R.color.white), ContextCompat.getColor(getContext(), R.color.gray_D8D8D8));
            datePicker.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface di) {
                    onDatePickerDismiss(di);
                }
            });
        }
        // Brings dateValue in line with the new mode before onClick calls loadData.
        updateTimeText();
    }

    private void onYearPickerDismiss(DialogInterface dialog) {
        ifTime.setText(R.string.site_title_default);
        ifTime.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_999999));
        tvTime.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
    }

    private void onDatePickerDismiss(DialogInterface dialog) {
        ifTime.setText(R.string.site_title_default);
        ifTime.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_999999));
        tvTime.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
    }

    /**
     * For example, month mode with monthValue 7 yields the year followed by "-07", and year mode
     * yields only the year digits.
     */
    private void updateTimeText() {
        if (timeMode == 0) {
            dateValue = year + "-" + (month < 10 ? "0" + month : month) + "-" + (day < 10 ? "0" + day : day);
        } else if (timeMode == 1) {
            dateValue = monthYear + "-" + (monthValue < 10 ? "0" + monthValue : monthValue);
        } else if (timeMode == 2) {
            dateValue = yearValue + "";
        }
        tvTime.setText(dateValue);
    }

    /**
     * A tab click sets the mode, rebuilds the tabs and picker, and reloads right away; rl_time
     * only opens the picker and highlights the time row.
     */
    @OnClick({R2.id.tv_day, R2.id.tv_month, R2.id.tv_year, R2.id.rl_time})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_day) {
            timeMode = 0;
            updateDateTabs();
            loadData(false);
        } else if (id == R.id.tv_month) {
            timeMode = 1;
            updateDateTabs();
            loadData(false);

        } else if (id == R.id.tv_year) {
            timeMode = 2;
            updateDateTabs();
            loadData(false);

        } else if (id == R.id.rl_time) {
            showPicker();
            ifTime.setText(R.string.site_title_selected);
            ifTime.setTextColor(ContextCompat.getColor(getContext(), R.color.color_0780ED));
            tvTime.setTextColor(ContextCompat.getColor(getContext(), R.color.color_0780ED));

        }
    }

    /**
     * Each call installs a fresh listener on the submit button, replacing the old one, so the
     * handler always matches the current timeMode.
     */
    private void showPicker() {
        if (timeMode == 0) {
            // Setting the submit listener replaces the button's previous listener, so each confirm
            // handler dismisses the picker itself.
            datePicker.show();
            // 确定按钮点击事件
            datePicker.getSubmitButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDayPickerConfirm(v);
                }
            });

        } else if (timeMode == 1) {
            // 显示
            datePicker.show();
            datePicker.getSubmitButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onMonthPickerConfirm(v);

                }
            });

        } else if (timeMode == 2) {
            yearPicker.show();
            // 确定按钮点击事件
            yearPicker.getSubmitButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onYearPickerConfirm(v);

                }
            });

        }
    }

    /**
     * The picker reports its selection as strings, which are parsed into the day-mode fields. The
     * order is to update text, then request, then dismiss, and dismissing runs onDatePickerDismiss
     * to restore the time row.
     */
    private void onDayPickerConfirm(View v) {
        year = Integer.parseInt(datePicker.getSelectedYear());
        month = Integer.parseInt(datePicker.getSelectedMonth());
        day = Integer.parseInt(datePicker.getSelectedDay());

        updateTimeText();

        loadData(false);

        datePicker.dismiss();
    }

    /**
     * Updates only the month-mode fields, so the day and year selections stay untouched.
     */
    private void onMonthPickerConfirm(View v) {
        monthYear = Integer.parseInt(datePicker.getSelectedYear());
        monthValue = Integer.parseInt(datePicker.getSelectedMonth());

        updateTimeText();
        loadData(false);
        datePicker.dismiss();

    }

    private void onYearPickerConfirm(View v) {
        // Drops the trailing 年 so the entry parses as an int.
        yearValue = Integer.parseInt(yearPicker.getSelectedItem().substring(0, yearPicker.getSelectedItem().length() - 1));

        updateTimeText();
        loadData(false);
        yearPicker.dismiss();

    }


    @Override
    public void onLoadStart() {

    }

    @Override
    public void onLoadEnd() {

    }

    @Override
    public <E> void onDataLoaded(E data) {
        CompanyStaDevBean.DataBean bean = (CompanyStaDevBean.DataBean) data;
        if (null != bean) {
            itemFields = bean.getItemFields();
            if (itemFields.size() > 0) {
                items.clear();
                // More than five fields shows only the first six, the same rule fillItems applies
                // when folded.
                if (itemFields.size() > 5) {
                    for (int i = 0; i < 6; i++) {
                        RecycleItemModel model = new RecycleItemModel();
                        if (StringUtils.isNotEmpty(itemFields.get(i).getUnit())) {
                            model.name = itemFields.get(i).getName() + "(" + itemFields.get(i).getUnit() + ")";
                        } else {
                            model.name = itemFields.get(i).getName();
                        }
                        model.value = itemFields.get(i).getValue();
                        model.unit = itemFields.get(i).getUnit();
                        model.feature = itemFields.get(i).getFeature();
                        items.add(model);
                    }

                } else {
                    for (int i = 0; i < itemFields.size(); i++) {
                        RecycleItemModel model = new RecycleItemModel();
                        if (StringUtils.isNotEmpty(itemFields.get(i).getUnit())) {
                            model.name = itemFields.get(i).getName() + "(" + itemFields.get(i).getUnit() + ")";
                        } else {
                            model.name = itemFields.get(i).getName();
                        }
                        model.value = itemFields.get(i).getValue();
                        model.unit = itemFields.get(i).getUnit();
                        model.feature = itemFields.get(i).getFeature();
                        items.add(model);
                    }
                }
            }
            // A new result always starts folded, so the label and icon are reset to match the
            // shortened list.
            tvMoreFold.setText("更多");
            ifMoreFold.setText(R.string.sum_down);
            folded = true;
            adapter.setData(items);
        }
    }

    @OnClick({R2.id.rl_run_month_report, R2.id.ll_more_fold})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.rl_run_month_report) {
            Bundle bundle = new Bundle();
            bundle.putString("gotoType", "deviceLevel");
            bundle.putString("optionType", optionType);
            bundle.putString("stationId", stationId);
            bundle.putString("deviceId", deviceId);
            bundle.putString("deviceName", deviceAllName);
            ActivityNavigator.startPage(getContext(), RunMonthRepActivity.class, bundle);
        } else if (id == R.id.ll_more_fold) {
            // The toggle rebuilds from itemFields. If nothing has loaded yet, fillItems returns
            // early and the label flips while the placeholder rows stay.
            if (folded) {
                fillItems(false, itemFields);
                tvMoreFold.setText("收起");
                ifMoreFold.setText(R.string.sum_up);
                folded = false;
            } else {
                fillItems(true, itemFields);
                tvMoreFold.setText("更多");
                ifMoreFold.setText(R.string.sum_down);
                folded = true;
            }
        }
    }

    // 页面自带标题行
    @Override
    protected boolean useTitleBar() {
        return false;
    }

    protected boolean isFeatureEnabled() {
        return false;
    }
}
