/*
 * Shows a device's water inspection cycle and sampling time, and opens DeviceSettingActivity to
 * edit either one. Each onResume reloads both values through the presenter. setData stores the
 * reply and unlocks the two rows for editing.
 */
package com.torrelix.heataddition.extendenergy.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrelix.common.util.ActivityNavigator;
import com.torrelix.heataddition.device.ui.activity.DeviceSettingActivity;
import com.torrelix.heataddition.extendenergy.mvp.WaterSettingPresenter;
import com.torrelix.heataddition.extendenergy.net.entities.WaterEntity;
import com.torrelix.heataddition.extendenergy.ui.view.WaterSettingView;
import com.torrelix.heataddition.extensiveenergy.R;
import com.torrelix.heataddition.lib_ui.mvp.presenter.BasePresenter;
import com.torrelix.heataddition.lib_ui.mvp.view.activity.BaseMvpActivity;

public class WaterSettingActivity extends BaseMvpActivity implements WaterSettingView {

    @BindView(R.id.tv_water_period)
    TextView waterPeriodTv;
    @BindView(R.id.tv_water_time)
    TextView waterTimeTv;

    private String deviceId;
    private String stationId;
    /**
     * Stays false until the first setData, so taps that come before any data are ignored rather
     * than reading a null waterData.
     */
    private boolean dataLoaded = false;
    private WaterEntity.DataBean waterData;

    @Override
    protected BasePresenter providePresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_water_setting;
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        setTitle("水检设置");
        deviceId = getIntent().getStringExtra("deviceId");
        stationId = getIntent().getStringExtra("stationId");
    }

    @Override
    protected void onResume() {
        // Runs on first display and on every return to this screen, so values edited in
        // DeviceSettingActivity show up here once it closes.
        super.onResume();
        deviceId = getIntent().getStringExtra("deviceId");
        stationId = getIntent().getStringExtra("stationId");
        ((WaterSettingPresenter) presenter).loadWaterInspection(this, deviceId, stationId);

    }

    protected WaterSettingPresenter newPresenter() {
        return new WaterSettingPresenter();
    }


    @OnClick({R.id.ll_sampling, R.id.ll_water})
    public void onClick(View view) {
        if (!dataLoaded) {
            return;
        }
        Bundle extras = new Bundle();
        extras.putString("deviceId", deviceId);
        extras.putString("stationId", stationId);
        // The editor learns which setting it edits from "type": 3 for the inspection cycle, 4 for
        // the sampling time. The current value goes under "now".
        if (view.getId() == R.id.ll_water) {
            extras.putString("now", waterData.getWaterInspectionCycle());
            extras.putInt("type", 3);
        } else if (view.getId() == R.id.ll_sampling) {
            extras.putString("now", waterData.getSamplingTime());
            extras.putInt("type", 4);
        }
        ActivityNavigator.startPage(this, DeviceSettingActivity.class, extras);
    }


    @Override
    public void setData(WaterEntity entity) {
        dataLoaded = true;
        waterData = entity.getData();
        waterPeriodTv.setText(waterData.getWaterInspectionCycle());
        waterTimeTv.setText(waterData.getSamplingTime());
    }

}
