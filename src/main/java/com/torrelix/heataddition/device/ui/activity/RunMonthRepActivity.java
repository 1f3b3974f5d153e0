/*
 * Shows one device's monthly running report: station and device names, start and stop times, and
 * three abnormal or alarm counts. initData reads the ids from the intent, sets year and month to
 * the current month, builds the month picker and writes the date label; initRequest then sends the
 * first request. Tapping the time row opens the picker and highlights the selector. Confirming
 * stores the chosen year and month, reformats date, requests again and dismisses the picker, which
 * restores the selector colours. The presenter answers through onDataLoaded with a data bean, or
 * through showEmptyView or showErrorView, which both fill every field with "--".
 */
package com.torrelix.heataddition.device.ui.activity;

import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;

import com.torrelix.common.util.LogUtil;
import com.torrelix.common.util.StringUtils;
import com.torrelix.heataddition.lib_common.util.DateUtils;
import com.torrelix.heataddition.device.R;
import com.torrelix.heataddition.device.R2;
import com.torrelix.heataddition.device.presenter.MonthlyReportContract;
import com.torrelix.heataddition.device.presenter.MonthlyReportPresenter;
import com.torrelix.heataddition.device.net.entities.MonthlyReportBean;
import com.torrelix.heataddition.lib_ui.mvp.view.activity.BaseMvpActivity;
import com.torrelix.ui.view.IconFont;

import java.util.HashMap;
import java.util.Map;

/**
 * 运行状况-月报表
 */

public class RunMonthRepActivity extends BaseMvpActivity<MonthlyReportPresenter> implements MonthlyReportContract.ReportView {

    @BindView(R2.id.if_left_back)
    IconFont ifLeftBack;
    @BindView(R2.id.tv_company)
    TextView tvCompany;
    @BindView(R2.id.tv_company_des)
    TextView tvCompanyDes;
    @BindView(R2.id.tv_star_device_time)
    TextView tvStarDeviceTime;
    @BindView(R2.id.tv_stop_device_time)
    TextView tvStopDeviceTime;
    @BindView(R2.id.tv_water_error_time)
    TextView tvWaterErrorTime;
    @BindView(R2.id.tv_soft_water_error_time)
    TextView tvSoftWaterErrorTime;
    @BindView(R2.id.tv_sewage_warn_time)
    TextView tvSewageWarnTime;
    @BindView(R2.id.if_times)
    IconFont ifTime;
    @BindView(R2.id.tv_times)
    TextView tvTime;

    /**
     * Created in setupPicker only when timeType is 1; showPicker and onPickerConfirm use it under
     * the same condition.
     */
    private DatePicker picker;
    /**
     * year and month hold the selected period, with month from 1 to 12; date is always rebuilt
     * from them.
     */
    private int year;
    private int month;
    /**
     * Formatted as year, a dash and a two-digit month; month 3 becomes "03", while 11 stays "11".
     */
    private String date;//选择时间，查询用
    private final String TAG = this.getClass().getSimpleName();
    /**
     * Not reassigned anywhere in this class, so the picker is always the month picker and requests
     * always carry type 2.
     */
    private int timeType = 1;

    private String gotoType;
    private String deviceId;//设备ID
    private String deviceName;
    private String optionType;
    private String stationId;


    /**
     * Factory used by createPresenter; a subclass can override it to supply another presenter.
     */
    protected MonthlyReportPresenter newPresenter() {
        return new MonthlyReportPresenter();
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_run_month_report;
    }


    @Override
    protected MonthlyReportPresenter createPresenter() {
        return newPresenter();
    }


