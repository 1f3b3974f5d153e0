/*
 * Shows an economic summary for one station as three price items (electricity, gas and steam) for
 * a chosen day, month or year. initView seeds every mode's selection with today and calls
 * updateTimeSelector. That method styles the mode tabs, rebuilds the picker for the current mode
 * and, through refreshTimeData, writes the period into tvTime and asks the presenter for data. The
 * presenter answers through showEconomicData, which fills the items and updates dataCount, the
 * counter that decides what a tap on a price item does. Confirming a picker updates that mode's
 * selection and requests again, and dismissing it restores the time row's colours.
 */
package com.torrelix.heataddition.device.ui.fragment;

import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.SinglePicker;

import com.torrelix.heataddition.lib_common.util.DateUtils;
import com.torrelix.common.util.StringUtils;
import com.torrelix.heataddition.device.R;
import com.torrelix.heataddition.device.R2;
import com.torrelix.heataddition.device.presenter.EconomicDataPresenter;
import com.torrelix.heataddition.device.net.entities.EconomicDataBean;
import com.torrelix.heataddition.device.ui.view.EconomicDataView;
import com.torrelix.heataddition.lib_ui.mvp.presenter.BasePresenter;
import com.torrelix.heataddition.lib_ui.mvp.view.fragment.BaseMvpFragment;
import com.torrelix.heataddition.lib_ui.ui.activity.BaseActivity;
import com.torrelix.heataddition.me.net.entities.MePriceListInfo;
import com.torrelix.ui.view.IconFont;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * 经济性分析fragment
 */

public class EconomicsDataFragment extends BaseMvpFragment implements EconomicDataView {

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
    private TextView electricityValueView;
    private TextView electricityUnitView;
    private TextView gasValueView;
    private TextView gasUnitView;
    private TextView steamValueView;
    private TextView steamUnitView;
    private TextView titleView;

    /**
     * Each mode keeps its own selection fields, so switching to month and back to day still shows
     * the last confirmed day.
     */
    private int selectedYear;
    private int selectedMonthYear;
    private int selectedMonth;

    /**
     * The day-mode selection. It starts at today and is overwritten when a day is confirmed.
     */
    private int selectedDayYear;
    private int selectedDayMonth;
    private int selectedDay;

    private SinglePicker<String> yearPicker;
    private DatePicker datePicker;
    /**
     * Period mode: 1 is day, 2 is month, 3 is year. Only onClick changes it, and every reader
     * branches on these three values.
     */
    private int timeType = 1;
    /**
     * Counts consecutive responses without prices set. Any response whose setting flag is true
     * resets it to 0.
     */
    private int dataCount;
    /**
     * Sent with every request. setStationId needs to run before initView, because initView already
     * triggers the first request.
     */
    private String stationId;

    @Override
    protected BasePresenter createPresenter() {
        // onClick, refreshTimeData and refreshHeatStation cast presenter to EconomicDataPresenter,
        // so an override of newPresenter must return that type or a subclass.
        return newPresenter();
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_economics_data;
    }

    // 页面自带标题行
    @Override
    protected boolean useTitleBar() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();


        // DateUtils returns the date parts as strings. They are parsed once here to seed all six
        // selection fields before updateTimeSelector reads them.
        Integer currentYear = Integer.parseInt(DateUtils.getCurrentYear());
        Integer currentMonth = Integer.parseInt(DateUtils.getCurrentMonth());
        Integer currentDay = Integer.parseInt(DateUtils.getCurrentDay());
        selectedDayYear = currentYear;
        selectedDayMonth = currentMonth;
        selectedDay = currentDay;
        selectedMonthYear = currentYear;
        selectedMonth = currentMonth;
        selectedYear = currentYear;

        electricityValueView = findView(R.id.electricity_value);
        electricityUnitView = findView(R.id.electricity_unit);
        gasValueView = findView(R.id.gas_value);
        gasUnitView = findView(R.id.gas_unit);
        steamValueView = findView(R.id.steam_value);
        steamUnitView = findView(R.id.steam_unit);
        titleView = findView(R.id.title);

