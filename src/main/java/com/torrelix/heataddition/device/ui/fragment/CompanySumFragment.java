/*
 * Shows summary statistics for a company or for one project, by day, month or year. onCreate reads
 * the arguments packed by newInstance, seeds every period's date to today and derives optionType
 * from the page type; initViews then wires the list with placeholder rows and builds the picker
 * for the current period. Each tab click or picker confirmation updates the shared date fields,
 * rebuilds dateText and calls loadData, which sends the query through the presenter. The answer
 * arrives in onDataLoaded, which fills the summary list and builds a project or device table in
 * code. The two mode fields, timeType and optionType, steer the pickers, the request parameters
 * and which clicks navigate.
 */
package com.torrelix.heataddition.device.ui.fragment;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.SinglePicker;

import com.torrelix.heataddition.lib_common.util.ListUtils;
import com.torrelix.heataddition.lib_common.util.DateUtils;
import com.torrelix.common.utils.DensityUtils;
import com.torrelix.common.util.LogUtil;
import com.torrelix.common.util.StringUtils;
import com.torrelix.common.util.ActivityNavigator;
import com.torrelix.heataddition.R;
import com.torrelix.heataddition.device.presenter.DeviceContract;
import com.torrelix.heataddition.device.presenter.DevicePresenter;
import com.torrelix.heataddition.device.net.entities.CompanyStaDevBean;
import com.torrelix.heataddition.device.net.entities.RecycleItemModel;
import com.torrelix.heataddition.device.ui.activity.MoreIndexActivity;
import com.torrelix.heataddition.device.ui.activity.SumDeviceDataActivity;
import com.torrelix.heataddition.device.ui.adapter.DeviceItemAdapter;
import com.torrelix.heataddition.lib_ui.mvp.presenter.BasePresenter;
import com.torrelix.heataddition.lib_ui.mvp.view.fragment.BaseMvpLazyLoadFragment;
import com.torrelix.heataddition.lib_ui.ui.cutomview.StretchRecyclerView;
import com.torrelix.ui.view.IconFont;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CompanySumFragment extends BaseMvpLazyLoadFragment implements DeviceContract.DeviceSumView {
    /**
     * Class simple name, used as the log tag for every LogUtil call here.
     */
    private final String tag = this.getClass().getSimpleName();

    /**
     * Value 0 selects the company view (project heading, "more" link hidden, optionType "1"); any
     * other value selects the project view.
     */
    private int pageType;
    private String stationId, stationName, allName;
    /**
     * Set in onCreate from pageType; it is sent with each request, and in createCell it decides
     * whether table cells navigate.
     */
    private String optionType = "";// 1-公司, 2-项目
    /**
     * Also chooses which picker refreshTabStyles builds and which date fields refreshTimeText
     * formats; loadData maps it to request type 1 to 3.
     */
    private int timeType = 0; // 0-日，1-月，2-年

    @BindView(R.id.ll_company_project)
    LinearLayout llCompanyProject;
    @BindView(R.id.ll_project_all)
    LinearLayout llProjectAll;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_project_more)
    TextView tvProjectMore;
    @BindView(R.id.tv_project_name)
    TextView tvProjectName;
    @BindView(R.id.if_time)
    IconFont ifTime;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.rcy_company_content)
    StretchRecyclerView mRecycleView;

    private LinearLayoutManager layoutManager;
    private DeviceItemAdapter adapter;

    private DatePicker picker;
    private SinglePicker<String> yearPicker;

    /**
     * Day-mode selection, kept apart from the month and year fields so each period remembers its
     * own choice when tabs switch.
     */
    private int selectedYear, selectedMonth, selectedDay;
    private int monthPickerYear, monthPickerMonth;
    private int yearPickerYear;

    /**
     * Item clicks look rows up here by adapter position, so the order must match what was last
     * passed to adapter.setData.
     */
    private List<RecycleItemModel> items = new ArrayList<>();
    /**
     * Six blank names produce six "--" rows shown before any data arrives.
     */
    private String[] placeholderNames = {"", "", "", "", "", ""};
    /**
     * Date for the active period: yyyy-MM-dd for day, yyyy-MM for month, yyyy for year. It is sent
     * as the request "date" and shown in tvTime.
     */
    private String dateText;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Packs the arguments under the keys onCreate reads back: flag, mType, id, name and allName.
     */
    public static CompanySumFragment newInstance(String uuid, int type, String id, String name, String allName) {
        CompanySumFragment fragment = new CompanySumFragment();
        Bundle bundle = new Bundle();
        bundle.putString("flag", uuid);
        bundle.putInt("mType", type);
        bundle.putString("id", id);
        bundle.putString("name", name);
        bundle.putString("allName", allName);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, pageType stays 0 and the station fields stay null, so the fragment
        // acts as the company view.
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            String flag = bundle.getString("flag", "");
            pageType = bundle.getInt("mType", 0);
            stationId = bundle.getString("id", "");
            stationName = bundle.getString("name", "");
            allName = bundle.getString("allName", "");

            LogUtil.log(tag, ";UUID(flag): " + flag + ";页码(mType): " + pageType + ";业务数据: id=" + stationId + " ,allName =" + allName);
        }

        // Seeds all three periods with today, so the first load and every picker open on the
        // current day, month and year.
        int y, m, d;
        y = Integer.parseInt(DateUtils.getCurrentYear());
        m = Integer.parseInt(DateUtils.getCurrentMonth());
        d = Integer.parseInt(DateUtils.getCurrentDay());
        selectedYear = y;
        selectedMonth = m;
        selectedDay = d;
        monthPickerYear = y;
        monthPickerMonth = m;
        yearPickerYear = y;
        // Pads month and day to two digits; for example, month 3 and day 7 end the text with
        // -03-07.
        dateText = selectedYear + "-" + (selectedMonth < 10 ? "0" + selectedMonth : selectedMonth) + "-" + (selectedDay < 10 ? "0" + selectedDay : selectedDay);
        if (pageType == 0) {
            optionType = "1";
        } else {
            optionType = "2";
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_company_sum;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // 先建列表再交给基类（首次可见时基类随即加载数据）
        initViews();
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Labels the detail column by page type, wires the summary list, builds the picker for the
     * current period and fills placeholder rows until data arrives.
     */
    protected void initViews() {
        tvCompanyName.setText(allName);
        if (pageType == 0) {
            tvProjectName.setText("项目");
            tvProjectMore.setVisibility(View.INVISIBLE);
        } else {
            tvProjectName.setText("设备");
            tvProjectMore.setVisibility(View.VISIBLE);
        }

        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecycleView.setLayoutManager(layoutManager);
        adapter = new DeviceItemAdapter(getActivity());
        mRecycleView.setAdapter(adapter);
        // Tapping a summary row opens the index page for that row's feature within this station;
        // deviceId is always sent empty.
        adapter.setOnItemClickListener(new DeviceItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                RecycleItemModel m = items.get(position);
                Bundle sB = new Bundle();
                sB.putString("stationId", stationId);
                sB.putString("deviceId", "");
                sB.putString("feature", m.feature);
                LogUtil.log(tag, "feature:" + m.feature + ",stationId:" + stationId + ",deviceId:");
                ActivityNavigator.startPage(getContext(), MoreIndexActivity.class, sB);
            }
        });

        // This must run before the first showPicker, because it is where picker or yearPicker gets
        // created.
        refreshTabStyles();
        fillPlaceholderItems();
    }

    protected DevicePresenter newPresenter() {
        return new DevicePresenter();
    }

    @Override
    protected void loadData2() {
        LogUtil.log(tag, "------》页码(mType): " + pageType + ",第一次可见，loadOfVisibleFirst: ");
        loadData(false);
    }

    @Override
    protected void onUserVisible(Boolean isVisibleToUser) {
        if (isVisibleToUser) {
            LogUtil.log(tag, "------页码(mType): " + pageType + ",切换，loadOfFragmentSwitch: ");
        }
    }

    // 页面自带标题行
    @Override
    protected boolean useTitleBar() {
        return false;
    }

    protected boolean isLazyLoadEnabled() {
        return false;
    }

    /**
     * Builds the request from the mode fields and hands it to the presenter, which answers through
     * onDataLoaded. timeType 0, 1 and 2 become type 1, 2 and 3; for example, the month tab sends
     * type 2 with a yyyy-MM date. stationId is sent only in project mode (optionType "2") and is
     * empty otherwise.
     */
    private void loadData(boolean isRefresh) {
        Map<String, Object> map = new HashMap<>();
        //optionType; // 1-公司, 2-项目
        //constype; // 1-日, 2-月, 3-年
        Integer constype = 1;
        String sId = "";
        if (timeType == 0) {
            constype = 1;
        } else if (timeType == 1) {
            constype = 2;
        } else if (timeType == 2) {
            constype = 3;
        }
        if ("2".equals(optionType)) {
            sId = stationId;
        }
        map.put("optionType", optionType);
        map.put("type", constype);
        map.put("date", dateText);
        map.put("stationId", sId);
        map.put("deviceId", "");
        ((DevicePresenter) presenter).requestCompanySum(this, map, isRefresh);
    }

    /**
     * Replaces items with one "--" row per placeholder name. It needs the adapter, so it runs only
     * after initViews has created it.
     */
    private void fillPlaceholderItems() {
        items.clear();
        for (int i = 0; i < placeholderNames.length; i++) {
            RecycleItemModel m = new RecycleItemModel();
            m.name = placeholderNames[i];
            m.value = "--";
            m.feature = "";
            items.add(m);
        }
        adapter.setData(items);
    }

    /**
     * Resets all three tabs to the unselected look, highlights the tab for timeType and builds a
     * fresh picker for that period from its stored selection, then reformats dateText. The day and
     * month branches replace picker only; the year branch replaces yearPicker only.
     */
    private void refreshTabStyles() {
        // 重置
        tvDay.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_999999));
        tvDay.setBackgroundResource(R.drawable.bg_day_default);
        tvMonth.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_999999));
        tvMonth.setBackgroundResource(R.drawable.bg_month_default);
        tvYear.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_999999));
        tvYear.setBackgroundResource(R.drawable.bg_year_default);
        // 选中
        if (timeType == 0) {
            tvDay.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            tvDay.setBackgroundResource(R.drawable.bg_day_selected);
            picker = new DatePicker(getActivity());
            // Days before 2017 or after today cannot be chosen.
            picker.setRangeStart(2017, 1, 1);
            picker.setRangeEnd(Integer.parseInt(DateUtils.getCurrentYear()), Integer.parseInt(DateUtils.getCurrentMonth()), Integer.parseInt(DateUtils.getCurrentDay()));
            picker.setSelectedItem(selectedYear, selectedMonth, selectedDay);

        } else if (timeType == 1) {
            tvMonth.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            tvMonth.setBackgroundResource(R.drawable.bg_month_selected);
            // The two-argument range and selection calls below work at year-and-month level, using
            // the month-mode fields.
            picker = new DatePicker(getActivity(), 1);
            picker.setRangeStart(2017, 1);
            picker.setRangeEnd(Integer.parseInt(DateUtils.getCurrentYear()), Integer.parseInt(DateUtils.getCurrentMonth()));
            picker.setSelectedItem(monthPickerYear, monthPickerMonth);

        }
        // This is a separate if, not an else-if: its else branch finishes styling picker for both
        // day and month modes, while year mode leaves picker untouched.
        if (timeType == 2) {
            List<String> years = new ArrayList<>();
            // One entry per year from 2017 through the current year, each with the 年 suffix that
            // onYearPicked later strips off.
            for (int i = 2017, y = Integer.parseInt(DateUtils.getCurrentYear()); i <= y; i++) {
                years.add(i + "年");
            }
            tvYear.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            tvYear.setBackgroundResource(R.drawable.bg_year_selected);
            yearPicker = new SinglePicker<>(getActivity(), years);
            yearPicker.setSelectedItem(yearPickerYear + "年");
            yearPicker.setCycleDisable(true);
            yearPicker.setTopPadding(cn.qqtheme.framework.util.ConvertUtils.toPx(getContext(), 10.0F));
            yearPicker.setTopBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_base_black_bg));
            yearPicker.setTopLineColor(ContextCompat.getColor(getContext(), R.color.gray_D8D8D8));
            yearPicker.setDividerColor(ContextCompat.getColor(getContext(), R.color.gray_D8D8D8));
            yearPicker.setTitleTextColor(ContextCompat.getColor(getContext(), R.color.color_base_black_bg));
            yearPicker.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_base_black_bg));
            yearPicker.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
            yearPicker.setTextColor(ContextCompat.getColor(getContext(), R.color.white), ContextCompat.getColor(getContext(), R.color.gray_D8D8D8));
            // The dismiss handler restores the time header after the picker closes.
            yearPicker.setOnDismissListener((this::onYearPickerDismiss));

        } else {
            picker.setCycleDisable(true);
            picker.setUseWeight(true);
            picker.setTopPadding(cn.qqtheme.framework.util.ConvertUtils.toPx(getContext(), 10.0F));
            picker.setResetWhileWheel(false);
            picker.setTopBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_base_black_bg));
            picker.setTopLineColor(ContextCompat.getColor(getContext(), R.color.gray_D8D8D8));
            picker.setDividerColor(ContextCompat.getColor(getContext(), R.color.gray_D8D8D8));
            picker.setTitleTextColor(ContextCompat.getColor(getContext(), R.color.color_base_black_bg));
            picker.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_base_black_bg));
            picker.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
            picker.setTextColor(ContextCompat.getColor(getContext(), R.color.white), ContextCompat.getColor(getContext(), R.color.gray_D8D8D8));
            picker.setOnDismissListener(this::onDatePickerDismiss);
        }
        refreshTimeText();
    }

    /**
     * 年选择器 消失监听
     */
    private void onYearPickerDismiss(DialogInterface dialogInterface) {
        // Undoes the highlight set when rl_time was clicked; it runs whether the picker was
        // confirmed or cancelled.
        ifTime.setText(R.string.site_title_default);
        ifTime.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_999999));
        tvTime.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
    }

    /**
     * 日、月 选择器 消失监听
     */
    private void onDatePickerDismiss(DialogInterface dialogInterface) {
        // Same reset as the year picker, so both pickers leave the header in the same state.
        ifTime.setText(R.string.site_title_default);
        ifTime.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_999999));
        tvTime.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
    }

    /**
     * 刷新时间文本
     * 当天或当月或当年
     */
    private void refreshTimeText() {
        // Formats only the fields of the active period, so switching tabs shows that period's own
        // last choice; for example, month mode with month 3 gives the year followed by -03.
        if (timeType == 0) {
            dateText = selectedYear + "-" + (selectedMonth < 10 ? "0" + selectedMonth : selectedMonth) + "-" + (selectedDay < 10 ? "0" + selectedDay : selectedDay);
        } else if (timeType == 1) {
            dateText = monthPickerYear + "-" + (monthPickerMonth < 10 ? "0" + monthPickerMonth : monthPickerMonth);
        } else if (timeType == 2) {
            dateText = "" + yearPickerYear;
        }
        tvTime.setText(dateText);

    }

    /**
     * Shows the picker built for the current period, then rebinds its submit button on every open.
     * Because setOnClickListener replaces the previous listener, confirming always runs the
     * matching onXPicked method.
     */
    private void showPicker() {
        if (timeType == 0) {
            picker.show();
            picker.getSubmitButton().setOnClickListener(this::onDayPicked);
        } else if (timeType == 1) {
            picker.show();
            picker.getSubmitButton().setOnClickListener(this::onMonthPicked);
        } else if (timeType == 2) {
            yearPicker.show();
            yearPicker.getSubmitButton().setOnClickListener(this::onYearPicked);
        }
    }

    /**
     * Stores the wheel values as the day selection, reformats the date, reloads, then closes the
     * picker, which in turn triggers onDatePickerDismiss.
     */
    private void onDayPicked(View view) {
        selectedYear = Integer.parseInt(picker.getSelectedYear());
        selectedMonth = Integer.parseInt(picker.getSelectedMonth());
        selectedDay = Integer.parseInt(picker.getSelectedDay());

        refreshTimeText();
        loadData(false);
        picker.dismiss();
    }

    /**
     * Same flow as the day handler, but it writes only the month-mode year and month.
     */
    private void onMonthPicked(View view) {
        monthPickerYear = Integer.parseInt(picker.getSelectedYear());
        monthPickerMonth = Integer.parseInt(picker.getSelectedMonth());

        refreshTimeText();
        loadData(false);
        picker.dismiss();
    }

    /**
     * Parses the year from the selected item.
     */
    private void onYearPicked(View view) {
        String text = yearPicker.getSelectedItem();
        // Drops the one-character 年 suffix before parsing, so an item such as 2019年 becomes 2019.
        yearPickerYear = Integer.parseInt(text.substring(0, text.length() - 1));

        refreshTimeText();
        loadData(false);
        yearPicker.dismiss();
    }

    /**
     * Builds one fixed-width (106dp) table cell from datas at position. The first column is
     * left-aligned and the rest are right-aligned; header cells are 30dp tall with no padding, and
     * body cells are 52dp with 4dp of right padding.
     */
    private TextView createCell(List<RecycleItemModel> datas, int position, Boolean isTitle) {
        TextView cell = new TextView(getContext());
        cell.setSingleLine();
        cell.setEllipsize(TextUtils.TruncateAt.END);
        if (position == 0) {
            cell.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);// 居左，垂直居中
        } else {
            cell.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);// 居右，垂直居中
        }
        int cellHeight = 30;
        if (!isTitle) {
            cellHeight = 52;
        }
        // The size is given in pixels converted from 10dp, so it follows screen density but
        // ignores the user's font scale.
        cell.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dp2px(getContext(), 10.0F));
        cell.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dp2px(getContext(), 106.0F), DensityUtils.dp2px(getContext(), cellHeight)));
        cell.setSingleLine(false);
        cell.setTextColor(Color.parseColor("#999999"));

        // Captured for the click listener, which reads its id and feature.
        final RecycleItemModel item = datas.get(position);
        cell.setText(datas.get(position).name);
        if (isTitle) {
            cell.setPadding(0, 0, 0, 0);
        } else {
            cell.setPadding(0, 0, DensityUtils.dp2px(getContext(), 4.0F), 0);
        }
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only body cells past the label column navigate, and only in company mode; the
                // row's id is sent as the station.
                if ("1".equals(optionType) && !isTitle && position > 0) {
                    Bundle sB = new Bundle();
                    sB.putString("stationId", item.id);
                    sB.putString("deviceId", "");
                    sB.putString("feature", item.feature);
                    LogUtil.log(tag, "feature:" + item.feature + ",stationId:" + item.id + ",deviceId:");
                    ActivityNavigator.startPage(getContext(), MoreIndexActivity.class, sB);
                }
            }
        });
        return cell;
    }

    @Override
    public <E> void onDataLoaded(E msg) {
        CompanyStaDevBean.DataBean bean = (CompanyStaDevBean.DataBean) msg;
        List<CompanyStaDevBean.DataBean.ItemFieldsBean> list = bean.getItemFields();
        CompanyStaDevBean.DataBean.DetailVoBean detailVo = bean.getDetailVo();
        if (ListUtils.isNotEmpty(list)) {
            // 遍历填充
            items.clear();
            for (int i = 0; i < list.size(); i++) {
                RecycleItemModel item = new RecycleItemModel();
                // A unit, when present, is appended in parentheses; for example, name Heat with
                // unit GJ gives Heat(GJ).
                if (StringUtils.isNotEmpty(list.get(i).getUnit())) {
                    item.name = list.get(i).getName() + "(" + list.get(i).getUnit() + ")";
                } else {
                    item.name = list.get(i).getName();
                }
                item.value = list.get(i).getValue();
                item.unit = list.get(i).getUnit();
                item.feature = list.get(i).getFeature();
                items.add(item);
            }
            adapter.setData(items);
        }
        // The table is shown only when detail rows exist; otherwise showEmpty hides it, while the
        // summary list above can still update.
        if (detailVo != null && ListUtils.isNotEmpty(detailVo.getItemVos())) {
            llCompanyProject.setVisibility(View.VISIBLE);
            // 添加项目/设备上边的标题
            llProjectAll.removeAllViews();

            List<RecycleItemModel> titList = new ArrayList<>();
            // Header cells come from getNames, and a null or empty name becomes blank; getNames
            // must be non-null whenever itemVos is non-empty.
            for (int i = 0; i < detailVo.getNames().size(); i++) {
                RecycleItemModel item = new RecycleItemModel();
                item.feature = "";
                item.name = StringUtils.isEmpty(detailVo.getNames().get(i)) ? "" : detailVo.getNames().get(i);
                titList.add(item);
            }
            // Inflated without a parent, then added to llProjectAll as the header row.
            LinearLayout llTitle = (LinearLayout) getLayoutInflater().inflate(R.layout.layout_project_title, null);
            for (int i = 0; i < titList.size(); i++) {
                llTitle.addView(createCell(titList, i, true));
            }
            llProjectAll.addView(llTitle);


            // 添加项目/设备下边的item
            List<CompanyStaDevBean.DataBean.DetailVoBean.ItemVosBean> data = detailVo.getItemVos();
            if (ListUtils.isNotEmpty(data)) {
                for (int i = 0; i < data.size(); i++) {
                    List<RecycleItemModel> dataList = new ArrayList<>();
                    CompanyStaDevBean.DataBean.DetailVoBean.ItemVosBean itemVosBean = data.get(i);

                    // One cell per entry in getItemId, so getValue must be at least as long. Every
                    // cell takes its id from the row's first itemId but its feature from its own
                    // entry; for example, itemId [s1, f1, f2] gives all cells id s1 and the third
                    // cell feature f2.
                    for (int j = 0; j < itemVosBean.getItemId().size(); j++) {
                        RecycleItemModel item = new RecycleItemModel();
                        item.id = StringUtils.isEmpty(itemVosBean.getItemId().get(0)) ? "" : itemVosBean.getItemId().get(0);
                        // An empty value is shown as "--".
                        item.name = StringUtils.isEmpty(itemVosBean.getValue().get(j)) ? "--" : itemVosBean.getValue().get(j);
                        item.feature = StringUtils.isEmpty(itemVosBean.getItemId().get(j)) ? "" : itemVosBean.getItemId().get(j);
                        dataList.add(item);
                    }

                    LinearLayout llView = (LinearLayout) getLayoutInflater().inflate(R.layout.layout_project_item, null);
                    for (int k = 0; k < dataList.size(); k++) {
                        llView.addView(createCell(dataList, k, false));
                    }
                    llProjectAll.addView(llView);


                    // 横线
                    View lineView = new View(getContext());
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(getContext(), 0.5F));
                    lp.setMargins(DensityUtils.dp2px(getContext(), 24.0F), 0, DensityUtils.dp2px(getContext(), 24.0F), 0);
                    lineView.setLayoutParams(lp);
                    lineView.setBackgroundColor(Color.parseColor("#4E4E55"));
                    llProjectAll.addView(lineView);
                }
            }
        } else {
            showEmpty();
        }
    }

    @Override
    public void showEmpty() {
        // INVISIBLE keeps the table's space in the layout instead of collapsing it.
        llCompanyProject.setVisibility(View.INVISIBLE);
    }

    @Override
    public void hideEmpty() {
        llCompanyProject.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.tv_day, R.id.tv_month, R.id.tv_year, R.id.rl_time})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_day:
                timeType = 0;
                refreshTabStyles();
                loadData(false);
                break;
            case R.id.tv_month:
                timeType = 1;
                refreshTabStyles();
                loadData(false);
                break;
            case R.id.tv_year:
                timeType = 2;
                refreshTabStyles();
                loadData(false);
                break;
            case R.id.rl_time:
                showPicker();
                ifTime.setText(R.string.site_title_selected);
                ifTime.setTextColor(ContextCompat.getColor(getContext(), R.color.color_0780ED));
                tvTime.setTextColor(ContextCompat.getColor(getContext(), R.color.color_0780ED));
                break;
        }
    }

    @OnClick(R.id.tv_project_more)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_project_more:
                Bundle bundle = new Bundle();
                bundle.putString("stationId", stationId);
                ActivityNavigator.startPage(getContext(), SumDeviceDataActivity.class, bundle);
                break;
        }
    }

}
