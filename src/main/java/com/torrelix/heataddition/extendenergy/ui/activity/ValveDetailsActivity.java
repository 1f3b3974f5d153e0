/*
 * Shows one regulating valve's live state, lets the user switch it between two modes, and lets the
 * user send a manual target percentage. Start-up reads the device and station ids from the intent
 * and asks the presenter for two things: the station's device list, which fills the site popup,
 * and the valve details, which come back through setValueDeails. Each write, either a mode switch
 * or a target value, copies requestParams, adds a "value" entry and goes through the presenter.
 * setValveConfig then re-runs the details query so the screen shows the stored state. Two flags
 * keep programmatic switch changes from sending writes and keep a fresh user choice from being
 * overwritten by that reload.
 */
package com.torrelix.heataddition.extendenergy.ui.activity;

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

import com.torrelix.common.util.ActivityNavigator;
import com.torrelix.heataddition.extendenergy.mvp.ValueDetailsPresenter;
import com.torrelix.heataddition.extendenergy.net.entities.DeviceInfoListBean;
import com.torrelix.heataddition.device.net.entities.ValueDetailsBean;
import com.torrelix.heataddition.extendenergy.ui.view.OffLinePopupWindow;
import com.torrelix.heataddition.extendenergy.ui.view.SitePopupWindow;
import com.torrelix.heataddition.extendenergy.ui.view.ValueDetailsView;
import com.torrelix.heataddition.extensiveenergy.R;
import com.torrelix.heataddition.lib_ui.mvp.presenter.BasePresenter;
import com.torrelix.heataddition.lib_ui.mvp.view.activity.BaseMvpActivity;
import com.torrelix.heataddition.lib_ui.ui.cutomview.SwitchButton;
import com.torrelix.ui.view.IconFont;

import java.util.HashMap;
import java.util.Map;

public class ValveDetailsActivity extends BaseMvpActivity implements ValueDetailsView {


    @BindView(R.id.switch_model)
    SwitchButton modelBtn;
    @BindView(R.id.rl_manual)
    RelativeLayout manualRl;
    @BindView(R.id.tv_manual_confirm)
    TextView confirmTv;
    @BindView(R.id.rl_auto)
    RelativeLayout autoRl;
    @BindView(R.id.et_target)
    EditText targetEt;
    @BindView(R.id.tv_details_title)
    TextView detailsTitleTv;
    @BindView(R.id.if_select_site)
    IconFont selectSiteIf;
    @BindView(R.id.rl_details_title)
    RelativeLayout titleRl;
    @BindView(R.id.tv_switch_value)
    TextView switchValueTv;
    @BindView(R.id.tv_target_value)
    TextView targetValuetTv;
    @BindView(R.id.tv_symbol)
    TextView symbolTv;
    @BindView(R.id.tv_valve_status)
    TextView valveStatusTv;

    private SitePopupWindow sitePopup;
    private String deviceId;
    private String stationId;
    /**
     * Holds deviceId and stationId as last written by requestValveDetails. Saves copy it rather
     * than add to it, so the extra "value" key never reaches the next details query.
     */
    private Map<String, Object> requestParams = new HashMap<>();
    // 为 false 时跳过一次开关回调
    private boolean ignoreModelChange = true;
    private OffLinePopupWindow offLinePopup;
    // 是否根据详情数据同步模式开关
    private boolean modelSyncEnabled = true;

    @Override
    protected BasePresenter providePresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_value_details;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @OnClick({R.id.tv_left_btn, R.id.rl_select_site, R.id.tv_manual_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_left_btn:
                finish();
                break;
            case R.id.rl_select_site:
                // The tapped row carries the device id, name and kind as view tags. The title is
                // updated before the kind is checked, so an unknown kind changes the title but
                // loads nothing.
                sitePopup.setListener(v -> {
                    deviceId = (String) v.getTag(R.id.cb_site);
                    String deviceName = (String) v.getTag(R.id.rl_site);
                    detailsTitleTv.setText(deviceName);
                    sitePopup.dismiss();
                    int type = (int) v.getTag(R.id.view_site);
                    if (type == 0) {
                        //锅炉跳转设备详情界面
                        Bundle bundle = new Bundle();
                        bundle.putString("deviceId", deviceId);
                        bundle.putString("stationId", stationId);
                        bundle.putString("deviceName", deviceName);
                        ActivityNavigator.startPage(this, DeviceDetailsActivity.class, bundle);
                        finish();
                    } else if (type == 1) {
                        //调节阀查询详情数据
                        modelSyncEnabled = true;
                        // Sync is switched back on first, so the new valve's reported mode drives
                        // the switch even if the user toggled it for the previous valve.
                        requestValveDetails();
                    }
                });
                // The selector icon changes and the title bar darkens while the popup is open; the
                // dismiss listener set in initPresenter restores both.
                selectSiteIf.setText(R.string.site_title_selected);
                titleRl.setBackgroundColor(ContextCompat.getColor(this, R.color.gray_272A36));
                sitePopup.setHighlight(deviceId);
                sitePopup.show(titleRl);
                break;
            case R.id.tv_manual_confirm:
                // An empty field sends nothing. Otherwise the text is parsed as an integer and
                // sent with the current device and station, e.g. "45" is sent as value 45.
                String targetValue = targetEt.getText().toString();
                if (targetValue.isEmpty()) {
                    break;
                }
                Map<String, Object> params = new HashMap<>();
                params.putAll(requestParams);
                params.put("value", Integer.parseInt(targetValue));
                ((ValueDetailsPresenter) presenter).saveValveConfig(this, params);
                break;
            default:
                break;
        }
    }