        // Builds the day picker, writes today into tvTime and sends the first request in the
        // default day mode.
        updateTimeSelector();
    }

    protected EconomicDataPresenter newPresenter() {
        return new EconomicDataPresenter();
    }

    protected boolean isEventBusRegistered() {
        return false;
    }

    @OnClick({R2.id.tv_day, R2.id.tv_month, R2.id.tv_year, R2.id.rl_time, R2.id.steam_content, R2.id.gas_content, R2.id.electricity_content, R2.id.tv_left_btn})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_day) {
            //选择日期
            timeType = 1;
            updateTimeSelector();
        } else if (id == R.id.tv_month) {
            //选择月
            timeType = 2;
            updateTimeSelector();
        } else if (id == R.id.tv_year) {
            //选择年
            timeType = 3;
            updateTimeSelector();
        } else if (id == R.id.rl_time) {
            //显示时间选择器
            showTimePicker();

            // The icon and time text turn blue while the picker is open; the dismiss listeners put
            // back the default icon and colours.
            ifTime.setText(R.string.site_title_selected);
            ifTime.setTextColor(ContextCompat.getColor(getContext(), R.color.color_0780ED));

            tvTime.setTextColor(ContextCompat.getColor(getContext(), R.color.color_0780ED));
        } else if (id == R.id.tv_left_btn) {
            //关闭当前页面
            getActivity().finish();
        } else if (id == R.id.steam_content || id == R.id.gas_content || id == R.id.electricity_content) {
            // 0 means prices are set, so taps do nothing. With setting false the first load gives
            // 1, and a tap re-requests. Each later response adds one, so from 2 on a tap opens the
            // price list.
            if (dataCount == 0) {
                return;
            } else if (dataCount >= 2) {
                // 单价设置页读 "dataBean"（站点 id 与名称）
                MePriceListInfo.DataBean station = new MePriceListInfo.DataBean();
                station.stationId = stationId;
                station.stationName = titleView.getText().toString();
                ARouter.getInstance().build("/me/MePriceInfoListActivity")
                        .withInt("EconomicsDataFragment", 0)
                        .withString("stationId", stationId)
                        .withSerializable("dataBean", station).navigation();
            } else {
                ((EconomicDataPresenter) presenter).requestEconomicData((BaseActivity) getActivity(), tvTime.getText().toString(), stationId, timeType);
            }

        }
    }

    private void updateTimeSelector() {
        //清空状态
        tvDay.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_999999));
        tvDay.setBackgroundResource(R.drawable.bg_day_default);
        tvMonth.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_999999));
        tvMonth.setBackgroundResource(R.drawable.bg_month_default);
        tvYear.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_999999));
        tvYear.setBackgroundResource(R.drawable.bg_year_default);

        if (timeType == 1) {//日/月/年 1 2 3
            tvDay.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            tvDay.setBackgroundResource(R.drawable.bg_day_selected);


            // A new picker is built on each switch to day mode. Its range ends at today, so later
            // days cannot be picked, and it preselects the last confirmed day.
            datePicker = new DatePicker(getActivity());
            datePicker.setRangeStart(2017, 1, 1);
            datePicker.setRangeEnd(Integer.parseInt(DateUtils.getCurrentYear()), Integer.parseInt(DateUtils.getCurrentMonth()), Integer.parseInt(DateUtils.getCurrentDay()));
            datePicker.setSelectedItem(selectedDayYear, selectedDayMonth, selectedDay);

        } else if (timeType == 2) {
            tvMonth.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            tvMonth.setBackgroundResource(R.drawable.bg_month_selected);
            // The month picker's range and selection calls take only a year and a month, and it
            // replaces any day picker held in the same field.
            datePicker = new DatePicker(getActivity(), 1);
            datePicker.setRangeStart(2017, 1);
            datePicker.setRangeEnd(Integer.parseInt(DateUtils.getCurrentYear()), Integer.parseInt(DateUtils.getCurrentMonth()));
            datePicker.setSelectedItem(selectedMonthYear, selectedMonth);
        }

        // This check is separate from the chain above. Year mode builds yearPicker and leaves
        // datePicker as it was, while the else styles whichever datePicker the day or month branch
        // just built.
        if (timeType == 3) {
            List<String> list = new ArrayList<>();
            Integer maxYear = Integer.parseInt(DateUtils.getCurrentYear());
            // Items run from 2017 to the current year inclusive, each with the suffix 年; a current
            // year two past 2017 gives three items.
            for (int year = 2017; year <= maxYear; year++) {
                list.add(year + "年");
            }

            tvYear.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            tvYear.setBackgroundResource(R.drawable.bg_year_selected);

            yearPicker = new SinglePicker<>(getActivity(), list);
            // The preselected item is built with the same suffix so that it matches an entry in
            // the list.
            yearPicker.setSelectedItem(selectedYear + "年");
            yearPicker.setCycleDisable(true);
            yearPicker.setTopPadding(cn.qqtheme.framework.util.ConvertUtils.toPx(getContext(), 10.0F));
            yearPicker.setTopBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_base_black_bg));
            yearPicker.setTopLineColor(ContextCompat.getColor(getContext(), R.color.gray_D8D8D8));
            yearPicker.setDividerColor(ContextCompat.getColor(getContext(), R.color.gray_D8D8D8));
            yearPicker.setTitleTextColor(ContextCompat.getColor(getContext(), R.color.color_base_black_bg));
            yearPicker.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_base_black_bg));
            yearPicker.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
            yearPicker.setTextColor(ContextCompat.getColor(getContext(), R.color.white), ContextCompat.getColor(getContext(), R.color.gray_D8D8D8));
            yearPicker.setOnDismissListener(dialogInterface -> onYearPickerDismiss(dialogInterface));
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
            datePicker.setOnDismissListener(dialogInterface -> onDatePickerDismiss(dialogInterface));
        }

        // Switching mode always sends a new request for that mode's stored selection, even if the
        // picker is never opened.
        refreshTimeData();
    }

    private void onYearPickerDismiss(DialogInterface dialogInterface) {
        ifTime.setText(R.string.site_title_default);
        ifTime.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_999999));
        tvTime.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
    }

    private void onDatePickerDismiss(DialogInterface dialogInterface) {
        ifTime.setText(R.string.site_title_default);
        ifTime.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_999999));
        tvTime.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
    }

    private void refreshTimeData() {
        if (timeType == 1) {
            // Month and day are zero-padded to two digits, so month 3 and day 7 give year-03-07.
            // Month mode gives year-03, and year mode gives the bare year without the 年 suffix.
            tvTime.setText(selectedDayYear + "-" +
                    (selectedDayMonth < 10 ? "0" + selectedDayMonth : selectedDayMonth) + "-" +
                    (selectedDay < 10 ? "0" + selectedDay : selectedDay));
        } else if (timeType == 2) {
            tvTime.setText(selectedMonthYear + "-" +
                    (selectedMonth < 10 ? "0" + selectedMonth : selectedMonth));
        } else if (timeType == 3) {
            tvTime.setText(selectedYear + "");
        }

        ((EconomicDataPresenter) presenter).requestEconomicData((BaseActivity) getActivity(), tvTime.getText().toString(), stationId, timeType);
    }

    @Subscriber(tag = "refres_heconomic_data")
    public void refreshHeatStation(String message) {
        // A message that StringUtils treats as empty is ignored; otherwise data is fetched again
        // for the period and mode currently shown.
        if (StringUtils.isNotEmpty(message)) {
            ((EconomicDataPresenter) presenter).requestEconomicData((BaseActivity) getActivity(), tvTime.getText().toString(), stationId, timeType);
        }
    }

    private void showTimePicker() {
        if (timeType == 1) {
            // After the picker is shown, its submit button's listener is replaced so that
            // confirming reads the wheel values into this fragment's selection fields. Day and
            // month modes share datePicker, so timeType chooses which handler is attached.
            datePicker.show();
            datePicker.getSubmitButton().setOnClickListener(view -> onDatePickerConfirm(view));
        } else if (timeType == 2) {
            datePicker.show();
            datePicker.getSubmitButton().setOnClickListener(view -> onMonthPickerConfirm(view));
        } else if (timeType == 3) {
            yearPicker.show();
            yearPicker.getSubmitButton().setOnClickListener(view -> onYearPickerConfirm(view));
        }
    }

    private void onDatePickerConfirm(View view) {
        // The picker reports its selection as strings, which are parsed back into the day-mode
        // fields before tvTime is rewritten.
        selectedDayYear = Integer.parseInt(datePicker.getSelectedYear());
        selectedDayMonth = Integer.parseInt(datePicker.getSelectedMonth());
        selectedDay = Integer.parseInt(datePicker.getSelectedDay());
        // The refresh runs before dismiss, so the request goes out with the new period, and the
        // dismiss listener then resets the time row colours.
        refreshTimeData();
        datePicker.dismiss();
    }

    private void onMonthPickerConfirm(View view) {
        selectedMonthYear = Integer.parseInt(datePicker.getSelectedYear());
        selectedMonth = Integer.parseInt(datePicker.getSelectedMonth());
        refreshTimeData();
        datePicker.dismiss();
    }

    private void onYearPickerConfirm(View view) {
        //如 2017年
        String year = yearPicker.getSelectedItem();
        // Drops the one-character suffix: "2017年" has length 5, so substring(0, 4) yields "2017".
        selectedYear = Integer.parseInt(year.substring(0, year.length() - 1));
        refreshTimeData();
        yearPicker.dismiss();
    }


    @Override
    public void showEconomicData(EconomicDataBean bean) {
        EconomicDataBean.Data data = bean.getData();
        // With setting false on three responses in a row, the counter goes 1, 2, 3. A response
        // with setting true drops it back to 0, after which a tap on a price item does nothing.
        dataCount = data.getSetting() ? 0 : dataCount + 1;

        // The same setting flag applies to all three items, so they are either all priced or all
        // showing the prompt.
        bindPriceItem(electricityValueView, electricityUnitView, data.getElectricity(), data.getSetting());
        bindPriceItem(gasValueView, gasUnitView, data.getGas(), data.getSetting());
        bindPriceItem(steamValueView, steamUnitView, data.getSteam(), data.getSetting());

        titleView.setText(data.getStationName());
    }

    /**
     * priceSet is the setting flag. false blanks the value and shows the "set unit price" prompt
     * in gray_666666; true shows amount with the unit 万元 (ten thousand yuan).
     */
    private void bindPriceItem(TextView value, TextView unit, String amount, boolean priceSet) {
        // The unit text doubles as the prompt, and only its colour tells it apart from a real
        // unit.
        if (!priceSet){
            value.setText("");
            unit.setText("设置单价");
            unit.setTextColor(getResources().getColor(R.color.gray_666666));

        } else {
            value.setText(amount);
            unit.setText("万元");
            unit.setTextColor(getResources().getColor(R.color.gray_D8D8D8));
        }
    }

}
