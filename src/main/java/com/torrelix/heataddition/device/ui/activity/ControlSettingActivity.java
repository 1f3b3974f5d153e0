/*
 * Lets the user view and edit a device's flow-control settings, then saves them. initData takes
 * stationId and deviceId from the intent extras and asks the presenter for the current settings.
 * onControlSettingLoaded fills the switches and text views, adding the units "t/h" and "分钟" to the
 * values it shows. Tapping a row opens the duration picker or the shared edit dialog, and
 * editingTarget records which field the dialog is editing. onAffirm checks the typed number
 * against that field's range before writing it back. The save button strips the units from the
 * shown text and sends the map to the presenter, and onSaveSuccess closes the screen.
 */
package com.torrelix.heataddition.device.ui.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.SinglePicker;

import com.torrelix.common.util.StringUtils;
import com.torrelix.common.util.ToastUtils;
import com.torrelix.heataddition.device.R;
import com.torrelix.heataddition.device.net.entities.ControlSettingBean;
import com.torrelix.heataddition.device.presenter.ControlSettingPresenter;
import com.torrelix.heataddition.device.ui.view.ControlSettingView;
import com.torrelix.heataddition.lib_ui.analytics.EventTracker;
import com.torrelix.heataddition.lib_ui.mvp.presenter.BasePresenter;
import com.torrelix.heataddition.lib_ui.mvp.view.activity.BaseMvpActivity;
import com.torrelix.heataddition.lib_ui.ui.cutomview.CommonConfirmDialog;
import com.torrelix.heataddition.lib_ui.ui.cutomview.SwitchButton;
import com.torrelix.heataddition.lib_ui.ui.cutomview.UpdateInfoDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 流控设置界面
 */