    @Override
    protected void initData() {
        super.initData();

        // Missing extras come back as null and go into the request map as null values.
        gotoType = getIntent().getStringExtra("gotoType");
        optionType = getIntent().getStringExtra("optionType");
        stationId = getIntent().getStringExtra("stationId");
        deviceId = getIntent().getStringExtra("deviceId");//设备ID
        deviceName = getIntent().getStringExtra("deviceName");//设备名称
        LogUtil.log(TAG, "mGotoType=" + gotoType + ",mOptionType=" + optionType + ",stationId=" + stationId
                + ",mDeviceId =" + deviceId + ",mDeviceName =" + deviceName);
        // Parses the strings from DateUtils; a non-numeric value would throw NumberFormatException
        // here.
        year = Integer.parseInt(DateUtils.getCurrentYear());
        month = Integer.parseInt(DateUtils.getCurrentMonth());
        date = year + "-" + (month < 10 ? ("0" + month) : month);//默认时间下，按月查询
        // Must run after year and month are set, because the picker's selected item and the label
        // are taken from them.
        setupPicker();
    }


    @Override
    protected void initRequest() {
        super.initRequest();
        // First load for the current month, not marked as a refresh.
        requestData(false);
    }

    /**
     * 封装请求参数并请求数据
     */
    public void requestData(Boolean isRefresh) {
        Map<String, Object> map = new HashMap<>();
        // Maps timeType 0, 1 and 2 to request types 1, 2 and 3; any other value keeps the default
        // of 1.
        Integer type = 1;
        if (timeType == 0) {
            type = 1;
        } else if (timeType == 1) {
            type = 2;
        } else if (timeType == 2) {
            type = 3;
        }

        //封装请求参数
        map.put("optionType", optionType);
        // The presenter receives these five keys; date is the one that changes when the user picks
        // another month.
        map.put("stationId", stationId);
        map.put("deviceId", deviceId);
        map.put("type", type);
        map.put("date", date);
        // 请求填充界面数据
        presenter.requestReport(this, map, isRefresh);
    }

    /**
     * Builds and styles the month picker, then writes the current date label.
     */
    private void setupPicker() {
        if (timeType == 1) {//月
            // 配置月份选择器的范围、选中项和颜色
            picker = new DatePicker(this, 1);
            // The selectable range runs from January 2017 up to the current year and month, read
            // when the picker is built.
            picker.setRangeStart(2017, 1);
            picker.setRangeEnd(Integer.parseInt(DateUtils.getCurrentYear()), Integer.parseInt(DateUtils.getCurrentMonth()));
            // Opens on the month held in year and month, which after a confirm is the last choice.
            picker.setSelectedItem(year, month);
            picker.setCycleDisable(true);
            picker.setUseWeight(true);
            picker.setTopPadding(cn.qqtheme.framework.util.ConvertUtils.toPx(this, 10.0F));
            picker.setResetWhileWheel(false);
            picker.setTopBackgroundColor(ContextCompat.getColor(this, R.color.color_base_black_bg));
            picker.setTopLineColor(ContextCompat.getColor(this, R.color.gray_D8D8D8));
            picker.setDividerColor(ContextCompat.getColor(this, R.color.gray_D8D8D8));
            picker.setTitleTextColor(ContextCompat.getColor(this, R.color.color_base_black_bg));
            picker.setBackgroundColor(ContextCompat.getColor(this, R.color.color_base_black_bg));
            picker.setTextColor(ContextCompat.getColor(this, R.color.black));
            picker.setTextColor(ContextCompat.getColor(this, R.color.white), ContextCompat.getColor(this, R.color.gray_D8D8D8));
            // onPickerDismissed runs whenever the picker is dismissed, whether or not a month was
            // confirmed.
            picker.setOnDismissListener(dialog -> onPickerDismissed(dialog));//时间滚轮隐藏事件
        }
        // Runs outside the timeType check, but refreshDateText applies the same check itself.
        refreshDateText();
    }

    /**
     * 日期选择器隐藏的监听事件
     *
     * @param dialog 时间选择dialog
     */
    private void onPickerDismissed(DialogInterface dialog) {
        // Restores the selector to its default text and grey colour, undoing the highlight set in
        // onClick.
        ifTime.setText(R.string.site_title_default);
        ifTime.setTextColor(ContextCompat.getColor(this, R.color.gray_999999));
        tvTime.setTextColor(ContextCompat.getColor(this, R.color.white));
    }

    private void refreshDateText() {
        if (timeType == 1) {
            // Rebuilds date from year and month before showing it, so the label and the next
            // request always agree.
            date = year + "-" + (month < 10 ? ("0" + month) : month);
            tvTime.setText(date);//月
        }
    }

