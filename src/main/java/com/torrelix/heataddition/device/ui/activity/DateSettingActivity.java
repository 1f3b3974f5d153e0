/*
 * Screen for viewing and editing a device's scheduled open and close times. start packs the
 * station id, device id and valve type into extras; initData reads them back and asks the
 * presenter for the current settings; showDateSetting then fills the switches, time labels,
 * repeat-day labels and target field from the returned bean. Time rows open a picker whose submit
 * writes the chosen time into the row's label, and repeat rows open a SettingDialog whose onEnsure
 * writes the chosen days into both the label and the held bean. The right button gathers switches,
 * labels and the bean's day lists into a map for the presenter to save, and onSaveSuccess closes
 * the screen.
 */
package com.torrelix.heataddition.device.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DateTimePicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.torrelix.common.util.ActivityNavigator;
import com.torrelix.common.util.ToastUtils;
import com.torrelix.heataddition.device.R;
import com.torrelix.heataddition.device.R2;
import com.torrelix.heataddition.device.net.entities.DateSettingBean;
import com.torrelix.heataddition.device.presenter.DateSettingPresenter;
import com.torrelix.heataddition.device.ui.view.DateSettingView;
import com.torrelix.heataddition.lib_ui.mvp.presenter.BasePresenter;
import com.torrelix.heataddition.lib_ui.mvp.view.activity.BaseMvpActivity;
import com.torrelix.heataddition.lib_ui.ui.cutomview.CommonConfirmDialog;
import com.torrelix.heataddition.lib_ui.ui.cutomview.SettingDialog;
import com.torrelix.heataddition.lib_ui.ui.cutomview.SwitchButton;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DateSettingActivity extends BaseMvpActivity implements DateSettingView, SettingDialog.OnSettingDialogListener {
    @BindView(R2.id.sw_open_time)
    SwitchButton openTimeSW;
    @BindView(R2.id.sw_close_time)
    SwitchButton closeTimeSW;
    @BindView(R2.id.sw_warring_info)
    SwitchButton warringInfoSW;
    @BindView(R2.id.tv_open_time)
    TextView openTimeTv;
    @BindView(R2.id.tv_open_time_repeat)
    TextView openTimeRepeatTv;
    @BindView(R2.id.tv_target_number)
    EditText targetNumberEt;
    @BindView(R2.id.tv_close_time)
    TextView closeTimeTv;
    @BindView(R2.id.tv_close_time_repeat)
    TextView closeTimeRepeatTv;
    @BindView(R2.id.tv_update_name)
    TextView updateNameTv;
    @BindView(R2.id.tv_message_info)
    TextView messageInfoTv;
    @BindView(R2.id.ll_target_number)
    RelativeLayout targetNumberLl;
    // Dialog
    private DateTimePicker timePicker;
    private SettingDialog repeatDialog;
    /**
     * Records which repeat row opened the dialog: 101 for open, 102 for close, 0 before any click.
     * onEnsure reads it to pick the label and bean list to update.
     */
    private int repeatTarget = 0;
    // data
    private String stationId;
    private String deviceId;
    /**
     * A value of 1 shows and requires the target-number field and saves delayType 2. Any other
     * value hides the field and saves delayType 1.
     */
    private Integer valveType;
    /**
     * Bean last returned by the presenter. showDateSetting writes 0 into its null switch flags,
     * and onEnsure replaces its day lists, so the save map sends the user's chosen days.
     */
    private DateSettingBean dateSetting;
    private CommonConfirmDialog confirmDialog;

    @Override
    protected BasePresenter createPresenter() {
        // Goes through newPresenter, so the base class holds a DateSettingPresenter;
        // requestDateSetting and onRightButtonClick cast super.presenter back to that type.
        return newPresenter();
    }

    /**
     * The extra keys here must match the ones initData reads back.
     */
    public static void start(Context context, String stationId, String deviceId, Integer valveType) {
        Bundle bundle = new Bundle();
        bundle.putString("stationId", stationId);
        bundle.putString("deviceId", deviceId);
        // putInt unboxes valveType, so callers must pass a non-null value.
        bundle.putInt("valveType", valveType);
        ActivityNavigator.startPage(context, DateSettingActivity.class, bundle);
    }

    protected DateSettingPresenter newPresenter() {
        return new DateSettingPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_date_setting;
    }

    @Override
    protected void initView() {
        super.initView();
        // The title bar shows a text save button instead of its image; tapping it calls
        // onRightButtonClick.
        findViewById(R.id.iv_right_img).setVisibility(View.GONE);
        setRightButtonVisible(true);
        ((TextView) findViewById(R.id.btn_right)).setText("保存");
        setTitle("定时设置");

        confirmDialog = new CommonConfirmDialog(this, R.style.MyDialog);
        // The confirm dialog's listener only dismisses it. The same dialog is reused for the
        // flow-control notice and for showMessage.
        confirmDialog.setOnSettingListener(this::dismissConfirmDialog);

        //控制只能设置0-100
        targetNumberEt.setSelection(targetNumberEt.length());
        targetNumberEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // When the parsed value exceeds 100, the last character is dropped. For example,
                // typing 1, 0, 0, 5 gives 1005, which is trimmed back to 100; that trim fires the
                // watcher again, but 100 passes and nothing more changes.
                if (s.length() > 0) {
                    if (Integer.parseInt(s.toString()) > 100) {
                        s.delete(s.length() - 1, s.length());
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        Bundle bundle = super.getIntent().getExtras();
        // The settings request only runs when extras were passed. Until showDateSetting arrives,
        // dateSetting stays null, and the repeat clicks and submit do nothing.
        if (bundle != null) {
            this.stationId = bundle.getString("stationId");
            this.deviceId = bundle.getString("deviceId");
            // getInt returns 0 when the key is absent, and 0 is treated like any non-1 valve type.
            this.valveType = bundle.getInt("valveType");
            //请求接口获取定时设置信息
            requestDateSetting();
        }
    }

    /**
     * 关闭确认Dialog
     */
    private void dismissConfirmDialog() {
        confirmDialog.dismiss();
    }


    private void requestDateSetting() {
        // Only the station and device ids are sent. This activity is passed as the view, and its
        // showDateSetting takes the returned bean.
        Map<String, Object> map = new HashMap<>();
        map.put("stationId", stationId);
        map.put("deviceId", deviceId);
        ((DateSettingPresenter) super.presenter).getDateSetting(this, map);
    }

    /**
     * 保存定时设置
     */
    @Override
    protected void onRightButtonClick() {
        // The Id and both repeat-day lists come from dateSetting, so nothing can be built until
        // settings have loaded.
        if (dateSetting == null) {
            return;
        }
        String warriTime = targetNumberEt.getText().toString();
        // For valve type 1, an empty or zero target is refused; together with the 100 cap in the
        // watcher, this means a saved target lies in 1-100.
        if (valveType == 1) {
            if ("".equals(warriTime.trim()) || Integer.parseInt(warriTime) == 0) {
                ToastUtils.show("目标值必须为1-100");
                return;
            }
        }
        Map<String, Object> map = new HashMap<>();
        map.put("openRepeatDays", dateSetting.getOpenRepeatDays());
        map.put("closeRepeatDays", dateSetting.getCloseRepeatDays());
        map.put("stationId", stationId);
        map.put("Id", dateSetting.getId());//更新需要有id
        map.put("deviceId", deviceId);
        if (valveType == 1) {
            map.put("delayType", 2);
        } else {
            map.put("delayType", 1);
        }
        // Switches are sent as 1 or 0, the same flag values that showDateSetting reads.
        map.put("delayOpen", openTimeSW.isChecked() ? 1 : 0);
        map.put("delayClose", closeTimeSW.isChecked() ? 1 : 0);
        // Times are sent as the label text: the loaded value, the 08:00 or 18:00 default, or
        // whatever onTimePicked wrote.
        map.put("openTime", openTimeTv.getText().toString());
        map.put("closeTime", closeTimeTv.getText().toString());
        if (valveType == 1) {
            // openDegree is sent as text, and only for valve type 1, the only case in which its
            // field is visible.
            map.put("openDegree", targetNumberEt.getText().toString());
        }
        map.put("noticeSwitch", warringInfoSW.isChecked() ? 1 : 0);
        ((DateSettingPresenter) super.presenter).saveDateSetting(this, map);
    }

    @Override
    public void showDateSetting(DateSettingBean dateSetting) {
        this.dateSetting = dateSetting;
        // A flag counts as on only when it is exactly 1. A null or any other value turns the
        // switch off and is written back to the bean as 0.
        if (dateSetting.getDelayOpen() != null && dateSetting.getDelayOpen() == 1) {
            openTimeSW.setChecked(true);
        } else {
            dateSetting.setDelayOpen(0);
            openTimeSW.setChecked(false);
        }

        if (dateSetting.getDelayClose() != null && dateSetting.getDelayClose() == 1) {
            closeTimeSW.setChecked(true);
        } else {
            dateSetting.setDelayClose(0);
            closeTimeSW.setChecked(false);
        }

        if (dateSetting.getNoticeSwitch() != null && dateSetting.getNoticeSwitch() == 1) {
            warringInfoSW.setChecked(true);
        } else {
            dateSetting.setNoticeSwitch(0);
            warringInfoSW.setChecked(false);
        }
        // When no time is loaded, the labels fall back to 08:00 and 18:00, the same hours
        // showTimePicker uses when a label cannot be parsed.
        openTimeTv.setText(dateSetting.getOpenTime() != null ? dateSetting.getOpenTime() : "08:00");
        closeTimeTv.setText(dateSetting.getCloseTime() != null ? dateSetting.getCloseTime() : "18:00");
        setRepeatText(openTimeRepeatTv, dateSetting.getOpenRepeatDays());
        setRepeatText(closeTimeRepeatTv, dateSetting.getCloseRepeatDays());
        if (valveType == 1) {
            targetNumberLl.setVisibility(View.VISIBLE);
            // The target field defaults to 100 when the bean has no open degree.
            targetNumberEt.setText(dateSetting.getOpenDegree() != null ? dateSetting.getOpenDegree() : "100");
        } else {
            targetNumberLl.setVisibility(View.GONE);
        }
        if (dateSetting.getUpdatePersonName() != null) {
            updateNameTv.setText(dateSetting.getUpdatePersonName());
        }
        // Nothing else in this file changes messageInfoTv's visibility, so once valve status "4"
        // shows it, it stays shown.
        if ("4".equals(dateSetting.getValveStatus())) {
            messageInfoTv.setVisibility(View.VISIBLE);
        }
        // Operation type 2 only opens the confirm dialog with a notice; no field, switch or flag
        // is changed here.
        if (dateSetting.getOperationType() == 2) {
            //需要弹框提示流控中，无法进行定时操作
            confirmDialog.setContentView("流控中，无法进行定时设置");
            confirmDialog.show();
        }
    }

    @Override
    public void showMessage(String message) {
        // The message replaces whatever content the shared confirm dialog held.
        confirmDialog.setContentView(message);
        confirmDialog.show();
    }

    /**
     * Seven entries give the every-day label, and an empty or null list gives the never label.
     * Otherwise each day 1-7 becomes a weekday name, Monday to Sunday, in list order, and other
     * values are skipped. Each name is appended with a leading comma that substring(1) strips: [1,
     * 3] builds ",星期一,星期三" and shows "星期一,星期三".
     */
    private void setRepeatText(TextView repeatView, List<Integer> dayList) {
        if (dayList != null) {
            if (dayList.size() == 7) {
                repeatView.setText("每天");
            } else if (dayList.size() == 0) {
                repeatView.setText("永不");
            } else {
                StringBuffer buffer = new StringBuffer();
                for (int day : dayList) {
                    if (day == 1) {
                        buffer.append(",星期一");
                    } else if (day == 2) {
                        buffer.append(",星期二");
                    } else if (day == 3) {
                        buffer.append(",星期三");
                    } else if (day == 4) {
                        buffer.append(",星期四");
                    } else if (day == 5) {
                        buffer.append(",星期五");
                    } else if (day == 6) {
                        buffer.append(",星期六");
                    } else if (day == 7) {
                        buffer.append(",星期天");
                    }
                }
                repeatView.setText(buffer.toString().substring(1));
            }
        } else {
            repeatView.setText("永不");
        }
    }

    //保存设置成功，关闭页面
    @Override
    public void onSaveSuccess() {
        ToastUtils.show("定时设置成功！");
        finish();
    }

    @Override
    public void onEnsure(List<Integer> arrayList) {
        // Called by SettingDialog with the chosen days. repeatTarget decides whether the open or
        // the close label and bean list are updated; with 0, nothing changes.
        if (repeatTarget == 101) {
            setRepeatText(openTimeRepeatTv, arrayList);
            dateSetting.setOpenRepeatDays(arrayList);
        } else if (repeatTarget == 102) {
            setRepeatText(closeTimeRepeatTv, arrayList);
            dateSetting.setCloseRepeatDays(arrayList);
        }
    }

    /**
     * Reads the hour as the text before the first colon, so "08:30" gives 8. With no colon,
     * substring throws, and with a non-number, parseInt throws; in either case the exception is
     * caught and timeDefalt is returned.
     */
    private int parseHour(TextView timeView, int timeDefalt) {
        int parseTime = timeDefalt;
        if (timeView.getText() != null) {
            try {
                parseTime = Integer.parseInt(
                        timeView.getText().toString().substring(0, timeView.getText().toString().indexOf(":")).trim());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return parseTime;
    }

    /**
     * Reads the text after the first colon, so "08:30" gives 30. With no colon, indexOf + 1 is 0
     * and the whole text is parsed; a non-number falls back to timeDefault.
     */
    private int parseMinute(TextView timeView, int timeDefault) {
        int parse = timeDefault;
        if (timeView.getText() != null) {
            try {
                parse = Integer.parseInt(
                        timeView.getText().toString().substring(timeView.getText().toString().indexOf(":") + 1).trim());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return parse;
    }

    private void showTimePicker(int target) {
        // A new picker is built on each open and kept in timePicker so that onTimePicked can read
        // its selection and dismiss it.
        timePicker = new DateTimePicker(this, -1, 3);
        if (target == 1) {
            // The open row starts at its label's time, defaulting to 8:00; the close row defaults
            // to 18:00.
            timePicker.setSelectedItem(1, 1, parseHour(openTimeTv, 8), parseMinute(openTimeTv, 0));
        } else {
            timePicker.setSelectedItem(1, 1, parseHour(closeTimeTv, 18), parseMinute(closeTimeTv, 0));
        }
        timePicker.setCycleDisable(true);
        timePicker.setUseWeight(true);
        timePicker.setTopPadding(ConvertUtils.toPx(getApplicationContext(), 10f));
        timePicker.setTopBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.color_base_black_bg));
        timePicker.setTopLineColor(ContextCompat.getColor(getApplicationContext(), R.color.gray_D8D8D8));
        timePicker.setDividerColor(ContextCompat.getColor(getApplicationContext(), R.color.gray_D8D8D8));
        timePicker.setTitleTextColor(ContextCompat.getColor(getApplicationContext(), R.color.color_base_black_bg));
        timePicker.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.color_base_black_bg));
        timePicker.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));
        timePicker.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white), ContextCompat.getColor(getApplicationContext(), R.color.gray_D8D8D8));
        timePicker.show();
        // Submit goes to onTimePicked, which writes the selection and dismisses the picker itself.
        timePicker.getSubmitButton().setOnClickListener(v -> onTimePicked(target, v));
    }

    private void onTimePicked(int target, View view) {
        if (target == 1) {
            // Hour and minute are joined with a colon as the picker reports them. parseHour and
            // parseMinute read this same form the next time the picker opens.
            openTimeTv.setText(timePicker.getSelectedHour() + ":" + timePicker.getSelectedMinute());
        } else {
            closeTimeTv.setText(timePicker.getSelectedHour() + ":" + timePicker.getSelectedMinute());
        }
        timePicker.dismiss();
    }

    private void showRepeatDialog(List<Integer> dayList) {
        // A fresh dialog is built on each click from the bean's current list, with this activity
        // as its listener for onEnsure.
        repeatDialog = new SettingDialog(this, dayList);
        repeatDialog.setOnDialogListener(this);
        repeatDialog.show();
    }

    @OnClick({R2.id.ll_open_time, R2.id.ll_open_time_repeat, R2.id.ll_close_time, R2.id.ll_close_time_repeat, R2.id.ll_target_number})
    public void onClick(View v) {
        if (v.getId() == R.id.ll_open_time) {
            showTimePicker(1);
        } else if (v.getId() == R.id.ll_close_time) {
            showTimePicker(2);
        } else if (v.getId() == R.id.ll_open_time_repeat && dateSetting != null) {
            // Set before the dialog opens so that onEnsure knows which row to update.
            repeatTarget = 101;
            showRepeatDialog(dateSetting.getOpenRepeatDays());
        } else if (v.getId() == R.id.ll_close_time_repeat && dateSetting != null) {
            repeatTarget = 102;
            showRepeatDialog(dateSetting.getCloseRepeatDays());
        } else if (v.getId() == R.id.ll_target_number) {
            // Tapping the target row moves the cursor to the end of the number.
            targetNumberEt.setSelection(targetNumberEt.length());
        }
    }

}