public class ControlSettingActivity extends BaseMvpActivity implements ControlSettingView, UpdateInfoDialog.OnDialogListener {
    @BindView(R.id.sw_control_open)
    SwitchButton controlOpenSW;
    @BindView(R.id.sw_control_target)
    SwitchButton controlTargetSW;
    @BindView(R.id.tv_control_target)
    TextView controlTargetTv;//流控目标tag
    @BindView(R.id.tv_continue_time)
    TextView continueTimeTv;
    @BindView(R.id.tv_max_target)
    TextView tvMaxTarget;
    @BindView(R.id.tv_min_target)
    TextView tvMinTarget;
    @BindView(R.id.tv_update_name)
    TextView updateNameTv;
    /**
     * The duration picker; its entries must match the text built in onControlSettingLoaded for the
     * preselection there to work.
     */
    private SinglePicker<String> optionPicker;
    private String stationId;
    private String deviceId;
    private UpdateInfoDialog updateInfoDialog;
    private CommonConfirmDialog confirmDialog;
    /**
     * Holds 0 for the control target, 1 for the maximum or 2 for the minimum; onClick sets it
     * before showing the dialog and onAffirm reads it to pick a range and a view.
     */
    private int editingTarget;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_control_setting;
    }

    @Override
    protected void initView() {
        super.initView();
        setCancelMode(true);
        setRightButtonVisible(true);
        ((TextView) findViewById(R.id.btn_right)).setText("保存");
        setTitle("流控设置");
        updateInfoDialog = new UpdateInfoDialog(this);
        updateInfoDialog.setListener(this);
        confirmDialog = new CommonConfirmDialog(this, R.style.MyDialog);
        // The confirm dialog's only action is to close itself, so it informs the user and does not
        // block anything.
        confirmDialog.setOnSettingListener(() -> {
            dismissConfirmDialog();
        });
        // Entries carry the "分钟" suffix, which onRightButtonClick strips before sending. For example,
        // "30分钟" is sent as "30". Changing the suffix here also means changing the strip there.
        List<String> data = new ArrayList<>();
        data.add("5分钟");
        data.add("10分钟");
        data.add("30分钟");
        data.add("60分钟");
        data.add("120分钟");
        data.add("180分钟");
        data.add("240分钟");
        //选择对话框初始化
        optionPicker = new SinglePicker<>(this, data);
        optionPicker.setCycleDisable(true);
        optionPicker.setTopPadding(cn.qqtheme.framework.util.ConvertUtils.toPx(this, 10.0f));
        optionPicker.setTopBackgroundColor(ContextCompat.getColor(this, R.color.color_base_black_bg));
        optionPicker.setTopLineColor(ContextCompat.getColor(this, R.color.gray_D8D8D8));
        optionPicker.setDividerColor(ContextCompat.getColor(this, R.color.gray_D8D8D8));
        optionPicker.setTitleTextColor(ContextCompat.getColor(this, R.color.color_base_black_bg));
        optionPicker.setBackgroundColor(ContextCompat.getColor(this, R.color.color_base_black_bg));
        optionPicker.setTextColor(ContextCompat.getColor(this, R.color.black));
        optionPicker.setTextColor(ContextCompat.getColor(this, R.color.white), ContextCompat.getColor(this, R.color.gray_D8D8D8));
    }

    @Override
    protected void initData() {
        super.initData();
        Bundle bundle = getIntent().getExtras();
        // Without extras, stationId and deviceId stay null and no load request is made.
        if (bundle != null) {
            stationId = bundle.getString("stationId");
            deviceId = bundle.getString("deviceId");
            loadControlSetting();
        }
    }

    private void dismissConfirmDialog() {
        confirmDialog.dismiss();
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected ControlSettingPresenter newPresenter() {
        return new ControlSettingPresenter();
    }

    @Override
    protected void onRightButtonClick() {
        // Values are read back from the displayed text, so the views act as the form state. For
        // example, "0.15t/h" is sent as "0.15", and a blank view is sent as an empty string. Both
        // switch states are sent as 1 or 0.
        Map<String, Object> queryData = new HashMap<>();
        queryData.put("stationId", stationId);
        queryData.put("deviceId", deviceId);
        queryData.put("flowControllerDuration", continueTimeTv.getText().toString().replace("分钟", ""));
        queryData.put("flowControllerIsEnable", controlOpenSW.isChecked() ? 1 : 0);//流控开关
        queryData.put("flowControllerSwitch", controlTargetSW.isChecked() ? 1 : 0);//流控方式
        queryData.put("flowControllerTargetValue", controlTargetTv.getText().toString().replace("t/h", ""));
        queryData.put("flowTargetMaxValue", tvMaxTarget.getText().toString().replace("t/h", ""));
        queryData.put("flowTargetMinValue", tvMinTarget.getText().toString().replace("t/h", ""));
        ((ControlSettingPresenter) presenter).saveControlSetting(this, queryData);
        // Both events are logged right after the save request and do not wait for its result; each
        // switch state is sent as the text "true" or "false".
        EventTracker.INSTANCE.onEvent(this, "page_ORDoffFm_click", "stationId", stationId, "deviceId", deviceId, "ORDoffFm", String.valueOf(controlOpenSW.isChecked()));
        EventTracker.INSTANCE.onEvent(this, "page_ORDposChg_click", "stationId", stationId, "deviceId", deviceId, "ORDposChg", String.valueOf(controlTargetSW.isChecked()));
    }

    private void loadControlSetting() {
        Map<String, Object> queryData = new HashMap<>();
        queryData.put("stationId", stationId);
        queryData.put("deviceId", deviceId);
        ((ControlSettingPresenter) presenter).getControlSetting(this, queryData);
    }

    @Override
    public void onControlSettingLoaded(ControlSettingBean message) {
        // Assumes the response carries data; a null getData() would throw on the next line.
        ControlSettingBean.DataBean data = message.getData();
        if (data.getFlowControllerIsEnable() == 1) {
            controlOpenSW.setChecked(true);
        } else {
            controlOpenSW.setChecked(false);
        }
        if (data.getFlowControllerSwitch() == 1) {
            controlTargetSW.setChecked(true);
        } else {
            controlTargetSW.setChecked(false);
        }
        // The unit is added only to non-empty values, so a missing target stays blank and is
        // stripped back to an empty string when saving.
        controlTargetTv.setText(StringUtils.isEmpty(data.getFlowControllerTargetValue()) ? "" : data.getFlowControllerTargetValue() + "t/h");
        // A duration of 0 is shown as blank. A duration of 30 becomes "30分钟", which matches a
        // picker entry, so the next line preselects it.
        continueTimeTv.setText(data.getFlowControllerDuration() == 0 ? "" : data.getFlowControllerDuration() + "分钟");
        optionPicker.setSelectedItem(continueTimeTv.getText().toString());
        tvMaxTarget.setText(StringUtils.isEmpty(data.getFlowTargetMaxValue()) ? "" : data.getFlowTargetMaxValue() + "t/h");
        tvMinTarget.setText(StringUtils.isEmpty(data.getFlowTargetMinValue()) ? "" : data.getFlowTargetMinValue() + "t/h");
        // "- -" stands in when no editor name is returned.
        updateNameTv.setText(StringUtils.isEmpty(data.getUpdadeRealName()) ? "- -" : data.getUpdadeRealName());
        // An operation type of 1 only shows a warning dialog; the fields and the save button stay
        // usable afterwards.
        if (data.getOperationType() == 1) {
            confirmDialog.setContentView("定时中，无法进行流控设置");
            confirmDialog.show();
        }
    }

    @Override
    public void onSaveSuccess() {
        ToastUtils.show("流控设置成功！");
        finish();
    }

    @Override
    public void showErrorMessage(String msg) {
        confirmDialog.setContentView(msg);
        confirmDialog.show();
    }

    @OnClick({R.id.ll_control_target, R.id.ll_continue_time, R.id.ll_max_target, R.id.ll_min_target})
    public void onClick(View view) {
        if (view.getId() == R.id.ll_continue_time) {//select time
            optionPicker.show();
            // The submit listener is set again on each opening, so the picker's submit button
            // always runs onContinueTimeSelected and copies the choice into continueTimeTv.
            optionPicker.getSubmitButton().setOnClickListener(view1 -> onContinueTimeSelected(view1));
        } else {
            if (view.getId() == R.id.ll_control_target) {
                editingTarget = 0;
                // The dialog is prefilled with the number alone, without "t/h", so the user edits
                // the raw value.
                updateInfoDialog.setEditContent(controlTargetTv.getText().toString().replace("t/h", ""));
                updateInfoDialog.setTitle("流量控制目标");
                updateInfoDialog.setHintText("流量控制目标值范围 0～0.20t/h");
                updateInfoDialog.show();
            } else if (view.getId() == R.id.ll_max_target) {
                editingTarget = 1;
                updateInfoDialog.setEditContent(tvMaxTarget.getText().toString().replace("t/h", ""));
                updateInfoDialog.setTitle("最大流量目标值");
                updateInfoDialog.setHintText("最大流量目标值范围 0.15～0.20t/h");
                updateInfoDialog.getErrText().setVisibility(View.GONE);
                updateInfoDialog.show();
            } else if (view.getId() == R.id.ll_min_target) {
                editingTarget = 2;
                updateInfoDialog.setEditContent(tvMinTarget.getText().toString().replace("t/h", ""));
                updateInfoDialog.setTitle("最小流量目标值");
                updateInfoDialog.setHintText("最小流量目标值范围 0.08～0.12t/h");
                updateInfoDialog.getErrText().setVisibility(View.GONE);
                updateInfoDialog.show();
            }
            // Applies to all three target dialogs and allows decimal numbers to be typed.
            updateInfoDialog.getEditText().setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
            updateInfoDialog.getErrText().setVisibility(View.GONE);
        }
    }

    private void onContinueTimeSelected(View view) {
        // The selected text keeps its suffix, for example "60分钟", which onRightButtonClick strips
        // before saving.
        continueTimeTv.setText(optionPicker.getSelectedItem());
        optionPicker.dismiss();
    }

    @Override
    public void onCancle() {
        if (updateInfoDialog != null) {
            updateInfoDialog.dismiss();
        }
    }

    @Override
    public void onAffirm(String content) {
        // An empty entry shows an error and leaves the dialog open.
        if (StringUtils.isEmpty(content)) {
            updateInfoDialog.setErrText("请输入正确的数值");
        } else {
            double value;
            // Text that does not parse as a double shows the same error, and the method returns
            // with the dialog still open.
            try {
                value = Double.parseDouble(content);
            } catch (NumberFormatException e) {
                updateInfoDialog.setErrText("请输入正确的数值");
                return;
            }
            // The range bounds are inclusive: 0.20 is accepted and 0.21 is rejected. The view gets
            // the text as it was typed, so "0.1" is shown as "0.1t/h".
            if (editingTarget == 0) {//流量控制目标值，范围 0～0.20t/h
                if (value < 0 || value > 0.20) {
                    updateInfoDialog.setErrText("流量控制目标值范围 0～0.20t/h");
                    return;
                }
                controlTargetTv.setText(content + "t/h");
            }
            // Each range check returns before the dismiss below, so a rejected value keeps the
            // dialog open with its error shown.
            if (editingTarget == 1) {//最大流量目标值:范围 0.15～0.20t/h
                if (value < 0.15 || value > 0.20) {
                    updateInfoDialog.setErrText("最大流量目标值范围 0.15～0.20t/h");
                    return;
                }
                tvMaxTarget.setText(content + "t/h");
            }
            if (editingTarget == 2) {//最小流量目标值:范围 0.08～0.12t/h
                if (value < 0.08 || value > 0.12) {
                    updateInfoDialog.setErrText("最小流量目标值范围 0.08～0.12t/h");
                    return;
                }
                tvMinTarget.setText(content + "t/h");
            }
            // Only reached when the value passed the check for the current editingTarget, so the
            // dialog closes only on valid input.
            if (updateInfoDialog != null) {
                updateInfoDialog.dismiss();
            }
        }
    }
}