    @Override
    protected void initPresenter() {
        super.initPresenter();
        // All mode panels start hidden and only appear once details arrive with a non-zero status.
        manualRl.setVisibility(View.GONE);
        confirmTv.setVisibility(View.GONE);
        autoRl.setVisibility(View.GONE);

        sitePopup = new SitePopupWindow(this);
        sitePopup.setOnDismissListener(() -> {
            selectSiteIf.setText(R.string.site_title_default);
            titleRl.setBackgroundColor(ContextCompat.getColor(this, R.color.gray_101113));
        });
        offLinePopup = new OffLinePopupWindow(this);


        //设备id用来查询详情，设备名称用作标题
        deviceId = getIntent().getStringExtra("deviceId");
        stationId = getIntent().getStringExtra("stationId");
        String deviceName = getIntent().getStringExtra("deviceName");
        detailsTitleTv.setText(deviceName);
        // A checked switch sends value 3 and an unchecked one sends 4, the same codes
        // setValueDeails reads back. When ignoreModelChange is false, the callback came from a
        // programmatic change, so it only resets the flag and sends nothing.
        modelBtn.setOnCheckedChangeListener((view, isChecked) -> {
            if (!ignoreModelChange) {
                ignoreModelChange = true;
                return;
            }

            Map<String, Object> params = new HashMap<>();
            params.putAll(requestParams);
            if (isChecked) {
                params.put("value", 3);
            } else {
                params.put("value", 4);
            }
            // With sync off, the reload that follows this save cannot move the switch. Only
            // choosing a valve in the site popup turns sync back on.
            modelSyncEnabled = false;
            ((ValueDetailsPresenter) presenter).saveRegulatingValveConfig(this, params);
        });

        targetEt.setSelection(targetEt.length());
        targetEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirrors every edit into the label, e.g. typing "60" shows 目标值：60%. The setText
                // call in setValueDeails also passes through here.
                targetValuetTv.setText("目标值：" + s + "%");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        ((ValueDetailsPresenter) presenter).loadDeviceInfoList(this, stationId);
        //查询当前设备的详情信息
        requestValveDetails();

    }


    protected ValueDetailsPresenter newPresenter() {
        return new ValueDetailsPresenter();
    }


    /**
     * Rewrites the shared map before each details query, so later saves go to whichever device was
     * loaded last.
     */
    private void requestValveDetails() {
        requestParams.put("deviceId", deviceId);
        requestParams.put("stationId", stationId);
        ((ValueDetailsPresenter) presenter).loadValveDetails(this, requestParams);
    }

    @Override
    public void setDeviceInfoList(DeviceInfoListBean.DataBean data) {
        // The list can arrive after the user has picked another site, so the highlight is applied
        // again to the current deviceId.
        sitePopup.setData(data.getBoilers(), data.getRegulatingValves());
        sitePopup.setHighlight(deviceId);
    }

    @Override
    public void setValueDeails(ValueDetailsBean valueDetailsBean) {
        ValueDetailsBean.DataBean data = valueDetailsBean.getData();
        // A status of 0 only shows the offline popup under the title; the panels and switch keep
        // whatever they last showed.
        if (data.getValveStatus() == 0) {
            offLinePopup.showAsDropDown(titleRl);
        } else {
            offLinePopup.dismiss();
            if (data.getMode() == 3) {
                // The switch is moved only when sync is on and the switch shows the other mode;
                // mode 3 pairs with the checked state.
                if (modelSyncEnabled && !modelBtn.isChecked()) {
                    //程序设置开关状态，不触发模式切换请求
                    ignoreModelChange = false;
                    modelBtn.setChecked(true);
                }
                manualRl.setVisibility(View.VISIBLE);
                confirmTv.setVisibility(View.VISIBLE);
                autoRl.setVisibility(View.GONE);
                valveStatusTv.setText("手动");
                // This branch fills in the current opening, the target label and the input field
                // from the reported target value.
                switchValueTv.setText(data.getSwitchValue());
                targetValuetTv.setText("目标值：" + data.getTargetSetValue() + "%");
                targetEt.setText(data.getTargetSetValue());
                symbolTv.setVisibility(View.VISIBLE);
            } else if (data.getMode() == 4) {
                // Same as the mode 3 case, but mode 4 pairs with the unchecked state. Any mode
                // value other than 3 or 4 leaves the screen as it was.
                if (modelSyncEnabled && modelBtn.isChecked()) {
                    ignoreModelChange = false;
                    modelBtn.setChecked(false);
                }
                manualRl.setVisibility(View.GONE);
                confirmTv.setVisibility(View.GONE);
                autoRl.setVisibility(View.VISIBLE);
                valveStatusTv.setText("自动");
            }
        }

    }

    @Override
    public void setValveConfig() {
        // Called by the presenter after a save. Reloading the details shows the state the valve
        // now reports.
        requestValveDetails();
    }
}
