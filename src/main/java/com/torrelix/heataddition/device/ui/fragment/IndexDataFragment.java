/*
 * Shows one indicator's time series and its summary figures for a device, a station or neither,
 * over a chosen day, month or year. initView builds the type popup, sets up the period tabs and
 * asks the presenter for the indicator list; onIndicatorListLoaded picks the starting indicator
 * and requests its data, and onIndicatorDataLoaded fills the chart, circle marker and
 * max/min/collect labels. periodType and periodLabel are shared by the tabs, the pickers, the date
 * text and the titles. Each period keeps its own last confirmed selection, so switching tabs
 * restores it. The pickers are rebuilt on every tab change, so showTimePicker relies on
 * updateTimeTabs having run for the current periodType.
 */
package com.torrelix.heataddition.device.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.SinglePicker;

import com.torrelix.heataddition.lib_common.util.DateUtils;
import com.torrelix.common.util.StringUtils;
import com.torrelix.heataddition.device.R;
import com.torrelix.heataddition.device.presenter.IndexDataPresenter;
import com.torrelix.heataddition.device.net.entities.IndicatorBean;
import com.torrelix.heataddition.device.net.entities.IndicatorListBean;
import com.torrelix.heataddition.device.ui.view.CircleIndicatorView;
import com.torrelix.heataddition.device.ui.view.ScrollChartView;
import com.torrelix.heataddition.device.ui.view.IndicatorPickerPopup;
import com.torrelix.heataddition.device.ui.view.IndicatorView2;
import com.torrelix.heataddition.lib_ui.mvp.presenter.BasePresenter;
import com.torrelix.heataddition.lib_ui.mvp.view.fragment.BaseMvpFragment;
import com.torrelix.ui.view.IconFont;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 指标数据
 *
 */
public class IndexDataFragment extends BaseMvpFragment implements IndicatorView2 {

    @BindView(R.id.if_time)
    IconFont ifTime;// 时间图标

    @BindView(R.id.civ_index_data)
    CircleIndicatorView civIndexData;//图表带圆圈的指示

    @BindView(R.id.if_type)
    IconFont ifType;//指示表类型图标

    @BindView(R.id.rl_type)
    RelativeLayout rlType;// 指示表类型布局

    @BindView(R.id.scv_index_data)
    ScrollChartView scvIndexData;//指示数据图表

    @BindView(R.id.tv_boiler_name)
    TextView tvBoilerName;//锅炉名称


    @BindView(R.id.tv_collect_title)
    TextView tvCollectTitle;//当日采集量tab数据

    @BindView(R.id.tv_collect_value)
    TextView tvCollectValue;//当日累计采集量数据

    @BindView(R.id.tv_current_value)
    TextView tvCurrentValue;//显示当前数据（选中）

    @BindView(R.id.tv_day)
    TextView tvDay;// 日选中

    @BindView(R.id.tv_max_time)
    TextView tvMaxTime;//当日显示最高tab的时间

    @BindView(R.id.tv_max_title)
    TextView tvMaxTitle;//当日显示最高tab的时间（当前类型（部件状态））

    @BindView(R.id.tv_max_value)
    TextView tvMaxValue;//当日显示最高tab的数值

    @BindView(R.id.tv_min_time)
    TextView tvMinTime;//当日显示最低tab的时间

    @BindView(R.id.tv_min_title)
    TextView tvMinTitle;//当日显示最低tab的时间（当前类型（部件状态））

    @BindView(R.id.tv_min_value)
    TextView tvMinValue;//..最低tab的数值

    @BindView(R.id.tv_month)
    TextView tvMonth;//月 tab

    @BindView(R.id.tv_time)
    TextView tvTime;//时间

    @BindView(R.id.tv_time_title)
    TextView tvTimeTitle;//当日展示数据时间（当前类型（部件状态））

    @BindView(R.id.tv_time_type)
    TextView tvTimeType;//当前选中时间段（是今日，本月，当前年的哪一天，部件状态）

    @BindView(R.id.tv_today_most)
    TextView tvTodayMost;//全天数据中最高数据显示为当日最高（部件状态）

    @BindView(R.id.tv_type)
    TextView tvType;// 指标类型