    private void showPicker() {
        if (timeType == 1) {//月
            picker.show();
            // Attached on every show; setOnClickListener replaces the earlier listener, so each
            // confirm runs onPickerConfirm only once.
            picker.getSubmitButton().setOnClickListener(view -> onPickerConfirm(view));//时间滚轮确定事件
        }
    }

    private void onPickerConfirm(View view) {
        // Reads the wheel selection as strings and parses them into the fields.
        year = Integer.parseInt(picker.getSelectedYear());
        month = Integer.parseInt(picker.getSelectedMonth());
        // date must be refreshed before requestData, which reads it; dismiss then fires
        // onPickerDismissed to reset the selector.
        refreshDateText();
        requestData(false);//根据传入的参数重新请求
        picker.dismiss();
    }


    @Override
    public <E> void onDataLoaded(E entity) {
        // Unchecked cast: the presenter must pass a MonthlyReportBean.DataBean, or this throws
        // ClassCastException.
        MonthlyReportBean.DataBean bean = (MonthlyReportBean.DataBean) entity;
        //公司简称
        if (!StringUtils.isEmpty(bean.getStationName())) {
            tvCompany.setText(bean.getStationName());
        } else {
            tvCompany.setText("--");
        }
        //设备名称
        if (!StringUtils.isEmpty(bean.getDeviceName())) {
            tvCompanyDes.setText(bean.getDeviceName());
        } else {
            tvCompanyDes.setText("--");
        }
        if (!StringUtils.isEmpty(bean.getStartedTime())) {
            tvStarDeviceTime.setText(bean.getStartedTime());
        } else {
            tvStarDeviceTime.setText("--");
        }
        if (!StringUtils.isEmpty(bean.getStoppedTime())) {
            tvStopDeviceTime.setText(bean.getStoppedTime());
        } else {
            tvStopDeviceTime.setText("--");
        }
        // The counts arrive as strings and are shown exactly as received.
        if (!StringUtils.isEmpty(bean.getBoilerAbnormalNum())) {
            tvWaterErrorTime.setText(bean.getBoilerAbnormalNum());
        } else {
            tvWaterErrorTime.setText("--");
        }
        if (!StringUtils.isEmpty(bean.getWaterTrunkAbnormalNum())) {
            tvSoftWaterErrorTime.setText(bean.getWaterTrunkAbnormalNum());
        } else {
            tvSoftWaterErrorTime.setText("--");
        }
        if (!StringUtils.isEmpty(bean.getUnloadingAlarmNum())) {
            tvSewageWarnTime.setText(bean.getUnloadingAlarmNum());
        } else {
            tvSewageWarnTime.setText("--");
        }
    }


    @Override
    public void showEmptyView() {
        // Empty and error results look the same on screen.
        showPlaceholders();
    }

    @Override
    public void showErrorView() {
        showPlaceholders();
    }


    /**
     * Clears the report fields only; the selected date label keeps its value.
     */
    private void showPlaceholders() {
        tvCompany.setText("--");//公司简称
        tvCompanyDes.setText("--");
        tvStarDeviceTime.setText("--");
        tvStopDeviceTime.setText("--");
        tvWaterErrorTime.setText("--");
        tvSoftWaterErrorTime.setText("--");
        tvSewageWarnTime.setText("--");
    }

    @OnClick({R2.id.rl_times, R2.id.if_left_back})
    public void onClick(View view) {
        int id = view.getId();
        // Opens the month picker; any other id is handled by the back branch or ignored.
        if (id == R.id.rl_times) {
            showPicker();//时间选择器-月
            // Highlights the selector while the picker is open; onPickerDismissed resets it on
            // dismissal.
            ifTime.setText(R.string.site_title_selected);
            ifTime.setTextColor(ContextCompat.getColor(this, R.color.color_0780ED));
            tvTime.setTextColor(ContextCompat.getColor(this, R.color.color_0780ED));

        } else if (id == R.id.if_left_back) {
            // The back icon stands in for the title bar, which hasTitleBar turns off.
            finish();
        }
    }

}