    @BindView(R.id.tv_unit)
    TextView tvUnit;//圆圈内的单位（部件状态）

    @BindView(R.id.tv_year)
    TextView tvYear;//年tab


    /**
     * Besides picking the tab, picker and date format, this is sent to the server as periodType +
     * 1, so day, month and year go out as 1, 2 and 3.
     */
    private int periodType = 0; // 0：日 1：月 2：年
    /**
     * Prefix for the max/min titles and the highest/lowest badge; onClick sets it together with
     * periodType so the two always describe the same period.
     */
    private String periodLabel = "当日";
    /**
     * Starts as the "feature" argument and may be empty; onIndicatorListLoaded then falls back to
     * the first list entry, and onTypeSelected replaces it.
     */
    private String indicatorId; // 指标id
    private String stationId;//站id
    private String deviceId;//设备id

    /**
     * datePicker is rebuilt in day or month mode by updateTimeTabs; yearPicker is only built once
     * the year tab has been chosen, which is the only case where showTimePicker uses it.
     */
    private IndicatorPickerPopup typePicker;//指标类型选择
    private DatePicker datePicker; // 时间选择
    private SinglePicker<String> yearPicker; // 时间选择

    /**
     * Set by onIndicatorListLoaded; onTypeSelected reads it by the position stored in the clicked
     * row's tag, so the popup rows, filled from getNameList, must keep this list's order.
     */
    private List<IndicatorListBean.DataBean> indicatorList; // 指标列表

    /**
     * Last confirmed day selection; it seeds the day picker's selected item and the tvTime text,
     * separately from the month and year selections.
     */
    private int dayYear; // 今日
    private int dayMonth;
    private int dayDay;

    private int monthYear; //本月
    private int monthMonth;

    private int yearValue; // 本年

    @Override
    protected BasePresenter createPresenter() {
        // The presenter is later cast to IndexDataPresenter for both requests, so newPresenter
        // must return that type.
        return newPresenter();
    }

    /**
     * 获取实例
     *
     * @param feature   要显示的指标id
     * @param stationId 站id
     * @param deviceId  设备id
     * @return 指标数据对象
     */
    public static IndexDataFragment newInstance(String feature, String stationId, String deviceId) {
        // The three keys written here must match the ones beforeInit reads back.
        IndexDataFragment fragment = new IndexDataFragment();
        Bundle bundle = new Bundle();
        bundle.putString("feature", feature);
        bundle.putString("stationId", stationId);
        bundle.putString("deviceId", deviceId);
        fragment.setArguments(bundle);
        return fragment;
    }

    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected void beforeInit() {
        super.beforeInit();
        // Expects the bundle set by newInstance; the current date is then copied into all three
        // period selections so each tab starts at today.
        Bundle bundle = getArguments();
        indicatorId = bundle.getString("feature");
        stationId = bundle.getString("stationId");
        deviceId = bundle.getString("deviceId");

        // 今日时间
        int year = Integer.parseInt(DateUtils.getCurrentYear());
        int month = Integer.parseInt(DateUtils.getCurrentMonth());
        int day = Integer.parseInt(DateUtils.getCurrentDay());

        // 今日时间
        dayYear = year;
        dayMonth = month;
        dayDay = day;

        // 本月时间
        monthYear = year;
        monthMonth = month;

        // 本年时间
        yearValue = year;

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_index_data;
    }

    // 页面自带标题行
    @Override
    protected boolean useTitleBar() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();

        // 指标类型选择器
        typePicker = new IndicatorPickerPopup(getContext());
        // Choosing a row reloads data for that indicator; dismissing the popup only restores the
        // icon and text colours set when it was opened.
        typePicker.setOnItemClickListener(IndexDataFragment.this::onTypeSelected);
        typePicker.setOnDismissListener(IndexDataFragment.this::onTypePickerDismiss);

        // 设置tab状态
        updateTimeTabs();

        // 判断设备或站
        Map<String, Object> map = new HashMap<>();
        if (!StringUtils.isEmpty(deviceId)) {
            map.put("from", 3);
        } else if (!StringUtils.isEmpty(stationId)) {
            map.put("from", 2);
        } else {
            map.put("from", 1);
        }
        ((IndexDataPresenter) presenter).getIndicatorList(IndexDataFragment.this, map);

    }

    /**
     * Tab clicks only change the period and rebuild; the time and type rows open a picker and tint
     * their icon and text blue, which the matching dismiss listener reverts; the left button
     * finishes the host activity.
     */
    @OnClick({R.id.tv_day, R.id.tv_month, R.id.tv_year,
            R.id.rl_time, R.id.tv_left_btn, R.id.rl_type})
    public void onClick(View view) {
        if (view.getId() == R.id.tv_day) {
            periodType = 0;
            periodLabel = "当日";
            updateTimeTabs();
            // 月tab点击
        } else if (view.getId() == R.id.tv_month) {
            periodType = 1;
            periodLabel = "当月";
            updateTimeTabs();
            // 年tab点击
        } else if (view.getId() == R.id.tv_year) {
            periodType = 2;
            periodLabel = "当年";
            updateTimeTabs();
            // 时间选择
        } else if (view.getId() == R.id.rl_time) {
            // Uses the picker built by the last updateTimeTabs call, so it always matches the
            // selected tab.
            showTimePicker();
            ifTime.setText(R.string.site_title_selected);
            ifTime.setTextColor(ContextCompat.getColor(getContext(), R.color.color_0780ED));
            tvTime.setTextColor(ContextCompat.getColor(getContext(), R.color.color_0780ED));
        } else if (view.getId() == R.id.tv_left_btn) {
            getActivity().finish();
            // 指标类型选择
        } else if (view.getId() == R.id.rl_type) {
            typePicker.show(rlType);
            ifType.setText(R.string.site_title_selected);
            ifType.setTextColor(ContextCompat.getColor(getContext(), R.color.color_0780ED));
            tvType.setTextColor(ContextCompat.getColor(getContext(), R.color.color_0780ED));
        }
    }

    private void onTypeSelected(View view) {
        // The popup stores the row position in the view tag; it is unboxed to int and used as an
        // index into indicatorList.
        int position = (int) view.getTag();
        IndicatorListBean.DataBean bean = indicatorList.get(position);
        // Same reset of icon and colours as onTypePickerDismiss, then the new name and id are
        // applied before requesting, using the date text already in tvTime.
        ifType.setText(R.string.site_title_default);
        ifType.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_999999));
        tvType.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        // 刷新数据
        tvType.setText(bean.getName());
        indicatorId = bean.getId();
        requestIndicatorData();
    }

    private void onTypePickerDismiss() {
        ifType.setText(R.string.site_title_default);
        ifType.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_999999));
        tvType.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
    }

    protected IndexDataPresenter newPresenter() {
        return new IndexDataPresenter();
    }

    /**
     * All three tabs are reset to grey before the selected one is highlighted, so exactly one tab
     * looks selected afterwards.
     */
    private void updateTimeTabs() {
        tvDay.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_999999));
        tvDay.setBackgroundResource(R.drawable.bg_day_default);
        tvMonth.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_999999));
        tvMonth.setBackgroundResource(R.drawable.bg_month_default);
        tvYear.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_999999));
        tvYear.setBackgroundResource(R.drawable.bg_year_default);
        if (periodType == 0) {
            tvDay.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            tvDay.setBackgroundResource(R.drawable.bg_day_selected);
            // 处理日
            datePicker = new DatePicker(getActivity());
            // 设置日期选择范围
            datePicker.setRangeStart(2017, 1, 1);// 开始日期
            datePicker.setRangeEnd(Integer.parseInt(DateUtils.getCurrentYear()), Integer.parseInt(DateUtils.getCurrentMonth()), Integer.parseInt(DateUtils.getCurrentDay()));
            datePicker.setSelectedItem(dayYear, dayMonth, dayDay);

        } else if (periodType == 1) {
            tvMonth.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            tvMonth.setBackgroundResource(R.drawable.bg_month_selected);
            //月
            datePicker = new DatePicker(getActivity(), 1);
            datePicker.setRangeStart(2017, 1);
            datePicker.setRangeEnd(Integer.parseInt(DateUtils.getCurrentYear()), Integer.parseInt(DateUtils.getCurrentMonth()));
            datePicker.setSelectedItem(monthYear, monthMonth);
        }

        // A separate if rather than else-if: for the year tab datePicker keeps its last instance
        // and is not reconfigured, while the else branch below styles the date picker for both the
        // day and the month tab.
        if (periodType == 2) {
            tvYear.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            tvYear.setBackgroundResource(R.drawable.bg_year_selected);
            // 年
            List<String> list = new ArrayList<String>();
            // Entries run from "2017年" up to the current year's text, one per year, each with the
            // suffix that onYearPicked strips again.
            for (int i = 2017; i <= Integer.parseInt(DateUtils.getCurrentYear()); i++) {
                list.add(String.valueOf(i) + "年");
            }
            yearPicker = new SinglePicker<>(getActivity(), list);
            // The initial selection is the kept year's text, which equals one of the entries built
            // above.
            yearPicker.setSelectedItem(yearValue + "年");//选中的数据是多少
            yearPicker.setCycleDisable(true);//设置选择器是否支持循环滚动
            yearPicker.setTopPadding(cn.qqtheme.framework.util.ConvertUtils.toPx(getContext(), 10.0F));// 分割线距离按钮的距离
            yearPicker.setTopBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_base_black_bg));// 顶部背景
            yearPicker.setTopLineColor(ContextCompat.getColor(getContext(), R.color.gray_D8D8D8));// 顶部线条颜色
            yearPicker.setDividerColor(ContextCompat.getColor(getContext(), R.color.gray_D8D8D8));// 底部线条颜色
            yearPicker.setTitleTextColor(ContextCompat.getColor(getContext(), R.color.color_base_black_bg));// 顶部组件颜色
            yearPicker.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_base_black_bg));// 底部组件颜色
            yearPicker.setTextColor(ContextCompat.getColor(getContext(), R.color.black));// 待选区域文字颜色
            yearPicker.setTextColor(ContextCompat.getColor(getContext(), R.color.white), ContextCompat.getColor(getContext(), R.color.gray_D8D8D8));
            yearPicker.setOnDismissListener(IndexDataFragment.this::onYearPickerDismiss);

        } else {
            // Shared styling for the day and month pickers; looping is turned off so the wheels
            // stop at the range ends.
            datePicker.setCycleDisable(true);//设置选择器是否支持循环滚动
            datePicker.setUseWeight(true);
            datePicker.setTopPadding(cn.qqtheme.framework.util.ConvertUtils.toPx(getContext(), 10.0F));// 分割线距离按钮的距离
            datePicker.setResetWhileWheel(false);
            datePicker.setTopBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_base_black_bg));// 顶部背景
            datePicker.setTopLineColor(ContextCompat.getColor(getContext(), R.color.gray_D8D8D8));// 顶部线条颜色
            datePicker.setDividerColor(ContextCompat.getColor(getContext(), R.color.gray_D8D8D8));// 底部线条颜色
            datePicker.setTitleTextColor(ContextCompat.getColor(getContext(), R.color.color_base_black_bg));// 顶部组件颜色
            datePicker.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_base_black_bg));// 底部组件颜色
            datePicker.setTextColor(ContextCompat.getColor(getContext(), R.color.black));// 待选区域文字颜色
            datePicker.setTextColor(ContextCompat.getColor(getContext(), R.color.white), ContextCompat.getColor(getContext(), R.color.gray_D8D8D8));
            datePicker.setOnDismissListener(IndexDataFragment.this::onDatePickerDismiss);

        }

        // Refreshes the date text for the new period, which also triggers a data request once an
        // indicator id is known.
        updateTimeText();
    }

    /**
     * Both dismiss listeners undo the blue tint applied when the time row was clicked.
     */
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


    // 更新时间
    private void updateTimeText() {
        // 日
        if (periodType == 0) {
            // The text shown here is also the request's date parameter, so its format is what the
            // server receives; a month of 3 and a day of 7 give "-03-07", and a month of 11 stays
            // "11".
            tvTime.setText(dayYear + "-" + (dayMonth < 10 ? "0" + dayMonth : dayMonth) + "-" + (dayDay < 10 ? "0" + dayDay : dayDay));
        } else if (periodType == 1) {
            // 月
            tvTime.setText(monthYear + "-" + (monthMonth < 10 ? "0" + monthMonth : monthMonth));
        } else if (periodType == 2) {
            // The year period sends the bare number, without the "年" suffix used in the picker.
            tvTime.setText(yearValue + "");
        }

        // 请求指标数据
        if (!StringUtils.isEmpty(indicatorId)) {
            // Skipped while no indicator id is known, e.g. during initView when no "feature"
            // argument was given.
            requestIndicatorData();
        }
    }

    private void showTimePicker() {
        if (periodType == 0) {
            // The submit listener is set after showing, on every show, so confirming runs the
            // matching handler below, which stores the selection, refreshes the text and
            // dismisses.
            datePicker.show(); // 选择日
            datePicker.getSubmitButton().setOnClickListener(IndexDataFragment.this::onDayPicked);
        } else if (periodType == 1) {
            datePicker.show(); // 选择月
            datePicker.getSubmitButton().setOnClickListener(IndexDataFragment.this::onMonthPicked);
        } else if (periodType == 2) {
            yearPicker.show(); // 选择年
            yearPicker.getSubmitButton().setOnClickListener(IndexDataFragment.this::onYearPicked);
        }
    }

    private void onDayPicked(View view) {
        // The picker returns text values, which are parsed back to ints; a selected month "03" is
        // stored as 3.
        dayYear = Integer.parseInt(datePicker.getSelectedYear());
        dayMonth = Integer.parseInt(datePicker.getSelectedMonth());
        dayDay = Integer.parseInt(datePicker.getSelectedDay());
        updateTimeText();
        datePicker.dismiss();
    }

    private void onMonthPicked(View view) {
        monthYear = Integer.parseInt(datePicker.getSelectedYear());
        monthMonth = Integer.parseInt(datePicker.getSelectedMonth());
        updateTimeText();
        datePicker.dismiss();
    }

    private void onYearPicked(View view) {
        // 去掉末尾的“年”
        yearValue = Integer.parseInt(yearPicker.getSelectedItem().substring(0, yearPicker.getSelectedItem().length() - 1));
        updateTimeText();
        yearPicker.dismiss();
    }

    @Override
    public void onIndicatorListLoaded(IndicatorListBean indicatorListBean) {
        // 加载指示表类型列表
        typePicker.setData(indicatorListBean.getNameList());
        indicatorList = indicatorListBean.getData();
        for (int i = 0; i < indicatorList.size(); i++) {
            if (indicatorList.get(i).getId().equals(indicatorId)) {
                // 默认选中
                tvType.setText(indicatorList.get(i).getName());
                typePicker.setSelectedPosition(i);
            }
        }

        // 没有选中则使用默认
        if (StringUtils.isEmpty(indicatorId) && indicatorList.size() > 0) {
            indicatorId = indicatorList.size() > 0 ? indicatorList.get(0).getId() : "";
            tvType.setText(indicatorList.get(0).getName());
            typePicker.setSelectedPosition(0);
        }

        // 加载指示数据图表
        requestIndicatorData();
    }

    // 请求指标数据
    private void requestIndicatorData() {
        // Builds the request from the current state: the date string read from tvTime, the period
        // code, whichever of the two ids are present (both may be sent), and the indicator id.
        Map<String, Object> params = new HashMap<>();
        params.put("date", tvTime.getText().toString());
        // 日、月、年
        params.put("type", periodType + 1);

        if (!StringUtils.isEmpty(stationId)) {
            params.put("stationId", stationId);
        }

        if (!StringUtils.isEmpty(deviceId)) {
            params.put("deviceId", deviceId);
        }

        // 指标id
        params.put("indicator", indicatorId);
        ((IndexDataPresenter) presenter).getIndicatorData(IndexDataFragment.this, params);
    }

    @Override
    public void onIndicatorDataLoaded(IndicatorBean indicatorBean) {
        // Fills the boiler name, chart and summary from one response; the chart listener and the
        // final scroll to the last point use the same time and value lists.
        IndicatorBean.DataBean bean = indicatorBean.getData();
        // 设置锅炉名称
        tvBoilerName.setText(bean.getName());

        // 设置图表
        List<String> timeList = bean.getTimeAxis();
        // Null entries become 0.0 for drawing, while the original strings are kept for
        // showChartPoint so those points show "- -"; values "1.5" and null give chart values 1.5
        // and 0.0.
        List<String> values = bean.getValueList();
        List<Double> valueList = new ArrayList<>();
        for (int i = 0; i < values.size(); i++) {
            if (values.get(i) == null) {
                valueList.add(0.0);
            } else {
                valueList.add(Double.parseDouble(values.get(i)));
            }
        }

        //设置图表的时间横坐标和对应的点
        scvIndexData.setData(periodType, timeList, valueList);
        //滑动时显示图表点并显示时间当前数据
        scvIndexData.setOnScaleListener(position -> IndexDataFragment.this.showChartPoint(timeList, values, bean, position));
        //设置显示的单位
        tvUnit.setText("(" + bean.getUnit() + ")");
        //滑动指示到数据位置，并显示时间当前数据
        scvIndexData.scrollToPosition(timeList.size() - 1);

        //设置数据标题
        tvTimeTitle.setText(tvTime.getText().toString() + " 数据");
        // A collect type of 0 is shown as an average, any other value as a cumulative total, with
        // the collect unit in full-width brackets.
        if (bean.getCollectType() == 0) {
            // 平均
            tvCollectTitle.setText("平均" + tvType.getText().toString() + "（" + bean.getCollectUnit() + "）");
        } else {
            // 累计
            tvCollectTitle.setText("累计" + tvType.getText().toString() + "（" + bean.getCollectUnit() + "）");
        }
        //数据采集量
        tvCollectValue.setText(bean.getCollectValue() == null ? "- -" : bean.getCollectValue());

        // Titles join the period label and the indicator name, e.g. "当月最高" followed by the name
        // shown in tvType; missing max or min values show "- -" before the unit.
        tvMaxTitle.setText(periodLabel + "最高" + tvType.getText().toString());
        //设备的最高时间
        tvMaxTime.setText(bean.getMaxValueTime());
        //设备的最高数值
        tvMaxValue.setText((StringUtils.isEmpty(bean.getMaxValue()) ? "- -" : bean.getMaxValue()) + " " + bean.getUnit());

        tvMinTitle.setText(periodLabel + "最低" + tvType.getText().toString());
        //设备的最低时间
        tvMinTime.setText(bean.getMinValueTime());
        //设备的最低数值
        tvMinValue.setText((StringUtils.isEmpty(bean.getMinValue()) ? "- -" : bean.getMinValue()) + " " + bean.getUnit());

    }

    /**
     * 显示图表点
     *
     * @param timeList 时间横坐标列表
     * @param values   当前数值列表
     * @param bean     IndicatorBean.DataBean数据实例
     * @param position 时间横坐标的位置
     */
    private void showChartPoint(List<String> timeList, List<String> values,
                                IndicatorBean.DataBean bean, int position) {
        //文字的变化
        tvTimeType.setText(timeList.get(position) + "    " + tvType.getText().toString());
        // The badge is hidden first so it never carries over from a previous point; a value is
        // matched to the max or min by exact string equality, and when both match the highest
        // label wins.
        tvTodayMost.setVisibility(View.INVISIBLE);
        if (values.get(position) == null) {
            tvCurrentValue.setText("- -");
        } else {
            if (values.get(position).equals(bean.getMaxValue())) {
                tvTodayMost.setVisibility(View.VISIBLE);
                //全天数据中最高数据显示为当日最高（部件状态）的文字
                tvTodayMost.setText(periodLabel + "最高");
            } else if (values.get(position).equals(bean.getMinValue())) {
                tvTodayMost.setVisibility(View.VISIBLE);
                tvTodayMost.setText(periodLabel + "最低");
            }
            tvCurrentValue.setText(values.get(position));//当前数据数值
        }

        // The chart's point list is indexed with the same position as the time list, and the
        // circle marker is moved to that point's vertical position.
        ScrollChartView.ChartPoint point = scvIndexData.getList().get(position);
        civIndexData.setCircleY(point.y);
    }

}
